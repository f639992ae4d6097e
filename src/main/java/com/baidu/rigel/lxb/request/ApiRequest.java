/*
 * Extends HttpRequest with the service's URL table and two ways to turn parameters into text.
 * Callers fill queryParams through putQueryParam and bodyParams through putBodyParam. getUrl then
 * picks a format by the send-headers flag: with headers off it appends the form-encoded string
 * from buildBodyString, and with headers on it appends the JSON-based string from buildParams.
 * getBody always serialises bodyParams through buildBodyString. The encrypted flag must be set
 * through setEncrypted before getUrl or getBody runs, because it decides whether either builder
 * seals its output with rsaPublicKey.
 */
package com.baidu.rigel.lxb.request;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CryptoUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.documents.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

public class ApiRequest extends HttpRequest {
    /**
     * Paths are relative and the request classes append them to baseUrl, e.g. baseUrl plus
     * "app/login".
     */
    public static String appCallbackPath = "cb/appCallback";
    public static String backupBaseUrl = "http://203.0.113.10:38080/";
    public static String baseUrl = "http://api.example/";
    /** The service's RSA public key (Base64 X.509) that encrypted parameters are sealed with. */
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCPwkq+agzXzOMMgNtDFU304QEc7BYF42B6521eZ76tab8Yqr0dEmf7O+uHVuCSdsYxZ+pDBx741fDzvjiFJMD+jGeQqY8hZbjerLf4a9zqMaHMChpW8XDDjqj6wlAGs2FTsRdw7BzmWRgRGmUf9DmuwG8TeDHvRXosAK2tiUdmhwIDAQAB";
    public static String callHistoryListPath = "app/callHistoryList";
    public static String callListDetailsPath = "app/callListDetails";
    public static String callListPath = "app/callList";
    public static String checkVersionPath = "app/checkVersion";
    public static String loginPath = "app/login";
    public static String registPath = "app/regist";
    public static String saveCustomInfoPath = "app/saveCustomInfo";
    public static String secondBaseUrl = "http://api.example/";
    public static String suggestPath = "app/suggest";
    public static String syncCallListPath = "app/syncCalllist";
    public static String userCheckPath = "cb/user/check";
    public static String wordAdvertisementPath = "app/wordAdvertisement";
    /**
     * Form fields for the body. putBodyParam drops any pair whose key or value is null, so no null
     * value ever reaches URLEncoder.
     */
    private Hashtable bodyParams = new Hashtable();
    private boolean encrypted = false;
    /**
     * Parameters for the URL. putQueryParam stores a null value as an empty string, so every
     * stored value can be encoded.
     */
    private Hashtable queryParams = new Hashtable();
    /**
     * buildBodyString overwrites this on each call, and the encrypted body sends it as stamp.
     */
    private String timestamp = "";

    public ApiRequest() {
    }

    public ApiRequest(String url) {
        setUrl(url);
    }

