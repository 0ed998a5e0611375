// Stand-in for the class schedule of the app's study-centre server, which can't be had: it answers the schedule's posted
// month (/icenter/App/StudyCenter/MyCourse/getCourseDayForMonth with "month" yyyy-MM: the days that have lessons) and
// day (/icenter/App/StudyCenter/MyCourse/getStuPlanByDate with "date" yyyy-MM-dd: the lessons of that day) from the
// user's courses (the data file's course list, /icenter-go/App/StudyCenter/MyCourse/stuCourseList) and their lessons
// (each course's plan list, planListV3?stuCouId=...). The lessons are held in the month the server runs in, on the
// day of the month and at the time their plan list names ("20日 19:00"), in the form the schedule reads.
// It also answers the course list as it is asked: the tab's courses (couType 2: the recorded ones), or its ended ones
// (couStatus 100), of one subject (subjectId), each answer with the full list's subjects and statuses, the ones asked
// marked, as the study centre's filter reads them.
// A course's download page (/icenter/App/StudyCenter/MyPlans/liveCourseStudy with its "stuCouId") gets the lectures of
// the course's plan list, each with the day, times and live status (rstatus, 4: its playback is out) of its plan detail.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StudyCenter {

    private static final String COURSES = "/icenter-go/App/StudyCenter/MyCourse/stuCourseList";
    private static final String PLANS = "/icenter-go/App/StudyCenter/MyPlans/planListV3?stuCouId=";
    private static final String DETAIL = "/icenter-go/App/StudyCenter/MyPlans/planDetail?planId=";
    private static final Pattern TIMES = Pattern.compile("(\\S+)\\s+(\\S+)-(\\S+)");
    private static final Pattern DAY = Pattern.compile("(\\d+)日\\s*(\\S*)");

    /** The data file's documents by key ("host/path" or "/path"). */
    private final Function<String, JsonElement> documents;

    StudyCenter(Function<String, JsonElement> documents) {
        this.documents = documents;
    }

    /** The answer to a request (a POST) of the schedule or of a download page, or null for another request. */
    JsonElement answer(String method, String path, JsonObject fields) {
        switch ("POST".equals(method) ? path : "") {
            case "/icenter/App/StudyCenter/MyCourse/getCourseDayForMonth": {
                TreeSet<String> dates = new TreeSet<>();
                for (JsonObject lesson : lessons()) {
                    if (lesson.get("date").getAsString().startsWith(text(fields, "month") + "-")) {
                        dates.add(lesson.get("date").getAsString());
                    }
                }
                JsonArray date = new JsonArray();
                dates.forEach(date::add);
                JsonObject liveDate = new JsonObject();
                liveDate.add("date", date);
                JsonObject data = new JsonObject();
                data.add("liveDate", liveDate);
                return ok(data);
            }
            case "/icenter/App/StudyCenter/MyCourse/getStuPlanByDate": {
                JsonArray list = new JsonArray();
                for (JsonObject lesson : lessons()) {
                    if (lesson.get("date").getAsString().equals(text(fields, "date"))) {
                        list.add(lesson);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("planA", false);
                data.add("studyInfoList", list);
                return ok(data);
            }
            case "/icenter/App/StudyCenter/MyPlans/liveCourseStudy": {
                JsonElement plans = documents.apply(PLANS + text(fields, "stuCouId"));
                if (plans == null) {
                    return null;
                }
                JsonArray chapters = new JsonArray();
                for (JsonElement p : plans.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("planListV2")
                        .getAsJsonArray("list")) {
                    JsonObject plan = p.getAsJsonObject();
                    JsonObject chapter = new JsonObject();
                    chapter.addProperty("id", text(plan, "planId"));
                    chapter.addProperty("title", text(plan, "planNum") + " " + text(plan, "planName"));
                    chapter.addProperty("study_status", 0);
                    chapter.addProperty("status", 0);
                    JsonElement detail = documents.apply(DETAIL + text(plan, "planId"));
                    if (detail != null) {
                        JsonObject data = detail.getAsJsonObject().getAsJsonObject("data");
                        Matcher times = TIMES.matcher(text(data, "day"));
                        if (times.find()) {
                            chapter.addProperty("day", times.group(1));
                            chapter.addProperty("start_time", times.group(2));
                            chapter.addProperty("end_time", times.group(3));
                        }
                        for (JsonElement task : data.getAsJsonObject("tasks").getAsJsonObject("liveTask").getAsJsonArray("list")) {
                            chapter.addProperty("status", text(task.getAsJsonObject(), "rstatus"));
                        }
                    }
                    chapters.add(chapter);
                }
                JsonObject data = new JsonObject();
                data.add("chapterLists", chapters);
                return ok(data);
            }
            default:
                return null;
        }
    }

    /**
     * The course list asked (its "couType", "couStatus" and "subjectId"; 0: all): the tab's courses of the data file's
     * list (couType 2: the recorded list, couStatus 100: the ended list) of that type and subject, with the full list's
     * subjects and statuses, the ones asked marked ("click"); the answer found for another request.
     */
    JsonElement courses(String path, JsonObject fields, JsonElement answer) {
        String type = text(fields, "couType");
        String subject = text(fields, "subjectId");
        String status = text(fields, "couStatus");
        JsonElement all = documents.apply(COURSES);
        JsonElement found = documents.apply("100".equals(status) ? COURSES + "?couStatus=100"
                : "2".equals(type) ? COURSES + "?couType=2" : COURSES);
        if (!path.equals(COURSES) || all == null || found == null) {
            return answer;
        }
        JsonObject copy = found.deepCopy().getAsJsonObject();
        JsonObject data = copy.getAsJsonObject("data");
        for (String key : new String[] {"learningCourses", "endedCourses"}) {
            JsonArray list = data.getAsJsonArray(key);
            for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
                JsonObject course = list.get(i).getAsJsonObject();
                if (!type.isEmpty() && !type.equals(text(course, "type"))
                        || !subject.isEmpty() && !"0".equals(subject) && !subject.equals(text(course, "subjectId"))) {
                    list.remove(i);
                }
            }
        }
        data.add("subjects", marked(all, "subjects", subject));
        data.add("couStatus", marked(all, "couStatus", status));
        return copy;
    }

    /** The full list's cards under that key, the one of the id asked marked (none asked: 0, all). */
    private static JsonArray marked(JsonElement all, String key, String id) {
        JsonArray cards = all.getAsJsonObject().getAsJsonObject("data").getAsJsonArray(key).deepCopy();
        for (JsonElement card : cards) {
            card.getAsJsonObject().addProperty("click", text(card.getAsJsonObject(), "id").equals(id.isEmpty() ? "0" : id));
        }
        return cards;
    }

    /** The lessons of the user's courses, each as a schedule row with its "date". */
    private List<JsonObject> lessons() {
        List<JsonObject> lessons = new ArrayList<>();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        JsonElement courses = documents.apply(COURSES);
        if (courses == null) {
            return lessons;
        }
        for (JsonElement c : courses.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("learningCourses")) {
            JsonObject course = c.getAsJsonObject();
            JsonElement plans = documents.apply(PLANS + text(course, "stuCouId"));
            if (plans == null) {
                continue;
            }
            for (JsonElement p : plans.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("planListV2")
                    .getAsJsonArray("list")) {
                JsonObject plan = p.getAsJsonObject();
                Matcher day = DAY.matcher(text(plan, "day"));
                if (!day.find() || Integer.parseInt(day.group(1)) > month.lengthOfMonth()) {
                    continue;
                }
                JsonObject lesson = new JsonObject();
                lesson.addProperty("planId", text(plan, "planId"));
                lesson.addProperty("planNum", text(plan, "planNum"));
                lesson.addProperty("planName", text(plan, "planName"));
                lesson.addProperty("planDescription", day.group(2));
                lesson.addProperty("stuCouId", text(course, "stuCouId"));
                lesson.addProperty("courseId", text(course, "courseId"));
                lesson.addProperty("courseName", text(course, "courseName"));
                lesson.addProperty("subjectId", text(course, "subjectId"));
                lesson.addProperty("type", text(course, "type"));
                lesson.addProperty("date", month.withDayOfMonth(Integer.parseInt(day.group(1))).toString());
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }
}
