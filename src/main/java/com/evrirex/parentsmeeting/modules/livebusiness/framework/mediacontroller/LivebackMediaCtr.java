/*
 * Playback media controller that picks its layout variant from the launching intent and marks
 * question points along a key-points strip, placing each marker by its insert time as a share of
 * the duration. Clicking a marker shows a tip bubble above it. Clicking the bubble notifies a
 * point listener and seeks the player to that point. It also overrides the seek preview,
 * brightness and volume icons, and logs each drag from the recorded start position to the end
 * position. The skin and pattern fields are set only in inflateLayout, so every later layout check
 * reflects the values read there. bindToolBarLayout must run before markers or tips can be shown,
 * because the strip views come from it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaControllerBottom2;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.MediaControllerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.OnPointClick;

import java.util.List;

public class LivebackMediaCtr extends BackMediaCtr {
    private String TAG = LivebackMediaCtr.class.getSimpleName();
    protected Logger logger = LoggerFactory.getLogger(TAG);
    protected Activity activity;
    protected MediaControllerBottom2 mediaControllerBottom;
    /**
     * Current orientation; onAttach compares against it so the view is rebuilt only when the
     * orientation really changes.
     */
    boolean mIsLand = true;
    protected View portView;
    protected View landView;
    /**
     * Position where the current seek gesture began, or -1 when none is recorded; set by
     * onSeekProgressStart and consumed by onSeekProgressEnd.
     */
    long startDragPosition = -1l;
    /**
     * Looked up lazily from the activity on the first logged drag and then reused.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    /**
     * Read from the intent extra "skinType" (default 0); the value 1 selects the primary-school
     * layouts.
     */
    private int mSkinType;
    /**
     * Read from the intent extra "pattern" (default 1); 50 selects the vertical-live layouts, and
     * LiveGetInfo decides whether it means half-body.
     */
    private int mHalfBody;

    /**
     * Receives every progress change after the superclass has handled it, including changes not
     * made by the user.
     */
    public interface SeekBarProgressChangeListener {
        void onProgressChanged(int progress, boolean fromuser);
    }

    private SeekBarProgressChangeListener seekBarListener;

    /**
     * May be null; it is consulted only to choose the label for category 114 tips.
     */
    private MediaControllerEntity mediaControllerEntity;

    /**
     * The context is cast to Activity, so a non-Activity context fails here. The default
     * brightness and volume icons are set before any scale update can change them.
     */
    public LivebackMediaCtr(Context context, BackMediaPlayerControl mPlayer, boolean isLand,
                            MediaControllerEntity mediaControllerEntity) {
        super(context, mPlayer);
        mIsLand = isLand;
        activity = (Activity) context;
        brightnessIconResid = R.drawable.live_business_light_half;
        volumnIconId = R.drawable.live_business_volum_up;
        this.mediaControllerEntity = mediaControllerEntity;
    }

    /**
     * The marker strip and tip container live in the toolbar layout, not in this controller's own
     * layout. setVideoQuestions does nothing until rlKeyPoints is set here, and showTip uses
     * rlKeytip without a check.
     */
    public void bindToolBarLayout(PlayBackTooBarLayout playBackTooBarManager) {
        this.playBackTooBarManager = playBackTooBarManager;
        rlKeyPoints = (RelativeLayout) playBackTooBarManager.
                findViewById(R.id.rl_video_mediacontroller_keypoints);
        rlKeytip = (RelativeLayout) playBackTooBarManager.
                findViewById(R.id.rl_video_mediacontroller_keytip);
    }

    public void setOnPointClick(OnPointClick onPointClick) {
        this.onPointClick = onPointClick;
    }

    protected OnPointClick onPointClick;

    /**
     * Removing all views before inflating keeps the old and new layouts from stacking.
     * inflateLayout also re-reads the intent extras, so the skin fields are refreshed on each
     * rebuild.
     */
    public void onAttach(boolean isLand) {
        if (isLand == mIsLand) {
            return;
        }
        mIsLand = isLand;
        removeAllViews();
        inflateLayout();
        findViewItems();
    }

    @Override
    protected View inflateLayout() {
        // The extras are stored in fields so showTip, the seek preview and the icon setters can
        // choose matching variants later.
        Intent intent = mContext.getIntent();
        mSkinType = intent.getIntExtra("skinType", 0);
        mHalfBody = intent.getIntExtra("pattern", 1);
        // Order matters: half-body wins over vertical live, and both win over the primary-school
        // skin. For example, a half-body pattern with skinType 1 still gets the half-body layout.
        if (isHalfBody()) {
            return LayoutInflater.from(getContext()).inflate(R.layout.live_business_liveback_halfbody_mediactr_layout, this);
        }
        if (isVerticalLive()) { // 竖直直播
            return LayoutInflater.from(getContext()).inflate(R.layout.live_business_liveback_vertical_live_mediactr_layout, this);
        }
        if (isPrimarySchool()) { // 小学
            return LayoutInflater.from(getContext()).inflate(R.layout.live_business_liveback_ps_mediactr_layout, this);
        }
        return LayoutInflater.from(getContext()).inflate(R.layout.live_business_liveback_mediactr_layout, this);
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
    }

    /**
     * 是否是小学的皮肤
     *
     * @return
     */
    private boolean isPrimarySchool() {
        return mSkinType == 1;
    }

    /**
     * 判断是否是大课直播半身视频课
     *
     * @return
     */
    private boolean isHalfBody() {
        return LiveGetInfo.isBigLiveHalfBodyLive(mHalfBody);
    }

    /**
     * 是否是竖直直播
     *
     * @return
     */
    private boolean isVerticalLive() {
        return 50 == mHalfBody;
    }

    /**
     * Rebuilds all markers for the given questions. The where string prefixes every tracking event
     * sent from the markers and tips.
     */
    public void setVideoQuestions(final String where, final List<VideoQuestionEntity> lstVideoQuestion, final long
            duration) {
        // A zero duration would divide by zero in the position math, so only a tracking event
        // ending in "0" is sent.
        if (duration == 0) {
            XesMobAgent.videoPointClick(where + "0");
            return;
        }
        if (rlKeyPoints != null) {
            // Old markers are cleared before the width check, so the strip stays empty while a
            // deferred retry is pending.
            rlKeyPoints.removeAllViews();
            // The strip is not laid out yet, so a one-shot pre-draw listener removes itself and
            // reruns this method with the same arguments once a width exists. Returning true lets
            // that frame draw.
            if (rlKeyPoints.getWidth() == 0) {
                rlKeyPoints.getViewTreeObserver().addOnPreDrawListener(new
                                                                               ViewTreeObserver.OnPreDrawListener() {
                                                                                   @Override
                                                                                   public boolean onPreDraw() {
                                                                                       rlKeyPoints.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                                       setVideoQuestions(where,
                                                                                               lstVideoQuestion, duration);
                                                                                       return true;
                                                                                   }
                                                                               });
                return;
            }
            // The scrubber bitmap is decoded only for its width, which becomes each marker's width
            // so the marker can be centred on its time point.
            Bitmap bitmap = BitmapFactory.decodeResource(activity
                    .getResources(), R.drawable.ic_scrubber_control_selector_holo_spjd);
            int pointWidth = rlKeyPoints.getWidth();
            float screenDensity = ScreenUtils.getScreenDensity();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlKeytip.getLayoutParams();
            rlKeytip.setLayoutParams(marginLayoutParams);
            logger.i("setVideoQuestions:pointWidth=" + pointWidth + ",rlKeytip=" + rlKeytip.getWidth() +
                    ",duration=" + duration + ",bitmap=" + bitmap.getWidth());
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            for (int i = 0; i < lstVideoQuestion.size(); i++) {
                final VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(i);
                // Categories 6 and 7 never get a marker, whether answered or not.
                if (videoQuestionEntity.getvCategory() == 6 || videoQuestionEntity.getvCategory() == 7) {
                    continue;
                }
                // Stays empty for answered questions, and those markers are never added to the
                // strip.
                String category = "";
                RelativeLayout point = (RelativeLayout) layoutInflater.inflate(R.layout.item_video_ques_point, rlKeyPoints, false);
                ImageView keypoints = (ImageView) point.findViewById(R.id.iv_video_ques_point);
                // For unanswered category 1 or 110 the tag is "<category>-1-<choiceType>" when the
                // question type is "1", otherwise "<category>-2". For example, category 1 with
                // choice type 3 gives "1-1-3".
                if (videoQuestionEntity.getvCategory() == 1) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                        if ("1".equals(videoQuestionEntity.getvQuestionType())) {
                            category += "1-" + videoQuestionEntity.getChoiceType();
                        } else {
                            category += "2";
                        }
                    }
                } else if (videoQuestionEntity.getvCategory() == 110) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                        if ("1".equals(videoQuestionEntity.getvQuestionType())) {
                            category += "1-" + videoQuestionEntity.getChoiceType();
                        } else {
                            category += "2";
                        }
                    }
                } else if (videoQuestionEntity.getvCategory() == 108) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                    }
                } else if (videoQuestionEntity.getvCategory() == 112) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                    }
                } else if (videoQuestionEntity.getvCategory() == 114) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                    }
                } else if (videoQuestionEntity.getvCategory() == 116) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                    }
                } else if (videoQuestionEntity.getvCategory() == 133) {
                    if (!videoQuestionEntity.isAnswered()) {
                        keypoints.setBackgroundResource
                                (R.drawable.shape_liveplayback_point);
                        category = videoQuestionEntity.getvCategory() + "-";
                    }
                } else {
                    if (!videoQuestionEntity.isAnswered()) {
                        if (videoQuestionEntity.getvCategory() == 30) {
                            continue;
                        }
                        category = "" + videoQuestionEntity.getvCategory();
                        keypoints.setBackgroundResource(R.drawable.shape_liveplayback_point);
                    }
                }
                final String finalCategory = category;
                // Only unanswered questions are placed. The inflated views of answered ones are
                // simply discarded.
                if (!videoQuestionEntity.isAnswered()) {
                    int bitmapWidth = bitmap.getWidth();
                    RelativeLayout.LayoutParams pointLayoutParams = new RelativeLayout.LayoutParams
                            (bitmapWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    // position in thousandths of the duration
                    long pointProp = (videoQuestionEntity.getvQuestionInsretTime() * 1000000L / duration);
                    // The marker is centred on its share of the strip width, plus a 3 dp nudge.
                    // Example: insert time 30, duration 60000 and strip width 1000 give pointProp
                    // 500; with bitmap width 20 and density 2 the margin is 500 - 10 + 6 = 496.
                    pointLayoutParams.leftMargin = (int) (pointWidth * pointProp / 1000 - bitmapWidth / 2 + screenDensity
                            * 3);
                    rlKeyPoints.addView(point, pointLayoutParams);
                    // A marker click sends the "1$" event, keeps the controller visible and
                    // toggles the tip for this question.
                    point.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            XesMobAgent.videoPointClick(where + "1$" + finalCategory);
                            show();
                            showTip(where, finalCategory, videoQuestionEntity, duration);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows or toggles the tip bubble for one question. The bubble's tag holds its entity so a
     * repeat click can be recognised.
     */
    private void showTip(final String where, final String finalCategory, final VideoQuestionEntity videoQuestionEntity, final long duration) {
        if (rlKeytip.getChildCount() > 0) {
            VideoQuestionEntity old = (VideoQuestionEntity) rlKeytip.getChildAt(0).getTag();
            // The entities are compared by reference. Clicking the marker whose tip is already
            // open closes it and sends the "3$" event instead of rebuilding the tip.
            if (old == videoQuestionEntity) {
                rlKeytip.removeAllViews();
                XesMobAgent.videoPointClick(where + "3$" + finalCategory);
                return;
            }
        }
        rlKeytip.removeAllViews();
        // The tip variant follows the same precedence as inflateLayout: half-body, then vertical
        // live, then primary school, then default.
        int layoutId = R.layout.live_business_playback_eventpt;
        if (isHalfBody()) {
            layoutId = R.layout.live_business_playback_halfbody_eventpt;
        } else if (isVerticalLive()) {
            layoutId = R.layout.live_business_playback_vertical_eventpt;
        } else if (isPrimarySchool()) {
            layoutId = R.layout.live_business_ps_playback_eventpt;
        }
        final View contentView = activity
                .getLayoutInflater().inflate(layoutId, rlKeytip, false);
        contentView.setTag(videoQuestionEntity);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_liveplayback_point_name);
        ImageView imageView = contentView.findViewById(R.id.live_business_iv_event_pt);
        // The red-packet icon appears only for category 2 and never on vertical live. Half-body
        // uses the same drawable as the default skin.
        if (2 == videoQuestionEntity.getvCategory() && !isVerticalLive()) {
            imageView.setVisibility(View.VISIBLE);
            int imgId = isHalfBody() ? R.drawable.live_business_eventpt_redpkg :
                    (isPrimarySchool() ? R.drawable.live_business_ps_eventpt_redpkg : R.drawable.live_business_eventpt_redpkg);
            imageView.setImageResource(imgId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Maps each category to a label; any category not listed is shown as "未知". Category 114
        // switches to "roleplay" only when the entity's role-play flag is 1.
        if (videoQuestionEntity.getvCategory() == 2) {
            textView.setText("红包");
        } else if (videoQuestionEntity.getvCategory() == 1) {
            textView.setText("互动题");
        } else if (videoQuestionEntity.getvCategory() == 110) {
            textView.setText("大题互动题");
        } else if (videoQuestionEntity.getvCategory() == 106) {
            textView.setText("互动题");
        } else if (videoQuestionEntity.getvCategory() == 108) {
            textView.setText("实验");
        } else if (videoQuestionEntity.getvCategory() == 112) {
            textView.setText("语音评测");
        } else if (videoQuestionEntity.getvCategory() == 116) {
            textView.setText("投票");
        } else if (videoQuestionEntity.getvCategory() == 114) {
            if (mediaControllerEntity != null && mediaControllerEntity.getRolePlayArts() == 1) {
                textView.setText("roleplay");
            } else {
                textView.setText("角色扮演");
            }
        } else if (videoQuestionEntity.getvCategory() == 118) {
            textView.setText("ai主观题");
        } else if (videoQuestionEntity.getvCategory() == 125) {
            textView.setText("视频连麦");
        } else if (videoQuestionEntity.getvCategory() == 133) {
            textView.setText("超级演讲秀");
        } else if (videoQuestionEntity.getvCategory() == 127) {
            textView.setText("互动题");
        } else if (videoQuestionEntity.getvCategory() == 129) {
            textView.setText("同时发言");
        } else if (videoQuestionEntity.getvCategory() == 131) {
            textView.setText("点名发言");
        } else {
            textView.setText("未知");
        }
        ImageView ivPlay = contentView.findViewById(R.id.iv_liveplayback_point_play);
        // Captured for the callbacks below; it is multiplied by 1000 for both the notification and
        // the seek.
        final int insretTime = videoQuestionEntity.getvQuestionInsretTime();
        rlKeytip.addView(contentView, new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Positioning waits until the tip is measured, because both the arrow and the bubble need
        // their own widths.
        contentView.getViewTreeObserver().addOnPreDrawListener(new
                                                                       ViewTreeObserver.OnPreDrawListener() {
                                                                           @Override
                                                                           public boolean onPreDraw() {
                                                                               int[] location = new int[2];
                                                                               // The strip's x offset in the window is added to
                                                                               // each margin, because the tip container need not
                                                                               // start where the strip does.
                                                                               rlKeyPoints.getLocationInWindow(location);
                                                                               contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                               RelativeLayout rlpointTop = contentView.findViewById(R.id.rl_liveplayback_point_top);
                                                                               ImageView ivArrow = contentView.findViewById(R.id.iv_liveplayback_point_arrow);
                                                                               int pointWidth = rlKeyPoints.getWidth();
                                                                               float screenDensity = ScreenUtils.getScreenDensity();
                                                                               long pointProp = (insretTime * 1000000L / duration);
                                                                               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
                                                                               // The arrow is centred over the marker using the
                                                                               // same pointProp formula as setVideoQuestions, but
                                                                               // with the arrow's width instead of the bitmap's.
                                                                               double leftMarginA = pointWidth *
                                                                                       pointProp / 1000 - ivArrow.getWidth() / 2 + 3 * screenDensity + location[0];
                                                                               layoutParams.leftMargin = (int) leftMarginA;
                                                                               logger.i("showTip:category=" + videoQuestionEntity.getvCategory()
                                                                                       + ",insretTime=" + TimeUtils.generateTime(insretTime * 1000) + ",pointWidth=" + pointWidth +
                                                                                       ",leftMargin=" + layoutParams.leftMargin + ",getWidth=" + ivPlay.getWidth());
                                                                               ivArrow.setLayoutParams(layoutParams);
                                                                               RelativeLayout.LayoutParams
                                                                                       topLayoutParams = (RelativeLayout.LayoutParams) rlpointTop.getLayoutParams();
                                                                               int w = rlpointTop.getWidth();
                                                                               int leftMargin = (int) (pointWidth *
                                                                                       pointProp / 1000 - w / 2 + 3 * screenDensity + location[0]);
                                                                               logger.i("showTip:leftMargin=" + leftMargin + ",getWidth=" + w);
                                                                               // keep the tip inside the screen
                                                                               if (leftMargin <= 0) {
                                                                                   leftMargin = 12;
                                                                               } else {
                                                                                   int screenWidth = ScreenUtils.getScreenWidth();
                                                                                   int off = screenWidth - leftMargin - w;
                                                                                   if (off <= 0) {
                                                                                       leftMargin += off;
                                                                                       leftMargin -= 12;
                                                                                   }
                                                                               }
                                                                               topLayoutParams.leftMargin = leftMargin;
                                                                               rlpointTop.setLayoutParams(topLayoutParams);
                                                                               // Returning false cancels this draw pass so the next
                                                                               // frame uses the new margins instead of flashing the
                                                                               // unpositioned tip.
                                                                               return false;
                                                                           }
                                                                       });
        // A tip click sends the "2$" event, closes the tip and hides the controller. It then
        // notifies exactly one listener, preferring the activity when it implements OnPointClick
        // over the one set by setOnPointClick, and only then seeks.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XesMobAgent.videoPointClick(where + "2$" + finalCategory);
                rlKeytip.removeAllViews();
                hide();
                Context context = getContext();
                if (context instanceof OnPointClick) {
                    ((OnPointClick) context).onOnPointClick(videoQuestionEntity, insretTime * 1000);
                } else if (onPointClick != null) {
                    onPointClick.onOnPointClick(videoQuestionEntity, insretTime * 1000);
                }
                mPlayer.seekTo(insretTime * 1000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void seekControlByPosition() {
        // Clamps the previewed position to the range 0 to mDuration.
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mDuration) {
            mCurrentPosition = mDuration;
        }
        mOperationInfo.setVisibility(View.GONE);
        // The panel is still hidden only on the first update of a gesture, so the player's real
        // position is recorded as the drag start exactly once per gesture.
        if (mOperationSeekQuick.getVisibility() != VISIBLE) {
            if (mPlayer != null) {
                long currentPosition = mPlayer.getCurrentPosition();
                onSeekProgressStart(currentPosition);
            }
        }
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        // Builds "current/total", with only the current time coloured; vertical live uses its own
        // colour and also moves its dedicated seek bar.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        SpannableString progress = new SpannableString(TimeUtils.generateTime(mCurrentPosition));
        int color = getContext().getResources().getColor(R.color.COLOR_FF5E50);
        if (isVerticalLive()) {
            color = getContext().getResources().getColor(R.color.COLOR_EB002A);
        }
        progress.setSpan(new ForegroundColorSpan(color), 0, progress.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.append(progress);
        spannableStr.append("/").append(TimeUtils.generateTime(mDuration));
        mTvSeekCurrentTime.setText(spannableStr);
        setVerticalLiveProgress();
    }

    /**
     * Mirrors the preview position onto the vertical-live seek bar. It returns true only when that
     * bar exists and both values were set; the long values are cast to int, and any exception is
     * printed and gives false.
     */
    private boolean setVerticalLiveProgress() {
        if (isVerticalLive()) {
            SeekBar seekBar = findViewById(R.id.sbar_video_mediacontroller_center_vertical_live_controls_seekbar);
            if (seekBar != null) {
                try {
                    seekBar.setMax((int) mDuration);
                    seekBar.setProgress((int) mCurrentPosition);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    protected void setBrightnessScale(float v) {
        if (v == 0) {
            brightnessIconResid = R.drawable.live_business_light_no;
        } else if (v >= 1) {
            brightnessIconResid = R.drawable.live_business_ligth_max;
        } else {
            brightnessIconResid = R.drawable.live_business_light_half;
        }
        if (isVerticalLive()) {
            brightnessIconResid = R.drawable.live_business_ligth_vertical_live_max;
        }
        super.setBrightnessScale(v);
    }

    /**
     * Volume level at which the icon last changed; it serves as the reference for the 0.03
     * threshold.
     */
    private float mVolumProgress;

    @Override
    protected void setVolumeScale(float v) {
        float dy = v - mVolumProgress;
        if (v <= 0) {
            volumnIconId = R.drawable.live_business_volum_no;
            mVolumProgress = v;
        } else if (v >= 1) {
            volumnIconId = R.drawable.live_business_volum_up;
            mVolumProgress = v;
        } else if (Math.abs(dy) > 0.03f) {
            volumnIconId = dy > 0 ? R.drawable.live_business_volum_up :
                    R.drawable.live_business_volum_down;
            mVolumProgress = v;
        }
        // Vertical live overrides any choice above with one fixed icon and always stores the
        // level.
        if (isVerticalLive()) {
            volumnIconId = R.drawable.live_business_volum_vertical_live_up;
            mVolumProgress = v;
        }
        super.setVolumeScale(v);
    }

    @Override
    protected void onSeekProgressEnd(long newposition) {
        if (startDragPosition >= 0) {
            if (newposition != startDragPosition) {
                if (contextLiveAndBackDebug == null) {
                    contextLiveAndBackDebug = ProxUtil.getProxUtil().get(activity, LiveAndBackDebug.class);
                }
                if (contextLiveAndBackDebug != null) {
                    LiveRoomLog.dragVideo(contextLiveAndBackDebug, TimeUtils.generateTime(startDragPosition),
                            TimeUtils.generateTime(newposition));
                }
                startDragPosition = -1;
            }
        }
    }

    @Override
    protected void onSeekProgressStart(long currentPosition) {
        startDragPosition = currentPosition;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        super.onProgressChanged(seekBar, progress, fromuser);
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(progress, fromuser);
        }
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Marker strip and tip container taken from the toolbar layout in bindToolBarLayout; both are
     * null until then.
     */
    protected RelativeLayout rlKeyPoints, rlKeytip;

    public void setSeekBarProgressChangeListener(SeekBarProgressChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }
}
