/*
 * Base64 step of the chain, using NO_WRAP in both directions, so output has no line breaks and
 * decoding expects none.
 */
package com.evrirex.lib.unifylog.encrypt;

import android.util.Base64;

public class Base64Handler extends AbsEncryptHandler {
    @Override
    protected byte[] encrypt(byte[] content) {
        return Base64.encode(content, Base64.NO_WRAP);
    }

    @Override
    protected byte[] decrypt(byte[] content) {
        return Base64.decode(content, Base64.NO_WRAP);
    }

}
