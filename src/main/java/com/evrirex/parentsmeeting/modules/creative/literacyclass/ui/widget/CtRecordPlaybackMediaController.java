/*
 * Specializes the live playback controller for recorded playback: it draws a marker on the
 * key-point strip for each unanswered question and shows a tip above a marker when it is tapped.
 * setVideoQuestions lays the markers out once rlKeyPoints has a width and defers itself to the
 * next pre-draw pass otherwise; each marker's click calls showTip. showTip toggles a tip view in
 * rlKeytip and places its arrow and body after measurement. Tapping the tip hides the controller,
 * notifies the hosting context if it implements OnPointClick, and seeks the player; both methods
 * scale a time point by 1000 against duration, so duration must be non-zero.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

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
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.widget.LivePlaybackMediaController;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.util.List;

/**
 * 直播回放
 */
public class CtRecordPlaybackMediaController extends CtLivePlaybackMediaController {
    private String TAG = "RecordPlaybackMediaController";

    public CtRecordPlaybackMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
    }

    @Override
    public void setVideoQuestions(final String where, final List<VideoQuestionEntity> lstVideoQuestion, final long duration) {
        // A zero duration is the divisor used for placement below, so only an analytics event is
        // sent.
        if (duration == 0) {
            XesMobAgent.videoPointClick(where + "0");
            return;
        }
        if (rlKeyPoints != null) {
            rlKeyPoints.removeAllViews();
            // Before layout the strip has no width; the method runs itself again on the next
            // pre-draw and removes the listener first, so the retry happens once.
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
            // Only the drawable's width is used, both as the marker width and to center the marker
            // on its point.
            Bitmap BG = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.ic_scrubber_control_selector_holo_spjd);
            final int pointWidth = rlKeyPoints.getWidth();
            float density = XesScreenUtils.getScreenDensity();

            ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) rlKeytip.getLayoutParams();
            rlKeytip.setLayoutParams(contentLayoutParams);
            LayoutInflater inflater = activity.getLayoutInflater();
            // Numbering counts every category-1 entry, including answered ones that get no marker,
            // so indices follow the list order.
            int count = 1;
            for (int i = 0; i < lstVideoQuestion.size(); i++) {
                final VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(i);
                // Sets every entry to category 1, changing the caller's objects; showTip later
                // reads this category.
                videoQuestionEntity.setvCategory(1);
                final RelativeLayout rlpoint = (RelativeLayout) inflater.inflate(R.layout.item_video_ques_point, rlKeyPoints, false);
                ImageView iv_video_ques_point = (ImageView) rlpoint.findViewById(R.id.iv_video_ques_point);
                final String key;
                if (1 == videoQuestionEntity.getvCategory()) {
                    videoQuestionEntity.setQuestionIndex(count);
                    count++;
                    if (videoQuestionEntity.isAnswered()) {
                        continue;
                    } else {
                        iv_video_ques_point.setBackgroundResource(R.drawable.shape_liveplayback_point);
                        // Analytics key: 1-1-<choiceType> for question type "1", otherwise 1-2.
                        key = videoQuestionEntity.getvCategory() + "-" + ("1".equals(videoQuestionEntity.getvQuestionType()) ? "1-" + videoQuestionEntity.getChoiceType() : "2");
                    }
                } else {
                    if (videoQuestionEntity.isAnswered()) {
                        continue;
                    } else {
                        key = videoQuestionEntity.getvCategory() + "";
                        iv_video_ques_point.setBackgroundResource(R.drawable.shape_liveplayback_point);
                    }
                }
                int returnImg = BG.getWidth();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(returnImg, RelativeLayout.LayoutParams.MATCH_PARENT);
                // rito is the point's position in thousandths of the strip. Example: timePoint 60
                // and duration 600000 give rito 100; on a 1000 px strip with a 20 px marker at
                // density 2, the margin is 100 - 10 + 6 = 96.
                long rito = videoQuestionEntity.getTimePoint() * 1000000L / duration;
                // Subtracting half the marker width centers the marker on its point, and 3 dp
                // shifts it right.
                int padding = returnImg / 2;
                int margin = (int) (pointWidth * rito / 1000 - padding + 3 * density);
                layoutParams.leftMargin = margin;
                rlKeyPoints.addView(rlpoint, layoutParams);
                //问题点击添加监听
                rlpoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        XesMobAgent.videoPointClick(where + "1$" + key);
                        // Showing the controller keeps it up while the tip is open.
                        show();
                        showTip(where, key, videoQuestionEntity, duration);
                    }
                });
            }
        }
    }

    @Override
    public void showTip(final String where, final String key, final VideoQuestionEntity videoQuestionEntity, final long duration) {
        // The tip's tag holds its entity, and the comparison is by identity.
        if (rlKeytip.getChildCount() > 0 && (VideoQuestionEntity) rlKeytip.getChildAt(0).getTag() == videoQuestionEntity) {
            rlKeytip.removeAllViews();
            XesMobAgent.videoPointClick(where + "3$" + key);
            return;
        }
        rlKeytip.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        final View contentView = inflater.inflate(R.layout.pop_liveplayback_point, rlKeytip, false);
        contentView.setTag(videoQuestionEntity);
        TextView tvLiveplaybackPointName = (TextView) contentView.findViewById(R.id.tv_liveplayback_point_name);
        // The label is chosen by category, and for categories 1 and 10 also by question type; a
        // category with no branch keeps the layout's default text.
        if (1 == videoQuestionEntity.getvCategory()) {
            if ("4".equals(videoQuestionEntity.getvQuestionType())) {
                tvLiveplaybackPointName.setText("语音评测");
            } else {
                tvLiveplaybackPointName.setText("第" + videoQuestionEntity.getQuestionIndex() + "题");
            }
        } else if (2 == videoQuestionEntity.getvCategory()) {
            tvLiveplaybackPointName.setText("红包");
        } else if (4 == videoQuestionEntity.getvCategory()) {
            tvLiveplaybackPointName.setText("试卷");
        } else if (8 == videoQuestionEntity.getvCategory()) {
            tvLiveplaybackPointName.setText("互动实验");
        } else if (10 == videoQuestionEntity.getvCategory()) {
            String vQuestionType = videoQuestionEntity.getvQuestionType();
            if ("1".equals(vQuestionType)) {
                tvLiveplaybackPointName.setText("游戏");
            } else if ("2".equals(vQuestionType)) {
                tvLiveplaybackPointName.setText("互动题");
            } else if ("3".equals(vQuestionType)) {
                tvLiveplaybackPointName.setText("入门测");
            } else if ("4".equals(vQuestionType)) {
                tvLiveplaybackPointName.setText("出门考");
            } else {
                tvLiveplaybackPointName.setText("互动课件");
            }
        } else if (18 == videoQuestionEntity.getvCategory()) {
            tvLiveplaybackPointName.setText("购课");
        }
        final ImageView ivLiveplaybackPointPlay = (ImageView) contentView.findViewById(R.id.iv_liveplayback_point_play);
        // Raw time point; logging and seeking multiply it by 1000, the same scale that placement
        // uses against duration.
        final long insretTime = videoQuestionEntity.getTimePoint();
        rlKeytip.addView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Placement waits for pre-draw because it needs the measured widths of rlTip and the
        // arrow; the listener removes itself and returns false, cancelling this frame so the view
        // is drawn again with the new margins.
        contentView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int[] location = new int[2];
                        // The strip's window x offset is added to the strip-relative positions
                        // computed below.
                        rlKeyPoints.getLocationInWindow(location);
                        contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        RelativeLayout rlTip = (RelativeLayout) contentView.findViewById(R.id.rl_liveplayback_point_top);
                        ImageView ivLiveplaybackPointArrow = (ImageView) contentView.findViewById(R.id.iv_liveplayback_point_arrow);
                        int pointWidth = rlKeyPoints.getWidth();
                        float density = XesScreenUtils.getScreenDensity();
                        long rito = insretTime * 1000000L / duration;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLiveplaybackPointArrow.getLayoutParams();
                        // The arrow is centered on the point with the same formula as the marker.
                        float marginarrow = ((pointWidth * rito) / 1000);
                        marginarrow = marginarrow - ivLiveplaybackPointArrow.getWidth() / 2;
                        marginarrow = marginarrow + 3 * density;
                        marginarrow += location[0];
                        layoutParams.leftMargin = (int) marginarrow;
                        Loger.i(TAG, "showTip:category=" + videoQuestionEntity.getvCategory() + "," +
                                "insretTime=" + XesTimerUtils.generateTime(insretTime * 1000) + ",pointWidth=" + pointWidth + ",leftMargin=" + layoutParams.leftMargin + "," +
                                "getWidth=" + ivLiveplaybackPointPlay.getWidth());
                        ivLiveplaybackPointArrow.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) rlTip.getLayoutParams();
                        float margin = ((pointWidth * rito) / 1000);
                        margin = margin - rlTip.getWidth() / 2;
                        margin = margin + 3 * density;
                        margin += location[0];
                        int leftMargin = (int) margin;
                        Loger.i(TAG, "showTip:leftMargin=" + leftMargin + ",getWidth=" + rlTip.getWidth());
                        // Clamps the tip body: a non-positive margin becomes 12 px, and a tip
                        // whose right edge would pass the screen width is pulled back to leave 12
                        // px. Example: screen 1080, margin 900 and width 300 give over -120, so
                        // the margin becomes 900 - 120 - 12 = 768.
                        if (leftMargin <= 0) {
                            leftMargin = 12;
                        } else {
                            int screenWidth = XesScreenUtils.getSuggestWidth(activity);
                            int over = screenWidth - leftMargin - rlTip.getWidth();
                            if (over <= 0) {
                                leftMargin = leftMargin + over - 12;
                            }
                        }
                        tipLayoutParams.leftMargin = leftMargin;
                        rlTip.setLayoutParams(tipLayoutParams);
                        return false;
                    }
                });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is removed and the controller hidden before the host is notified and the
                // seek runs.
                XesMobAgent.videoPointClick(where + "2$" + key);
                rlKeytip.removeAllViews();
                hide();
                Context context = getContext();
                // Notifying the host is optional; only a context that implements OnPointClick
                // receives the point.
                if (context instanceof LivePlaybackMediaController.OnPointClick) {
                    ((LivePlaybackMediaController.OnPointClick) context).onOnPointClick(videoQuestionEntity, insretTime * 1000);
                }
                // The seek happens whether or not the host was notified.
                mPlayer.seekTo(insretTime * 1000);
            }
        });
    }
}
