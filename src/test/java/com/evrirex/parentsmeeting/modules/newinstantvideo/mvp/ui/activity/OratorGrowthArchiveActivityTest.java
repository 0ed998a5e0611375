package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.resources.ResourcesDetail;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkUrl;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.LectureParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The growth archive as the orator main page opens it: it takes the course parameters and stays open; its back row
 * closes it. Without parameters it closes at once. A tapped lecture opens its lecture screen for the course; an
 * opened box shows the certificate the server gives.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorGrowthArchiveActivityTest {

    @Test
    public void opensForTheCourseAndBackClosesIt() {
        Ui.useHandedOverApplication();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        OratorParams params = (OratorParams) JsonUtil.jsonToObject("{\"courseId\":\"5\",\"stuCouId\":\"7\",\"maxPlanNum\":3}",
                OratorParams.class);
        OratorGrowthArchiveActivity.startActivity(main, params);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OratorGrowthArchiveActivity.class.getName(), intent.getComponent().getClassName());

        OratorGrowthArchiveActivity archive = Robolectric.buildActivity(OratorGrowthArchiveActivity.class, intent).setup().get();
        assertFalse(archive.isFinishing());
        android.view.View back = Ui.text(archive.getWindow().getDecorView(), "〈 成长档案");
        assertNotNull(back);
        back.performClick();
        assertTrue(archive.isFinishing());
    }

    @Test
    public void withoutParametersItCloses() {
        Ui.useHandedOverApplication();
        OratorGrowthArchiveActivity archive = Robolectric.buildActivity(OratorGrowthArchiveActivity.class).setup().get();
        assertTrue(archive.isFinishing());
    }

    private static OratorGrowthArchiveActivity open() {
        Ui.useHandedOverApplication();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        OratorGrowthArchiveActivity.startActivity(main, (OratorParams) JsonUtil.jsonToObject(
                "{\"courseId\":\"5\",\"stuCouId\":\"7\",\"gradeId\":\"3\",\"maxPlanNum\":3}", OratorParams.class));
        return Robolectric.buildActivity(OratorGrowthArchiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A server answering each path's last segment with its data in the app's envelope. */
    private static HttpServer serve(final String path, final String data) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            byte[] body = ("{\"stat\":1,\"msg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void aTappedLectureOpensItsLectureForTheCourse() throws Exception {
        HttpServer server = serve("/getStuGrowUpArchives", "{\"speechList\":[{\"planSortName\":\"第1讲\",\"planId\":\"11\","
                + "\"planSort\":\"1\",\"planName\":\"自我介绍\",\"taskId\":\"21\",\"status\":1}]}");
        String url = OrationNetworkUrl.GROWTH_ARCHIVE;
        OrationNetworkUrl.GROWTH_ARCHIVE = "http://127.0.0.1:" + server.getAddress().getPort() + "/getStuGrowUpArchives";
        // the module's downloaded resources, which the start of its lecture screen waits for (AppInterceptor)
        File module = new File(DownloadFiler.getResourceDir("newinstantvideo"));
        try {
            OratorGrowthArchiveActivity archive = open();
            assertTrue(module.mkdirs() || module.isDirectory());
            DownloadFiler.setVersionText("newinstantvideo", DownloadFiler.getAppVersion());
            ResourcesDetail.subFileReady("newinstantvideo");
            android.view.View decor = archive.getWindow().getDecorView();
            assertTrue(Ui.waitFor(() -> Ui.text(decor, "第1讲") != null));
            Ui.click(decor, "第1讲");
            assertTrue(Ui.waitFor(() -> shadowOf(archive).peekNextStartedActivity() != null));
            Intent lecture = shadowOf(archive).getNextStartedActivity();
            assertEquals(OrationLectureActivity.class.getName(), lecture.getComponent().getClassName());
            assertEquals("5", ((OratorParams) lecture.getSerializableExtra("ORATOR_COMMON_ARGS_KEY")).getCourseId());
            LectureParams params = (LectureParams) JsonUtil.jsonToObject(lecture.getStringExtra("ORATOR_JSON_ARGS_KEY"), LectureParams.class);
            assertEquals("11", params.getPlanId());
            assertEquals("21", params.getTaskId());
            assertEquals("第1讲", params.getPlanSortName());
        } finally {
            OrationNetworkUrl.GROWTH_ARCHIVE = url;
            DownloadFiler.setVersionText("newinstantvideo", "");
            module.delete();
            server.stop(0);
        }
    }

    @Test
    public void anOpenedBoxShowsItsCertificate() throws Exception {
        HttpServer server = serve("/", "{\"certificationName\":\"小小演说家\",\"stuName\":\"小明\",\"coupletNum\":1}");
        String open = OrationNetworkUrl.OPEN_TREASURE;
        String certificate = OrationNetworkUrl.CERTIFICATE;
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        OrationNetworkUrl.OPEN_TREASURE = host + "/stuOpenBox";
        OrationNetworkUrl.CERTIFICATE = host + "/getCertificate";
        try {
            OratorGrowthArchiveActivity archive = open();
            OrationTreasure treasure = new OrationTreasure();
            treasure.setBoxLevel(1);
            treasure.setBoxStatus(1);
            archive.onOpen(null, treasure);
            assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "“小小演说家”") != null));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(Ui.text(dialog.getWindow().getDecorView(), "小明"));
        } finally {
            OrationNetworkUrl.OPEN_TREASURE = open;
            OrationNetworkUrl.CERTIFICATE = certificate;
            server.stop(0);
        }
    }
}
