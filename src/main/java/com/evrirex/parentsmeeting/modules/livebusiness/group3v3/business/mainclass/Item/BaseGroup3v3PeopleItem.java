/*
 * Renders one participant's tile in a group video grid. It binds the tile's views from
 * item_group3v3_video and shows the name, the gold and energy counts, the voice level and the
 * participant's video surface. It also keeps the shared UserRTCStatus entity in step with join,
 * leave and enable/disable events. Gold and energy totals live in mCoinNum and mEnergyNum:
 * updateViews seeds them, updateData adds increments and setData overwrites them. initViews must
 * run before anything that touches the tile's views, since they are all looked up there. A name
 * tap is forwarded to an OnNameClick callback, and a timed popup tip can be shown beside the tile.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.midatec.omni.RTCEngine;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.listener.UserVideoActionListener;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight.SmoothAddView;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.VoiceImageView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.exercise.widget.TextureVideoViewOutlineProvider;

public class BaseGroup3v3PeopleItem extends BaseGroup3v3Item {
    protected TextView tv_livevideo_primary_team_people_name;
    protected RelativeLayout rl_livevideo_course_item_video_nocamera;
    protected RelativeLayout rl_livevideo_primary_team_tip;
    protected ImageView iv_livevideo_primary_team_voice_open;
    protected VoiceImageView voiceImageView;
    protected RelativeLayout rlCourseItemVideo;
    protected ConstraintLayout cl_livevideo_course_item_video;
    protected SmoothAddView tv_livevideo_primary_team_gold;
    protected SmoothAddView tv_livevideo_primary_team_energy;
    protected RelativeLayout rl_livevideo_course_item_video_ufo;

    /**
     * 选中view
     */
    protected View iv_video_item_choosed;
    protected OnNameClick onNameClick;
    protected View tv_video_item_connecting;

    /**
     * Fixed at construction; makes updateViews show the English name instead of the student name.
     */
    private boolean isEnglish = false;
    /**
     * Cached icon for the right side of the name, loaded on the first enableNameClickable call and
     * reused afterwards.
     */
    private Drawable nameSelector;

    protected View root;
    protected Handler handler = LiveMainHandler.getMainHandler();

    public BaseGroup3v3PeopleItem(Context context, UserRTCStatus entity, int uid, boolean isEnglish) {
        super(context, entity, uid);
        this.isEnglish = isEnglish;
        // Corner radius for the video surface in doRenderRemoteUi: 4 dp converted to pixels for
        // this context.
        headCornerSize = SizeUtils.Dp2Px(mContext,4);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group3v3_video;
    }

    @Override
    public void initViews(View item) {
        // Kept so showSpeechTip can read the tile's window position and size.
        this.root = item;

        rlCourseItemVideo = item.findViewById(R.id.rl_livevideo_course_item_video);
        tv_livevideo_primary_team_people_name = item.findViewById(R.id.tv_livevideo_primary_team_people_name);
        iv_livevideo_primary_team_voice_open = item.findViewById(R.id.iv_livevideo_primary_team_voice_open);
        rl_livevideo_course_item_video_nocamera = item.findViewById(R.id.rl_livevideo_course_item_video_nocamera);
        rl_livevideo_primary_team_tip = item.findViewById(R.id.rl_livevideo_primary_team_tip);
        tv_video_item_connecting = item.findViewById(R.id.tv_video_item_connecting);
        voiceImageView = item.findViewById(R.id.iv_livevideo_primary_team_voice_voice);
        cl_livevideo_course_item_video = item.findViewById(R.id.cl_livevideo_course_item_video);
        rl_livevideo_course_item_video_ufo = item.findViewById(R.id.rl_livevideo_course_item_video_ufo);
        tv_livevideo_primary_team_gold = item.findViewById(R.id.tv_livevideo_primary_team_gold);
        tv_livevideo_primary_team_energy = item.findViewById(R.id.tv_livevideo_primary_team_energy);
        iv_video_item_choosed = item.findViewById(R.id.iv_video_item_choosed);
        // The voice indicator is optional in the layout; when present it is tagged with this
        // tile's uid.
        if (voiceImageView != null) {
            voiceImageView.setUid(uid);
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(UserRTCStatus entity, int position, Object payload) {
        // A null name becomes an empty string, and an empty result falls back to a fixed default
        // label, so the name view never shows "null" or an empty string.
        String nickName = "";
        if (isEnglish) {
            nickName += entity.getEnName() == null ? "" : entity.getEnName();
        } else {
            nickName += entity.getStuName() == null ? "" : entity.getStuName();
        }
        if (TextUtils.isEmpty(nickName))
            nickName = "网校学员";
        tv_livevideo_primary_team_people_name.setText(nickName);
        // The entity's totals replace the stored counts and are shown without animation; later
        // increments go through updateData.
        mCoinNum = entity.getGold();
        mEnergyNum = entity.getEnergy();
        tv_livevideo_primary_team_energy.setText(mEnergyNum + "");
        tv_livevideo_primary_team_gold.setText(mCoinNum + "");
    }

    public RTCWorkerThreadPool getWorkThread() {
        return RTCControler.getRTCWorkerThreadPool();
    }

    /**
     * Returns null when the RTC worker pool does not exist yet, so callers must check before using
     * the engine.
     */
    public RTCEngine getRTCEngine() {
        if (getWorkThread() != null) {
            return getWorkThread().getRtcEngine();
        }
        return null;
    }

    public void enableNameClickable(boolean clickable) {
        if (tv_livevideo_primary_team_people_name == null || (mContext == null || mContext.getResources() == null)) {
            return;
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic size
        // is set once, when it is first loaded.
        if (nameSelector == null) {
            nameSelector = mContext.getResources().getDrawable(R.drawable.selector_group3v3_item_video_name);
            nameSelector.setBounds(0, 0, nameSelector.getIntrinsicWidth(), nameSelector.getIntrinsicHeight());
        }
        if (clickable) {
            tv_livevideo_primary_team_people_name.setCompoundDrawables(null, null, nameSelector, null);
            tv_livevideo_primary_team_people_name.setOnClickListener(clickListener);
            // Clears the selected state on every touch and returns false, so the touch is not
            // consumed and the click listener still fires.
            tv_livevideo_primary_team_people_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tv_livevideo_primary_team_people_name.setSelected(false);
                    return false;
                }
            });
        } else {
            tv_livevideo_primary_team_people_name.setCompoundDrawables(null, null, null, null);
            tv_livevideo_primary_team_people_name.setOnClickListener(null);
            tv_livevideo_primary_team_people_name.setOnTouchListener(null);
        }
    }

    /**
     * Forwards a name tap to the registered OnNameClick with this tile's entity and name view;
     * with no callback set, only the click tracking runs.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onNameClick != null) {
                onNameClick.onNameClick(entity, tv_livevideo_primary_team_people_name);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns the counter's inner image when it has one, otherwise the counter view itself, which
     * is null before initViews.
     */
    public View getGoldView() {
        return (tv_livevideo_primary_team_gold != null && tv_livevideo_primary_team_gold.getImageView() != null) ? tv_livevideo_primary_team_gold.getImageView() : tv_livevideo_primary_team_gold;
    }

    public View getEnergyView() {
        return (tv_livevideo_primary_team_energy != null && tv_livevideo_primary_team_energy.getImageView() != null) ? tv_livevideo_primary_team_energy.getImageView() : tv_livevideo_primary_team_energy;
    }

    public long getGold() {
        return mCoinNum;
    }

    public long getEnergy() {
        return mEnergyNum;
    }

    public void updateStatus() {

    }

    public void choose(boolean isChoose) {

        iv_video_item_choosed.setVisibility(isChoose ? View.VISIBLE : View.GONE);
    }

    /**
     * Running totals behind the gold and energy counters, changed by updateViews, updateData and
     * setData.
     */
    protected int mCoinNum = 0;
    protected int mEnergyNum = 0;

    //收到的是奖励增加数
    public void updateData(int energy, int gold) {
        mLogtf.d("BaseGroup3v3PeopleItem updateui before enery=" + tv_livevideo_primary_team_energy.getText() + ",gold=" + tv_livevideo_primary_team_gold.getText());
        // Positive increments animate the counter by that amount. Zero or negative ones cancel any
        // running animation and write the new total directly. Example: with energy at 10,
        // updateData(5, 0) stores 15 and animates +5, while updateData(-3, 0) stores 7 and shows
        // "7" at once. A zero gold argument also rewrites the gold text with the unchanged total.
        mEnergyNum = mEnergyNum + energy;
        mCoinNum = mCoinNum + gold;
        if (energy > 0) {
            tv_livevideo_primary_team_energy.smoothAddNum(energy);
        } else {
            if (tv_livevideo_primary_team_energy.isAnimRunning()) {
                tv_livevideo_primary_team_energy.cancelAnim();
            }
            tv_livevideo_primary_team_energy.setText(mEnergyNum + "");
        }
        if (gold > 0 ) {
            tv_livevideo_primary_team_gold.smoothAddNum(gold);
        } else {
            if (tv_livevideo_primary_team_gold.isAnimRunning()) {
                tv_livevideo_primary_team_gold.cancelAnim();
            }
            tv_livevideo_primary_team_gold.setText(mCoinNum + "");
        }
    }

    /**
     * Replaces both totals outright. Text is rewritten only for a positive value, so setData(0,
     * 12) stores zero energy but leaves the energy counter showing its previous text.
     */
    public void setData(int energy, int gold) {
        mEnergyNum = energy;
        mCoinNum = gold;
        if (energy > 0) {
            tv_livevideo_primary_team_energy.setText(mEnergyNum + "");
        }
        if (gold > 0) {
            tv_livevideo_primary_team_gold.setText(mCoinNum + "");
        }
    }

    @Override
    public void reportAudioVolumeOfSpeaker(int volume) {
        if (voiceImageView != null) {
            voiceImageView.setVoice(volume);
        }
    }

    @Override
    public void doRenderRemoteUi(SurfaceView mSurfaceV) {
        // A surface being rendered means the stream is up, so the connecting indicator is hidden
        // first.
        tv_video_item_connecting.setVisibility(View.GONE);

        View childAt;
        boolean remove = false;
        // Only a SurfaceView at index 0 counts as the previous video and is removed; other
        // children stay.
        if (rlCourseItemVideo.getChildCount() > 0 && (childAt =rlCourseItemVideo.getChildAt(0))instanceof SurfaceView){
            rlCourseItemVideo.removeView(childAt);
            remove = true;
        }
        mLogtf.d("doRenderRemoteUi:uid="+uid+",remove="+remove);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A view can have only one parent, so the surface is detached from any earlier container
        // first; addView would otherwise throw.
        if (mSurfaceV != null && mSurfaceV.getParent() != null && mSurfaceV.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSurfaceV.getParent()).removeView(mSurfaceV);
        }
        // Index 0 keeps the video as the first child, which is where the removal check above looks
        // for it next time.
        rlCourseItemVideo.addView(mSurfaceV, 0, layoutParams);

        // 设置圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the surface to a rounded outline of radius headCornerSize; outlines exist only
            // from API 21, so older devices keep square corners.
            mSurfaceV.setOutlineProvider(new TextureVideoViewOutlineProvider(headCornerSize));
            mSurfaceV.setClipToOutline(true);
        }
    }

    public void remotefirstAudioRecvWithUid(long uid) {

    }

    @Override
    public void didOfflineOfUid(String uid, boolean isJoined) {
        logger.d("didOfflineOfUid:join=" + isJoined + ",thread=" + Thread.currentThread());
        // A participant that is no longer joined also loses its prepared audio and video flags, so
        // neither stream is marked ready.
        entity.setJoined(isJoined);
        if (!isJoined) {
            entity.setVideoPrepared(false);
            entity.setAudioPrepared(false);
        }
    }

    @Override
    public void onOtherDis(int opentype, boolean open, int uid) {
        // An opentype of 1 sets the video flag and 2 sets the audio flag; any other value is
        // ignored. Only the entity changes here, not the views.
        if (opentype == 1) {
            entity.setEnableVideo(open);
        } else if (opentype == 2) {
            entity.setEnableAudio(open);
        }
    }

    protected int headCornerSize;

    private PopupWindow tipsWindow;

    private TextView tvcontent;

    private final Runnable closeTipRunnable = new Runnable() {
        @Override
        public void run() {
            closeSpeechTip();
        }
    };

    public void showSpeechTip(boolean fromTeacher, boolean isLeft) {
        // Only one tip is kept: any open one is dismissed before a new window replaces it.
        if (tipsWindow != null) {
            tipsWindow.dismiss();
        }
        View view = View.inflate(mContext, R.layout.pop_group3v3_layout_speach_tips, null);
        tvcontent = view.findViewById(R.id.group3v3_speech_toggle_tips);
        // Without the teacher flag, the text from the popup layout is kept.
        if (fromTeacher)
            tvcontent.setText("你被老师选中发言啦");
        // Fixed 170 x 60 dp window that is neither focusable nor closed by outside touches, so it
        // does not take focus from the screen beneath.
        tipsWindow = new PopupWindow(view, SizeUtils.Dp2Px(mContext, 170), SizeUtils.Dp2Px(mContext, 60), false);
        tipsWindow.setOutsideTouchable(false);
        tipsWindow.setFocusable(false);
        tipsWindow.setContentView(view);
        int root_loca[] = new int[2];
        root.getLocationInWindow(root_loca);
        // Centres the tip vertically on the tile. Example: tile top at 300 px, tile height 200 px
        // and a 120 px popup give y = 300 + 100 - 60 = 340.
        int y = root_loca[1] + root.getHeight() / 2 - tipsWindow.getHeight() / 2;
        // isLeft puts the tip just left of the tile (tile x minus popup width); otherwise it sits
        // just right of the tile with a different background.
        if (isLeft) {
            tipsWindow.showAtLocation(root, Gravity.NO_GRAVITY, root_loca[0]
                    - tipsWindow.getWidth(), y);

        } else {
            tvcontent.setBackground(mContext.getDrawable(R.drawable.bg_speech_left_tips));
            tipsWindow.showAtLocation(root, Gravity.NO_GRAVITY, root_loca[0]
                    + root.getWidth(), y);
        }
        // Removing the pending close first restarts the 8-second timeout, so an earlier timer
        // cannot close a newly shown tip early.
        LiveMainHandler.getMainHandler().removeCallbacks(closeTipRunnable);
        LiveMainHandler.getMainHandler().postDelayed(closeTipRunnable, 8000);
    }

    public void closeSpeechTip() {
        // Nulling the field makes repeated calls harmless.
        if (tipsWindow != null) {
            tipsWindow.dismiss();
            tipsWindow = null;
        }
    }

    protected UserVideoActionListener userVideoActionListener;

    public void addUserVideoActionListener(UserVideoActionListener userVideoActionListener) {
        this.userVideoActionListener = userVideoActionListener;
    }

    public interface OnNameClick {
        void onNameClick(UserRTCStatus entity, TextView view);
    }

    public void setOnNameClick(OnNameClick l) {
        this.onNameClick = l;
    }

}
