/*
 * Turns a string's UTF-8 bytes into an MD5 digest written as lowercase hex.
 */
package com.EldaLio.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 32 位小写 md5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte, 00 to ff, so the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both exceptions give an empty string instead of throwing, so callers must treat ""
            // as failure.
            return "";
        }
    }
}
