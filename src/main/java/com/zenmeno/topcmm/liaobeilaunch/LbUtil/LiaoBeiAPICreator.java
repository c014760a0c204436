/*
 * A static factory that returns a new LiaoBeiEngine for the given context and app id on each call.
 */
package com.zenmeno.topcmm.liaobeilaunch.LbUtil;

import android.content.Context;

import com.zenmeno.topcmm.liaobeilaunch.LiaoBeiEngine;

public class LiaoBeiAPICreator
{
    public static LiaoBeiEngine createLiaoBeiEngine(Context context, String appId)
    {
        return new LiaoBeiEngine(context, appId);
    }
}
