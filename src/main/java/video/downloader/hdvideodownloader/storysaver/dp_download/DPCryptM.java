/*
 * Decrypts hex-encoded cipher text with a fixed key and IV, then strips trailing zero bytes. The
 * key, IV, key algorithm and cipher transformation are strings run through
 * UtilsConstants.DecodeBase64. The constructor obtains the Cipher, and decrypt re-initializes it
 * before every use.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import video.downloader.hdvideodownloader.storysaver.dp_download.utils.UtilsConstants;

public class DPCryptM {

    private final String mKeySecret = new UtilsConstants().DecodeBase64("cDV3DpOxYmx0NSXeSQHoMb");
    private final String mIv = new UtilsConstants().DecodeBase64("ZmVkQGJhZTg3NiQ0M3QxcA");
    private Cipher mCipher;

    /**
     * The key and IV bytes come from getBytes(), so they depend on the platform default charset.
     */
    private final IvParameterSpec ivParameterSpec = new IvParameterSpec(mIv.getBytes());
    private final SecretKeySpec secretKeySpec = new SecretKeySpec(mKeySecret.getBytes(), new UtilsConstants().DecodeBase64("QUVT"));

    public DPCryptM() {
        try {
            // If this lookup fails, mCipher stays null and each later decrypt fails inside its try
            // block.
            mCipher = Cipher.getInstance(new UtilsConstants().DecodeBase64("QUVTL0NCQy9Ob1BhZGRpbmc"));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() < 2) {
            return null;
        } else {
            // Each pair of characters becomes one byte, so "0aff" gives {10, -1}. An odd final
            // character is dropped. A non-hex pair throws NumberFormatException.
            int len = hexString.length() / 2;
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            }
            return bytes;
        }
    }

    public byte[] decrypt(String cipherText) throws Exception {
        if (cipherText == null || cipherText.length() == 0) {
            throw new Exception("Empty string");
        }

        byte[] decrypted = null;

        try {
            mCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            // A one-character input makes hexToBytes return null, which doFinal rejects. Like
            // every failure here, it is rethrown with the "[decrypt] " prefix.
            decrypted = mCipher.doFinal(hexToBytes(cipherText));


            // Cut the zero padding bytes off the end
            if (decrypted.length > 0) {
                int trim = 0;
                // For example, {0x41, 0x42, 0, 0} gives trim 2 and becomes {0x41, 0x42}. An
                // all-zero result becomes an empty array.
                for (int i = decrypted.length - 1; i >= 0 && decrypted[i] == 0; i--) {
                    trim++;
                }
                if (trim > 0) {
                    byte[] newArray = new byte[decrypted.length - trim];
                    System.arraycopy(decrypted, 0, newArray, 0, decrypted.length - trim);
                    decrypted = newArray;
                }
            }

        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
        return decrypted;
    }

}
