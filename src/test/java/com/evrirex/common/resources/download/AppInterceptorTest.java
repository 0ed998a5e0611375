package com.evrirex.common.resources.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The download gate as a screen opens a live public-course page: once the app holds that module's resources for its
 * version, the page opens at once, without the "更新资料" download; when the download service can't be bound, the
 * route is cancelled rather than left behind the download dialog.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppInterceptorTest {

    @Test
    public void aModuleAlreadyUnpackedOpensWithoutDownloading() {
        Ui.useHandedOverApplication();
        Context app = RuntimeEnvironment.getApplication();
        File module = new File(app.getDir("resources", Context.MODE_PRIVATE),
                AppConfig.APP_SUB_VERSION_CODE + File.separator + "livepublic");
        assertTrue(module.mkdirs() || module.isDirectory());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent().setClassName(app, "com.evrirex.parentsmeeting.modules.livepublic.PublicLiveActivity");
        List<String> heard = new ArrayList<>();
        AppInterceptor.getInstance().interceptRouter(intent, screen, new AppInterceptor.CallBack() {
            @Override
            public void onFinishRouter() {
                heard.add("open");
            }

            @Override
            public void onCancelRouter() {
                heard.add("cancel");
            }
        });
        assertEquals(List.of("open"), heard);
    }

    @Test
    public void aRefusedBindCancelsTheRoute() {
        Ui.useHandedOverApplication();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        ReflectionHelpers.setStaticField(AppInterceptor.class, "instance", null);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent().setClassName(app, "com.evrirex.parentsmeeting.modules.iwriter.IWriterActivity");
        List<String> heard = new ArrayList<>();
        AppInterceptor.getInstance().interceptRouter(intent, screen, new AppInterceptor.CallBack() {
            @Override
            public void onFinishRouter() {
                heard.add("open");
            }

            @Override
            public void onCancelRouter() {
                heard.add("cancel");
            }
        });
        assertEquals(List.of("cancel"), heard);
    }
}
