/*
 * Keeps a single token string in memory and mirrors it to a cache file through Java serialization,
 * so it can be recovered after the in-memory copy is lost. setToken updates memory at once, then
 * writes or deletes the file on a background pool. getToken reads the file only when memory is
 * empty and the last set was not a clear. Both paths share the file path, which is resolved lazily
 * on first use.
 */
package com.evrirex.common.widget;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class BackUpTokenUtil {
    private static String filePath;
    private static String sToken;
    /**
     * Set when the last setToken got a null or empty token. getToken then skips the file, which
     * the background task may not have deleted yet.
     */
    private static volatile boolean sCleared;

    public static void setToken(final String token) {
        sToken = token;
        sCleared = TextUtils.isEmpty(token);
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Resolved on first use; an empty result from getFilePath is retried on the next
                // call.
                if (TextUtils.isEmpty(filePath)) {
                    filePath = getFilePath();
                }
                if (!TextUtils.isEmpty(token)) {
                    XesFileUtils.createOrExistsFile(filePath);
                    ObjectOutputStream objectOutputStream = null;
                    try {
                        objectOutputStream = new ObjectOutputStream(new FileOutputStream(filePath));
                        objectOutputStream.writeObject(token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        CloseUtils.closeIO(objectOutputStream);
                    }
                } else {
                    if (new File(filePath).exists()) {
                        new File(filePath).delete();
                    }
                }
            }
        });
    }

    public static String getToken() {
        if (TextUtils.isEmpty(sToken) && !sCleared) {
            if (TextUtils.isEmpty(filePath)) {
                filePath = getFilePath();
            }
            // A read failure, including a rejected class, is printed and leaves sToken unchanged.
            // The next call tries the file again unless a token was set in the meantime.
            if (new File(filePath).exists()) {
                FileInputStream fileInputStream = null;
                ObjectInputStream objectInputStream = null;
                try {
                    fileInputStream = new FileInputStream(filePath);
                    objectInputStream = newStringInputStream(fileInputStream);
                    sToken = (String) objectInputStream.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeIO(objectInputStream);
                    CloseUtils.closeIO(fileInputStream);
                }
            }
        }
        return sToken;
    }

    private static ObjectInputStream newStringInputStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Any class descriptor whose name is not java.lang.String makes the stream throw
                // InvalidClassException, so only a String can be read back from the backup.
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName());
                }
                return super.resolveClass(desc);
            }
        };
    }

    private static String getFilePath() {
        if (ContextManager.getApplication() != null) {
            return ContextManager.getApplication().getCacheDir() + "/sqlExceptionBackup/backup";
        } else {
            return "";
        }
    }
}
