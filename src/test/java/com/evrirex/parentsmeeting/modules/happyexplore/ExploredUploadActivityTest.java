package com.evrirex.parentsmeeting.modules.happyexplore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$happyexplore;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.xesrouter.path.XesPathReplaceService;
import com.evrirex.lib.xesrouter.path.business.StudyCenterRoute;
import com.evrirex.parentsmeeting.modules.happyexplore.record.XesVideoRecordActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The explore upload page as the study centre's old upload path reaches it (the path service sends it to the
 * happyexplore route): the stand-in server's page config (plan 7701: 2 photos, 1 video, a teleprompter text) sets
 * the title and the tiles, and (the module's resources downloaded) the video tile opens the recorder with the
 * teleprompter text.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExploredUploadActivityTest {

    @Test
    public void theConfigSetsTheTilesAndTheVideoTileOpensTheRecorder() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        XesPathReplaceService paths = new XesPathReplaceService();
        paths.init(RuntimeEnvironment.getApplication());
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$happyexplore().loadInto(atlas);
        RouteMeta route = atlas.get(paths.forString(StudyCenterRoute.EXPLORE_UPLOAD));
        assertEquals(ExploredUploadActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtra("extrakey_jsonparam", "{\"planId\":7701,\"courseId\":31,\"classId\":5,\"gradeId\":\"3,5\"}");
        ActivityController<ExploredUploadActivity> controller = Robolectric.buildActivity(ExploredUploadActivity.class, intent).setup();
        ExploredUploadActivity upload = controller.get();
        TextView title = upload.findViewById(R.id.tv_title);
        assertTrue(Ui.waitFor(() -> "探究成果".contentEquals(title.getText())));
        assertEquals("支持拍1个视频和2张照片", ((TextView) upload.findViewById(R.id.tv_image_limit)).getText().toString());
        RecyclerView tiles = upload.findViewById(R.id.rv_images);
        assertEquals(2, tiles.getAdapter().getItemCount());

        // the module's downloaded resources (folder and version), which the start of the recorder waits for (AppInterceptor)
        File module = new File(DownloadFiler.getResourceDir("happyexplore"));
        assertTrue(module.mkdirs() || module.isDirectory());
        DownloadFiler.setVersionText("happyexplore", DownloadFiler.getAppVersion());
        try {
            Ui.click(tiles, "拍视频");
            assertTrue(Ui.waitFor(() -> shadowOf(upload).peekNextStartedActivityForResult() != null));
        } finally {
            DownloadFiler.setVersionText("happyexplore", "");
            module.delete();
        }
        Intent record = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(XesVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("ExploredUploadActivity", record.getStringExtra("ACTIVITY_CLASS_NAME"));
        assertTrue(record.getStringExtra("ORATOR_JSON_ARGS_KEY").contains("春天来了"));
        ActivityController<XesVideoRecordActivity> recorder = Robolectric.buildActivity(XesVideoRecordActivity.class, record).setup();
        assertFalse(recorder.get().isFinishing());
        recorder.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
