package com.evrirex.parentsmeeting.modules.englishbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xespermission.PermissionFragmentActivity;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishBookListDetailActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The picture-book module's entry as the find page's tools and the study centre dispatch it: the find route opens the
 * book list on the tab the JSON names; the study route opens the book's detail page with the plan's origin id as its
 * chapter and "mid" as the book; without storage access it says so and opens nothing else; an empty JSON is refused.
 * The plan pages start it by its module name "englishbook" with their plan's ids, which opens that book's detail page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnglishbookInterceptorTest {

    @Test
    public void findRouteOpensTheBookListOnTheNamedTab() {
        Intent intent = dispatched(true, "{\"isFromStudy\":false,\"pictureBookType\":1}");
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("startPosition", -1));
    }

    @Test
    public void studyRouteOpensTheBookDetail() throws Exception {
        Intent intent = dispatched(true, "{\"courseId\":\"c1\",\"planId\":\"p1\",\"originPlanId\":\"op1\",\"mid\":\"b1\",\"stuCouId\":\"s1\"}");
        assertEquals(EnglishBookListDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("op1", intent.getStringExtra("chapterId"));
        assertEquals("b1", intent.getStringExtra("bookId"));
        assertEquals("c1", intent.getStringExtra("courseId"));
        assertEquals("s1", intent.getStringExtra("stuCourseId"));
        assertTrue(intent.getBooleanExtra("isFromStudy", false));
        EnglishBookListDetailActivity detail = Robolectric.buildActivity(EnglishBookListDetailActivity.class, intent).setup().get();
        Ui.settle();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void thePlanPagesStartItByModuleName() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "c2");
        bundle.putString("chapterId", "op2");
        bundle.putString("bookId", "b2");
        bundle.putString("stuCourseId", "s2");
        bundle.putBoolean("isFromStudy", true);
        Module module = new Module();
        module.moduleName = "englishbook";
        ModuleHandler.start(plan, new ModuleData(module, bundle));

        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(EnglishBookListDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("op2", intent.getStringExtra("chapterId"));
        assertEquals("b2", intent.getStringExtra("bookId"));
    }

    @Test
    public void withoutStorageItSaysSoAndOnlyAsksForIt() throws Exception {
        Intent intent = dispatched(false, "{\"isFromStudy\":false}");
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "请检查存储权限") != null));
        // only the system's permission request opens, no book screen
        assertEquals(PermissionFragmentActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void emptyJsonIsRefused() throws Exception {
        assertNull(dispatched(true, ""));
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "数据异常") != null));
    }

    private static Intent dispatched(boolean storage, String json) {
        Ui.useHandedOverApplication();
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        if (storage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        new EnglishbookInterceptor().dispatch(host, bundle, 0);
        return shadowOf(host).getNextStartedActivity();
    }
}
