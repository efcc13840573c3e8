/*
 * Decrypts Base64 AES-CBC payloads with a key derived from the app key by SHA-256, and builds
 * short-lived HS256 JSON Web Tokens for platform requests. initDecryption must run first; until it
 * succeeds with a non-empty key and IV, decrypt returns its input unchanged. The cipher is kept as
 * state and reused by every decrypt call.
 */
package com.melvarel.sdk;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Not synchronized: one Cipher instance is shared by all decrypt calls.
 */
class CryptographyHelper {
    private Cipher cipher;

    public CryptographyHelper() {
    }

    /**
     * Base64-decodes without line wrapping, decrypts and strips the padding, then reads the bytes
     * as UTF-8. doFinal returns the cipher to its initialized state, so repeated calls reuse the
     * same key and IV.
     */
    public String decrypt(String encrypted) throws Exception {
        if (cipher != null) {
            byte[] cipherData = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] clear = cipher.doFinal(cipherData);
            SMLog.i("SM_SDK", "AES decryption successful!");
            return new String(clear, "UTF-8");
        }

        SMLog.d("SM_SDK", "Attempting AES decryption without initializing first. The encrypted string will be returned.");
        return encrypted;
    }



    /**
     * The key is the 32-byte SHA-256 digest of the app key, which gives AES-256, and the IV is
     * Base64-decoded. A null or empty key or IV clears the cipher, so decrypt falls back to
     * pass-through. Errors raised by the key or the IV reach the caller.
     */
    public void initDecryption(String appKey, String iv) throws Exception {
        if (appKey != null && !appKey.isEmpty() && iv != null && !iv.isEmpty()) {
            SecretKeySpec key = new SecretKeySpec(sha256(appKey), "AES");
            byte[] vector = Base64.decode(iv, Base64.NO_WRAP);
            IvParameterSpec spec = new IvParameterSpec(vector);
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            SMLog.i("SM_SDK", "AES decryption correctly initialized");
        }
        else {
            cipher = null;
            SMLog.d("SM_SDK", "Attempting to initialize AES decryption with null or empty key or IV");
        }
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Times are whole seconds: nbf and iat are set one minute back and exp two minutes ahead.
     * Example: a current time of 1,000,000 gives 999,940 for nbf and iat and 1,000,120 for exp.
     * The token is header.body.signature, each part URL-safe Base64 without padding. The signature
     * is HMAC-SHA256 over the first two parts, keyed by the password's UTF-8 bytes. Any failure
     * returns an empty string.
     */
    public String createJwt(String password, String audience, String endpoint, String method) {
        int timeNow = (int) (getCurrentTimeMillis() / 1000);
        int timeMinusOneMinute = timeNow - 60;
        int timeInTwoMinutes = timeNow + 120;

        SecretKeySpec key;
        try {
            key = new SecretKeySpec(password.getBytes("UTF-8"), "HmacSHA256");
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Cannot create the Json Web Token required to communicate with the platform", e);
            return "";
        }


        GsonBuilder builder = new GsonBuilder();
        builder.enableComplexMapKeySerialization();
        Gson gson = builder.create();
        Map<String, Object> header = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        header.put("alg", "HS256");

        // The issuer is the SDK version string, and the url and method claims tie the token to a
        // single request.
        body.put("iss", getSdkVersion());
        body.put("aud", audience);
        body.put("nbf", timeMinusOneMinute);
        body.put("iat", timeMinusOneMinute);
        body.put("exp", timeInTwoMinutes);
        body.put("url", endpoint);
        body.put("method", method);
        try {
            String headerString = gson.toJson(header);
            String headerBase64 = Base64.encodeToString(headerString.getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

            String bodyString = gson.toJson(body);
            String bodyBase64 = Base64.encodeToString(bodyString.getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

            String headerAndBody = headerBase64 + "." + bodyBase64;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            byte[] digest = mac.doFinal(headerAndBody.getBytes("UTF-8"));
            String digestString = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            return headerAndBody + "." + digestString;
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Cannot create the Json Web Token required to communicate with the platform", e);
            return "";
        }
    }

    public String getSdkVersion() {
        return "4.7.1";
    }

    /**
     * Encodes with US-ASCII, so any non-ASCII character becomes the replacement byte before
     * hashing.
     */
    public byte[] sha256(String s) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(s.getBytes("US-ASCII"));
    }
}
