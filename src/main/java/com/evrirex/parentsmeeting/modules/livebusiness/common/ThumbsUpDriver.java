/*
 * Logs a receipt record for one live-notice event type, then shows a centered toast that plays a
 * Lottie thumbs-up animation. onNotice first stores the interaction id from the payload, because
 * defaultLogMap reads it when building the log record. It then hands showThumbUp to post instead
 * of running it inline. The toast and its animation view are built on the first showThumbUp call
 * and kept in fields, so later events only show the toast again and replay the animation.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import org.json.JSONObject;

/**
 * 展示点赞
 */

public class ThumbsUpDriver extends LiveBaseBll implements NoticeAction {
    /**
     * Stays null until the first showThumbUp call; after that it is reused, and
     * lottieAnimationView belongs to its inflated view.
     */
    Toast toast_thumb_up;
    LottieAnimationView lottieAnimationView;
    private int showType;
    private TextView tvThumbUpTip;
    /**
     * Holds the id from the most recent event and goes into every log record; it stays empty until
     * the first event arrives.
     */
    private String interactionId = "";

    public ThumbsUpDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onNotice(String event, String classId, JSONObject data, int EVENT_TYPE) {
        // Must match the single code that getNoticeFilter returns; any other event type is
        // ignored.
        if (EVENT_TYPE == 10112) {
            // Set before defaultLogMap is called, so the log record carries this event's id;
            // optString yields an empty string when the key is absent.
            interactionId = data.optString("interactId");
            // optInt falls back to -1 when the payload has no showType.
            showType = data.optInt("showType", -1);
            StableLogHashMap map = defaultLogMap("receive_likes");
            map.addSno("2");
            map.addStable("1");
            map.addExY();
            umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_LIKES, map.getData());
            // Deferred through post rather than run inline, so the toast work happens wherever the
            // base class runs posted tasks.
            post(new Runnable() {
                @Override
                public void run() {
                    showThumbUp();
                }
            });

        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Only this event code is delivered to onNotice.
        return new int[]{10112};
    }

    public void showThumbUp() {
        // First call: inflate the layout, build the toast and load the animation once.
        if (toast_thumb_up == null) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.live_business_vote_thumb_up, null);
            lottieAnimationView = view.findViewById(R.id.live_business_vote_lottie);
            tvThumbUpTip = view.findViewById(R.id.live_business_thumbsup_text);

            toast_thumb_up = new Toast(mContext);
            toast_thumb_up.setView(view);
            toast_thumb_up.setGravity(Gravity.CENTER, 0, 0);

            // The asset folder depends on isBigLivePrimarySchool; for the primary case the
            // animation loads from voice_barrage/primary/data.json with images under
            // voice_barrage/primary/images.
            String imageBasePath = mGetInfo.isBigLivePrimarySchool() ? "voice_barrage/primary/" : "livebusinessvote/";
            String imagePath = imageBasePath + "images";
            String jsonFileName = imageBasePath + "data.json";
            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagePath, jsonFileName);
            // The JSON file name also serves as Lottie's cache key for the parsed composition.
            lottieAnimationView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), jsonFileName);
            lottieAnimationView.useHardwareAcceleration(true);
            // Lottie calls this once per image asset, and it loads that file from the assets
            // folder at the asset's declared width and height.
            final ImageAssetDelegate assetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String fileName = asset.getFileName();

                    return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, fileName, asset.getId(),
                            asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            lottieAnimationView.setImageAssetDelegate(assetDelegate);

            toast_thumb_up.show();
            lottieAnimationView.playAnimation();

        } else {

            // Later calls reuse the cached toast and replay the same composition.
            toast_thumb_up.show();
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Builds the fields shared by every log record: live id, current interaction id, grade, course
     * and subject ids.
     */
    private StableLogHashMap defaultLogMap(String page) {
        StableLogHashMap logHashMap = new StableLogHashMap(page);
        logHashMap.put("liveid", mLiveId);
        logHashMap.put("interactionid", interactionId);
        logHashMap.put("gradeid", mGetInfo.getGrade() + "");
        logHashMap.put("courseid", mLiveBll.getCourseId());
        // Joins subject ids with commas and no trailing comma, so {"1","2"} gives "1,2"; a null or
        // empty array gives "".
        String subjectId = "";
        if (mGetInfo.getSubjectIds() != null) {
            String[] subjectsIds = mGetInfo.getSubjectIds();
            for (int i = 0; i < subjectsIds.length; i++) {
                subjectId += subjectsIds[i];
                if (i == subjectsIds.length - 1) {
                    break;
                }
                subjectId += ",";
            }
        }
        logHashMap.put("subjectid", subjectId);
        return logHashMap;
    }
}
