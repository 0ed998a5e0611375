/*
 * Static helpers that send tracking events through XrsBury. Four of the five resolve the event key
 * from a string resource and pass their arguments positionally, while show1203027 builds a keyed
 * map under a literal event id. Positional arguments carry no names, so callers must pass values
 * in each method's declared order. The call sites in MoreExerciseCardView pass them in different
 * orders from method to method.
 */
package com.evrirex.contentcommon.view.exercise.bury;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.HashMap;
import java.util.Map;

public class ExerciseDetailStrLog {

    public static void show_12_03_020(String itemId, String broadcast_id, String sellCourseId, String conType,
                                      String arouseType, String question_id, String questionStyle) {
        // Arguments are forwarded in exactly the parameter order, after the resolved event key.
        XrsBury.showBury(ExerciseDetailStrLog.getString(R.string.show_12_03_020), itemId, broadcast_id, sellCourseId,
                conType, arouseType, question_id, questionStyle);
    }

    public static void click_12_03_028(String sellCourseId, String question_id, String videoId, String itemId, String
            con_type, String questionStyle) {
        // Here the course id comes first and the item id fourth, unlike the show methods, where
        // the item id leads.
        XrsBury.clickBury(ExerciseDetailStrLog.getString(R.string.click_12_03_028), sellCourseId, question_id,
                videoId, itemId, con_type, questionStyle);
    }

    public static void show_12_03_021(String itemId, String broadcast_id, String closeMethod, String conType,
                                      String question_id, String questionStyle) {
        XrsBury.showBury(ExerciseDetailStrLog.getString(R.string.show_12_03_021), itemId, broadcast_id, closeMethod,
                conType, question_id, questionStyle);
    }

    public static void click_12_03_023(String itemId, String broadcast_id, String sellCourseId, String question_id, String
            con_type, String closeMethod, String stayTime, String questionStyle) {
        // stayTime is the elapsed milliseconds rendered as a string by the caller.
        XrsBury.clickBury(ExerciseDetailStrLog.getString(R.string.click_12_03_023), itemId, broadcast_id, sellCourseId, question_id,
                con_type, closeMethod, stayTime, questionStyle);
    }

    /**
     * The reason parameter is stored under the trigger_type key, and null values are put into the
     * map as given.
     */
    public static void show1203027(String course_id, String question_id, String broadcast_sheet_id, String item_id, String conType,String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("question_id", question_id);
        map.put("broadcast_sheet_id", broadcast_sheet_id);
        map.put("item_id", item_id);
        map.put("con_type", conType);
        map.put("trigger_type", reason);
        XrsBury.showBury4id("show_12_03_027",map);
    }


    public static String getString(int id) {
        // Needs ContextManager to already hold the application; every resource-keyed event goes
        // through here.
        return ContextManager.getApplication().getString(id);
    }


}
