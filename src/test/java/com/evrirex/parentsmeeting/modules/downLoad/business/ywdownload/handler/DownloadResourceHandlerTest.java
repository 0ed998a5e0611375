package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import static org.junit.Assert.assertEquals;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The playback download's step that fetches the pictures of the playback's questions. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DownloadResourceHandlerTest {

    @Test
    public void aQuestionWithoutDataAfterAPictureLetsTheStepFinish() throws Exception {
        Ui.useHandedOverApplication();
        VideoSection section = new VideoSection();
        section.vSectionID = "701";
        String pictureUrl = "http://127.0.0.1/courseware/701/page1.png";
        // the picture is already on disk, so nothing is fetched
        File picture = new File(CourseResourceUtil.getPicCourseFileByPlanIdNonNull(pictureUrl, "701"));
        picture.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(picture)) {
            os.write(1);
        }
        VideoQuestionEntity page = new VideoQuestionEntity();
        page.setvCategory(50);
        page.setOrgDataStr("{\"properties\":{\"imgUrl\":\"" + pictureUrl + "\",\"timeStamp\":1000}}");
        VideoQuestionEntity noData = new VideoQuestionEntity();
        noData.setvCategory(1);
        DataRepo repo = new DataRepo();
        repo.mStartThread = Thread.currentThread();
        repo.mVideoQuestions = Arrays.asList(page, noData);
        List<YwDownloadMsg.DownloadState> states = new ArrayList<>();
        new DownloadResourceHandler(section, repo, 10, 25, new FinishHandler(section, repo, 99, 100, null))
                .start((handler, msg) -> states.add(msg.downloadState));
        assertEquals(YwDownloadMsg.DownloadState.SUCCESS, states.get(states.size() - 1));
    }
}
