package com.evrirex.parentsmeeting.modules.studycenter.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.LiveExperienceEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.LiveScheduleEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UndoneEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitDetailEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The study centre's course answers as they come in the server's envelope (stat, msg, data): a live course with its
 * plans (the plan asked for is the one to scroll to, a frozen one is marked, a plan keeps its course's ids), the
 * simulation exam only where asked, the day's schedule in either form, the schedule dates, the to-do list, an
 * excellent course's unit, the arts play-back's events, the experience class; a failed answer gives none or the
 * empty form the screens read.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseInfoHttpResponseParserTest {

    private static final String COURSE = "{\"courseId\":\"c1\",\"stuCourseId\":\"s1\",\"courseName\":\"暑期数学\",\"subjectId\":2,"
            + "\"isFreeze\":1,\"teacher\":[{\"id\":\"t1\",\"name\":\"王老师\",\"type\":1}],\"counselor\":[{\"id\":\"t2\",\"name\":\"李老师\"}],"
            + "\"simulationExam\":{\"examId\":7,\"title\":\"模拟考\"},"
            + "\"list\":[{\"planId\":\"p1\",\"planName\":\"第1讲\"},"
            + "{\"planId\":\"p2\",\"planName\":\"第2讲\",\"courseId\":\"c9\",\"status\":2,\"homeworkDeadLineStatus\":0,"
            + "\"statusDetailEntitys\":[{\"name\":\"作业\",\"type\":3,\"status\":1}],\"isQuiz\":1,\"quizName\":\"小测\"}]}";

    @Test
    public void liveCourseWithItsPlans() {
        StudyCourseTaskEntity course = new CourseInfoHttpResponseParser().videoCourseLiveInfoParser2(ok(COURSE), "p2", false);
        assertEquals("c1", course.getCourseId());
        assertEquals("s1", course.getvStuCourseID());
        assertTrue(course.isBeFrozen());
        assertEquals("王老师", course.getMainTeachers().get(0).getName());
        assertEquals("李老师", course.getTutoringTeachers().get(0).getName());
        // not asked for the exam
        assertNull(course.getSimulationExam());

        List<StudyChapterTaskEntity> plans = course.getLstCaptureEntity();
        assertEquals(2, plans.size());
        // a plan without its own ids keeps the course's; its old plan is itself; the deadline status defaults to 1
        assertEquals("c1", plans.get(0).getCourseId());
        assertEquals("p1", plans.get(0).getOldPlanId());
        assertEquals(1, plans.get(0).getHomeworkDeadLineStatus());
        assertFalse(plans.get(0).isBeFrozen());
        assertEquals("c9", plans.get(1).getCourseId());
        assertEquals(0, plans.get(1).getHomeworkDeadLineStatus());
        assertTrue(plans.get(1).isBeFrozen());
        assertEquals("作业", plans.get(1).getStatusDetailEntitys().get(0).getName());
        assertEquals("小测", plans.get(1).getQuizInfo().quizName);
        assertNull(plans.get(0).getQuizInfo());
        // the plan asked for is the one to scroll to
        assertEquals("p2", course.getAutoLocateLivePlanId());
        assertEquals("第2讲", course.getAutoLocateLivePlanName());
        assertEquals(1, course.getAutoLocateLivePlanPosition());
    }

    @Test
    public void plansChapterListReadsTheExamAndAFailedAnswerGivesNone() {
        StudyCourseTaskEntity course = new CourseInfoHttpResponseParser().parseSciencePlansChapterList(ok(COURSE), null);
        assertEquals("模拟考", course.getSimulationExam().getTitle());
        assertEquals(2, course.getLstCaptureEntity().size());
        assertNull(course.getAutoLocateLivePlanId());
        assertNull(new CourseInfoHttpResponseParser().parseLibartsPlansChapterList(failed(), "p1"));
        assertNull(new CourseInfoHttpResponseParser().videoCourseLiveInfoParser2(failed(), "p1", true));
    }

    @Test
    public void daysScheduleAsListOrObject() {
        CourseInfoHttpResponseParser parser = new CourseInfoHttpResponseParser();
        assertEquals(2, parser.parseLiveSchedulePlanData(ok("[{\"planId\":\"p1\"},\"x\",{\"planId\":\"p2\"}]"))
                .getLstCaptureEntity().size());
        assertEquals("p3", parser.parseLiveSchedulePlanData(ok("{\"list\":[{\"planId\":\"p3\"}]}"))
                .getLstCaptureEntity().get(0).getvChapterID());
        assertTrue(parser.parseLiveSchedulePlanData(failed()).getLstCaptureEntity().isEmpty());
    }

    @Test
    public void scheduleDatesDropEmptyOnesAndAFailedAnswerHasNone() {
        CourseInfoHttpResponseParser parser = new CourseInfoHttpResponseParser();
        LiveScheduleEntity schedule = parser.parseLiveScheduleData(
                ok("{\"date\":[\"2026-12-01\",\"\",\"2026-12-03\"],\"recentDate\":\"2026-12-03\"}"));
        assertEquals(List.of("2026-12-01", "2026-12-03"), schedule.date);
        assertEquals("2026-12-03", schedule.recentDate);
        LiveScheduleEntity none = parser.parseLiveScheduleData(failed());
        assertTrue(none.date.isEmpty());
    }

    @Test
    public void todoListAndExcellentUnit() {
        CourseInfoHttpResponseParser parser = new CourseInfoHttpResponseParser();
        UndoneEntity todo = parser.parseTodolistData(ok("{\"courseList\":[{\"title\":true,\"planList\":[]}]}"));
        assertTrue(todo.getCourseList().get(0).getTitle());
        // without courses the list is empty, not missing
        assertTrue(parser.parseTodolistData(ok("{}")).getCourseList().isEmpty());
        // an answer of the wrong form and a failed one give none
        assertNull(parser.parseTodolistData(ok("{\"courseList\":\"x\"}")));
        assertNull(parser.parseTodolistData(failed()));

        UnitDetailEntity unit = parser.parseExcellentDetail(ok("{\"courseId\":\"c1\",\"unitName\":\"第一单元\","
                + "\"planLists\":[{\"planId\":\"p1\",\"planName\":\"第1讲\"}]}"));
        assertEquals("第一单元", unit.getUnitName());
        assertEquals("第1讲", unit.getPlanLists().get(0).getPlanName());
        assertNull(parser.parseExcellentDetail(failed()));
        assertNull(parser.parserEnglishYMD(failed(), "2026-12"));
    }

    @Test
    public void artsEventsJoinTheirSection() {
        VideoResultEntity result = new CourseInfoHttpResponseParser().parseNewArtsEvent("s1", "sec1", null,
                ok("{\"event\":[{\"id\":\"q1\",\"type\":\"2\",\"num\":0,\"answer\":{\"a\":\"3\",\"b\":\"4\"}},"
                        + "{\"id\":\"q2\",\"type\":\"1\",\"category\":1,\"begintime\":30,\"timer\":15,\"choiceType\":\"\",\"answer\":\"B\"}]}"));
        List<VideoQuestionEntity> questions = result.getMapVideoSectionEntity().get("sec1").getLstVideoQuestion();
        assertEquals(2, questions.size());
        // a blank question without a count counts its answers
        assertEquals(2, questions.get(0).getvBlankSize());
        assertEquals(2, questions.get(0).getAnswerEntityLst().size());
        // a timed question ends after its timer; an empty choice type is single choice
        assertEquals(45, questions.get(1).getvEndTime());
        assertEquals("1", questions.get(1).getChoiceType());

        // a failed answer adds nothing to what was there
        VideoResultEntity again = new CourseInfoHttpResponseParser().parseNewArtsEvent("s1", "sec1", result, failed());
        assertEquals(2, again.getMapVideoSectionEntity().get("sec1").getLstVideoQuestion().size());
    }

    @Test
    public void experienceClass() {
        CourseInfoHttpResponseParser parser = new CourseInfoHttpResponseParser();
        LiveExperienceEntity live = parser.deductStuGoldParsers(ok("{\"id\":\"e1\",\"isPreK\":1,\"hostPath\":[\"h1\",\"h2\"],"
                + "\"liveInfo\":{\"teacherId\":\"t1\"},\"expLiveInfo\":{\"expLiveId\":5,\"signInUrl\":\"u\"}}"));
        assertEquals("e1", live.getId());
        assertTrue(live.isPreK());
        assertFalse(live.isNoviceGuide());
        assertEquals(List.of("h1", "h2"), live.getHostPath());
        assertEquals("t1", live.getLiveInfo().getTeacherId());
        assertEquals(5, CourseInfoHttpResponseParser.parserExliveInfo(ok("{\"expLiveInfo\":{\"expLiveId\":5}}")).getExpLiveId());
        assertNull(CourseInfoHttpResponseParser.parserExliveInfo(ok("{}")));

        // a failed answer still gives the parts the caller reads without a check
        LiveExperienceEntity none = parser.deductStuGoldParsers(failed());
        assertNotNull(none.getAutoLive());
        assertNotNull(none.getLiveInfo());
    }

    private static ResponseEntity ok(String data) {
        return HttpResponseParser.baseParser("/test", "{\"stat\":1,\"msg\":\"\",\"data\":" + data + "}");
    }

    private static ResponseEntity failed() {
        ResponseEntity response = HttpResponseParser.baseParser("/test", "{\"stat\":0,\"msg\":\"课程不存在\",\"data\":{}}");
        assertFalse(response.isStatus());
        return response;
    }
}
