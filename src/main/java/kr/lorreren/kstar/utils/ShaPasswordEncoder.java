/*
 * Turns strings into AES ciphertext carried as Base64 text and back. Both directions build their
 * cipher in getCipher from the same key bytes, so AES_Decode reverses only what AES_Encode made.
 */
package kr.lorreren.kstar.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a fixed key, Base64 (NO_WRAP) text: used for the request parameters and the
 * vote-info file.
 */
public class ShaPasswordEncoder {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "kR5t4rV0t3Pa7aMk".getBytes(UTF8);

    private static Cipher getCipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes also serve as the CBC IV, which AES requires to be exactly 16 bytes, so
        // KEY must be that long for init to succeed.
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        return cipher;
    }

    public static String AES_Encode(String str) {
        try {
            return Base64.encodeToString(getCipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String AES_Decode(String str) {
        try {
            return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(str, Base64.NO_WRAP)), UTF8);
        } catch (GeneralSecurityException e) {
            // On decode, ciphertext that fails to decrypt or unpad ends here as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
