// Stand-in for the Cocos2d-x Lua/Java bridge. No Lua VM runs here: each call prints one line on
// System.out showing what the Lua game would receive, and returns 0.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("Cocos2dxLuaJavaBridge.callLuaFunctionWithString(" + luaFunctionId + ", " + value + ")");
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        System.out.println("Cocos2dxLuaJavaBridge.releaseLuaFunction(" + luaFunctionId + ")");
        return 0;
    }
}
