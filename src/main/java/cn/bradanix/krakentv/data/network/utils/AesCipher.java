/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, exchanged as Base64 text whose first 16
 * decoded bytes are the IV and the rest the cipher text. encrypt builds that layout and decrypt
 * takes it apart, so output of one is read by the other under the same key. Both report failure
 * through return values rather than thrown exceptions. getRandomKey produces keys of the lengths
 * both accept.
 */
package cn.bradanix.krakentv.data.network.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class AesCipher {
    /**
     * IV size in bytes; encrypt and decrypt both rely on it to agree on where the IV ends and the
     * cipher text begins.
     */
    private final int initVectorLength;

    public AesCipher() {
        this.initVectorLength = 16;
    }

    /**
     * Maps each byte to two uppercase hex digits, high nibble first. Byte -81 is masked to 175,
     * giving digits 10 and 15, so A then F.
     */
    private final String bytesToHex(byte[] bytes) {
        String hexArray = "0123456789ABCDEF";
        char[] chars = hexArray.toCharArray();
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; ++i) {
            int byteCharacter = bytes[i] & 255;
            int k = i * 2;
            int v = byteCharacter >>> 4;
            hexChars[k] = chars[v];
            hexChars[k + 1] = chars[byteCharacter & 15];
        }

        return new String(hexChars);
    }

    /**
     * Accepts 16, 24 or 32 characters, the AES-128, AES-192 and AES-256 key sizes.
     */
    private final boolean isKeyLengthValid(String secretKey) {
        return secretKey.length() == 16 || secretKey.length() == 24 || secretKey.length() == 32;
    }

    public final String decrypt(String secretKey, String text) {
        String decryptedText = null;

        try {
            // A null input returns null before the key is checked.
            if (text == null) {
                return null;
            }

            if (!this.isKeyLengthValid(secretKey)) {
                throw new Exception("Secret key's length must be 128, 192 or 256 bits");

            } else {
                // The first initVectorLength bytes hold the IV, the rest is the cipher text
                byte[] randomCipherText = Base64.decode(text, Base64.DEFAULT);
                IvParameterSpec iv = new IvParameterSpec(randomCipherText, 0, this.initVectorLength);
                Charset charset = Charset.forName("UTF-8");
                byte[] bytes = secretKey.getBytes(charset);
                SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
                @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
                // Only the bytes after the IV are decrypted. A payload shorter than 16 bytes, a
                // wrong key or bad padding throws, is caught below, and the caller gets null.
                byte[] doFinal = cipher.doFinal(randomCipherText, this.initVectorLength, randomCipherText.length - this.initVectorLength);

                Charset utf8Charset = Charsets.UTF_8;
                return new String(doFinal, utf8Charset);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return decryptedText;
    }

    public final String encrypt(String secretKey, String text) {
        try {
            if (!this.isKeyLengthValid(secretKey)) {
                throw new Exception("Secret key's length must be 128, 192 or 256 bits");
            }

            if (text != null && !StringsKt.isBlank(text)) {
                SecureRandom random = new SecureRandom();
                // Eight random bytes become 16 hex characters, and those 16 ASCII bytes form the
                // IV, matching initVectorLength.
                byte[] initVectorBytes = new byte[this.initVectorLength / 2];
                random.nextBytes(initVectorBytes);
                String hexInitVector = this.bytesToHex(initVectorBytes);
                Charset utf8Charset = Charsets.UTF_8;
                byte[] hexInitVectorBytes = hexInitVector.getBytes(utf8Charset);
                IvParameterSpec iv = new IvParameterSpec(hexInitVectorBytes);
                byte[] bytes = secretKey.getBytes(utf8Charset);
                SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
                @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
                byte[] textBytes = text.getBytes(utf8Charset);
                byte[] encrypted = cipher.doFinal(textBytes);
                // The output is the IV followed by the cipher text. For example, a 5-byte text
                // pads to one 16-byte block, giving 32 bytes before Base64.
                ByteBuffer byteBuffer = ByteBuffer.allocate(hexInitVectorBytes.length + encrypted.length);
                byteBuffer.put(hexInitVectorBytes);
                byteBuffer.put(encrypted);
                byte[] encryptedIvTextBytes = byteBuffer.array();
                return Base64.encodeToString(encryptedIvTextBytes, Base64.DEFAULT);
            } else {
                // Null or blank text lands in the catch like any other failure, so the method
                // returns an empty string.
                throw new Exception("text to encrypt can not be null or empty");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Picks len characters at random from 62 letters and digits; any other length prints a message
     * and returns an empty string.
     */
    public final String getRandomKey(int len) {
        if (len == 16 || len == 24 || len == 32) {
            SecureRandom random = new SecureRandom();
            String CHAR_LIST = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

            StringBuilder randomStringBuilder = new StringBuilder();

            for(int i = 0; i < len; ++i) {
                int number = random.nextInt(CHAR_LIST.length());
                char ch = CHAR_LIST.charAt(number);
                randomStringBuilder.append(ch);
            }

            String randomString = randomStringBuilder.toString();
            return randomString;
        } else {
            System.out.println( " The length must be 16/24/32");
            return "";
        }
    }
}
