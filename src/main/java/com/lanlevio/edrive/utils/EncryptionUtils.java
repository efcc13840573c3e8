/*
 * Hashes strings to SHA-256 hex and encrypts or decrypts text with Blowfish. Both cipher methods
 * get their Cipher from init, built from the key string's bytes. They convert between UTF-8 text
 * and Base64 around doFinal, so the output of encryptBlowfish is the input format decryptBlowfish
 * expects.
 */
package com.lanlevio.edrive.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static utility methods for Encryption in EDrive
 */
public final class EncryptionUtils {

    private EncryptionUtils() {
        // Not called
    }

    private static String bytesToHex(byte[] hash) {
        StringBuilder hexString = new StringBuilder();
        for (byte aHash : hash) {
            // Adding 256 keeps a leading zero, then dropped with the extra leading digit
            String hex = Integer.toString((0xFF & aHash) + 256, 16);
            hexString.append(hex.substring(1));
        }
        return hexString.toString();
    }

    /**
     * Returns 64 lowercase hex characters. The text becomes bytes through the platform default
     * charset, and any checked exception is rethrown unchecked.
     */
    public static String encodeToSHA256(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes());
            byte[] digest = md.digest();
            return bytesToHex(digest);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decryptBlowfish(String to_decrypt_string, String strkey) {
        try {
            // Any failure, such as bad Base64, a wrong key or bad padding, prints the stack trace
            // and returns null, so callers must check for null.
            byte[] to_decrypt_byte = Base64.decode(to_decrypt_string, Base64.CRLF);
            Cipher cipher = init(strkey, Cipher.DECRYPT_MODE);
            byte[] decryptedVal = cipher.doFinal(to_decrypt_byte);
            return new String(decryptedVal, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptBlowfish(String to_encrypt_string, String strkey) {
        try {
            Cipher cipher = init(strkey, Cipher.ENCRYPT_MODE);
            byte[] encryptedVal = cipher.doFinal(to_encrypt_string.getBytes("UTF8"));
            return Base64.encodeToString(encryptedVal, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A key length the provider rejects raises InvalidKeyException, which both callers turn into
     * null.
     */
    private static Cipher init(String strkey, int opmode) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        byte[] key_bytes = strkey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(key_bytes, "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(opmode, skeySpec);
        return cipher;
    }

}
