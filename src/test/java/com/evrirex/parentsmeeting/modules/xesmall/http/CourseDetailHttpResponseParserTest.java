package com.evrirex.parentsmeeting.modules.xesmall.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueReportCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The continue-report list's reading of the mall's answer (as CourseDetailBll.getContinueReportList hands it over):
 * the courses of "list" with the wait in seconds, and an answer without data or without a list.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseDetailHttpResponseParserTest {

    @Test
    public void readsTheCoursesToContinueAndTheWait() throws Exception {
        ContinueReportCourseEntity page = parse(new JSONObject("{\"reqWaitTime\":30,\"list\":["
                + "{\"originCourseId\":\"c1\",\"originClassId\":\"k1\",\"courseName\":\"秋季数学\",\"subjectName\":\"数学\","
                + "\"reqWaitTime\":5,\"productType\":2},"
                + "\"not an object\","
                + "{\"courseId\":\"c2\",\"courseName\":\"秋季语文\"}]}"));

        assertEquals(30, page.delayTime);
        // the string between the two courses is no course
        assertEquals(2, page.lstCourseDetail.size());
        ContinueEntity first = page.lstCourseDetail.get(0);
        assertEquals("c1", first.getOriginCourseId());
        assertEquals("k1", first.getOriginClassId());
        assertEquals("秋季数学", first.getCourseName());
        assertEquals(5, first.getReqWaitTime());
        assertEquals(2, first.getProductType());
        assertEquals("c2", page.lstCourseDetail.get(1).getCourseId());
    }

    @Test
    public void noDataOrNoListGivesAnEmptyList() throws Exception {
        ContinueReportCourseEntity none = parse(null);
        assertTrue(none.lstCourseDetail.isEmpty());
        assertEquals(0, none.delayTime);

        ContinueReportCourseEntity noList = parse(new JSONObject("{\"reqWaitTime\":12}"));
        assertTrue(noList.lstCourseDetail.isEmpty());
        assertEquals(12, noList.delayTime);
    }

    @Test
    public void aTeacherWithoutPicturesStillGivesTheCourseDetail() throws Exception {
        ResponseEntity response = new ResponseEntity();
        response.setJsonObject(new JSONObject("{\"courseId\":\"c3\",\"courseName\":\"秋季英语\","
                + "\"chineseTeacher\":[{\"id\":\"t1\",\"name\":\"王老师\"}]}"));

        CourseDetailEntity detail = new CourseDetailHttpResponseParser().courseDetailNewParser(response);

        assertNotNull(detail);
        assertEquals("秋季英语", detail.getCourseName());
        assertEquals("王老师", detail.getLstMainTeacher().get(0).getName());
    }

    private static ContinueReportCourseEntity parse(JSONObject data) {
        ResponseEntity response = new ResponseEntity();
        response.setJsonObject(data);
        return new CourseDetailHttpResponseParser().parseContinueReportList(response);
    }
}
