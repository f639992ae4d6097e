/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes that text back to bytes.
 * encode packs each three input bytes into a 24-bit integer and emits four 6-bit indices into the
 * alphabet, then handles a one- or two-byte tail with padding. decode collects output in an
 * in-memory stream filled by decodeToStream. decodeToStream skips whitespace and control
 * characters before each group, reads four characters at a time and stops at the first padding
 * character.
 */
package com.baidu.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
	private final static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	
	/**
	 * Maps one Base64 character to its 6-bit value; '=' counts as 0 so padded groups combine like
	 * full ones, and any other character throws.
	 */
	private static int decodeChar( char code) {
        if (code == '=') {
            return 0;
        } else if ((code >= 'A') && (code <= 'Z')) {
            return code - 'A';
        } else if ((code >= 'a') && (code <= 'z')) {
            return code - 'a' + 26;
        } else  if ((code >= '0') && (code <= '9')) {
            return code - '0' + 52;
        } else if (code == '+') {
            return 62;
        } else if (code =='/') {
            return 63;
        } else {
            throw new RuntimeException("unexpected code: " + code);
        }
    }
	
	public static String encode(byte[] src) {
        int len = src.length;
        // Only an initial capacity; Base64 output is about 4/3 of the input, so the buffer can
        // grow.
        StringBuffer sb = new StringBuffer(src.length * 3 / 2);
        int d = len - 3;
        int i = 0;
        int n = 0;
        // d = len - 3 keeps i + 2 in range; for example len 5 runs one full group at i = 0 and
        // leaves i = 3 = len - 2 for the tail.
        while( i <= d ) {
            n = ((src[i] & 0xFF) << 16) | ((src[i + 1] & 0xFF) << 8) | (src[i + 2] & 0xFF);
            sb.append(alphabet[(n >> 18) & 0x3F]);
            sb.append(alphabet[(n >> 12) & 0x3F]);
            sb.append(alphabet[(n >> 6) & 0x3F]);
            sb.append(alphabet[(n) & 0x3F]);
            i += 3;
        }
         
        // Two leftover bytes give 16 bits, so three characters plus one '='; a single leftover
        // byte gives two characters plus "==".
        if (i == len - 2) { 
            n = ((src[i] & 0xFF) << 16) | ((src[i + 1] & 0xFF) << 8);
            sb.append(alphabet[(n >> 18) & 0x3F]);
            sb.append(alphabet[(n >> 12) & 0x3F]);
            sb.append(alphabet[(n >>  6) & 0x3F]);
            sb.append("=");
        } else  if (i == len - 1) {
            n = ((src[i] & 0xFF) << 16);
            sb.append(alphabet[(n >> 18) & 0x3F]);
            sb.append(alphabet[(n >> 12) & 0x3F]);
            sb.append("==");
        }

        return sb.toString();
    }
	
	private static void decodeToStream(String cs, OutputStream os)
        throws IOException
    {
        int i = 0;
        int len = cs.length();
        while (true) {
            // Skipping happens only before a group, so a space inside a group reaches decodeChar
            // and throws.
            while (i < len && (cs.charAt(i) <= ' ')) {
                i++;
            }
            if (i == len) {
                break;
            }
            // Needs four characters from i; a final group shorter than four makes charAt throw
            // StringIndexOutOfBoundsException.
            int tri = (decodeChar(cs.charAt(i)) << 18)
                      + (decodeChar(cs.charAt(i + 1)) << 12)
                      + (decodeChar(cs.charAt(i + 2)) << 6)
                      + (decodeChar(cs.charAt(i + 3)));
            os.write((tri >> 16) & 255);
            // '=' as the third character means the group held one byte, and as the fourth it means
            // two; decoding ends at either and ignores anything after.
            if (cs.charAt(i + 2) == '=') {
                break;
            }
            os.write((tri >> 8) & 255);
            if (cs.charAt(i + 3) == '=') {
                break;
            }
            os.write(tri & 255);
            i = i + 4;
        }
    }
	
	public static byte[] decode(String cs) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeToStream(cs, bos);
        } catch (IOException e) {
            // The stream is in memory, so any IOException is rethrown as an unchecked exception
            // with no message.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }
}
