package com.evrirex.parentsmeeting.modules.studycenter.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The study centre's course list as its answer is read (course table head): "全部" first with the renewal entry on
 * top, one tab a subject, the live chapter of each live course (a frozen one left out), the course to scroll to; a
 * short list keeps only "全部".
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyHttpResponseParserTest {

    @Test
    public void groupsCoursesBySubjectBehindAll() throws Exception {
        List<StudyCenterEntity> tabs = parse("{\"position\":\"c4\",\"continuationCourses\":{\"title\":\"续报课程\",\"tips\":\"快续报\"},"
                + "\"courseList\":["
                + course("c1", 2, "数学", 6, "{\"livePlanId\":\"p1\",\"status\":1}") + ","
                + course("c2", 2, "数学", 6, "{\"livePlanId\":\"p2\",\"oldPlanId\":\"o2\",\"status\":2}") + ","
                + course("c3", 1, "语文", 1, null) + ","
                + course("c4", 1, "语文", 1, null) + ","
                + course("c5", 2, "数学", 1, null) + "]}");

        assertEquals(3, tabs.size());
        StudyCenterEntity all = tabs.get(0);
        assertEquals("全部", all.getSubjectName());
        assertEquals("数学", tabs.get(1).getSubjectName());
        assertEquals("语文", tabs.get(2).getSubjectName());
        assertEquals(6, all.getLstCourseTaskEntity().size());
        assertTrue(all.getLstCourseTaskEntity().get(0).isReportCourse());
        assertFalse(all.isEnableScroll());
        assertEquals(3, tabs.get(1).getLstCourseTaskEntity().size());
        assertEquals(2, tabs.get(2).getLstCourseTaskEntity().size());
        // the course to scroll to is counted in the answer's list
        assertEquals(3, all.getPosition());

        StudyCourseTaskEntity live = tabs.get(1).getLstCourseTaskEntity().get(0);
        assertEquals("p1", live.getLstCaptureEntity().get(0).getvChapterID());
        // without an old plan the live plan stands for it
        assertEquals("p1", live.getLstCaptureEntity().get(0).getOldPlanId());
        // a frozen chapter is left out
        assertTrue(tabs.get(1).getLstCourseTaskEntity().get(1).getLstCaptureEntity().isEmpty());
    }

    @Test
    public void aLiveCourseWithoutLiveInfoKeepsTheCoursesAfterIt() throws Exception {
        List<StudyCenterEntity> tabs = parse("{\"courseList\":[" + course("c1", 2, "数学", 6, null) + ","
                + course("c2", 1, "语文", 1, null) + "," + course("c3", 2, "数学", 1, null) + ","
                + course("c4", 1, "语文", 1, null) + "," + course("c5", 2, "数学", 1, null) + "]}");
        assertEquals(3, tabs.size());
        assertEquals(5, tabs.get(0).getLstCourseTaskEntity().size());
        assertEquals(3, tabs.get(1).getLstCourseTaskEntity().size());
        assertEquals("c5", tabs.get(1).getLstCourseTaskEntity().get(2).getCourseId());
    }

    @Test
    public void aShortListKeepsOnlyAll() throws Exception {
        List<StudyCenterEntity> tabs = parse("{\"courseList\":[" + course("c1", 2, "数学", 1, null) + ","
                + course("c2", 1, "语文", 1, null) + "]}");
        assertEquals(1, tabs.size());
        assertEquals(2, tabs.get(0).getLstCourseTaskEntity().size());
        assertTrue(tabs.get(0).isEnableScroll());
    }

    private static String course(String id, int subjectId, String subject, int category, String liveInfo) {
        return "{\"courseId\":\"" + id + "\",\"stuCourseId\":\"s" + id + "\",\"courseName\":\"课" + id + "\",\"subjectId\":"
                + subjectId + ",\"subjectName\":\"" + subject + "\",\"category\":" + category + ",\"teacher\":[]"
                + (liveInfo == null ? "" : ",\"liveInfo\":" + liveInfo) + "}";
    }

    private static List<StudyCenterEntity> parse(String data) throws Exception {
        ResponseEntity response = new ResponseEntity();
        response.setJsonObject(new JSONObject(data));
        return new StudyHttpResponseParser().courseTaskListParser(response);
    }
}
