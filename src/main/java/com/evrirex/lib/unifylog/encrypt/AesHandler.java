/*
 * AES step of the encrypt chain, padding with PKCS7 and using one fixed key and IV pair in both
 * directions, so decrypt reverses encrypt.
 */
package com.evrirex.lib.unifylog.encrypt;

import com.evrirex.lib.framework.utils.string.AesUtils;

public class AesHandler extends AbsEncryptHandler {
    @Override
    protected byte[] encrypt(byte[] content) {

        return AesUtils.aesPKCS7PaddingEncryptWithIv(content, "AES_KEY_16_CHARS", "AES_IV_16_CHARS_");
    }

    @Override
    protected byte[] decrypt(byte[] content) {
        return AesUtils.aesPKCS7PaddingDecryptWithIv(content, "AES_KEY_16_CHARS", "AES_IV_16_CHARS_");
    }
}
