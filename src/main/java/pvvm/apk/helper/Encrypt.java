/*
 * Encrypts text with AES in ECB mode using the fixed key in KEY, and returns the result as Base64
 * without line breaks.
 */
package pvvm.apk.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手机号加密：AES/ECB/PKCS5Padding，16 字节固定密钥（UTF-8 的 KEY），结果为不换行的 Base64。
 * 服务端用同一算法和密钥解密。
 */
public final class Encrypt {

    /** 算法 */
    public static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    /** 16 字节密钥（UTF-8） */
    public static final String KEY = "pvvmApkPhone2019";

    private Encrypt() {
    }

    public static String encrypt(String text) {
        try {
            // A new Cipher is obtained on each call, so calls do not share cipher state.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // KEY must encode to exactly 16 UTF-8 bytes, which gives an AES-128 key.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Padding rounds the input up to whole 16-byte blocks: an 11-byte number becomes 16
            // bytes, which is 24 Base64 characters.
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including null text, is rethrown unchecked.
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
