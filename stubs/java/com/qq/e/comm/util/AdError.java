// Stand-in for the Tencent GDT (Youlianghui) ad SDK: the error handed to no-ad callbacks.
package com.qq.e.comm.util;

public class AdError {
    /** Code the stand-in uses for every "no ad" answer. */
    public static final int NO_FILL_CODE = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
