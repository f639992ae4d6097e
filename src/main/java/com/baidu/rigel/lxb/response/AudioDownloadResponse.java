package com.baidu.rigel.lxb.response;

import java.io.File;

/**
 * The downloaded recording; getFile() returns null until setFile is called.
 */
public class AudioDownloadResponse extends BaseResponse {

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
