/*
 * Triple DES in CBC mode with PKCS5 padding. The key is built from keyText's bytes in the platform
 * default charset, and both directions use the same fixed IV. encrypt turns UTF-8 plaintext into
 * ciphertext, encodes it with ByteStringCodec and then URL-encodes the result. decrypt expects
 * ByteStringCodec text that is no longer URL-encoded, so URL-decoding must happen before it is
 * called. Both sides must use the same key text.
 */
package com.EldaLio.security;

import com.EldaLio.ads.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密
 */
public class TripleDesUtil {

    /**
     * Shared by encrypt and decrypt. Changing it makes existing ciphertext undecryptable.
     */
    private static final String ivText = "01234567"; // 初始向量
    private static final String charset = "UTF-8";

    /**
     * 3DES加密
     *
     * @param originalString 加密内容
     * @param keyText        秘钥
     * @return 秘文
     */
    public static String encrypt(String originalString, String keyText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null originalString logs length 0 here and then fails with NullPointerException at
        // getBytes below.
        Logger.info("加密前 length = " + (originalString == null ? 0 : originalString.length()));

        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException for fewer than
        // 24.
        DESedeKeySpec dks = new DESedeKeySpec(
                keyText.getBytes()); // 加密秘钥
        SecretKeyFactory keyFactory = SecretKeyFactory
                .getInstance("desede");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivText.getBytes()); // 设置向量
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);

        // PKCS5 padding rounds up to a multiple of 8 bytes. A 10-byte input gives 16 bytes, and a
        // 16-byte input gives 24 because a full padding block is added.
        byte[] encryptedBytes = cipher.doFinal(originalString.getBytes(charset));
        // URL-encoding lets the text travel as a request parameter, since the encoded form may
        // contain reserved characters.
        return URLEncoder.encode(ByteStringCodec.encode(encryptedBytes), charset);
    }

    /**
     * 3DES解密
     *
     * @param originalString 秘文
     * @param keyText        秘钥
     * @return 解密结果
     */
    public static String decrypt(String originalString, String keyText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        DESedeKeySpec dks = new DESedeKeySpec(
                keyText.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory
                .getInstance("desede");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivText.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // The input must already be URL-decoded. With a wrong key or altered text, doFinal usually
        // throws BadPaddingException.
        byte[] bytes = ByteStringCodec.decode(originalString);
        bytes = cipher.doFinal(bytes);
        // Decoded as UTF-8, matching the charset used by encrypt.
        return new String(bytes, charset);
    }

}