    /**
     * Builds the query string; when encrypted, the JSON parameters and the session id are
     * RSA-encrypted into "p". A failed encryption throws IllegalStateException, so nothing is sent.
     */
    public String buildParams(Hashtable params) {
        String queryParamString;
        if (params == null) {
            return "";
        }
        if (this.encrypted) {
            // stamp and sid are written into the caller's table before it is serialised, so they
            // end up inside the sealed payload. The passed table, usually queryParams, keeps them
            // after the call, and a repeat call overwrites them.
            params.put("stamp", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
            UserInfo user = SessionManager.getInstance().getUserInfo();
            if (!(user == null || user.getToken() == null)) {
                params.put("sid", user.getToken());
            }
            String encoded = "";
            try {
                String json = JsonMapper.getInstance().toJson(params);
                // The JSON is URL-encoded before encryption, and the cipher text is URL-encoded
                // again afterwards because it travels in the query string.
                String encodedJson = URLEncoder.encode(json, encoding);
                if (encodedJson == null) {
                    encodedJson = "";
                }
                String en = CryptoUtils.rsaEncrypt(encodedJson, rsaPublicKey);
                LogUtil.logDebug("en", en);
                encoded = URLEncoder.encode(en, encoding);
                LogUtil.logDebug("encoded", encoded);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The result has the form p=<escaped cipher>&version=<AppConfig.VERSION>. The session
            // id and stamp appear only inside p.
            queryParamString = "p=" + encoded + "&version=" + AppConfig.VERSION;
        } else {
            // Without encryption, an empty table yields only version; otherwise p carries the
            // URL-encoded JSON. sid and stamp are then appended in the clear, e.g.
            // p=...&version=V&sid=T&stamp=1700000000000.
            if (params.size() > 0) {
                String json = JsonMapper.getInstance().toJson(params);
                try {
                    json = URLEncoder.encode(json, encoding);
                } catch (UnsupportedEncodingException e) {
                    // If the encoding is unsupported, the raw JSON is sent unescaped.
                    e.printStackTrace();
                }
                queryParamString = "p=" + json + "&version=" + AppConfig.VERSION;
            } else {
                queryParamString = "version=" + AppConfig.VERSION;
            }
            UserInfo user = SessionManager.getInstance().getUserInfo();
            if (!(user == null || user.getToken() == null)) {
                queryParamString = String.valueOf(queryParamString) + "&sid=" + user.getToken();
            }
            queryParamString = String.valueOf(queryParamString) + "&stamp=" + System.currentTimeMillis();
        }
        return queryParamString;
    }

    public void putBodyParam(String key, String val) {
        if (key != null && val != null) {
            this.bodyParams.put(key, val);
        }
    }

    /**
     * Builds a form-encoded string; when encrypted, it is RSA-encrypted and sent as "data". A failed
     * encryption throws IllegalStateException, so the form is never sent in plain text.
     */
    public String buildBodyString(Hashtable params) {
        if (params == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Hashtable enumeration order is unspecified, so the order of fields in the output is not
        // fixed.
        Enumeration keys = params.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (key != null) {
                String val = (String) params.get(key);
                buffer.append(key);
                buffer.append('=');
                try {
                    buffer.append(URLEncoder.encode(val, encoding));
                } catch (UnsupportedEncodingException e) {
                    buffer.append("");
                }
                buffer.append('&');
            }
        }
        // Drops the trailing '&', e.g. a=1&b=2& becomes a=1&b=2. An empty table leaves the buffer
        // empty, and the method returns "" or, when encrypted, the sealed empty string.
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        String str = buffer.toString();
        // The timestamp is refreshed on every call, whether or not encryption is on.
        this.timestamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        if (this.encrypted) {
            try {
                str = CryptoUtils.rsaEncrypt(str, rsaPublicKey);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            try {
                // If URL-encoding fails, the bare cipher text is returned with neither the data=
                // prefix nor the stamp.
                return "data=" + URLEncoder.encode(str, encoding) + "&stamp=" + this.timestamp;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return str;
            }
        }
        return str;
    }

    public void putQueryParam(String key, String val) {
        if (key != null) {
            if (val == null) {
                this.queryParams.put(key, "");
            } else {
                this.queryParams.put(key, val);
            }
        }
    }

    @Override
    public String getUrl() {
        if (!isSendHeaders()) {
            return this.queryParams.size() > 0 ? this.url.indexOf('?') > 0 ? String.valueOf(this.url) + "&" + buildBodyString(this.queryParams) : String.valueOf(this.url) + "?" + buildBodyString(this.queryParams) : this.url;
        }
        // With headers on, buildParams appends at least version, even when the table is empty.
        if (this.url.indexOf('?') > 0) {
            return String.valueOf(this.url) + "&" + buildParams(this.queryParams);
        }
        return String.valueOf(this.url) + "?" + buildParams(this.queryParams);
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public byte[] getBody() {
        // Serialising the body here also refreshes timestamp. A null return means the configured
        // encoding is unsupported.
        try {
            return buildBodyString(this.bodyParams).getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
