/*
 * Converts bytes to lowercase hex, two digits per byte, and back; decode reads character pairs,
 * dropping an odd last character.
 */
package com.EldaLio.security;

/**
 * 密文字节与文本之间的转换 (十六进制)
 */
public class ByteStringCodec {

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns byte -16 into 240, so it prints as f0.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] decode(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
