/*
 * Draws tappable markers on the playback bar for each unanswered in-video question or activity,
 * placed at its insert time as a share of the video duration, and shows a labelled tip over a
 * marker when it is tapped. setHaveBottom must run first, since it looks up the marker strip
 * rlKeyPoints and the tip container rlKeytip inside the bottom bar. setVideoQuestions builds the
 * markers and waits for layout if the strip has no width yet. A marker tap shows the controller
 * and calls showTip. A tip tap hides the controller, notifies the Activity if it implements the
 * callback, then seeks the player, and each step reports a click event built from the caller's
 * where prefix.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.app.Activity;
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

public class CtLivePlaybackMediaController extends CtMediaController {
    /**
     * Private, so subclasses keep their own tag and the log calls in this class always use this
     * one.
     */
    private String TAG = "LivePlaybackMediaController";

    public CtLivePlaybackMediaController(Context context, BackMediaPlayerControl basePlayer) {
        super(context, basePlayer);
        // The context must be an Activity or this cast throws; the Activity supplies the resources
        // and layout inflater used to build markers and tips.
        activity = (Activity) context;
    }

    Activity activity;
    /**
     * Strip the markers are laid out in; it stays null until setHaveBottom runs, and until then
     * setVideoQuestions draws nothing.
     */
    protected RelativeLayout rlKeyPoints;
    /**
     * Holds at most one tip view at a time; showTip clears it before adding and reads the tip's
     * tag to tell which entity it belongs to.
     */
    protected RelativeLayout rlKeytip;
    private CtMediaControllerBottom mediaControllerBottom;

    @Override
    protected void findViewItems() {
        super.findViewItems();
        //直播回放到的标题控制
        if (!mPlayer.isLandSpace()) {
            mFileName.setVisibility(View.INVISIBLE);
            mSystemInfoLayout.setBackgroundColor(0);
        }
    }

    @Override
    public void setHaveBottom(boolean isHaveBottom) {
        super.setHaveBottom(isHaveBottom);
        // controllerBottom must be a CtMediaControllerBottom for this cast; both containers are
        // looked up again each time the bottom bar is set.
        mediaControllerBottom = (CtMediaControllerBottom) controllerBottom;
        rlKeyPoints = (RelativeLayout) mediaControllerBottom.findViewById(R.id.rl_video_mediacontroller_keypoints);
        rlKeytip = (RelativeLayout) mediaControllerBottom.findViewById(R.id.rl_video_mediacontroller_keytip);
    }

    public void setVideoQuestions(final String where, final List<VideoQuestionEntity> lstVideoQuestion, final long
            duration) {
        // A zero duration would divide by zero in the position maths below, so only the where plus
        // "0" event is reported and no markers are drawn.
        if (duration == 0) {
            XesMobAgent.videoPointClick(where + "0");
            return;
        }
        if (rlKeyPoints != null) {
            rlKeyPoints.removeAllViews();
            // Width 0 means the strip is not laid out yet: the listener removes itself and retries
            // with the same arguments on the next pre-draw, repeating until a width is known, and
            // returning true lets that frame draw.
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
            // The scrubber drawable is decoded only so its pixel width can size each marker and
            // centre it on its time.
            final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable
                    .ic_scrubber_control_selector_holo_spjd);
            int pointWidth = rlKeyPoints.getWidth();
            float dp = ScreenUtils.getScreenDensity();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlKeytip.getLayoutParams();
            rlKeytip.setLayoutParams(layoutParams);
            Loger.i(TAG, "setVideoQuestions:pointWidth=" + pointWidth + ",rlKeytip=" + rlKeytip
                    .getWidth() + ",duration=" + duration + ",bitmap=" + bitmap.getWidth());
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Numbers the category-1 entries that are not type "4" as 1, 2, 3 in list order,
            // answered or not; showTip shows this number in its "第N题" label.
            int questionIndex = 1;
            for (int i = 0; i < lstVideoQuestion.size(); i++) {
                final VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(i);
                // Tracking suffix for this entry; it stays empty for answered entries, which get
                // no marker.
                String v = "";
                RelativeLayout keytipLayout = (RelativeLayout) layoutInflater.inflate(R.layout.item_video_ques_point,
                        rlKeyPoints, false);
                final ImageView iv_video_ques_point = keytipLayout.findViewById(R.id.iv_video_ques_point);
                if (1 == videoQuestionEntity.getvCategory()) {
                    if (!"4".equals(videoQuestionEntity.getvQuestionType())) {
                        videoQuestionEntity.setQuestionIndex(questionIndex);
                        questionIndex++;
                    }
                    if (!videoQuestionEntity.isAnswered()) {
                        iv_video_ques_point.setBackgroundResource(R.drawable.shape_liveplayback_point);
                        // A category-1 choice question (type "1") gives "1-1-" plus its choice
                        // type, and any other category-1 type gives "1-2". Other categories give
                        // just the category number, e.g. "2".
                        String uri = videoQuestionEntity.getvCategory() + "-";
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
                    // The marker is as wide as the bitmap and fills the strip's height (-1 is
                    // MATCH_PARENT).
                    RelativeLayout.LayoutParams pointLayoutParams = new RelativeLayout.LayoutParams(width, -1);
                    int insretTime = videoQuestionEntity.getvQuestionInsretTime();//到哪一秒
                    // pos is the insert time's share of the strip in thousandths: insert seconds
                    // times 1,000,000 over duration, which matches a duration in milliseconds, and
                    // the long literal keeps the product out of int overflow. Example: 30 s in a
                    // 600,000 ms video gives pos 50, so on a 1000 px strip with a 20 px bitmap and
                    // density 2 the left margin is 50 - 10 + 6 = 46.
                    long pos = (1000 * 1000L) * insretTime / duration;
                    pointLayoutParams.leftMargin = (int) (pointWidth * pos / 1000 - width / 2 + 3 * dp);
                    Loger.i(TAG, "setVideoQuestions:" + videoQuestionEntity.getvCategory() + "," +
                            "" +
                            "insretTime=" + TimeUtils.generateTime
                            (insretTime * 1000) + ",pos=" + pos + ",leftMargin=" + pointLayoutParams.leftMargin);
                    rlKeyPoints.addView(keytipLayout, pointLayoutParams);
                    // A marker tap reports where plus "1$" plus the suffix, shows the controller,
                    // then toggles this entry's tip.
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
     * Toggles the tip for one entity: a second tap on the same marker only removes its tip and
     * reports "3$", otherwise any other tip is replaced by a new one labelled by category and
     * question type. Needs setHaveBottom to have run so rlKeytip is set, and a non-zero duration
     * for the position maths.
     */
    public void showTip(final String where, final String uri, final VideoQuestionEntity videoQuestionEntity, final
    long duration) {
        if (rlKeytip.getChildCount() > 0) {
            VideoQuestionEntity entity = (VideoQuestionEntity) rlKeytip.getChildAt(0).getTag();
            // Compared by identity, so an equal but distinct entity object counts as a different
            // marker and gets a fresh tip.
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
        // Categories not matched below keep the layout's default label text.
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
        final int insretTime = videoQuestionEntity.getvQuestionInsretTime();//到哪一秒
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlKeytip.addView(contentView, layoutParams);
        // The tip's widths are known only after measuring, so the arrow and box are placed in a
        // one-shot pre-draw listener; returning false skips this frame so the next one draws with
        // the new margins.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int[] location = new int[2];
                // The strip's x position in the window is added to each margin below, on top of
                // the offset within the strip.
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
                // Centres the arrow on the marker: the same thousandths offset as the marker,
                // minus half the arrow width, plus 3dp, plus the strip's window x.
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
                // Keeps the box 12 px inside the screen: a left edge at or below 0 becomes 12, and
                // a right edge at or past the screen width is pulled in to screenWidth - boxWidth
                // - 12. Example: screen 1080, box 300, margin 900 gives 1080 - 900 - 300 = -120,
                // so the margin becomes 900 - 120 - 12 = 768.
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
        // passes the entity and its time in milliseconds to the Activity if it implements
        // LivePlaybackMediaController.OnPointClick, and only then seeks the player to that time.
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

    /**
     * Callback taking a tapped entity and its insert time; the tip click checks the Activity
     * against LivePlaybackMediaController.OnPointClick, not against this interface.
     */
    public interface OnPointClick {
        void onOnPointClick(VideoQuestionEntity videoQuestionEntity, long insertTime);
    }
}
