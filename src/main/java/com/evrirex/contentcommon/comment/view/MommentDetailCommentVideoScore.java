/*
 * Renders a video comment card with a rounded cover image, a fixed size chosen by the video's
 * orientation, three star icons driven by a score string, and a tap that opens the share URL.
 * initView inflates the layout and looks up the views. setMommentDetailCommentVideoScoreData then
 * loads the cover, sets the size and listener, and ends by calling setStars with the parsed score.
 * Every constructor calls initView, so the view fields are set before any data is bound.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.comment.entity.SpeakerInfo;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

public class MommentDetailCommentVideoScore extends RelativeLayout {
    /** 上下文 */
    private Context context;
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;

    public MommentDetailCommentVideoScore(Context context) {
        super(context);
        initView(context);
    }

    public MommentDetailCommentVideoScore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MommentDetailCommentVideoScore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(final Context context) {
        this.context = context;
        inflate(context, R.layout.content_moments_detail_comment_speaker, this);
        videoBg = (ImageView) findViewById(R.id.comment_speaker_video_iv);
        ivStar1 = (ImageView) findViewById(R.id.comment_speaker_video_star1);
        ivStar2 = (ImageView) findViewById(R.id.comment_speaker_video_star2);
        ivStar3 = (ImageView) findViewById(R.id.comment_speaker_video_star3);
        videoTime = (TextView) findViewById(R.id.comment_speaker_video_time_tv);
    }

    public void setMommentDetailCommentVideoScoreData(final SpeakerInfo speakerInfo) {
        // The cover is loaded with 4 dp rounded corners into videoBg.
        GlideUtils.roundedCorners(this.context, XesDensityUtils.dp2px(4), speakerInfo.frontCoverUrl, videoBg);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // videoType 0 gives a portrait box of 112x199 dp, and any other value gives a landscape
        // box of 185x104 dp. The plain LayoutParams replaces the params the parent had assigned.
        if (speakerInfo.videoType == 0) {
            params.width = XesDensityUtils.dp2px(112);
            params.height = XesDensityUtils.dp2px(199);
        } else {
            params.width = XesDensityUtils.dp2px(185);
            params.height = XesDensityUtils.dp2px(104);
        }
        setLayoutParams(params);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareUrl is parsed only when the user taps, not at bind time, and the jump uses
                // the application context rather than the view's context.
                Uri uri = Uri.parse(speakerInfo.shareUrl);
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
            }
        });
        setStars(XesConvertUtils.stringToDouble(speakerInfo.star));
    }

    /**
     * Maps the score to three icons with fixed thresholds. Star 1 turns yellow above 0, star 2
     * above 1.9, star 3 shows a half star above 2.4 and a full star above 2.9. For example, 2.5
     * gives yellow, yellow, half; 1.9 gives yellow, gray, gray; 3.0 gives three full stars; 0 or
     * below gives all gray. The null checks skip any star view the layout lacks.
     */
    private void setStars(double stars) {
        if (ivStar1 != null) {
            ivStar1.setImageResource(stars > 0 ? R.drawable.moment_detail_comment_score_y_star : R.drawable.moment_detail_comment_score_gray_star);
        }
        if (ivStar2 != null) {
            ivStar2.setImageResource(stars > 1.9 ? R.drawable.moment_detail_comment_score_y_star : R.drawable.moment_detail_comment_score_gray_star);
        }
        // The half star is set first, and the block below overwrites it, so these two blocks must
        // stay in this order.
        if (ivStar3 != null) {
            ivStar3.setImageResource(stars > 2.4 ? R.drawable.moment_detail_comment_score_y_star_half : R.drawable.moment_detail_comment_score_gray_star);
        }
        // a full third star replaces the half star only above 2.9
        if (ivStar3 != null && stars > 2.9) {
            ivStar3.setImageResource(R.drawable.moment_detail_comment_score_y_star);
        }
    }

    private ImageView videoBg;
    private TextView videoTime;
}
