package com.evrirex.parentsmeeting.modules.studycenter.http;

import static org.junit.Assert.assertEquals;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The study centre's course task list as its answer is read: a live course without its live info keeps an empty
 * chapter, and the courses after it are read too.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseHttpResponseParserTest {

    @Test
    public void aLiveCourseWithoutLiveInfoKeepsTheCoursesAfterIt() throws Exception {
        ResponseEntity response = new ResponseEntity();
        response.setJsonObject(new JSONObject("{\"foreignAccess\":0,\"courseList\":["
                + "{\"courseId\":\"c1\",\"category\":6,\"teacher\":[]},"
                + "{\"courseId\":\"c2\",\"category\":1,\"teacher\":[]}]}"));
        StudyCenterEntity data = new CourseHttpResponseParser().courseTaskListParser(response);
        assertEquals(2, data.getLstCourseTaskEntity().size());
        assertEquals("c2", data.getLstCourseTaskEntity().get(1).getCourseId());
        assertEquals(1, data.getLstCourseTaskEntity().get(0).getLstCaptureEntity().size());
    }
}
