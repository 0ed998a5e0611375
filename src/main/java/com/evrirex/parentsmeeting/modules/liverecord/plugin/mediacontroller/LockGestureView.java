/*
 * Adds a screen lock to the gesture layer of the recorded player. While lock is true, touches only
 * show or hide the lock icon, never reach base gesture handling, and the media controller stays
 * hidden. Tapping the icon flips the lock and logs the new state. Each time the icon appears, a
 * posted lockRunnable hides it again a few seconds later. The icon moves between a centered locked
 * position and an unlocked position above the right center view.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.mediacontroller;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.BaseGestureView;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log.ChapterSectionLog;

public class LockGestureView extends BaseGestureView {
    private ImageView ivLock;
    private RelativeLayout rlLockContainer;
    public static final int VIDEO_UNLOCK = 0;
    public static final int VIDEO_LOCK = 1;
    /**
     * Shared by the click handler, touch handling, reset() and showVideo(); true means gestures
     * are swallowed.
     */
    boolean lock = false;
    private Handler handler;

    private ILiveRoomProvider mLiveRoomProvider;

    /**
     * Hides the icon. Every path that reschedules it removes pending copies first, so only the
     * latest timer fires.
     */
    private Runnable lockRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivLock != null) {
                ivLock.setVisibility(GONE);
            }
        }
    };

    public LockGestureView(Context context,ILiveRoomProvider liveRoomProvider) {
        super(context);
        mLiveRoomProvider = liveRoomProvider;
        handler = LiveMainHandler.createMainHandler();
        // The icon hides 3 seconds after creation even if nobody touches the screen.
        handler.postDelayed(lockRunnable, 3000);
    }

    @Override
    protected int[] getVolumeIconIds() {
        return new int[]{R.drawable.live_record_volum_no, R.drawable.live_record_volum_up,R.drawable.live_record_volum_down};
    }
    @Override
    protected int[] getBrightnessIconResids() {
        return new int[]{R.drawable.live_record_light_no, R.drawable.live_record_ligth_max,R.drawable.live_record_ligth_half};
    }

    @Override
    public void initViews() {
        super.initViews();
        ivLock = findViewById(R.id.live_business_right_iv_screen_lock);
        rlLockContainer = findViewById(R.id.rl_business_right_fl_screen_lock_container);
        // screen lock toggle
        ivLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides the controls and unlocking shows them; either way the icon stays
                // for another 5 seconds from this tap.
                lock = !lock;
                if (lock) {
                    setIvLockImg(VIDEO_LOCK);
                    mMediaControl.hide();
                    handler.removeCallbacks(lockRunnable);
                    handler.postDelayed(lockRunnable, 5000);
                } else {
                    setIvLockImg(VIDEO_UNLOCK);
                    mMediaControl.show();
                    handler.removeCallbacks(lockRunnable);
                    handler.postDelayed(lockRunnable, 5000);
                }
                if(mLiveRoomProvider != null){
                    ChapterSectionLog.recordLockScreen(mLiveRoomProvider.getDLLogger(),lock);
                }
            }
        });
    }

    public void reset() {
        // The icon changes only when actually locked, but brightness goes back to 1 every time.
        if (lock) {
            lock = false;
            setIvLockImg(VIDEO_UNLOCK);
        }
        setBrightness(1f);
    }

    /**
     * Sets the screen lock icon and its position.
     *
     * @param _lockStatus 1 means locked
     */
    private void setIvLockImg(int _lockStatus) {
        if (ivLock != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLock.getLayoutParams();
            // Any status other than VIDEO_LOCK is drawn as unlocked. The locked icon is centered
            // vertically with no bottom margin, while the unlocked one sits 6 dp above
            // live_business_right_center.
            if (_lockStatus == VIDEO_LOCK) {
                ivLock.setImageResource(R.drawable.live_business_layout_gesture_lock_lock);
                params.removeRule(RelativeLayout.ABOVE);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.bottomMargin = 0;
            } else {
                ivLock.setImageResource(R.drawable.live_business_layout_gesture_lock_unlock);
                params.addRule(RelativeLayout.ABOVE, R.id.live_business_right_center);
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                params.bottomMargin = XesDensityUtils.dp2px(6);
            }
            // Reassigning the params applies the changed rules to the view.
            ivLock.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_layout_gesture_lock;
    }

    @Override
    protected void onSingleTap() {
        // A tap while the controls show only hides the icon; otherwise the icon appears for 5
        // seconds.
        if (mMediaControl.isShowing()) {
            ivLock.setVisibility(GONE);
        } else {
            ivLock.setVisibility(VISIBLE);
            handler.removeCallbacks(lockRunnable);
            handler.postDelayed(lockRunnable, 5000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lock) {
            // Returning false leaves the event unconsumed. While locked, each new touch sequence
            // therefore just toggles the icon, and no base gesture handling runs.
            if(ivLock.getVisibility() == GONE){
                ivLock.setVisibility(VISIBLE);
                handler.removeCallbacks(lockRunnable);
                handler.postDelayed(lockRunnable, 5000);
            }else{
                ivLock.setVisibility(GONE);
            }
        } else {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void showVideo(boolean isShow,boolean isAutoClockScreen) {
        rlLockContainer.setVisibility(isShow?VISIBLE:GONE);
        if(isShow){
            // Sections without video swap the normal mTouchListener for
            // NoVideoGestureTouchListener.
            mGestures.setTouchListener(mTouchListener,true);
        }else{
            mGestures.setTouchListener(new NoVideoGestureTouchListener(),true);
        }
        // The caller's value overwrites the lock. An auto-locked video hides the controls and
        // hides the icon after 3 seconds, while an unlocked or non-video section hides the icon at
        // once.
        lock = isAutoClockScreen;
        if (lock) {
            setIvLockImg(VIDEO_LOCK);
            mMediaControl.hide();
            handler.removeCallbacks(lockRunnable);
            handler.postDelayed(lockRunnable, 3000);
        } else {
            setIvLockImg(VIDEO_UNLOCK);
            if(ivLock != null){
                ivLock.setVisibility(GONE);
            }
        }
    }

    public void setRightMargin(int rightMargin){
        // Called from the driver's init() with the gap between the video's and the room's right
        // edges.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)rlLockContainer.getLayoutParams();
        params.rightMargin = rightMargin;
        rlLockContainer.setLayoutParams(params);
    }

    public void hideLock(){
        // Used when the media controls hide, so the icon goes with them.
        ivLock.setVisibility(GONE);
    }

}
