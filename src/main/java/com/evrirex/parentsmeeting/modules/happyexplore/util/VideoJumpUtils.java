/*
 * Opens the recording and preview screens and passes their settings to them as JSON strings.
 * openVideo builds record parameters with an optional tip and its pinyin, an empty comment and a
 * duration of 180. It then passes these parameters and the extra map to the recording activity,
 * both serialized with GSONUtil. startVideoPreview marks the URL as a local gallery upload in
 * orientation "0" and starts the preview for a result with request code 1003.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.record.XesVideoPreviewActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.XesVideoRecordActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.entity.OrationRecordTip;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.param.RecordParamsNew;

import java.util.HashMap;

public class VideoJumpUtils {

    public static void openVideo(Activity mContext, int requestCode, String tips, String tipsPinYing, HashMap<String, String> map) {
        RecordParamsNew recordParamsNew = new RecordParamsNew();

        OrationRecordTip tip = new OrationRecordTip();
        tip.setContent(tips);
        tip.setContentPinYin(tipsPinYing);

        // A null or empty tips string drops the whole tip, even if pinyin is given.
        recordParamsNew.setRecordTip(TextUtils.isEmpty(tips) ? null : tip);
        recordParamsNew.setRecordComment("");
        recordParamsNew.setRecordDuration(180);

        XesVideoRecordActivity.startActivity(mContext, requestCode, GSONUtil.toJson(recordParamsNew), GSONUtil.toJson(map));
    }

    public static void startVideoPreview(Activity activity, String videoUrl) {

        PreviewParams previewParams = new PreviewParams();
        previewParams.setVideoUrl(videoUrl);
        previewParams.setLocalVideoUpload(true);
        previewParams.setVideoType("GALLERY");
        previewParams.setScreenOrientation("0");
        // The caller's result handler must match request code 1003. These parameters go through
        // JsonUtil rather than GSONUtil.
        XesVideoPreviewActivity.startActivityForResult(activity, null, 1003, JsonUtil.toJson(previewParams));
    }
}
