/*
 * Parses binary and hexadecimal text into numbers, and turns hex text into a string with one
 * character per byte.
 */
package pvvm.apk.helper;

import java.nio.charset.StandardCharsets;

/**
 * 进制转换
 */
public final class ConversionUtil {

    private ConversionUtil() {
    }

    /**
     * 二进制文本转十进制，如 "000101" → 5
     */
    public static int binToDec(String bin) {
        // Throws NumberFormatException on empty text, digits other than 0 and 1, or values too
        // large for an int.
        return Integer.parseInt(bin, 2);
    }

    /**
     * 十六进制文本转十进制，如 "1A" → 26
     */
    public static long hexToDec(String hex) {
        // Throws NumberFormatException on empty text, non-hex characters, or values too large for
        // a long.
        return Long.parseLong(hex, 16);
    }

    /**
     * 每两个十六进制字符转一个字节，每个字节一个字符，如 "2B332E35" → "+3.5"；末尾多出的单个字符忽略
     */
    public static String hexStr2Str(String hex) {
        // The length is halved and rounded down, so "ABC" gives one byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // ISO-8859-1 maps each byte 0 to 255 to the character with the same code, so every byte
        // value converts.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
