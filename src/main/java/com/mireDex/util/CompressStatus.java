/*
 * Fixed constants for compression status: string keys and integer codes kept in the 10xxx range.
 */
package com.mireDex.util;

public class CompressStatus {
    public static final String PERCENT="PERCENT";
    public static final String SIZE="SIZE";
    public static final int HANDLING = 10200;
    public static final int COMPLETED = 10300;
    public static final int ERROR = 10400;
    public static final String ERROR_COM = "ERROR";
    /**
     * Specific error codes count up from ERROR plus one.
     */
    public static final int ERROR_URL_NODATA = 10401;
    public static final int ERROR_DOWN_NO_200 = 10402;
    public static final int ERROR_DOWN_FILE_IS_0 = 10403;
}
