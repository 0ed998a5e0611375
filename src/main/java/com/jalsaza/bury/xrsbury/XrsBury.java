/*
 * Static entry points that map event kinds onto the inherited baseBury overloads. Click, show,
 * page start/end and custom events pass a type code, a save-page flag, a direction of 0, 1 or -1,
 * the ID and extra arguments. Launch and push events instead serialize an entity to JSON with Gson
 * and pass that string.
 */
package com.jalsaza.bury.xrsbury;

import com.google.gson.Gson;
import com.jalsaza.bury.Bury;
import com.jalsaza.bury.ConstantCode;

public class XrsBury extends Bury {
    private static int TYPE; // 全局设置一个type

    /**
     * A single-argument call binds to this overload rather than the varargs one, and it passes a
     * one-element array holding a bare Object instead of an empty array.
     */
    public static void clickBury(String buryID) {
        baseBury(ConstantCode.BuryType_click, false, 0, buryID, new Object[]{new Object()});
    }

    public static void clickBury(String buryID, Object... more) {
        baseBury(ConstantCode.BuryType_click, false, 0, buryID, more);
    }

    public static void showBury(String buryID) {
        baseBury(ConstantCode.BuryType_show, false, 0, buryID, new Object[]{new Object()});
    }

    public static void showBury(String buryID, Object... more) {
        baseBury(ConstantCode.BuryType_show, false, 0, buryID, more);
    }

    /**
     * Page start and end share the page-view code and save-page flag, differing only by 1 versus
     * -1.
     */
    public static void pageStartBury(String buryID) {
        baseBury(ConstantCode.BuryType_pv, true, 1, buryID, new Object[]{new Object()});
    }

    public static void pageStartBury(String buryID, Object... more) {
        baseBury(ConstantCode.BuryType_pv, true, 1, buryID, more);
    }

    public static void pageEndBury(String buryID) {
        baseBury(ConstantCode.BuryType_pv, true, -1, buryID, new Object[]{new Object()});
    }

    public static void pageEndBury(String buryID, Object... more) {
        baseBury(ConstantCode.BuryType_pv, true, -1, buryID, more);
    }

    public static void launchBury(String buryID, String openType, String fromType, String remindTag) {
        XrsLaunchBuryEntity xesLaunchBury = new XrsLaunchBuryEntity();
        xesLaunchBury.fromType = fromType;
        xesLaunchBury.openType = openType;
        xesLaunchBury.businessinfo$json = remindTag;
        // With default Gson settings null fields are left out of the JSON, and remindTag lands
        // under businessinfo$json.
        String json = new Gson().toJson(xesLaunchBury);
        baseBury(buryID, json, ConstantCode.BuryType_launch, 0 , true);
    }

    public static void pushBury(String buryID, String pushId, String channel, String type, String subType, String status, String result, String remindTag) {
        XrsPushBuryEntity buryEntity = new XrsPushBuryEntity();
        buryEntity.pushId = pushId;
        buryEntity.channel = channel;
        buryEntity.type = type;
        buryEntity.subType = subType;
        buryEntity.status = status;
        buryEntity.result = result;
        buryEntity.businessinfo$json = remindTag;
        String json = new Gson().toJson(buryEntity);
        baseBury(buryID, json, ConstantCode.BuryType_push, 0, true);
    }


    public static void customerBury(int buryType, boolean isSavePage, String buryID, Object... more) {
        baseBury(buryType, isSavePage, 0, buryID, more);
    }


}
