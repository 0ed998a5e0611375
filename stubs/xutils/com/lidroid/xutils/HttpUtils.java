// Stand-in for the xUtils 2 library (com.lidroid.xutils): HttpUtils, sends requests and downloads files over HttpURLConnection on a background thread; requests to the code's fixed own hosts go to the app's host setting as its OkHttp clients do; a failure (e.g. no network) goes to the callback's onFailure.
package com.lidroid.xutils;

import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.config.host.XesHostRule;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final int TIMEOUT = 15000;

    private final List<HttpHandler<?>> handlers = new ArrayList<HttpHandler<?>>();
    private final HttpClient httpClient = new HttpClient();

    public HttpUtils() {
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
                                   RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(new HttpHandler.Task<T>() {
            @Override
            public T execute(HttpHandler<T> h) throws Exception {
                HttpURLConnection conn = open(method, url, params);
                try {
                    InputStream in = checkedStream(conn);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out, conn.getContentLength(), 0, h);
                    in.close();
                    return (T) out.toString("UTF-8");
                } finally {
                    conn.disconnect();
                }
            }
        }, callBack);
        return start(handler);
    }

    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(new HttpHandler.Task<File>() {
            @Override
            public File execute(HttpHandler<File> h) throws Exception {
                File file = new File(target);
                long existing = autoResume && file.exists() ? file.length() : 0;
                HttpURLConnection conn = open(HttpMethod.GET, url, null);
                if (existing > 0) {
                    conn.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                try {
                    InputStream in = checkedStream(conn);
                    boolean append = existing > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                    long start = append ? existing : 0;
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        long length = conn.getContentLength();
                        copy(in, out, length < 0 ? -1 : start + length, start, h);
                    } finally {
                        out.close();
                        in.close();
                    }
                    return file;
                } finally {
                    conn.disconnect();
                }
            }
        }, callBack);
        return start(handler);
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
        handler.start(EXECUTOR);
        return handler;
    }

    private static HttpURLConnection open(HttpMethod method, String url, RequestParams params) throws IOException {
        String fullUrl = url;
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            fullUrl += (url.contains("?") ? "&" : "?") + encode(params.getQueryStringParams());
        }
        boolean bodyInQuery = method == HttpMethod.GET && params != null && !params.getBodyParams().isEmpty();
        if (bodyInQuery) {
            fullUrl += (fullUrl.contains("?") ? "&" : "?") + encode(params.getBodyParams());
        }
        // as the app's OkHttp clients (XesHostInterceptor): the code's fixed own hosts go to the one host setting
        URL target = new URL(fullUrl);
        boolean ownHost = XesHostInterceptor.isOwnHost(target.getHost());
        HttpURLConnection conn = (HttpURLConnection) (ownHost ? new URL(XesHostRule.BASE_HOST + target.getFile()) : target)
                .openConnection();
        if (ownHost) {
            conn.setRequestProperty(XesHostInterceptor.HEADER_ORIGINAL_HOST, target.getHost());
        }
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod(method.toString());
        if (params != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (params != null && !bodyInQuery && method != HttpMethod.GET
                && (!params.getBodyParams().isEmpty() || !params.getFileParams().isEmpty()
                || !params.getStreamParams().isEmpty())) {
            conn.setDoOutput(true);
            if (params.getFileParams().isEmpty() && params.getStreamParams().isEmpty()) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(encode(params.getBodyParams()).getBytes("UTF-8"));
                out.close();
            } else {
                writeMultipart(conn, params);
            }
        }
        return conn;
    }

    private static void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
        String boundary = "----xutils" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> field : params.getBodyParams().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> field : params.getFileParams().entrySet()) {
            File file = field.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Map.Entry<String, InputStream> field : params.getStreamParams().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"; filename=\"" + field.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = field.getValue();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static InputStream checkedStream(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code, conn.getResponseMessage());
        }
        return conn.getInputStream();
    }

    private static void copy(InputStream in, OutputStream out, long total, long start, HttpHandler<?> handler)
            throws IOException {
        byte[] buffer = new byte[8192];
        long current = start;
        int n;
        while (!handler.isStopped() && (n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            handler.publishProgress(total < 0 ? current : total, current, false);
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /** The client behind this HttpUtils; shutting its connection manager down stops every running request. */
    public class HttpClient {
        private final ConnectionManager connectionManager = new ConnectionManager();

        public ConnectionManager getConnectionManager() {
            return connectionManager;
        }
    }

    public class ConnectionManager {
        public void shutdown() {
            synchronized (handlers) {
                for (HttpHandler<?> handler : handlers) {
                    handler.stop();
                }
                handlers.clear();
            }
        }
    }
}
