/*
 * Extends CtMediaController for live-class playback by drawing a clickable marker on the progress
 * bar for each unanswered in-video event, plus a popup tip for the tapped marker. setHaveBottom
 * must run first because it finds the marker row and tip container in the bottom bar.
 * setVideoQuestions then places markers by each event's insert time relative to the duration, and
 * a marker tap calls showTip, which toggles a labelled popup. Tapping the popup hides the
 * controller, notifies a context implementing LivePlaybackMediaController.OnPointClick and seeks
 * to the event. Taps and the zero-duration case report codes to XesMobAgent built from the
 * caller's where prefix.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class CtLivePlaybackMediaController extends CtMediaController {

    private String TAG = "CtLivePlaybackMediaController";
    /**
     * The constructor casts the context, so this controller needs an Activity. It supplies
     * resources, the layout inflater and the width used to clamp tips.
     */
    Activity activity;

    public CtMediaControllerBottom mediaControllerBottom;
    protected RelativeLayout rlKeyPoints;
    /**
     * 观看回放时，点击点后显示对应的提示
     **/
    protected RelativeLayout rlKeytip;

    public CtLivePlaybackMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
        activity = (Activity) context;
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
        // In portrait the file name is hidden but keeps its space, and the system info strip loses
        // its background.
        if (!mPlayer.isLandSpace()) {
            mFileName.setVisibility(View.INVISIBLE);
            mSystemInfoLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setHaveBottom(boolean haveBottom) {
        super.setHaveBottom(haveBottom);
        // Assumes the superclass's bottom bar is a CtMediaControllerBottom. Both containers stay
        // null until this runs, and setVideoQuestions draws no markers while they are null.
        mediaControllerBottom = (CtMediaControllerBottom) controllerBottom;
        /** 显示点的部分 */
        rlKeyPoints = mediaControllerBottom.findViewById(R.id.rl_video_mediacontroller_keypoints);
        /** 可弹出提示的部分 */
        rlKeytip = mediaControllerBottom.findViewById(R.id.rl_video_mediacontroller_keytip);
    }

    public void setVideoQuestions(final String where, final List<VideoQuestionEntity> lstVideoQuestion, final long duration) {
        // A zero duration would divide by zero in the position math, so only the "0" event is
        // reported and no markers are drawn.
        if (duration == 0) {
            XesMobAgent.videoPointClick(where + "0");
            return;
        }
        /**点的容器布局*/
        if (rlKeyPoints != null) {
            // Markers are rebuilt from scratch on every call, so repeated calls do not stack.
            rlKeyPoints.removeAllViews();
            /*宽度为0时等布局完成后再设置，避免部分点显示不出来*/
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

            /** 视频点位置*/
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_scrubber_control_selector_holo_spjd);
            int pointWidth = rlKeyPoints.getWidth();
            float density = XesScreenUtils.getScreenDensity();
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) rlKeytip.getLayoutParams();
            //重新设置布局参数，触发重新布局
            rlKeytip.setLayoutParams(p);

            Loger.i(TAG, "setVideoQuestions:pointWidth=" + pointWidth + ",rlKeytip=" + rlKeytip.getWidth() + ",duration=" + duration + ",bitmap=" + bitmap.getWidth());
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Numbering counts every category-1 event except type 4, answered or not, so the
            // number shown in a tip follows the list order of the numbered events.
            int questionIndex = 1;
            for (int i = 0; i < lstVideoQuestion.size(); i++) {
                VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(i);
                // Inflated for every entry, but added to the row only when the event is
                // unanswered.
                RelativeLayout view = (RelativeLayout) layoutInflater.inflate(R.layout.item_video_ques_point, rlKeyPoints, false);
                ImageView iv_icon = view.findViewById(R.id.iv_video_ques_point);
                String finalKey = "";
                if (1 == videoQuestionEntity.getvCategory()) {
                    if (!"4".equals(videoQuestionEntity.getvQuestionType())) {
                        videoQuestionEntity.setQuestionIndex(questionIndex);
                        questionIndex++;
                    }
                    if (!videoQuestionEntity.isAnswered()) {
                        iv_icon.setBackgroundResource(R.drawable.shape_liveplayback_point);

                        // An unanswered category-1 event gets the key 1-1-<choiceType> for type 1
                        // and 1-2 otherwise. Other unanswered categories use the bare category,
                        // and answered events keep an empty key.
                        finalKey = videoQuestionEntity.getvCategory() + "-";
                        if ("1".equals(videoQuestionEntity.getvQuestionType())) {
                            finalKey += "1-" + videoQuestionEntity.getChoiceType();
                        } else {
                            finalKey += "2";
                        }
                    }
                } else if (!videoQuestionEntity.isAnswered()) {
                    finalKey = videoQuestionEntity.getvCategory() + "";
                    iv_icon.setBackgroundResource(R.drawable.shape_liveplayback_point);
                }
                if (!videoQuestionEntity.isAnswered()) {
                    int w = bitmap.getWidth();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            w, RelativeLayout.LayoutParams.MATCH_PARENT);
                    int insretTime = videoQuestionEntity.getvQuestionInsretTime();
                    // pos is the insert point in thousandths of the duration. With insert time 30
                    // and duration 120000, pos is 30*1000000/120000 = 250, which is 200 px on an
                    // 800 px row, then shifted left by half the marker width and right by 3
                    // density units. The long literal keeps the product from overflowing int.
                    long pos = insretTime * 1000000L / duration;
                    layoutParams.leftMargin = (int) ((pos * pointWidth / 1000L) - w / 2 + 3 * density);
                    Loger.i(TAG, "setVideoQuestions:" + videoQuestionEntity.getvCategory() + ",insretTime=" + XesTimerUtils.generateTime(insretTime * 1000) +
                            ",pos=" + pos + ",leftMargin=" + layoutParams.leftMargin);
                    rlKeyPoints.addView(view, layoutParams);
                    // Copied to an effectively final local so the click listener can capture it.
                    String finalKey1 = finalKey;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            XesMobAgent.videoPointClick(where + "1$" + finalKey1);
                            show();
                            showTip(where, finalKey1, videoQuestionEntity, duration);
                        }
                    });
                }
            }
        }
    }

    /**
     * Tapping the same marker twice closes its tip. The check compares the popup's tag with the
     * entity by identity, so a different entity object opens a new tip.
     */
    public void showTip(final String where, final String finalKey1, final VideoQuestionEntity videoQuestionEntity, final long duration) {
        boolean exit = false;
        if (rlKeytip.getChildCount() > 0) {
            VideoQuestionEntity tag = (VideoQuestionEntity) rlKeytip.getChildAt(0).getTag();
            if (tag == videoQuestionEntity) {
                exit = true;
            }
        }
        if (exit) {//点过一次后，删除
            rlKeytip.removeAllViews();
            XesMobAgent.videoPointClick(where + "3$" + finalKey1);
        } else {//先删除后添加
            rlKeytip.removeAllViews();
            // The tag links the popup to its entity for the toggle check above.
            View contentView = activity.getLayoutInflater().inflate(R.layout.pop_liveplayback_point, rlKeytip, false);
            contentView.setTag(videoQuestionEntity);
            TextView tv_point_name = contentView.findViewById(R.id.tv_liveplayback_point_name);
            /*1	题目（4 语音评测）
              2	红包
              4	试卷
              8	互动实验
              10	互动课件（1 游戏 2 互动题 3 入门测 4 出门考）
              18	购课
             */
            if (1 == videoQuestionEntity.getvCategory()) {
                // Category-1 labels use the question index set in setVideoQuestions, and type 4
                // has no index, so it gets a fixed label. Categories outside this chain keep the
                // layout's default text.
                if ("4".equals(videoQuestionEntity.getvQuestionType())) {
                    tv_point_name.setText("语音评测");
                } else {
                    tv_point_name.setText("第" + videoQuestionEntity.getQuestionIndex() + "题");
                }
            } else if (2 == videoQuestionEntity.getvCategory()) {
                tv_point_name.setText("红包");
            } else if (4 == videoQuestionEntity.getvCategory()) {
                tv_point_name.setText("试卷");
            } else if (8 == videoQuestionEntity.getvCategory()) {
                tv_point_name.setText("互动实验");
            } else if (10 == videoQuestionEntity.getvCategory()) {
                String type = videoQuestionEntity.getvQuestionType();
                if ("1".equals(type)) {
                    tv_point_name.setText("游戏");
                } else if ("2".equals(type)) {
                    tv_point_name.setText("互动题");
                } else if ("3".equals(type)) {
                    tv_point_name.setText("入门测");
                } else if ("4".equals(type)) {
                    tv_point_name.setText("出门考");
                } else {
                    tv_point_name.setText("互动课件");
                }
            } else if (18 == videoQuestionEntity.getvCategory()) {
                tv_point_name.setText("购课");
            }
            ImageView ivPlay = contentView.findViewById(R.id.iv_liveplayback_point_play);
            final int insretTime = videoQuestionEntity.getvQuestionInsretTime();

            final RelativeLayout.LayoutParams pop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlKeytip.addView(contentView, pop);
            // Positions need measured widths, so they are set in a one-shot pre-draw listener
            // after the popup is added.
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int[] outLocation = new int[2];
                    // The row's window x is added so offsets along the marker row become offsets
                    // from the window's left edge. The arrow uses the same per-mille formula as
                    // the markers.
                    rlKeyPoints.getLocationInWindow(outLocation);
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    RelativeLayout rl_topTip = contentView.findViewById(R.id.rl_liveplayback_point_top);
                    ImageView ivJianTou = contentView.findViewById(R.id.iv_liveplayback_point_arrow);
                    int pointWidth = rlKeyPoints.getWidth();
                    float density = XesScreenUtils.getScreenDensity();
                    long pos = insretTime * 1000000L / duration;
                    RelativeLayout.LayoutParams layoutParamsJianTou = (RelativeLayout.LayoutParams) ivJianTou.getLayoutParams();
                    layoutParamsJianTou.leftMargin = (int) (((pos * pointWidth / 1000L) - ivJianTou.getWidth() / 2 + 3 * density) + outLocation[0]);
                    Loger.i(TAG, "showTip:category=" + videoQuestionEntity.getvCategory() + ",insretTime=" + XesTimerUtils.generateTime(insretTime * 1000) + ",pointWidth=" + pointWidth + ",leftMargin=" + layoutParamsJianTou.leftMargin +
                            ",getWidth=" + ivPlay.getWidth());
                    ivJianTou.setLayoutParams(layoutParamsJianTou);
                    //设置topTip leftMargin的时候注意边界，1.topTip的leftEdge不能跑到进度条左边，2.topTip的rightEdge不能跑到屏幕右边外边
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rl_topTip.getLayoutParams();
                    //设置topTip居中显示
                    int leftMargin = (int) ((pos * pointWidth / 1000L) - rl_topTip.getWidth() / 2 + 3 * density + outLocation[0]);
                    Loger.i(TAG, "showTip:leftMargin=" + leftMargin + ",getWidth=" + rl_topTip.getWidth());
                    //1.解决topTip的leftEdge不能跑到进度条左边
                    if (leftMargin > 0) {
                        // Example: suggested width 1000, leftMargin 900 and tip width 200 give
                        // decreaseWidth -100, so leftMargin becomes 800 and then 788 after the 12
                        // px inset. A tip that exactly touches the edge is also moved in by 12.
                        int decreaseWidth = XesScreenUtils.getSuggestWidth(activity) - leftMargin - rl_topTip.getWidth();
                        //2.解决topTip的rightEdge不能跑到屏幕右边外边
                        if (decreaseWidth <= 0) {
                            leftMargin += decreaseWidth;
                            /**适当往左边平移*/
                            leftMargin -= 12;
                        }
                    } else {
                        // A tip that would start at or left of zero is pinned 12 px in.
                        leftMargin = 12;
                    }
                    param.leftMargin = leftMargin;
                    rl_topTip.setLayoutParams(param);
                    // Returning false skips this frame, so the popup is next drawn with the
                    // corrected margins.
                    return false;
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip is removed and the controller hidden before seeking, and the
                    // callback receives insertTime*1000, the same value passed to seekTo.
                    XesMobAgent.videoPointClick(where + "2$" + finalKey1);
                    rlKeytip.removeAllViews();
                    hide();
                    Context context = getContext();
                    // Only a context implementing LivePlaybackMediaController.OnPointClick is
                    // notified; the seek happens either way.
                    if (context instanceof LivePlaybackMediaController.OnPointClick) {
                        ((LivePlaybackMediaController.OnPointClick) context).onOnPointClick(videoQuestionEntity, insretTime * 1000);
                    }
                    mPlayer.seekTo((insretTime * 1000));
                }
            });
        }
    }

    public interface OnPointClick {
        void onOnPointClick(VideoQuestionEntity videoQuestionEntity, long insretTime);
    }
}
