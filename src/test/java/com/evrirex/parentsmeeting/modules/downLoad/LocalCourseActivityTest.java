package com.evrirex.parentsmeeting.modules.downLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.downLoad.activity.LocalCourseActivity;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveBackVideoActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A downloaded lecture in its course's downloaded lectures (LocalCourseActivity): its tap opens the playback room on
 * the downloaded file, and back returns to the lectures.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LocalCourseActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
    }

    @Test
    public void aDownloadedLecturePlaysItsFile() throws Exception {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        File folder = Files.createTempDirectory("lpb881").toFile();
        // kept as the download keeps a downloaded lecture of a course's playbacks
        LocalVideoCourseEntity course = new LocalVideoCourseEntity();
        course.setvCourseID("lpb881");
        course.setvCourseName("一年级数学寒假班");
        LocalVideoChapterEntity chapter = new LocalVideoChapterEntity();
        chapter.setvCourseID("lpb881");
        chapter.setvChapterID("chap8812");
        LocalVideoSectionEntity section = new LocalVideoSectionEntity();
        section.setvCourseID("lpb881");
        section.setvChapterID("chap8812");
        section.setvSectionID("8812");
        section.setvLocalSectionId("lpb881-chap8812-8812");
        section.setvSectionName("数一数");
        section.setShowName(2);
        section.setIsVDownLoad(4);
        section.setAddition("0");
        section.setRemark("0");
        section.setGetInfoStr("{\"pattern\":2}");
        section.setvDownLoadPath(folder.getPath());
        LocalCourseDao dao = new LocalCourseDao(DBManager.getInstance().getDbUtils());
        dao.saveVideoCourse(course);
        dao.saveVideoChapter(chapter);
        dao.saveVideoSection(section);

        ActivityController<LocalCourseActivity> list = Robolectric.buildActivity(LocalCourseActivity.class,
                new Intent(app, LocalCourseActivity.class).putExtra("mCourseId", "lpb881")
                        .putExtra("videoType", "livePlayBackvideo"));
        opened.add(list);
        View page = list.setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null));
        shadowOf(app).clearNextStartedActivities();
        Ui.click(page, "第2讲 数一数");

        Intent[] room = new Intent[1];
        assertTrue(Ui.waitFor(() -> (room[0] = shadowOf(app).peekNextStartedActivity()) != null));
        assertEquals(VerticalLiveBackVideoActivity.class.getName(), room[0].getComponent().getClassName());
        ActivityController<VerticalLiveBackVideoActivity> controller = Robolectric.buildActivity(
                VerticalLiveBackVideoActivity.class, room[0]);
        opened.add(controller);
        VerticalLiveBackVideoActivity back = controller.setup().get();
        Object fragment = ReflectionHelpers.getField(back, "liveVideoFragmentBase");
        String file = new File(folder, "8812.flv").getPath();
        assertTrue(Ui.waitFor(() -> {
            PlayerService player = ReflectionHelpers.getField(fragment, "vPlayer");
            return player != null && player.getPlayer() != null && file.equals(ReflectionHelpers.getField(
                    ReflectionHelpers.getField(player.getPlayer(), "mediaPlayer"), "source"));
        }));
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void lecturesDownloadedAgainAfterAllWereDeletedAreShown() throws Exception {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        File folder = Files.createTempDirectory("lpb882").toFile();
        LocalCourseDao dao = new LocalCourseDao(DBManager.getInstance().getDbUtils());
        LocalVideoSectionEntity section = saveLecture(dao, folder);

        ActivityController<LocalCourseActivity> list = Robolectric.buildActivity(LocalCourseActivity.class,
                new Intent(app, LocalCourseActivity.class).putExtra("mCourseId", "lpb882")
                        .putExtra("videoType", "livePlayBackvideo"));
        opened.add(list);
        LocalCourseActivity lectures = list.setup().get();
        View page = lectures.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null && Ui.text(page, "第2讲 数一数").isShown()));

        // the lecture deleted, as the delete key does, leaves the page empty
        new LocalCourseBll(lectures).delLocalCourse(new ArrayList<>(Collections.singletonList(section)), "lpb882");
        View noData = lectures.findViewById(R.id.ll_localcourse_nodata);
        assertTrue(Ui.waitFor(noData::isShown));

        // downloaded again, and back on the page
        saveLecture(dao, folder);
        list.pause().resume();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null && Ui.text(page, "第2讲 数一数").isShown()));
        assertFalse(noData.isShown());
    }

    /** Keeps a downloaded lecture of the course lpb882, as the download does. */
    private static LocalVideoSectionEntity saveLecture(LocalCourseDao dao, File folder) {
        LocalVideoCourseEntity course = new LocalVideoCourseEntity();
        course.setvCourseID("lpb882");
        course.setvCourseName("一年级数学寒假班");
        LocalVideoChapterEntity chapter = new LocalVideoChapterEntity();
        chapter.setvCourseID("lpb882");
        chapter.setvChapterID("chap8822");
        LocalVideoSectionEntity section = new LocalVideoSectionEntity();
        section.setvCourseID("lpb882");
        section.setvChapterID("chap8822");
        section.setvSectionID("8822");
        section.setvLocalSectionId("lpb882-chap8822-8822");
        section.setvSectionName("数一数");
        section.setShowName(2);
        section.setIsVDownLoad(4);
        section.setAddition("0");
        section.setRemark("0");
        section.setGetInfoStr("{\"pattern\":2}");
        section.setvDownLoadPath(folder.getPath());
        dao.saveVideoCourse(course);
        dao.saveVideoChapter(chapter);
        dao.saveVideoSection(section);
        return section;
    }
}
