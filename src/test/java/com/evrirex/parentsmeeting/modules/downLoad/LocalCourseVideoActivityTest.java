package com.evrirex.parentsmeeting.modules.downLoad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.modules.downLoad.activity.LocalCourseVideoActivity;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A downloaded section, as the downloaded-course list opens it with the section and its course. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LocalCourseVideoActivityTest {

    @Test
    public void playsTheDownloadedSection() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = Files.createTempDirectory("section").toFile();
        LocalVideoSectionEntity section = new LocalVideoSectionEntity();
        section.setvSectionID("s1");
        section.setvLocalSectionId("s1");
        section.setvChapterID("c1");
        section.setvCourseID("880");
        section.setvSectionName("第一讲");
        section.setvDownLoadPath(new File(folder, "s1.mp4").getPath());
        LocalVideoCourseEntity course = new LocalVideoCourseEntity();
        course.setvCourseID("880");
        course.setvStuCourseID("10107");
        // kept as the download keeps them: the player reloads its course once the section is marked played
        LocalVideoChapterEntity chapter = new LocalVideoChapterEntity();
        chapter.setvCourseID("880");
        chapter.setvChapterID("c1");
        LocalCourseDao dao = new LocalCourseDao(DBManager.getInstance().getDbUtils());
        dao.saveVideoCourse(course);
        dao.saveVideoChapter(chapter);
        // as LocalCourseListPager puts them
        Bundle bundle = new Bundle();
        bundle.putSerializable("localideoSectionEntity", section);
        bundle.putSerializable("localVideoCourseEntity", course);
        bundle.putBoolean("isQuality", false);
        LocalCourseVideoActivity.intentTo(host, bundle);
        LocalCourseVideoActivity page = Robolectric.buildActivity(LocalCourseVideoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertFalse(page.isFinishing());
        assertNotNull(ReflectionHelpers.getField(page, "videoPath"));
    }
}
