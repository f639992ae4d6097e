/*
 * Response whose nested data object holds three strings, cnum, ext and tk, alongside the status
 * fields inherited from BaseResponse.
 */
package com.baidu.rigel.lxb.response;

public class GetRecallTokeResponse extends BaseResponse {

    private _GetRecallTokenData data;

    public _GetRecallTokenData getData() {
        return data;
    }

    public void setData(_GetRecallTokenData data) {
        this.data = data;
    }

    /**
     * All three fields start null and get no checks, so an empty or missing value passes through
     * unchanged.
     */
    public static class _GetRecallTokenData {
        private String cnum;
        private String ext;
        private String tk;

        public String getCnum() {
            return cnum;
        }

        public String getExt() {
            return ext;
        }

        public String getTk() {
            return tk;
        }

        public void setCnum(String cnum) {
            this.cnum = cnum;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }
    }
}
