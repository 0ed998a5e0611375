/*
 * Runs bytes through a fixed chain of handlers. encrypt gzips, Base64-encodes, AES-encrypts and
 * Base64-encodes again, while decrypt applies the inverse steps in reverse order. Both lists are
 * static and filled once at class load.
 */
package com.evrirex.lib.unifylog.encrypt;

import java.util.ArrayList;
import java.util.List;

public class EncrpyProcess {
    private static List<AbsEncryptHandler> encryptHandlersList = new ArrayList<>();

    static {
        encryptHandlersList.add(new GzipHandler());
        encryptHandlersList.add(new Base64Handler());
        encryptHandlersList.add(new AesHandler());
        encryptHandlersList.add(new Base64Handler());
    }


    private static List<AbsEncryptHandler> decryptHandlersList = new ArrayList<>();

    static {
        // This order must mirror encryptHandlersList backwards; swapping steps would feed AES or
        // gzip data in the wrong format.
        decryptHandlersList.add(new Base64Handler());
        decryptHandlersList.add(new AesHandler());
        decryptHandlersList.add(new Base64Handler());
        decryptHandlersList.add(new GzipHandler());
    }

    /**
     * Each handler's output becomes the next handler's input.
     */
    public static byte[] encrypt(byte[] content) {
        for (AbsEncryptHandler centry : encryptHandlersList) {
            content = centry.encrypt(content);
        }
        return content;
    }


    public static byte[] decrypt(byte[] content) {
        for (AbsEncryptHandler centry : decryptHandlersList) {
            content = centry.decrypt(content);
        }
        return content;
    }
}
