/*
 * Mutable holder for one history record: audio URL, begin, times and type. All four are kept as
 * strings exactly as set, with no parsing or validation.
 */
package com.baidu.rigel.documents;

public class HistoryRecordItem {
    private String audiourl;
    
    private String begin;

    /**
     * begin and times are strings, so any caller that needs numbers or dates must parse them
     * itself.
     */
    private String times;
    
    private String type;

    public String getAudiourl() {
        return audiourl;
    }

    public String getBegin() {
        return begin;
    }

    public String getTimes() {
        return times;
    }

    public String getType() {
        return type;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    
}
