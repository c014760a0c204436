/*
 * Holds fixed network settings: a 10 s connect timeout, a 20 s read timeout and a download buffer
 * size.
 */
package com.zenvetro.common.util;

import com.zenvetro.hm.util.CEnum;

public class UrlUtil {
    private static int connectTimeOut = 10000;// 连接超时10秒
    private static int readTimeOut = 20000;// 读取超时20秒
    private static int buffer = CEnum.TypeDownStepSize.Middle.getSize();// 下载时的缓冲大小
}
