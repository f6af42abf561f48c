/*
 * Hashes UTF-8 text with MD5 and returns the digest as a hexadecimal string.
 */
package pvvm.apk.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public final class MD5 {

    private MD5() {
    }

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制
     */
    public static String GetMD5Code(String text) {
        try {
            // Text is hashed as UTF-8 bytes; null text throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte becomes two hex digits, high half first; masking with 0xF removes sign
                // extension, so byte -1 gives "ff" and 0x0A keeps its leading zero as "0a".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
