package com.garrora.publish.monkeybook.leap.detail.frag;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean;
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A lecture's after-class practice pane: the third resource is picked, then a refresh brings only one; the start
 * button then opens nothing, instead of reading past the end of the new list.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class KeHouLianXiFragmentTest {

    @Test
    public void startAfterARefreshWithFewerResourcesOpensNothing() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            KeHouLianXiFragment pane = KeHouLianXiFragment.Companion.newInstance();
            pane.refresh(null, lecture(3));
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
            shadowOf(getMainLooper()).idle();
            RecyclerView list = pane.getView().findViewById(R.id.rv_content);
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            shadowOf(getMainLooper()).idle();

            pane.refresh(null, lecture(1));
            shadowOf(getMainLooper()).idle();
            pane.getView().findViewById(R.id.iv_start).performClick();
            assertNull(shadowOf(host.get()).getNextStartedActivity());
        } finally {
            host.destroy();
        }
    }

    private static BookLectureDetailBean lecture(int resources) {
        BookLectureDetailBean lecture = new BookLectureDetailBean();
        List<ClassroomResourceBean> list = new ArrayList<>();
        for (int i = 0; i < resources; i++) {
            ClassroomResourceBean resource = new ClassroomResourceBean();
            resource.setUnionId("r" + i);
            list.add(resource);
        }
        lecture.setResourceList(list);
        return lecture;
    }
}
