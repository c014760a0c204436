package com.zenvetro.hm.util;

import com.kl.gamewmq.BuildConfig;

import java.io.File;

/**
 * Process-wide values shared by the bridge methods of AppActivity, the players and the result
 * activities. A Lua handle of -1 means nothing is registered.
 */
public class CVar {
    private static CVar instance;

    public static synchronized CVar getInstance() {
        if (instance == null) {
            instance = new CVar();
        }
        return instance;
    }

    //--------日志开关 (CCommonUtil.printLog: d, i, w, e)
    public boolean print = BuildConfig.DEBUG;
    public boolean printDESData = BuildConfig.DEBUG;
    public boolean printGetData = BuildConfig.DEBUG;
    public boolean printTime = BuildConfig.DEBUG;

    //--------目录 (appended to a root folder, and a file name appended to them)
    public String QQshareDir = File.separator + "qqshare" + File.separator;
    public String FlyVoicesRecord_cache = File.separator + "flyvoices" + File.separator;
    public String ImgDir = "img";

    //--------lua 注册
    public int LoginScene_CallbackLua = -1;
    public int needLinkOpen_CallbackLua = -1;

    //--------背景音乐
    public String bgm_url = "";
    public int bgm_seekto_position = 0;

    //--------5个播放器轮流使用 (1..5)
    public int soundsPlay_position = 1;
    public int wordsPlay_position = 1;

    //--------解压/下载线程状态 1:运行 0:结束
    public int unzipFile_thread_status = 0;

    //--------定位 经度 纬度
    public String Lge = "";
    public String Lat = "";
}
