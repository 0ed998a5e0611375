/*
 * Draws question markers for recorded video at each unanswered entry's time point and shows the
 * same toggling tip as the parent, but treats every entry as a category-1 question.
 * setVideoQuestions sets each passed entity's category to 1 and numbers every entry. Both methods
 * read the time from getTimePoint rather than the insert time. Marker and tip placement, click
 * reporting and the notify-then-seek on a tip tap follow the parent, and setHaveBottom must still
 * run before markers can be drawn.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.widget.LivePlaybackMediaController;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.util.List;

/**
 * 视频回放
 */
public class CtRecordPlaybackMediaController extends CtLivePlaybackMediaController {
    /**
     * The parent's TAG is private, so this one names the logs written by this class's showTip.
     */
    private String TAG = "RecordPlaybackMediaController";

    public CtRecordPlaybackMediaController(Context context, BackMediaPlayerControl basePlayer) {
        super(context, basePlayer);
    }

    /**
     * Rebuilds the markers as the parent does but changes the passed entities: each one gets
     * category 1 and a question number, and answered ones are numbered too even though they get no
     * marker. A zero duration reports where plus "0" and stops.
     */
    @Override
    public void setVideoQuestions(final String where, final List<VideoQuestionEntity> lstVideoQuestion, final long
            duration) {
        if (duration == 0) {
            XesMobAgent.videoPointClick(where + "0");
            return;
        }
        if (rlKeyPoints != null) {
            rlKeyPoints.removeAllViews();
            // A strip not yet laid out defers the whole call; the listener removes itself before
            // retrying, and returning true lets that frame draw.
            if (rlKeyPoints.getWidth() == 0) {
                rlKeyPoints.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        rlKeyPoints.getViewTreeObserver().removeOnPreDrawListener(this);
                        setVideoQuestions(where, lstVideoQuestion, duration);
                        return true;
                    }
                });
                return;
            }
            // Decoded only for its width, which sizes and centres each marker.
            final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable
                    .ic_scrubber_control_selector_holo_spjd);
            int pointWidth = rlKeyPoints.getWidth();
            float dp = ScreenUtils.getScreenDensity();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlKeytip.getLayoutParams();
            rlKeytip.setLayoutParams(layoutParams);
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            int questionIndex = 1;
            for (int i = 0; i < lstVideoQuestion.size(); i++) {
                final VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(i);
                // Category is forced to 1 on the caller's objects, so every entry takes the
                // question branch and its tracking suffix starts with "1-"; showTip's label then
                // depends only on the question type.
                videoQuestionEntity.setvCategory(1);
                String v = "";
                RelativeLayout keytipLayout = (RelativeLayout) layoutInflater.inflate(R.layout.item_video_ques_point,
                        rlKeyPoints, false);
                final ImageView iv_video_ques_point = keytipLayout.findViewById(R.id.iv_video_ques_point);
                if (1 == videoQuestionEntity.getvCategory()) {
                    // Unlike the parent, type "4" entries are numbered too, so numbers run 1, 2, 3
                    // over the whole list in order.
                    videoQuestionEntity.setQuestionIndex(questionIndex);
                    questionIndex++;
                    if (!videoQuestionEntity.isAnswered()) {
                        iv_video_ques_point.setBackgroundResource(R.drawable.shape_liveplayback_point);
                        String uri = videoQuestionEntity.getvCategory() + "-";
                        // Type "1" gives "1-1-" plus the choice type; any other type gives "1-2".
                        if ("1".equals(videoQuestionEntity.getvQuestionType())) {
                            //选择题
                            uri += "1-" + videoQuestionEntity.getChoiceType();
                        } else {
                            uri += "2";
                        }
                        v = uri;
                    }
                } else if (!videoQuestionEntity.isAnswered()) {
                    v = videoQuestionEntity.getvCategory() + "";
                    iv_video_ques_point.setBackgroundResource(R.drawable.shape_liveplayback_point);
                }
                final String uri = v;
                if (!videoQuestionEntity.isAnswered()) {
                    int width = bitmap.getWidth();
                    RelativeLayout.LayoutParams pointLayoutParams = new RelativeLayout.LayoutParams(width, -1);
                    // The time point is a long in seconds, and the thousandths share below is
                    // seconds times 1,000,000 over duration. Example: time point 90 in a 1,800,000
                    // ms video gives pos 50, so on an 800 px strip the marker centre sits 40 px
                    // in, plus 3dp.
                    long insretTime = videoQuestionEntity.getTimePoint();
                    long pos = (1000 * 1000L) * insretTime / duration;
                    pointLayoutParams.leftMargin = (int) (pointWidth * pos / 1000 - width / 2 + 3 * dp);
                    rlKeyPoints.addView(keytipLayout, pointLayoutParams);
                    // A tap reports where plus "1$" plus the suffix, shows the controller and
                    // toggles this entry's tip.
                    keytipLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            XesMobAgent.videoPointClick(where + "1$" + uri);
                            show();
                            showTip(where, uri, videoQuestionEntity, duration);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same tip as the parent except that the time comes from getTimePoint; a repeat tap on the
     * shown entity, compared by identity, only removes the tip and reports "3$".
     */
    @Override
    public void showTip(final String where, final String uri, final VideoQuestionEntity videoQuestionEntity, final
    long duration) {
        if (rlKeytip.getChildCount() > 0) {
            VideoQuestionEntity entity = (VideoQuestionEntity) rlKeytip.getChildAt(0).getTag();
            if (entity == videoQuestionEntity) {
                rlKeytip.removeAllViews();
                XesMobAgent.videoPointClick(where + "3$" + uri);
                return;
            }
        }
        rlKeytip.removeAllViews();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View contentView = layoutInflater.inflate(R.layout.pop_liveplayback_point, rlKeytip, false);
        contentView.setTag(videoQuestionEntity);
        TextView tv_liveplayback_point_name = (TextView) contentView.findViewById(R.id
                .tv_liveplayback_point_name);
        // Entities that went through this class's setVideoQuestions are all category 1 here:
        // "语音评测" for type "4" and "第N题" otherwise. The other branches apply only to entities
        // passed in directly.
        if (1 == videoQuestionEntity.getvCategory()) {
            if ("4".equals(videoQuestionEntity.getvQuestionType())) {
                tv_liveplayback_point_name.setText("语音评测");
            } else {
                tv_liveplayback_point_name.setText("第" + videoQuestionEntity.getQuestionIndex() + "题");
            }
        } else if (2 == videoQuestionEntity.getvCategory()) {
            tv_liveplayback_point_name.setText("红包");
        } else if (4 == videoQuestionEntity.getvCategory()) {
            tv_liveplayback_point_name.setText("试卷");
        } else if (8 == videoQuestionEntity.getvCategory()) {
            tv_liveplayback_point_name.setText("互动实验");
        } else if (10 == videoQuestionEntity.getvCategory()) {
            String questionType = videoQuestionEntity.getvQuestionType();
            if ("1".equals(questionType)) {
                tv_liveplayback_point_name.setText("游戏");
            } else if ("2".equals(questionType)) {
                tv_liveplayback_point_name.setText("互动题");
            } else if ("3".equals(questionType)) {
                tv_liveplayback_point_name.setText("入门测");
            } else if ("4".equals(questionType)) {
                tv_liveplayback_point_name.setText("出门考");
            } else {
                tv_liveplayback_point_name.setText("互动课件");
            }
        } else if (18 == videoQuestionEntity.getvCategory()) {
            tv_liveplayback_point_name.setText("购课");
        }
        ImageView iv_liveplayback_point_play = (ImageView) contentView.findViewById(R.id
                .iv_liveplayback_point_play);
        // Time point in seconds, used both for placement and, times 1000, for the millisecond
        // callback and seek.
        final long insretTime = videoQuestionEntity.getTimePoint();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlKeytip.addView(contentView, layoutParams);
        // Placed after measuring, in a one-shot pre-draw listener that returns false so the next
        // frame draws with the new margins.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int[] location = new int[2];
                rlKeyPoints.getLocationInWindow(location);
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                RelativeLayout rl_liveplayback_point_top = (RelativeLayout) contentView.findViewById(R.id
                        .rl_liveplayback_point_top);
                ImageView iv_liveplayback_point_arrow = (ImageView) contentView.findViewById(R.id
                        .iv_liveplayback_point_arrow);
                int pointWidth = rlKeyPoints.getWidth();
                float dp = ScreenUtils.getScreenDensity();
                long pos = (1000 * 1000L) * insretTime / duration;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_liveplayback_point_arrow
                        .getLayoutParams();
                // Lines the arrow centre up with the marker: the thousandths share of the strip
                // width, minus half the arrow width, plus 3dp and the strip's window x.
                layoutParams.leftMargin = (int) (pointWidth * pos / 1000 - iv_liveplayback_point_arrow.getWidth() / 2 +
                        3 * dp + location[0]);
                Loger.i(TAG, "showTip:category=" + videoQuestionEntity.getvCategory() + ",insretTime=" + TimeUtils
                        .generateTime
                                (insretTime * 1000) + ",pointWidth=" + pointWidth + ",leftMargin=" + layoutParams
                        .leftMargin + ",getWidth=" + iv_liveplayback_point_play.getWidth());
                iv_liveplayback_point_arrow.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) rl_liveplayback_point_top
                        .getLayoutParams();
                int leftMargin = (int) (pointWidth * pos / 1000 - rl_liveplayback_point_top.getWidth() / 2 + 3 * dp +
                        location[0]);
                Loger.i(TAG, "showTip:leftMargin=" + leftMargin + ",getWidth=" + rl_liveplayback_point_top.getWidth
                        ());
                // Clamps the box to 12 px inside each screen edge; e.g. a 900 px margin with a 300
                // px box on a 1080 px screen moves to 768.
                if (leftMargin <= 0) {
                    leftMargin = 12;
                } else if (ScreenUtils.getScreenWidth() - leftMargin - rl_liveplayback_point_top.getWidth() <= 0) {
                    leftMargin += ScreenUtils.getScreenWidth() - leftMargin - rl_liveplayback_point_top.getWidth() -
                            12;
                }
                topLayoutParams.leftMargin = leftMargin;
                rl_liveplayback_point_top.setLayoutParams(topLayoutParams);
                return false;
            }
        });
        // A tip tap reports where plus "2$" plus the suffix, closes the tip and the controller,
        // and notifies the Activity if it implements LivePlaybackMediaController.OnPointClick. It
        // then seeks to the time point in milliseconds.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XesMobAgent.videoPointClick(where + "2$" + uri);
                rlKeytip.removeAllViews();
                hide();
                Context context = getContext();
                if (context instanceof LivePlaybackMediaController.OnPointClick) {
                    ((LivePlaybackMediaController.OnPointClick) context).onOnPointClick
                            (videoQuestionEntity, insretTime * 1000);
                }
                mPlayer.seekTo(insretTime * 1000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
