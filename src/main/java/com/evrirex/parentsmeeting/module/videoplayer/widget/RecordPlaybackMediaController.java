/*
 * Places a tappable marker on the progress strip for each unanswered point of a recorded lesson
 * and shows a label popup above a tapped marker. setVideoQuestions lays the markers out once the
 * strip has a width, and each marker's click calls showTip, which toggles the popup in rlKeytip
 * and positions it on the next pre-draw. Tapping the popup hides the controller, notifies the
 * hosting context if it implements OnPointClick and seeks the player to the point. Each step
 * reports an analytics tag built from where plus a code and the point string.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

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

import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;

import java.util.List;

/**
 * 网络录播控制器
 */

public class RecordPlaybackMediaController extends LivePlaybackMediaController {
    private String TAG = "RecordPlaybackMediaController";

    public RecordPlaybackMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
    }

    /**
     * Rebuilds all markers from scratch: every entity is forced to category 1 and numbered in list
     * order, and answered entities get a number but no marker. The point string passed on is
     * "1-1-<choiceType>" for question type "1" and "1-2" otherwise.
     */
    @Override
    public void setVideoQuestions(final String where, final List<VideoQuestionEntity> lstVideoQuestion,
                                  final long duration) {
        // A zero duration would divide by zero in the position math below, so only the "0"
        // analytics tag is sent and no markers are drawn.
        if (duration == 0) {
            XesMobAgent.videoPointClick(where + "0");
            return;
        }
        if (rlKeyPoints != null) {
            rlKeyPoints.removeAllViews();
            // Width 0 means the strip has not been laid out yet, so the call is retried from the
            // next pre-draw; the listener removes itself first so the retry happens once.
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
            // The bitmap is decoded only to read the marker image width, which sizes and centres
            // each marker.
            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.ic_scrubber_control_selector_holo_spjd);
            int pointWidth = rlKeyPoints.getWidth();
            final float density = XesScreenUtils.getScreenDensity();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlKeytip.getLayoutParams();
            rlKeytip.setLayoutParams(layoutParams);
            LayoutInflater layoutInfater = activity.getLayoutInflater();
            // Shared by all entities in this call, so the first entity gets index 1, the next 2,
            // and so on; showTip shows it in the label.
            int qustionIndex = 1;
            for (int i = 0; i < lstVideoQuestion.size(); i++) {
                final VideoQuestionEntity videoQuestion = lstVideoQuestion.get(i);
                // 录播中所有点都按题目处理
                videoQuestion.setvCategory(1);
                RelativeLayout view = (RelativeLayout) layoutInfater.inflate(R.layout.item_video_ques_point,
                        rlKeyPoints, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_video_ques_point);
                String point = "";
                if (1 == videoQuestion.getvCategory()) {
                    videoQuestion.setQuestionIndex(qustionIndex++);
                    if (!videoQuestion.isAnswered()) {
                        imageView.setBackgroundResource(R.drawable.shape_liveplayback_point);
                        point = videoQuestion.getvCategory() + "-";
                        if ("1".equals(videoQuestion.getvQuestionType())) {
                            point += "1-" + videoQuestion.getChoiceType();
                        } else {
                            point += "2";
                        }
                    }
                } else if (!videoQuestion.isAnswered()) {
                    point = "" + videoQuestion.getvCategory();
                    imageView.setBackgroundResource(R.drawable.shape_liveplayback_point);
                }

                if (!videoQuestion.isAnswered()) {
                    int pointImageWidth = decodeResource.getWidth();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pointImageWidth, ViewGroup
                            .LayoutParams.MATCH_PARENT);
                    // Position of the point in thousandths of the duration, with long arithmetic
                    // to avoid int overflow: time point 60 and duration 600000 give
                    // 60*1000000/600000 = 100, one tenth of the bar.
                    long timePoint = videoQuestion.getTimePoint() * 1000000L / duration;
                    // Centres the marker on that spot and shifts it 3dp right: with strip width
                    // 1000, image width 20 and density 2, 100*1000/1000 - 10 + 6 = 96 px.
                    params.leftMargin = (int) (timePoint * pointWidth / 1000 - pointImageWidth / 2 + density * 3);
                    rlKeyPoints.addView(view, params);
                    final String finalPoint = point;
                    // A marker click logs tag "1$", keeps the controller visible and toggles the
                    // popup for this entity.
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            XesMobAgent.videoPointClick(where + "1$" + finalPoint);
                            show();
                            showTip(where, finalPoint, videoQuestion, duration);
                        }
                    });
                }
            }
        }
    }

    /**
     * Clicking the marker whose popup is open closes it, matched by identity against the entity
     * stored as the popup's tag; otherwise any old popup is replaced. The label depends on the
     * category and, for categories 1 and 10, on the question type; other categories keep the
     * layout's text.
     */
    @Override
    public void showTip(final String where, final String point, final VideoQuestionEntity videoQuestion, final
    long duration) {
        if (rlKeytip.getChildCount() > 0 && (VideoQuestionEntity) rlKeytip.getChildAt(0).getTag() == videoQuestion) {
            rlKeytip.removeAllViews();
            XesMobAgent.videoPointClick(where + "3$" + point);
            return;
        }
        rlKeytip.removeAllViews();
        final View view = activity.getLayoutInflater().inflate(R.layout.pop_liveplayback_point, rlKeytip, false);
        view.setTag(videoQuestion);
        TextView tvPoint = (TextView) view.findViewById(R.id.tv_liveplayback_point_name);
        if (1 == videoQuestion.getvCategory()) {
            if ("4".equals(videoQuestion.getvQuestionType())) {
                tvPoint.setText("语音评测");
            } else {
                String qName = "第" + videoQuestion.getQuestionIndex() + "题";
                tvPoint.setText(qName);
            }
        } else if (2 == videoQuestion.getvCategory()) {
            tvPoint.setText("红包");
        } else if (4 == videoQuestion.getvCategory()) {
            tvPoint.setText("试卷");
        } else if (8 == videoQuestion.getvCategory()) {//互动实验
            tvPoint.setText("互动实验");
        } else if (10 == videoQuestion.getvCategory()) {
            String vquestype = videoQuestion.getvQuestionType();
            if ("1".equals(vquestype)) {
                tvPoint.setText("游戏");
            } else if ("2".equals(vquestype)) {
                tvPoint.setText("互动题");
            } else if ("3".equals(vquestype)) {
                tvPoint.setText("入门测");
            } else if ("4".equals(vquestype)) {
                tvPoint.setText("出门考");
            } else {
                tvPoint.setText("互动课件");
            }
        } else if (18 == videoQuestion.getvCategory()) {
            tvPoint.setText("购课");
        }
        final ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_liveplayback_point_play);
        final long insretTime = videoQuestion.getTimePoint();
        // Added at wrap-content size; its real widths are known only after layout, hence the
        // pre-draw listener below.
        rlKeytip.addView(view, new RelativeLayout.LayoutParams(-2, -2));
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int[] rlKeyPointsLocal = new int[2];
                rlKeyPoints.getLocationInWindow(rlKeyPointsLocal);
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                RelativeLayout rlKeypoiontTop = (RelativeLayout) view.findViewById(R.id.rl_liveplayback_point_top);
                ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_liveplayback_point_arrow);
                int pointWidth = rlKeyPoints.getWidth();
                final float density = XesScreenUtils.getScreenDensity();
                long a = insretTime * 1000000L / duration;
                RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
                // Centres the arrow over the marker; adding the strip's window x turns the
                // strip-relative offset into a window position.
                leftParam.leftMargin = (int) (pointWidth * a / 1000 - ivArrow.getWidth() / 2 + density * 3 +
                        rlKeyPointsLocal[0]);
                Loger.i(TAG, "showTip:category=" + videoQuestion.getvCategory() + ",insretTime=" + XesTimerUtils
                        .generateTime(insretTime * 1000) + ",pointWidth=" + pointWidth + ",leftMargin=" + leftParam
                        .leftMargin + ",getWidth=" + ivPlay.getWidth());
                ivArrow.setLayoutParams(leftParam);

                RelativeLayout.LayoutParams leftParam2 = (RelativeLayout.LayoutParams) rlKeypoiontTop.getLayoutParams();
                int leftMargin = (int) (pointWidth * a / 1000 - rlKeypoiontTop.getWidth() / 2 + density * 3 +
                        rlKeyPointsLocal[0]);
                Loger.i(TAG, "showTip:leftMargin=" + leftMargin + ",getWidth=" + rlKeypoiontTop.getWidth());
                // Keeps the label box on screen: a non-positive margin becomes 12 px, and a box
                // that would pass the suggested width moves left by the overflow plus 12. For
                // example, width 1080, margin 1000 and box width 200 give rightMargin -120, so the
                // margin becomes 1000 - 132 = 868.
                if (leftMargin <= 0) {
                    leftMargin = 0 + 12;
                } else {
                    int rightMargin = XesScreenUtils.getSuggestWidth(activity) - leftMargin - rlKeypoiontTop
                            .getWidth();
                    if (rightMargin <= 0) {
                        leftMargin += rightMargin - 12;// 右边增加12非安全距离
                    }
                }
                leftParam2.leftMargin = leftMargin;
                rlKeypoiontTop.setLayoutParams(leftParam2);
                // Returning false cancels this draw pass so the frame is redrawn with the new
                // margins.
                return false;
            }
        });
        // Tapping the popup logs tag "2$", closes it, hides the controller and jumps playback to
        // the point; the time point times 1000 goes to both the OnPointClick callback and seekTo.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                XesMobAgent.videoPointClick(where + "2$" + point);
                rlKeytip.removeAllViews();
                hide();
                Context context = getContext();
                if (context instanceof OnPointClick) {
                    ((OnPointClick) context).onOnPointClick(videoQuestion, insretTime * 1000);
                }
                mPlayer.seekTo(insretTime * 1000);
            }
        });
    }
}
