/*
 * Holds static helpers. signParams turns a parameter map into a signed, URL-encoded query string
 * and encrypts it with a key. readStream reads a whole stream into one string.
 */
package com.EldaLio.c.c.api;

import com.EldaLio.config.AppConstants;
import com.EldaLio.ads.Md5Utils;
import com.EldaLio.security.TripleDesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

public class UrlSigner {

    /**
     * Builds a sorted, URL-encoded query string with an MD5 "sign" field and encrypts it with the given key.
     */
    public static String signParams(HashMap<String, Object> map, String key) {
        // Sorting the keys makes both the query order and the hash input deterministic. For
        // example, {b=2, a=1} gives the query "a=1&b=2&sign=…" and the hash input "12" followed by
        // SIGN_SECRET.
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder md5Sb = new StringBuilder();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            // "" + turns a null map value into the text "null" before it is encoded and hashed.
            String val = "" + map.get(keys[i]);
            try {
                sb.append(keys[i])
                        .append("=")
                        .append(URLEncoder.encode((val == null) ? "null" : val, "UTF-8"))
                        .append("&");
                // The hash takes the raw, unencoded values joined with no keys or separators,
                // while the query carries the encoded values.
                md5Sb.append(val);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The secret goes last, after every value, so the signature depends on it without it
        // appearing in the query.
        md5Sb.append(AppConstants.SIGN_SECRET);
        String md5 = Md5Utils.md5(md5Sb.toString());
        try {
            // "sign" is the final pair and gets no trailing "&", since every earlier pair already
            // ends with one.
            sb.append("sign")
                    .append("=")
                    .append(URLEncoder.encode(md5, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = null;
        try {
            // On any encryption exception the trace is printed and the method returns null, so
            // callers must handle a null result.
            sign = TripleDesUtil.encrypt(sb.toString().trim(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sign;
    }

    /**
     * 去掉String开头的前缀字符
     */
    public static String stripPrefix(String url) {
        if (url.startsWith("")) {
            return url.substring(1);
        }
        return url;
    }

    /**
     * readLine drops line terminators, so multi-line text is joined with no newlines. Bytes are
     * decoded with the platform default charset. After an IOException the reader is still closed
     * and "" is returned.
     */
    public static String readStream(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        try {
            String line;
            final StringBuilder result = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
