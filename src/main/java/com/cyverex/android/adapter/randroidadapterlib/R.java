package com.cyverex.android.adapter.randroidadapterlib;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 0x7f020001;
    }
    public static final class string {
        public static final int app_name = 0x7f040000;
    }

    public static final class style {

        public static final int RayAppBaseTheme = 0x7f050000;
    }
}
