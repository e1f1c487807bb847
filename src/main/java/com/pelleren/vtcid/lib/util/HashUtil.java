/*
 * Turns a string into the hex text of its MD5 digest.
 */
package com.pelleren.vtcid.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    /** Lower-case hex md5 of the UTF-8 bytes of input. */
    public static String md5(String input) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits, giving 32 characters; a byte of
            // -1 formats as "ff", and a byte of 10 as "0a".
            for (byte b : MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
