/*
 * Derives identity strings for the installed app and converts strings with a symmetric cipher.
 * MD5_Hash underlies the static helpers. getAppVersion hashes the package name and appends the
 * version code. getSignature hashes the concatenated signing certificates, an optional debuggable
 * marker and that version string. decrypt and encrypt mirror each other: they build the same key,
 * IV and cipher transformation from Base64 constants and differ only in cipher mode and in which
 * side is Base64-encoded.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.utils;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UtilsConstants {

    public static final String mRsa_ = "QUVT";

    public static String MD5_Hash(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes(), 0, str.length());
            // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros. A
            // digest starting with byte 0x0F therefore gives a 31-character string that begins
            // with f.
            return new BigInteger(1, instance.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure callers get an empty string rather than an exception.
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        String str;
        String str2 = "";
        try {
            str = context.getPackageName();
            try {
                // If the version lookup fails, the suffix stays empty. With versionCode 12 the
                // result is the hash followed by _12.
                str2 = "_" + context.getPackageManager().getPackageInfo(str, 0).versionCode;
            } catch (Exception unused) {
            }
        } catch (Exception unused2) {
            str = "";
        }
        return MD5_Hash(str) + str2;
    }

    public static String getSignature(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Flag 64 asks the package manager to fill the signatures array, and each
            // certificate's hex form is appended in order.
            for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                stringBuilder.append(signature.toCharsString());
            }
        } catch (Exception e) {
            // If the lookup fails, the builder gets no certificates, but the version string is
            // still appended and hashed.
            e.printStackTrace();
        }
        // Debuggable builds get an extra marker
        if ((context.getApplicationInfo().flags & 2) != 0) {
            stringBuilder.append(mRsa_);
        }
        stringBuilder.append(getAppVersion(context));
        return MD5_Hash(stringBuilder.toString());
    }


    public String DecodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    public String decrypt(String str) throws Exception {
        byte[] bytes = DecodeBase64("RG9udFVzZVRoaXNAQEBAQA").getBytes("UTF8");
        byte[] bytes2 = DecodeBase64("Q29kZUBAQEBAQEBAQEBAQA").getBytes("UTF8");
        // The input is Base64 ciphertext, and the decrypted bytes are read as UTF-8.
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        // The algorithm name comes from the same constant mRsa_ that getSignature appends as its
        // marker.
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, DecodeBase64(mRsa_));
        Cipher instance = Cipher.getInstance(DecodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc"));
        instance.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(bytes2));
        return new String(instance.doFinal(decode), "UTF-8");
    }

    public String encrypt(String str) throws Exception {
        byte[] bytes = DecodeBase64("RG9udFVzZVRoaXNAQEBAQA").getBytes("UTF8");
        byte[] bytes2 = DecodeBase64("Q29kZUBAQEBAQEBAQEBAQA").getBytes("UTF8");
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, DecodeBase64(mRsa_));
        Cipher instance = Cipher.getInstance(DecodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc"));
        instance.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(bytes2));
        // Base64 with DEFAULT flags wraps long output with newlines, and decrypt decodes that same
        // form.
        return Base64.encodeToString(instance.doFinal(str.getBytes()), Base64.DEFAULT);
    }
}
