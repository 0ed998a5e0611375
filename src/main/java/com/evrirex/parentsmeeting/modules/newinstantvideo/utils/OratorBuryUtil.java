/*
 * Builds analytics parameter maps from OratorParams and hands them to XrsBury as click or show
 * events, or serializes them to JSON for callers that send them themselves. Every method tolerates
 * a null OratorParams by sending empty strings in place of each field. Two key sets are used:
 * clickBury and both getBuryParams variants send subject, class, course and plan ids, while
 * clickBuryNew and showBuryNew replace class_id with sceneId. The X5 load-alert methods instead
 * pass grade, course and subject ids as separate arguments, with an event id read from string
 * resources.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;

import java.util.HashMap;
import java.util.Map;

public class OratorBuryUtil {

    public static void clickBury(String clickId,OratorParams oratorParams) {
        Map<String, String> maps = new HashMap<>();
        // Only a null oratorParams is mapped to empty strings; a null returned by a getter is
        // stored as a null value, which HashMap allows.
        maps.put("subject_id", oratorParams == null ? "" : oratorParams.getSubjectId());
        maps.put("class_id", oratorParams == null ? "" : oratorParams.getClassId());
        maps.put("course_id", oratorParams == null ? "" : oratorParams.getCourseId());
        maps.put("plan_id", oratorParams == null ? "" : oratorParams.getPlanId());
        XrsBury.clickBury4id(clickId, maps);
    }

    public static String getBuryParams(OratorParams oratorParams) {
        Map<String, String> bury = new HashMap<>();
        bury.put("subject_id", oratorParams == null ? "" : oratorParams.getSubjectId());
        bury.put("class_id", oratorParams == null ? "" : oratorParams.getClassId());
        bury.put("course_id", oratorParams == null ? "" : oratorParams.getCourseId());
        bury.put("plan_id", oratorParams == null ? "" : oratorParams.getPlanId());
        // Returns the map as a JSON string for callers that attach it to their own events.
        return JsonUtil.toJson(bury);
    }
    public static void clickBuryNew(String clickId, OratorParams oratorParams) {
        Map<String, String> maps = new HashMap<>();
        maps.put("plan_id", oratorParams == null ? "" : oratorParams.getPlanId());
        maps.put("subject_id", oratorParams == null ? "" : oratorParams.getSubjectId());
        maps.put("course_id", oratorParams == null ? "" : oratorParams.getCourseId());
        // sceneId is spelled in camelCase while the other keys use underscores; it is sent exactly
        // as written.
        maps.put("sceneId", oratorParams == null ? "" : oratorParams.getSceneId());
        XrsBury.clickBury4id(clickId, maps);
    }
    public static void showBuryNew(String clickId, OratorParams oratorParams) {
        Map<String, String> maps = new HashMap<>();
        maps.put("plan_id", oratorParams == null ? "" : oratorParams.getPlanId());
        maps.put("subject_id", oratorParams == null ? "" : oratorParams.getSubjectId());
        maps.put("course_id", oratorParams == null ? "" : oratorParams.getCourseId());
        maps.put("sceneId", oratorParams == null ? "" : oratorParams.getSceneId());
        // Same map as clickBuryNew, but reported as a show event through showBury4id; the clickId
        // parameter carries the show event id here.
        XrsBury.showBury4id(clickId, maps);
    }
    /**
     * Produces the same four keys as getBuryParams, not the sceneId set used by clickBuryNew and
     * showBuryNew.
     */
    public static String getBuryParamsNew(OratorParams oratorParams) {
        Map<String, String> bury = new HashMap<>();
        bury.put("subject_id", oratorParams == null ? "" : oratorParams.getSubjectId());
        bury.put("class_id", oratorParams == null ? "" : oratorParams.getClassId());
        bury.put("course_id", oratorParams == null ? "" : oratorParams.getCourseId());
        bury.put("plan_id", oratorParams == null ? "" : oratorParams.getPlanId());
        return JsonUtil.toJson(bury);
    }

    public static void showX5LoadAlert(OratorParams oratorParams){
        String gradeId ="";
        String courseId ="";
        String subjectId = "";
        // With a null oratorParams all three ids stay empty strings.
        if(oratorParams!=null){
            gradeId = oratorParams.getGradeId();
            courseId = oratorParams.getCourseId();
            subjectId = oratorParams.getSubjectId();
        }
        XrsBury.showBury(getString(R.string.show_03_124_005),gradeId,courseId,subjectId);
    }

    public static void clickX5LoadAlert(OratorParams oratorParams){
        String subject_id ="";
        String grade_id ="";
        String course_id = "";
        if(oratorParams!=null){
            subject_id = oratorParams.getSubjectId();
            grade_id = oratorParams.getGradeId();
            course_id = oratorParams.getCourseId();
        }
        XrsBury.clickBury(getString(R.string.click_03_124_005),subject_id,course_id,grade_id);
    }

    private static String getString(int resId) {
        // Resolves event ids through ContextManager's context, so that context must be set before
        // either X5 alert method runs.
        return ContextManager.getContext().getResources().getString(resId);
    }
}
