// Stand-in for the playback service of the app's study-centre server, which can't be had: a course's download page asks
// for the playbacks of the lectures chosen (/sci/LiveCourse/getLiveCourseTestInfoForPlayBack with their plan ids,
// "liveId", joined by commas) and gets, for each lecture whose plan detail says its playback is out (rstatus 4), the
// address of its playlist on this server itself (hostPath: the Host the request came to, videoPath
// /playback/PLAN/index.m3u8), with no questions. The download manager fetches the playlist and its segments over its
// own connections: the playlist names SEGMENTS segments (0.ts, 1.ts, ...) beside it, each of placeholder bytes (a
// lecture's recording is not to be had). A downloaded course's expiry (/icenter-go/App/StudyCenter/MyCourse/isExpired
// with its stuCouId) is answered from the course's expiredTime in its plan list.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Playbacks {

    private static final String DETAIL = "/icenter-go/App/StudyCenter/MyPlans/planDetail?planId=";
    private static final String PLANS = "/icenter-go/App/StudyCenter/MyPlans/planListV3?stuCouId=";
    private static final Pattern FILE = Pattern.compile("/playback/([^/]+)/(index\\.m3u8|(\\d+)\\.ts)");
    private static final int SEGMENTS = 3;
    private static final int SEGMENT_BYTES = 64 * 1024;

    /** The data file's documents by key ("host/path" or "/path"). */
    private final Function<String, JsonElement> documents;

    Playbacks(Function<String, JsonElement> documents) {
        this.documents = documents;
    }

    /** The playbacks of the lectures asked, or null for another request. */
    JsonElement answer(String path, JsonObject fields, String server) {
        if ("/icenter-go/App/StudyCenter/MyCourse/isExpired".equals(path) && fields.has("stuCouId")) {
            return expiry(fields.get("stuCouId").getAsString());
        }
        if (!"/sci/LiveCourse/getLiveCourseTestInfoForPlayBack".equals(path) || !fields.has("liveId")) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (String plan : fields.get("liveId").getAsString().split(",")) {
            if (isOut(plan)) {
                JsonObject playback = new JsonObject();
                playback.addProperty("id", plan);
                JsonArray hosts = new JsonArray();
                hosts.add("http://" + server);
                playback.add("hostPath", hosts);
                playback.addProperty("videoPath", "/playback/" + plan + "/index.m3u8");
                playback.add("event", new JsonArray());
                list.add(playback);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("tip", 0);
        data.addProperty("msg", "");
        data.add("data", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    /** Whether the course has expired, by its expiredTime (seconds), or null for a course the data has no plans of. */
    private JsonElement expiry(String course) {
        JsonElement plans = documents.apply(PLANS + course);
        if (plans == null) {
            return null;
        }
        long expiredTime = plans.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("courseInfo").get("expiredTime").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("isExpired", expiredTime <= System.currentTimeMillis() / 1000);
        data.addProperty("expiredTime", expiredTime);
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    /** A playback's playlist or segment, or null for another path. */
    byte[] file(String path) {
        Matcher m = FILE.matcher(path);
        if (!m.matches() || !isOut(m.group(1))) {
            return null;
        }
        if (m.group(3) == null) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < SEGMENTS; i++) {
                playlist.append("#EXTINF:10.0,\n").append(i).append(".ts\n");
            }
            return playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        if (Integer.parseInt(m.group(3)) >= SEGMENTS) {
            return null;
        }
        byte[] segment = new byte[SEGMENT_BYTES];
        Arrays.fill(segment, (byte) 0x47);
        return segment;
    }

    /** Whether the lecture's plan detail says its playback is out (its live task's rstatus 4). */
    private boolean isOut(String plan) {
        JsonElement detail = documents.apply(DETAIL + plan);
        if (detail == null) {
            return false;
        }
        JsonObject tasks = detail.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("tasks");
        if (tasks == null || !tasks.has("liveTask")) {
            return false;
        }
        for (JsonElement task : tasks.getAsJsonObject("liveTask").getAsJsonArray("list")) {
            JsonElement rstatus = task.getAsJsonObject().get("rstatus");
            if (rstatus != null && "4".equals(rstatus.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
