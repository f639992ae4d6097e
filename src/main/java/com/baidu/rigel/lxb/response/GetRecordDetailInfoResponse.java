/*
 * Response for one record's detail, reached through two nested levels: getData returns a
 * _RecordDetailInfoParent, whose getAppCallListDetails returns the _RecordDetailInfo holding the
 * values. Either level can be null, because each holder stays null until its setter runs. Every
 * value, including the ones named like counts or times, is kept as a String and is not parsed or
 * checked here.
 */
package com.baidu.rigel.lxb.response;

public class GetRecordDetailInfoResponse extends BaseResponse {

    /**
     * Outer holder; a full read is getData().getAppCallListDetails() followed by a getter, with a
     * null check at each step.
     */
    private _RecordDetailInfoParent data;

    public _RecordDetailInfoParent getData() {
        return data;
    }

    public void setData(_RecordDetailInfoParent data) {
        this.data = data;
    }

    /**
     * Plain holder of fifteen string fields with matching getters and setters and no other logic,
     * so adding a field means adding a field, a getter and a setter.
     */
    public static class _RecordDetailInfo {
        private String audiourl;
        private String callId;
        /**
         * callTimes, dialTimes and times are strings, so a caller doing arithmetic on them must
         * parse them and handle a null or badly formed value.
         */
        private String callTimes;
        private String callee;
        private String caller;
        private String city;
        private String clType;
        private String device;
        private String dialTimes;
        private String ip;
        private String ipArea;
        private String mediaName;
        private String province;
        private String telArea;
        private String times;

        /**
         * Returns the stored string as it is, with no check that it is a valid address.
         */
        public String getAudiourl() {
            return audiourl;
        }

        public String getCallId() {
            return callId;
        }

        public String getCallTimes() {
            return callTimes;
        }

        public String getCallee() {
            return callee;
        }

        public String getCaller() {
            return caller;
        }

        public String getCity() {
            return city;
        }

        public String getClType() {
            return clType;
        }

        public String getDevice() {
            return device;
        }

        public String getDialTimes() {
            return dialTimes;
        }

        public String getIp() {
            return ip;
        }

        public String getIpArea() {
            return ipArea;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getProvince() {
            return province;
        }

        public String getTelArea() {
            return telArea;
        }

        public String getTimes() {
            return times;
        }

        public void setAudiourl(String audiourl) {
            this.audiourl = audiourl;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
        }

        public void setCallee(String callee) {
            this.callee = callee;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClType(String clType) {
            this.clType = clType;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setDialTimes(String dialTimes) {
            this.dialTimes = dialTimes;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIpArea(String ipArea) {
            this.ipArea = ipArea;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTelArea(String telArea) {
            this.telArea = telArea;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

    /**
     * Adds one level of nesting between data and the detail fields; its only member is
     * appCallListDetails.
     */
    public static class _RecordDetailInfoParent {
        private _RecordDetailInfo appCallListDetails;

        public _RecordDetailInfo getAppCallListDetails() {
            return appCallListDetails;
        }

        public void setAppCallListDetails(_RecordDetailInfo appCallListDetails) {
            this.appCallListDetails = appCallListDetails;
        }
    }
}
