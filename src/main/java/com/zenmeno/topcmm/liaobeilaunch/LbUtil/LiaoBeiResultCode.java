/*
 * Integer result codes: zero for success, small values for general failures, and 40xxx values for
 * authorization and sharing outcomes.
 */
package com.zenmeno.topcmm.liaobeilaunch.LbUtil;

public class LiaoBeiResultCode {
    public static final int SUCESS = 0;
    public static final int SYSTEM_ERROR = 1;
    public static final int PAREMETER_ERROR = 2;
    /**
     * Values 3 and 4 are not assigned here.
     */
    public static final int SEND_FREQUENCY_ERROR = 5;

    /**
     * Authorization-request errors start at 40001; 40006 and 40015 are not assigned.
     */
    public static final int RESPONSE_TYPE_ERROR = 40001;
    public static final int SCOPE_ERROR = 40002;
    public static final int GRANT_TYPE_ERROR = 40003;

    public static final int OPENID_ERROR = 40004;
    public static final int CLIENT_ID_ERROR = 40005;
    public static final int ACCESS_TOKEN_ERROR = 40007;

    public static final int CODE_ERROR = 40008;
    public static final int REFRESH_TOKEN_ERROR = 40009;
    public static final int CLIENT_SECRET_ERROR = 40010;
    public static final int ACCESS_TOKEN_TIMEOUT = 40011;
    public static final int REFRESH_TOKEN_TIMEOUT = 40012;
    public static final int CODE_TIMEOUT = 40013;
    public static final int ILLEGAL_REQUEST = 40014;

    public static final int NOT_AUTH = 40016;
    public static final int CANCEL_AUTH = 40017;

    public static final int APP_NOT_ALLOW = 40018;

    /**
     * 40099 through 40101 sit apart from the authorization block; CANCEL_SHARE is declared last
     * but has the lowest of the three.
     */
    public static final int USER_BACK =40100;
    public static final int BITMAPTOOBIG =40101;

    public static final int CANCEL_SHARE=40099;
}
