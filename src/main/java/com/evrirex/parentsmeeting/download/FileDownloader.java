package com.evrirex.parentsmeeting.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a {@link DownFile} to its path on the calling thread, telling the listener the bytes
 * so far against the total after each block (total 0 while the server gave no length), and once
 * the whole file is written, its size against itself; a failed request or write tells
 * onDownloadFailed and leaves no partial file.
 */
public class FileDownloader {
    private static final int TIMEOUT = 15 * 1000;

    private final Context context;
    private final DownFile downFile;
    /** 下载线程数：一个连接足够时为 1 */
    private final int threadNum;

    public FileDownloader(Context context, DownFile downFile, int threadNum) {
        this.context = context;
        this.downFile = downFile;
        this.threadNum = threadNum;
    }

    public void download(DownloadProgressListener listener) {
        File file = new File(downFile.getDownPath());
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(downFile.getDownUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            int total = connection.getContentLength();
            int size = 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    size += read;
                    if (size < total || total <= 0) {
                        listener.onDownloadSize(size, Math.max(total, 0));
                    }
                }
            }
            listener.onDownloadSize(size, size);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            file.delete();
            listener.onDownloadFailed();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
