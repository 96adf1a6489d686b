/*
 * Passes Base64 encoding and decoding straight to android.util.Base64 with the caller's flags.
 */
package com.brinotia.base.util.sign;

import android.util.Base64;

/**
 * Base64 编解码，flags 同 {@link Base64}
 */
public class CHBase64 {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
