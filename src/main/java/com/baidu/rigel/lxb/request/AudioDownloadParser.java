/*
 * Saves a downloaded audio stream to a file named by the MD5 of its URL. The directory is a
 * CallRecordings folder on the SD card when one is mounted, and otherwise the app's files
 * directory. getSavePath repeats the same choice, so other code can find a saved file without
 * downloading it. parseStream copies the body in 1 KB chunks, closes both streams, and returns an
 * AudioDownloadResponse that holds either the file or status -5. parseString returns null; results
 * come from parseStream.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.net.ResponseParser;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.response.AudioDownloadResponse;
import com.baidu.rigel.lxb.response.BaseResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AudioDownloadParser extends ResponseParser {
    private String fileSuffix;
    private String url;

    public AudioDownloadParser(String url) {
        this.url = url;
        this.fileSuffix = "";
        if (!CommonUtils.isEmpty(this.url) && url.contains(".")) {
            String[] parts = url.split("\\.");
            if (parts.length > 1) {
                this.fileSuffix = "." + parts[parts.length - 1];
            }
        }
    }

    /**
     * Returns the path parseStream writes for the same URL. If the files directory is missing, the
     * result is just File.separator followed by the hash.
     */
    public static String getSavePath(String audioUrl) {
        String savePath = "";
        if (DeviceInfo.isSdCardMounted()) {
            savePath = DeviceInfo.getInstance().getSdCardPath() + File.separator + "CallRecordings";
        } else {
            File dir = SessionManager.getInstance().getContext().getFilesDir();
            if (dir != null && dir.exists()) {
                savePath = dir.getPath();
            }
        }
        return savePath + File.separator + CommonUtils.md5(audioUrl);
    }

    @Override
    protected BaseResponse parseString(String responseString) {
        return null;
    }

    @Override
    public BaseResponse parseStream(InputStream responseStream) {
        AudioDownloadResponse resp = new AudioDownloadResponse();
        FileOutputStream fos = null;
        try {
            String path = "";
            if (DeviceInfo.isSdCardMounted()) {
                path = DeviceInfo.getInstance().getSdCardPath() + File.separator + "CallRecordings";
                // Creates the folder on the first download. The result of mkdirs is not checked;
                // if it fails, the error surfaces when the file is opened and the status becomes
                // -5.
                File tempFile = new File(path + File.separator);
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
            } else {
                File dir = SessionManager.getInstance().getContext().getFilesDir();
                if (dir != null && dir.exists()) {
                    path = dir.getPath();
                }
            }
            LogUtil.logError("AudioDownloadRequest", "saving file... path = " + path);
            File file = new File(path + File.separator + CommonUtils.md5(this.url));
            // An earlier file for the same URL is deleted first, so a repeat download replaces it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                // read returns -1 at end of stream, which ends the loop on the success branch.
                int length = responseStream.read(buffer);
                if (length > 0) {
                    fos.write(buffer, 0, length);
                } else {
                    LogUtil.logError("AudioDownloadRequest", "saving success");
                    fos.flush();
                    // Both streams are closed here and again in finally, which Closeable permits.
                    fos.close();
                    responseStream.close();
                    resp.setStatus(BaseResponse.RET_CODE_SUCCESS);
                    resp.setFile(file);
                    return resp;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            resp.setStatus(-5);
            LogUtil.logError("AudioDownloadRequest", e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            resp.setStatus(-5);
            // A full disk is recognised only by matching the exception message. In that case the
            // status info is set to a message, in Chinese, saying the SD card is low on free
            // space.
            if (e.getMessage() != null && e.getMessage().contains("No space left")) {
                resp.setStatusInfo("sd卡剩余空间不足");
            }
            LogUtil.logError("AudioDownloadRequest", e.toString());
        } finally {
            // Errors while closing are ignored, so the status already set is what gets returned.
            try {
                if (fos != null) {
                    fos.close();
                }
                responseStream.close();
            } catch (IOException e) {
            }
        }
        return resp;
    }
}
