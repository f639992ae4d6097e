/*
 * Static helpers for unit conversion, status strings, hashing and hex encoding, stream reading,
 * string splitting, timestamp formatting, phone-number checks and lenient number parsing. The
 * methods are independent except md5, which hex-encodes its digest through bytesToHex. Several of
 * them swallow failures and return a fallback value instead of throwing.
 */
package com.baidu.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.rigel.lxb.response.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common utility class.
 */
public class CommonUtils {

    static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Upper-case hex symbols indexed by nibble value, used by bytesToHex.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    private static double EARTH_RADIUS_KM = 6378.137;
    public static final String CLASS_NAME = CommonUtils.class.getName();

    /**
     * Convert DIP to PX
     * 
     * @param context The application context
     * @param dip The dip to be converted
     * @return Px of the specified value
     */
    public static int dipToPx(Context context, int dip) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest value: 3 dip at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (0.5F + dip * dm.density);
    }

    public static String getStringWithStatus(Context cxt, int id, BaseResponse resp) {
        String s = "";
        // With a non-empty status it returns the resource text, a comma and the status info;
        // otherwise it returns only the resource text.
        if (resp!=null && !CommonUtils.isEmpty(resp.getStatusInfo()) 
                && cxt != null && cxt.getResources() != null) {
            s = cxt.getResources().getString(id) + "," + resp.getStatusInfo();
        } else {
            s = cxt.getResources().getString(id);
        }
        return s;
    }

    /**
     * md5 digestor
     * 
     * @param value The original value string
     * @return The digested value of the original value string
     */
    public static String md5(String value) {
        String plainTxt = value;

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.reset();
            mdTemp.update(plainTxt.getBytes("UTF-8"));
            plainTxt = bytesToHex(mdTemp.digest());
            // The result is 32 lower-case hex characters; on any exception the input is returned
            // unchanged.
            plainTxt = plainTxt.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainTxt;
    }

    public static String getStackTraceString(Throwable tr) {
        String s = null;
        // Returns null for a null throwable; otherwise it returns one frame per line, each ending
        // in a newline, without the exception type or message.
        if (tr != null && tr.getStackTrace() != null) {
            StackTraceElement[] steArray = tr.getStackTrace();
            s = "";

            for (StackTraceElement ste : steArray) {
                s += ste.toString();
                s += "\n";
            }
        }
        return s;
    }

    /**
     * Convert bytes value into hex string
     * 
     * @param bytes An array of bytes value
     * @return The hex string of the bytes array
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(2 * bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf0 before the unsigned shift keeps negative bytes in range: byte -1
            // gives 15 and 15, so "FF".
            sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }

        return sb.toString();
    }

    /**
     * Read data from InputStream
     */
    public static byte[] readBytes(InputStream inputStream) {
        // A null stream or an IOException yields null rather than partial data.
        byte[] buffer = null;
        if (null != inputStream) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] data = new byte[512];
            int count;
            try {
                // Reads up to 512 bytes at a time until read returns 0 or -1; the stream is not
                // closed here.
                while ((count = inputStream.read(data, 0, data.length)) > 0) {
                    output.write(data, 0, count);
                }
                buffer = output.toByteArray();
            } catch (IOException e) {
            }
        }
        return buffer;
    }

    /**
     * split a string by a given delimiter.
     * 
     * @param str
     *            source string.
     * @param delimiter
     *            delimiter character.
     * @return split result
     */
    public static String[] split(String str, int delimiter) {
        // str must not be null. Each delimiter ends one piece and the text after the last
        // delimiter is always appended, so "a,,b" split on ',' gives "a", "", "b", and "a," gives
        // "a", "".
        Vector splitVector = new Vector();
        int startIndex = 0;

        while (true) {
            int endIndex = str.indexOf(delimiter, startIndex);
            if (endIndex > 0) {
                /* 有新单词启动 */
                splitVector.addElement(str.substring(startIndex, endIndex));
                startIndex = endIndex + 1;
                // The consumed part is cut off, and the search restarts at index 0 of the
                // remaining text.
                str = str.substring(startIndex);
                startIndex = 0;
            } else if (endIndex == 0) {
                // 单词为空
                splitVector.addElement("");
                startIndex = endIndex + 1;
                str = str.substring(startIndex);
                startIndex = 0;
            } else {
                splitVector.addElement(str);
                break;
            }
        }
        String[] result = new String[splitVector.size()];
        splitVector.copyInto(result);

        return result;
    }

    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; whitespace does not.
        return (str == null || "".equals(str)) ? true : false;
    }

    public static String formatTimestamp(String millis) {
        String result = "";
        long time = 0;
        try {
            time = Long.valueOf(millis).longValue();
        } catch (Exception e) {
        }
        // Non-numeric input and "0" both give an empty string.
        if (time != 0) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(time));

            // Formatted in the device's default time zone.
            result = DATE_FORMAT.format(calendar.getTime());
        }

        return result;
    }

    public static boolean isMobileNumber(String mobiles) {
        // Accepts 11 digits starting with 13 and any digit, 15 and any digit but 4, or 18 and 0 or
        // 5-9; a null argument throws.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static long parseLong(String s) {
        // Falls back to 0 on bad input, unlike parseInt below.
        long l = 0;
        try {
            l = Long.parseLong(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    public static int parseInt(String s) {
        // Falls back to -1 on bad input, so a real -1 can't be told apart from a failure.
        int l = -1;
        try {
            l = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return l;
    }
}
