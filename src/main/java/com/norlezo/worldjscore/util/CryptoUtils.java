/*
 * Groups small helpers: a landscape check, null-or-empty tests for collections and maps, SHA-256
 * hashing to Base64, and AES/CBC encryption and decryption with Base64 text on the cipher side.
 * aesEncrypt and aesDecrypt derive the key identically, so text encrypted with one key string
 * decrypts only with a key string sharing the same first 16 UTF-8 bytes. encryptedCredentials ties
 * these to RateDialogPrefs by decrypting the stored name with the stored secret and
 * Base64-encoding the result. The crypto methods catch their failures and return an empty string
 * rather than throwing.
 */
package com.norlezo.worldjscore.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.norlezo.worldjscore.android.RateDialogPrefs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("WeakerAccess")
public abstract class CryptoUtils {

    public static boolean isLandscape(final Context activity) {
        // 2 is the value of Configuration.ORIENTATION_LANDSCAPE.
        return activity.getResources().getConfiguration().orientation == 2;
    }

    public static boolean isNullOrEmpty(final Collection paramCollection) {
        return (paramCollection == null) || (paramCollection.isEmpty());
    }

    public static boolean isNullOrEmpty(final Map paramMap) {
        return (paramMap == null) || (paramMap.isEmpty());
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256 and returns the 32-byte digest as 44 Base64 characters
     * without line breaks; null, empty or whitespace-only input is returned unchanged, and any
     * exception yields an empty string.
     */
    public static String sha256Base64(String paramString) {
        if (!StringUtils.isBlank(paramString)) {
            try {
                final MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-256");
                final byte[] arrayOfByte1 = paramString.getBytes("UTF-8");
                final byte[] arrayOfByte2 = localMessageDigest.digest(arrayOfByte1);
                paramString = new String(Base64.encode(arrayOfByte2, Base64.NO_WRAP), "UTF-8");
            } catch (Exception localException) {
                paramString = "";
            }
        }
        return paramString;
    }

    // the first 16 bytes of the key string serve as both AES key and IV
    public static String aesDecrypt(String paramString1, String paramString2) {
        // Expects paramString1 as Base64 ciphertext and returns the UTF-8 plaintext; blank input,
        // bad Base64, a wrong key or bad padding all end in an empty string.
        String result = "";
        try {
            if (StringUtils.isBlank(paramString1)) {
                result = "";
            } else {
                if (paramString2 == null) {
                    paramString2 = "";
                }
                final Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // A key shorter than 16 bytes fills only the start of this array and a longer one
                // is cut, e.g. a 10-byte key fills bytes 0 to 9 and a 20-byte key loses its last
                // 4.
                final byte[] arrayOfByte1 = new byte[16];
                byte[] arrayOfByte2 = paramString2.getBytes("UTF-8");
                final int k = arrayOfByte2.length;
                System.arraycopy(arrayOfByte2, 0, arrayOfByte1, 0, k <= 16 ? k : 16);
                // Mode 2 is Cipher.DECRYPT_MODE.
                localCipher.init(2, new SecretKeySpec(arrayOfByte1, "AES"), new IvParameterSpec(arrayOfByte1));
                final byte[] arrayOfByte3 = paramString1.getBytes("UTF-8");
                final byte[] arrayOfByte4 = localCipher.doFinal(Base64.decode(arrayOfByte3, Base64.NO_WRAP));
                result = new String(arrayOfByte4, "UTF-8");
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Hashes the decimal text of System.nanoTime() with SHA-256 and returns it as Base64, or an
     * empty string on failure.
     */
    public static String randomToken() {
        String result = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String num = Long.toString(System.nanoTime());
            // getBytes uses the platform default charset, which gives the same bytes for the ASCII
            // digits of the number.
            byte[] bytes = num.getBytes();
            bytes = digest.digest(bytes);
            result = new String(Base64.encode(bytes, Base64.NO_WRAP), "UTF-8");
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Decrypts the stored encoded name using the stored encoded secret as key, then Base64-encodes
     * the plaintext's UTF-8 bytes; if decryption fails the result is an empty string.
     */
    public static String encryptedCredentials() {
        final String name = RateDialogPrefs.getInstance().getEncodedName();
        final String secret = RateDialogPrefs.getInstance().getEncodedSecret();
        String base64 = "";
        try {
            final String encodeStr = aesDecrypt(name, secret);
            final byte[] encodeBytes = encodeStr.getBytes("UTF-8");
            final byte[] bytes = Base64.encode(encodeBytes, Base64.NO_WRAP);
            // Base64 output is ASCII, so decoding it with the default charset gives the same text.
            base64 = new String(bytes);
        } catch (UnsupportedEncodingException ignored) {
        }
        return base64;
    }

    @SuppressLint("TrulyRandom")
    public static String aesEncrypt(String paramString1, final String paramString2) {
        // Mirrors aesDecrypt: encrypts the UTF-8 bytes with the same key and IV derivation and
        // returns Base64 without line breaks; blank input gives an empty string, and failures
        // print the stack trace and also give an empty string.
        String result;
        try {
            if (StringUtils.isBlank(paramString1)) {
                result = "";
            } else {
                final Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                final byte[] arrayOfByte1 = new byte[16];
                // A null key throws here and is caught, giving an empty result, whereas aesDecrypt
                // treats a null key as empty.
                byte[] arrayOfByte2 = paramString2.getBytes("UTF-8");
                final int i = arrayOfByte2.length;
                System.arraycopy(arrayOfByte2, 0, arrayOfByte1, 0, i <= 16 ? i : 16);
                // Mode 1 is Cipher.ENCRYPT_MODE.
                localCipher.init(1, new SecretKeySpec(arrayOfByte1, "AES"), new IvParameterSpec(arrayOfByte1));
                final byte[] encryptedBytes = paramString1.getBytes("UTF-8");
                // PKCS5 padding rounds the output up to the next multiple of 16 bytes, e.g. 5
                // bytes of text become 16 and 16 bytes become 32.
                final byte[] hashedBytes = localCipher.doFinal(encryptedBytes);
                paramString1 = new String(Base64.encode(hashedBytes, Base64.NO_WRAP), "UTF-8");
                result = paramString1;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            result = "";
        }
        return result;
    }
}
