package com.evrirex.parentsmeeting.modules.livevideo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;

import org.json.JSONObject;

/**
 * The livevideo module's entry (module "livevideo": the study centre's class tasks and playback points, the
 * public lectures). The callers give the plan in extrakey_jsonparam (planId, stuCouId, courseId, with variety,
 * rstatus …). A live class (variety 1) whose playback is out (rstatus 4, or 5 at a playback point) opens its
 * playback (LiveVideoEnter.intentToLivePlayBackVideo); any other plan's class is entered through the loading screen,
 * whose enter request answers for the plan: the room opens, or the server's message shows. A lecture comes without
 * the student's course. A playback point's offset (ms) is where its playback starts.
 */
public class LiveVideoDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            return;
        }
        String jsonParam = bundle.getString("extrakey_jsonparam");
        if (TextUtils.isEmpty(jsonParam)) {
            XesToastUtils.showToast("数据异常");
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonParam);
            String rstatus = json.optString("rstatus");
            if ("1".equals(json.optString("variety")) && ("4".equals(rstatus) || "5".equals(rstatus))) {
                JSONObject section = new JSONObject();
                section.put("vSectionID", json.optString("planId"));
                section.put("vStuCourseID", json.optString("stuCouId"));
                section.put("vCoursseID", json.optString("courseId"));
                Bundle playback = new Bundle();
                playback.putString("sectionEntity", section.toString());
                playback.putString("where", srcActivity.getClass().getSimpleName());
                playback.putLong("offset", json.optLong("offset"));
                LiveVideoEnter.intentToLivePlayBackVideo(srcActivity, playback);
                return;
            }
            LiveVideoEnter.intentToLiveVideoActivity(srcActivity, json.optString("stuCouId"),
                    json.optString("courseId"), json.optString("planId"), 0);
        } catch (Exception e) {
            XesToastUtils.showToast("数据异常");
        }
    }
}
