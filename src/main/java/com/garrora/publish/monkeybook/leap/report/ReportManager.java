/*
 * Single shared entry point for reporting: each IReport call is forwarded to a static delegate
 * chosen once by ReportFactory.getReportFork() when the class loads. ParamsConfig keeps the
 * current book, chapter, lecture and resource context in static fields and turns part of it into a
 * JSON object for callers.
 */
package com.garrora.publish.monkeybook.leap.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager implements IReport {

    /**
     * This instance is created in the static field initializer, before the static block runs, so
     * getInstance never returns null.
     */
    static ReportManager sReportManager = new ReportManager();
    static IReport currentReport;

    static {
        currentReport = ReportFactory.getReportFork();
    }

    public static synchronized ReportManager getInstance() {
        return sReportManager;
    }

    @Override
    public void reportAudio(org.json.JSONObject JSONObject) {
        // A null delegate turns this method and every other forwarding method into a no-op.
        if (currentReport != null)
            currentReport.reportAudio(JSONObject);
    }

    @Override
    public void reportVideo(org.json.JSONObject JSONObject) {
        if (currentReport != null)
            currentReport.reportVideo(JSONObject);
    }

    @Override
    public void reportImage(org.json.JSONObject JSONObject) {
        if (currentReport != null)
            currentReport.reportImage(JSONObject);
    }


    @Override
    public void report(Integer type, org.json.JSONObject JSONObject) {
        if (currentReport != null)
            currentReport.report(type, JSONObject);
    }

    @Override
    public void report(org.json.JSONObject JSONObject) {
        if (currentReport != null)
            currentReport.report(JSONObject);
    }

    public static class ParamsConfig {
        public static String bookName;
        public static String bookId;
        public static String chapterId;
        public static String chapterName;
        public static String lectureId; // 课id
        public static String lectureName; // 课名称
        public static String resourceId; // 资源id
        public static String resourceType; // 资源类型
        public static String lectureResourceType; // 课资源类型

        /**
         * 根据声明的参数，准备参数JSon
         */
        public static JSONObject toJSONObject() {
            // Only six fields go into the object; bookName, chapterName and lectureName are left
            // out. Android's JSONObject.put removes the key when the value is null, so fields that
            // were never set are simply absent.
            JSONObject jsonParams = new JSONObject();

            try {
                jsonParams.put("bookId", bookId);
                jsonParams.put("chapterId", chapterId);
                jsonParams.put("lectureId", lectureId);
                jsonParams.put("resourceId", resourceId);
                jsonParams.put("resourceType", resourceType);
                jsonParams.put("lectureResourceType", lectureResourceType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonParams;
        }
    }
}
