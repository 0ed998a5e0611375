package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrirex.common.http.CommonRequestCallBack;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The course download's file fetch, against a server on this machine. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DownloadManagerTest {

    @Test
    public void aResumeThatTheServerAnswersWithTheWholeFileKeepsOnlyThatFile() throws Exception {
        Ui.useHandedOverApplication();
        byte[] body = "0123456789".getBytes(StandardCharsets.US_ASCII);
        // a server that ignores the range and sends the whole file with 200
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/video.flv", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resume-200.flv");
            // the first half came down in an earlier attempt
            try (FileOutputStream os = new FileOutputStream(target)) {
                os.write(body, 0, 5);
            }
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.flv";
            DownloadManager manager = new DownloadManager(new Object());
            manager.isRun = true;
            Throwable[] error = new Throwable[1];
            RequestThread thread = new RequestThread(() -> manager.download(new Item(url), target.getPath(), true,
                    new CommonRequestCallBack<File>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            error[0] = ex;
                        }
                    }));
            thread.start();
            thread.join(30000);
            assertNull(error[0]);
            assertEquals("0123456789", new String(Files.readAllBytes(target.toPath()), StandardCharsets.US_ASCII));
        } finally {
            server.stop(0);
        }
    }

    /** A file to download, neither paused nor done. */
    private static class Item implements DownUrlItem {
        private final String url;

        Item(String url) {
            this.url = url;
        }

        @Override
        public int getId() {
            return 1;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public boolean isPause() {
            return false;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
