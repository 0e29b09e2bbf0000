package com.ralreto.jh.utils.ann_util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA 加密：用服务器公钥加密(RSA/ECB/PKCS1Padding)，结果为 Base64 文字。
 * 服务器没有下发公钥(publicKey 为 null)时原文不加密，直接返回。
 */
public class RSAUtils {

    /**
     * A null source comes back as null, without encryption.
     */
    public static String encrypt(String source, PublicKey publicKey) {
        if (source == null || publicKey == null) {
            return source;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding uses 11 bytes, so a 2048-bit key can encrypt at most 245 UTF-8 bytes.
            // Longer input makes doFinal throw, which surfaces as IllegalStateException.
            byte[] encrypted = cipher.doFinal(source.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives a single line with no newline, so the text can go into a request field
            // unchanged.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
