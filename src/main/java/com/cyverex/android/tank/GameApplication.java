/*
 * An Application subclass that only inherits QuickSdkApplication startup.
 */
package com.cyverex.android.tank;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
