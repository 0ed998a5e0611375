/*
 * Gzip step of the chain. It compresses in memory on encrypt and decompresses on decrypt,
 * returning null when either throws.
 */
package com.evrirex.lib.unifylog.encrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipHandler extends AbsEncryptHandler {
    @Override
    protected byte[] encrypt(byte[] content) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             GZIPOutputStream zos = new GZIPOutputStream(bos)) {
            zos.write(content);
            // finish flushes the remaining compressed data and writes the gzip trailer into bos.
            // Calling toByteArray before it would return an incomplete stream.
            zos.finish();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected byte[] decrypt(byte[] content) {
        try (ByteArrayInputStream in = new ByteArrayInputStream(content);
             GZIPInputStream zis = new GZIPInputStream(in);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            int len;
            byte[] bytes = new byte[1024];
            // Copies the decompressed stream in 1024-byte chunks until read returns -1.
            while ((len = zis.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
            zis.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
