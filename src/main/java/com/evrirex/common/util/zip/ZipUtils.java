package com.evrirex.common.util.zip;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 压缩与解压
 */
public class ZipUtils {
    /** 解压出错 */
    public static final int ERROR_UNZIP = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 在后台线程把 zipFile 解压到 destDir，结果在主线程回调
     */
    public static void zipFile(File zipFile, File destDir, ZipCallBack callBack) {
        zipFile(zipFile, null, destDir, callBack);
    }

    /**
     * 同上，charset 为 zip 内文件名的编码（为空时按 UTF-8）
     */
    public static void zipFile(final File zipFile, final String charset, final File destDir, final ZipCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    unzip(zipFile, charset, destDir, callBack);
                    if (callBack != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onDataSucess();
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (callBack != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onDataFail(ERROR_UNZIP, String.valueOf(e.getMessage()));
                            }
                        });
                    }
                }
            }
        }, "ZipUtils-unzip").start();
    }

    private static void unzip(File file, String charset, File destDir, final ZipCallBack callBack) throws IOException {
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("mkdirs failed: " + destDir);
        }
        String destPath = destDir.getCanonicalPath() + File.separator;
        ZipFile zip = charset == null ? new ZipFile(file) : new ZipFile(file, Charset.forName(charset));
        try {
            int total = zip.size();
            int done = 0;
            int lastPercent = -1;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // 防止 "../" 写到目标目录之外
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("illegal entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = zip.getInputStream(entry);
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                        os.close();
                    }
                }
                done++;
                final int percent = total > 0 ? done * 100 / total : 100;
                if (callBack != null && percent != lastPercent) {
                    lastPercent = percent;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgressUpdate(percent);
                        }
                    });
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * 把文件或目录（含子目录）压缩到 zipFile
     *
     * @param compressLevel 压缩级别 0~9
     * @return 是否成功
     */
    public static boolean ZipFiles(File src, File zipFile, int compressLevel) {
        ZipOutputStream zos = null;
        try {
            File parent = zipFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            zos.setLevel(compressLevel);
            addEntry(zos, src, src.getName());
            zos.finish();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void addEntry(ZipOutputStream zos, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            if (children != null) {
                for (File child : children) {
                    addEntry(zos, child, name + "/" + child.getName());
                }
            }
            return;
        }
        if (!file.exists()) {
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        zos.closeEntry();
    }
}
