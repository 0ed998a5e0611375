package com.evrirex.lib.unifylog.encrypt;

/**
 * 日志加密链中的一环：EncrpyProcess 依次调用 encrypt，逆序调用 decrypt
 */
public abstract class AbsEncryptHandler {

    protected abstract byte[] encrypt(byte[] content);

    protected abstract byte[] decrypt(byte[] content);
}
