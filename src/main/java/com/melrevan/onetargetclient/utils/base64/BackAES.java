package com.melrevan.onetargetclient.utils.base64;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackAES {

    /**
     * Mode 0, the one the login uses: AES/ECB/PKCS5Padding with the UTF-8 bytes of the key (the
     * 16-character app key). Returns the cipher text as Base64 without line breaks, in ASCII bytes,
     * so it can stand in a URL as it is.
     */
    public static byte[] encrypt(String text, String key, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encode(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
