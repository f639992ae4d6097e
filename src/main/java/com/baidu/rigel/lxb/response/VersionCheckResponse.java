/*
 * Response whose nested VersionCheck object holds version-check values: a detail text, a
 * forceUpdate string, an int update, a url and a version string. Each field is only stored and
 * read back, with no checks.
 */
package com.baidu.rigel.lxb.response;

public class VersionCheckResponse extends BaseResponse {

    private VersionCheck data;

    public VersionCheck getData() {
        return data;
    }

    public void setData(VersionCheck data) {
        this.data = data;
    }

    public static class VersionCheck {

        private String detail;
        /**
         * A String, unlike update, so it is compared as text.
         */
        private String forceUpdate;
        /**
         * A primitive int that defaults to 0 when never set, while the String fields default to
         * null.
         */
        private int update;
        private String url;
        private String version;

        public String getDetail() {
            return detail;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        /**
         * Returns 0 when setUpdate was never called.
         */
        public int getUpdate() {
            return update;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
