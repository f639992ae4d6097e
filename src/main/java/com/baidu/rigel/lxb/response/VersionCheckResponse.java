package com.baidu.rigel.lxb.response;

/**
 * getData() returns null until setData is called.
 */
public class VersionCheckResponse extends BaseResponse {

    private VersionCheckResponse$VersionCheck data;

    public VersionCheckResponse$VersionCheck getData() {
        return data;
    }

    public void setData(VersionCheckResponse$VersionCheck data) {
        this.data = data;
    }
}
