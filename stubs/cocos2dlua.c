/*
 * Stand-in for the cocos2d-x Lua engine library (libcocos2dlua.so), which is not rebuilt here.
 * Tank loads it by name; it holds no engine, so loading it is all it does.
 */
int cocos2dlua_stand_in(void) { return 0; }
