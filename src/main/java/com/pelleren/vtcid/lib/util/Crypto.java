/*
 * Holds one AES key for encrypting byte arrays and decrypting them back to UTF-8 text. decrypt
 * undoes encrypt for any instances built from the same key string, because both go through run
 * with the same setup.
 */
package com.pelleren.vtcid.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode, keyed by the SHA-256 of the key string: the output is as long as the input.
 */
public final class Crypto {
    private final SecretKeySpec key;

    public Crypto(String key) {
        try {
            // SHA-256 always gives 32 bytes, so a key string of any length yields a 256-bit AES
            // key.
            this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] run(int mode, byte[] data) {
        try {
            // A new Cipher is made on each call, so calls on one instance share no cipher state;
            // only the key is kept.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, key, new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public String decrypt(byte[] data) {
        return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }
}
