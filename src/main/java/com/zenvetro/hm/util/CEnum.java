/*
 * Holds fixed values as enums, each wrapping one constant that its getter reads: a download buffer
 * size, a file suffix, a login state with a success code, and network type names.
 */
package com.zenvetro.hm.util;

/**
 * Codes shared by the bridge methods and the result activities.
 */
public class CEnum {

    //--------下载时的缓冲大小
    public enum TypeDownStepSize {
        /**
         * 10 × 1024 = 10240 bytes.
         */
        Middle(1024 * 10);

        private final int size;

        TypeDownStepSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    //--------文件后缀
    public enum TypeSuffix {
        Wav(".wav");

        private final String code;

        TypeSuffix(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    //--------微信登录 state 与分享结果 (微信成功的 errCode 为 0)
    public enum TypeLoginWayWXCode {
        CodeLoginRequest("goodyy_wx_login"),
        /**
         * Kept as the text "0", not as a number.
         */
        CodeShareSuccess("0");

        private final String code;

        TypeLoginWayWXCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    //--------网络类型
    public enum TypeNetWork {
        /**
         * These texts match what checkNetworkInfo returns in HelpersTest: unknown when there is no
         * network or it is disconnected, and conn for a connected network that is neither wifi nor
         * mobile.
         */
        _UNKOWN("unknown"),
        _WIFI("wifi"),
        _4G("4g"),
        _3G("3g"),
        _2G("2g"),
        _CONN("conn");

        private final String code;

        TypeNetWork(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
