package com.garrora.publish.monkeybook.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mk;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean;
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean;
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean;
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A lesson opened by its route with the extras a scanned course hands on: the classroom first shows its download
 * layout, which offers a reload when the lesson's resources cannot be had, and that layout's back button closes
 * the classroom.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ClassroomTest {

    @Test
    public void theDownloadLayoutsBackClosesTheClassroom() throws Exception {
        Ui.useHandedOverApplication();
        // the launcher asks for consent only while none is stored, and its consent starts the book SDK
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$mk().loadInto(atlas);
        Class<?> dest = atlas.get("/mk/ClassroomActivity").getDestination();
        assertEquals(ClassroomActivity.class, dest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dest).putExtra("key_level_id", "g1")
                .putExtra("key_lecture_id", "l1").putExtra("key_unit_id", "u1").putExtra("key_chapter_id", "c1")
                .putExtra("key_is_show_tab", false).putExtra("key_is_leap", false).putExtra("cocos_view_mode", "vertical");
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class, intent).setup().get();

        View download = room.findViewById(R.id.include_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        // the lesson's resources are not to be had here, so the layout offers a reload
        TextView retry = download.findViewById(R.id.tv_retry);
        assertTrue(Ui.waitFor(() -> retry.getVisibility() == View.VISIBLE && "重新加载".contentEquals(retry.getText())));
        download.findViewById(R.id.iv_class_room_download_back).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void aCoursewareWithoutConfigUrlOrResourcesStillEndsTheCheck() throws Exception {
        Ui.useHandedOverApplication();
        ViewModelStore store = new ViewModelStore();
        ClassroomViewModel model = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(ClassroomViewModel.class);
        ClassroomResourceBean courseware = new ClassroomResourceBean();
        courseware.setResourceType("GTCW");
        MkBookChapterResourceListBean.SourceListX source = new MkBookChapterResourceListBean().new SourceListX();
        source.resource_list = new ArrayList<>();
        courseware.setSourceListX(source);
        BookLectureDetailBean lecture = new BookLectureDetailBean();
        lecture.setResourceList(Collections.singletonList(courseware));

        model.startCheckDownloadConfig(lecture);
        // nothing is left to fetch or download, so the classroom is told it may show the lesson
        assertTrue(Ui.waitFor(() -> Boolean.TRUE.equals(model.getDownloadCompleteLiveData().getValue())));
        store.clear();
    }
}
