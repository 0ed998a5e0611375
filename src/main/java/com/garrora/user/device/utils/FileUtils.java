package com.garrora.user.device.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Files of the device SDK's report cache.
 */
public class FileUtils {

    /**
     * Moves a full cache file into a gzip file next to it ("name_time.gz") and empties the cache
     * file.
     */
    public static void gzipEncryption(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File gz = new File(file.getParentFile(), file.getName() + "_" + System.currentTimeMillis() + ".gz");
        FileInputStream in = new FileInputStream(file);
        GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(gz));
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.finish();
        } finally {
            in.close();
            out.close();
        }
        new FileOutputStream(file, false).close();
    }
}
