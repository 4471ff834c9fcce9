/*
 * Checks that TripleDesUtil decrypts what it encrypts. Also checks the request format built by
 * UrlSigner.signParams: parameters sorted by key and joined as a URL query, then a sign added and
 * the whole query encrypted. The sign is the MD5 of the values in key order followed by
 * AppConstants.SIGN_SECRET. A key shorter than 24 bytes yields null instead of a request.
 */
package com.EldaLio.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.EldaLio.ads.Md5Utils;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.config.AppConstants;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.HashMap;

public class SigningTest {
    /**
     * Made of 24 ASCII characters, which is 24 bytes, the length the tests use as a valid key.
     */
    private static final String KEY = "OkGameSignPrefixappkey01";

    @Test
    public void decryptsWhatItEncrypted() throws Exception {
        String secret = TripleDesUtil.encrypt("a=1&b=中文", KEY);
        // encrypt returns URL-encoded text, so it is decoded before decryption.
        assertEquals("a=1&b=中文", TripleDesUtil.decrypt(URLDecoder.decode(secret, "UTF-8"), KEY));
    }

    @Test
    public void signsTheSortedQueryAndEncryptsIt() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("b", "x y");
        params.put("a", 1);
        String query = TripleDesUtil.decrypt(UrlSigner.signParams(params, KEY), KEY);
        // For b="x y" and a=1 the keys sort as a, b. The query is "a=1&b=x+y" with the space
        // form-encoded, while the sign is taken over the raw values "1x y" plus the secret.
        assertEquals("a=1&b=x+y&sign=" + Md5Utils.md5("1x y" + AppConstants.SIGN_SECRET), query);
    }

    @Test
    public void keyShorterThan24BytesGivesNoRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", 1);
        // "short_key" is 9 bytes, so no request is produced.
        assertNull(UrlSigner.signParams(params, "short_key"));
    }
}
