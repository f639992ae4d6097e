/*
 * Carries the outcome shared by every response class below: an int status, an optional message, an
 * exception and a size. Subclasses add only a data payload. isSuccess compares the status with
 * RET_CODE_SUCCESS, and getDebugInfo formats the message for appending to other text.
 */
package com.baidu.rigel.lxb.response;

import com.baidu.common.util.CommonUtils;

public class BaseResponse {
    public static final int ERR_CODE_GEO_PARSE = -4;
    public static final int ERR_CODE_JSON_PARSE = -3;
    public static final int ERR_CODE_NET = -1;
    public static final int ERR_CODE_SERVER = -5;
    public static final int ERR_CODE_TOKEN_TIME_OUT = 173;
    public static final int ERR_CODE_USER_CANCEL = -2;
    public static final String ERR_TEXT_JSON_PARSE = "解析数据失败";
    public static final int RET_CODE_SUCCESS = 0;
    private Exception exception;
    /**
     * Starts at ERR_CODE_NET, so isSuccess reports failure until setStatus stores
     * RET_CODE_SUCCESS.
     */
    private int status = ERR_CODE_NET;
    private long size = 0;
    /**
     * Protected so subclasses can write it directly; it starts empty, which makes getDebugInfo
     * return "".
     */
    protected String statusInfo = "";

    /**
     * Wraps a non-empty message in parentheses, e.g. "timeout" gives "(timeout)"; otherwise
     * returns "".
     */
    public String getDebugInfo() {
        String debugInfo = "";
        if (!CommonUtils.isEmpty(getStatusInfo())) {
            debugInfo += "(" + getStatusInfo() + ")";
        }
        return debugInfo;
    }

    public Exception getException() {
        return exception;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public boolean isSuccess() {
        return status == RET_CODE_SUCCESS;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }
}
