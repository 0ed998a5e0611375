package com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.StaticWeb;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-page AI courseware with its page keys: the next key asks the page for its answer, and the
 * answer moves the courseware on to the second page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AiCourseWareNativePagerTest {

    private static CourseWarePageEntity.PageListBean page(String path) {
        CourseWarePageEntity.PageListBean bean = new CourseWarePageEntity.PageListBean();
        bean.setRatio("16:9");
        bean.setPreviewPath(path);
        return bean;
    }

    @Test
    public void nextKeyOpensTheSecondPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        AiCourseWareBll.AiCourseWareBack back = new AiCourseWareBll.AiCourseWareBack() {
            public void onH5ResultClose() { }
            public void submitSuccess(JSONObject result, int closeType, long reqTime) { }
            public void getCourseWareSuccess() { }
            public void beginLoadCourseWare() { }
            public void loadCourseWareSuccess(boolean isPreload) { }
            public void submit() { }
            public void submitRequest() { }
            public void submitScore() { }
        };
        AiCourseWareNativePager pager = new AiCourseWareNativePager(activity, info, 1, "1,2", 3, 60, "I1", back, false);
        activity.setContentView(pager.getRootView());
        CourseWarePageEntity entity = new CourseWarePageEntity();
        entity.setSource(1);
        List<CourseWarePageEntity.PageListBean> pages = new ArrayList<>();
        pages.add(page("http://courseware.example/p1.html"));
        pages.add(page("http://courseware.example/p2.html"));
        entity.setPageList(pages);
        try {
            pager.loadCourseWare(entity);
            TextView num = pager.getRootView().findViewById(R.id.tv_livevideo_new_course_num);
            assertEquals("1 / 2", num.getText().toString());

            pager.getRootView().findViewById(R.id.bt_livevideo_new_course_next).performClick();
            com.tencent.smtt.sdk.WebView web = pager.getRootView().findViewById(R.id.wv_livevideo_subject_web);
            android.webkit.WebView system = (android.webkit.WebView) web.getView();
            ((StaticWeb) shadowOf(system).getJavascriptInterface("xesApp"))
                    .postMessage("{\"where\":\"postMessage\",\"message\":{\"type\":\"answer\",\"data\":[]}}");
            ShadowLooper.idleMainLooper();

            assertEquals("2 / 2", num.getText().toString());
            assertTrue(shadowOf(system).getLastLoadedUrl().startsWith("http://courseware.example/p2.html"));
        } finally {
            pager.destroy();
        }
    }
}
