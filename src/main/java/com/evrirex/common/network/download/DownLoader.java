package com.evrirex.common.network.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.config.host.XesHostRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单个文件的下载器：先下载到 "文件名.tmp"，支持断点续传，校验 md5 后改名为目标文件。
 * 同一下载器可添加多个回调，回调在主线程执行。
 */
public class DownLoader {
    /** 网络或读写出错 */
    public static final int ERROR_NETWORK = 1;
    /** 服务端返回错误（如地址过期） */
    public static final int ERROR_HTTP = 2;
    /** md5 校验失败 */
    public static final int ERROR_MD5 = 3;
    /** 创建目录或文件失败 */
    public static final int ERROR_FILE = 4;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DownLoadInfo info;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean running;
    private volatile boolean stopped;
    private volatile boolean deleteOnStop;
    private volatile String downloadResultErrorMessage;

    public DownLoader(DownLoadInfo info) {
        this.info = info;
    }

    public DownLoader(Context context, DownLoadInfo info) {
        this(info);
    }

    /**
     * 添加回调并开始下载，已在下载中时只添加回调
     */
    public synchronized void start(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (running) {
            return;
        }
        running = true;
        stopped = false;
        deleteOnStop = false;
        downloadResultErrorMessage = null;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    public void deleteDownloadListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * 停止下载
     *
     * @param deleteFile 是否删除已下载的部分
     */
    public void stop(boolean deleteFile) {
        deleteOnStop = deleteFile;
        stopped = true;
        if (!running && deleteFile) {
            deleteTempFile();
        }
    }

    /**
     * 最近一次失败的原因；服务端返回错误时为下载地址
     */
    public String getDownloadResultErrorMessage() {
        return downloadResultErrorMessage;
    }

    private File getTempFile() {
        return new File(info.getFolder(), info.getFileName() + ".tmp");
    }

    private void deleteTempFile() {
        File temp = getTempFile();
        if (temp.exists()) {
            temp.delete();
        }
    }

    private void download() {
        final String url = info.getUrl();
        postStart(url);
        File folder = new File(info.getFolder());
        if (!folder.exists() && !folder.mkdirs()) {
            fail(ERROR_FILE, "mkdirs failed: " + folder);
            return;
        }
        File target = info.getFile();
        if (target.exists() && checkMd5(target)) {
            succeed();
            return;
        }
        File temp = getTempFile();
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            long downloaded = temp.exists() ? temp.length() : 0;
            // an own host goes to the one host setting with its host in X-Forwarded-Host, as the app's other requests
            URL from = new URL(url);
            boolean own = XesHostInterceptor.isOwnHost(from.getHost());
            connection = (HttpURLConnection) (own ? new URL(XesHostRule.BASE_HOST + from.getFile()) : from).openConnection();
            if (own) {
                connection.setRequestProperty(XesHostInterceptor.HEADER_ORIGINAL_HOST, from.getHost());
            }
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (downloaded > 0) {
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                downloaded = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                fail(ERROR_HTTP, url);
                return;
            }
            long contentLength = connection.getContentLengthLong();
            final long total = contentLength > 0 ? downloaded + contentLength : -1;
            in = connection.getInputStream();
            out = new RandomAccessFile(temp, "rw");
            out.setLength(downloaded);
            out.seek(downloaded);
            byte[] buffer = new byte[8192];
            int len;
            long lastPost = 0;
            while ((len = in.read(buffer)) != -1) {
                if (stopped) {
                    break;
                }
                out.write(buffer, 0, len);
                downloaded += len;
                long now = System.currentTimeMillis();
                if (now - lastPost > 200) {
                    lastPost = now;
                    postProgress(downloaded, total);
                }
            }
            out.close();
            out = null;
            if (stopped) {
                if (deleteOnStop) {
                    deleteTempFile();
                }
                running = false;
                return;
            }
            postProgress(downloaded, total < 0 ? downloaded : total);
            if (!checkMd5(temp)) {
                temp.delete();
                fail(ERROR_MD5, "md5 check failed");
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                fail(ERROR_FILE, "rename failed: " + target);
                return;
            }
            succeed();
        } catch (IOException e) {
            fail(ERROR_NETWORK, e.getMessage());
        } finally {
            closeQuietly(in);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean checkMd5(File file) {
        String md5 = info.getMd5();
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        String fileMd5 = md5(file);
        return md5.equalsIgnoreCase(fileMd5);
    }

    private static String md5(File file) {
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void postStart(final String url) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onStart(url);
                }
            }
        });
    }

    private void postProgress(final long current, final long total) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onProgressChange(current, total);
                }
            }
        });
    }

    private void succeed() {
        running = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onSuccess(info.getFolder(), info.getFileName());
                }
                for (DownloadListener listener : listeners) {
                    listener.onFinish();
                }
            }
        });
    }

    private void fail(final int errorCode, String message) {
        downloadResultErrorMessage = message;
        running = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onFail(errorCode);
                }
                for (DownloadListener listener : listeners) {
                    listener.onFinish();
                }
            }
        });
    }
}
