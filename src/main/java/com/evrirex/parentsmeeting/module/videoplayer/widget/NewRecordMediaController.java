/*
 * Adds a recorded-video control overlay that inflates its own landscape layout, binds the
 * inherited view fields to it and wires the play/pause, 15-second rewind, previous/next section,
 * replay, screenshot, screen-lock and speed controls. Section and replay clicks go to the
 * MediaControllerActionListener from the four-argument constructor, so with the two-argument
 * constructor they do nothing beyond hiding the replay layer. Speed choice uses a popup that is
 * built on first use and whose adapter is tagged with currentSpeed so its rows can mark the active
 * speed. The popup is also dismissed by hide(), and seeking maps through a seek bar with a range
 * of 0 to 1000.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewRecordMediaController extends MediaController {
    private MediaControllerActionListener mControllerActionListener;
    /**
     * Screen position of the speed popup, computed in onSpeedClick just before each showing.
     */
    int mPopWinOffX, mPopWinOffY;
    private PopupWindow mSppedPopWindow;
    private ListView lvSpeed;
    protected CommonAdapter mSpeedListAdapter;
    /**
     * Starts at normal speed; it is the adapter tag for the selected row and lets a repeat pick
     * skip setSpeed.
     */
    protected float currentSpeed = 1;

    public NewRecordMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
    }

    /**
     * Only this constructor stores the action listener; the other leaves it null, so the null
     * checks below skip every listener callback.
     */
    public NewRecordMediaController(Context context, BackMediaPlayerControl player, MediaControllerActionListener mediaControllerActionListener, Boolean drawHeight) {
        super(context, player, drawHeight);
        mControllerActionListener = mediaControllerActionListener;
    }

    @Override
    protected View inflateLayout() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(R.layout.pop_mediacontroller_new_record_land, this);
    }

    @Override
    protected void findViewItems() {
        // The lookups below run after the base lookup, so for any field that both assign, the ids
        // from this class's layout win.
        super.findViewItems();
        tvVideoCurTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);
        tvVideoTotalTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        videoSeekBar = (SeekBar) findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        ivPlayPause = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        tvBackward = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_backward);
        tvSpeed = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_speed);
        tvSection = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_section);
        ivNextSection = findViewById(R.id.iv_live_record_mediacontroller_controls_next_section);
        ivPreSection = findViewById(R.id.iv_live_record_mediacontroller_controls_pre_section);
        rlScreenRight = findViewById(R.id.rl_screen_right);
        ivScreenShot = findViewById(R.id.live_business_right_iv_screen_shot_container);
        ivScreenLock = findViewById(R.id.live_business_right_iv_screen_lock);
        rlPlaybackReplay = (RelativeLayout) findViewById(R.id.rl_playback_replay);
        ivPlaybackReplay = (ImageView) findViewById(R.id.iv_playback_replay);
        ivPlaybackReplay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The replay layer is hidden before moving on, so it is gone even when no listener
                // is set.
                rlPlaybackReplay.setVisibility(GONE);
                if (mControllerActionListener != null) {
                    mControllerActionListener.onNextVideoClick();
                }
            }
        });
        ivScreenShot.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The controls are hidden before the capture starts; hide() also closes the speed
                // popup.
                hide();
                MediaProjectionFragment.screen(mContext, new MediaListerner() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // The current time in milliseconds makes each screenshot file name
                        // distinct.
                        String name = "evrirex" + System.currentTimeMillis() + ".jpg";
                        boolean saveSuccess = ImageStoreUtil.saveBitmap(mContext, bitmap, name);
                        if (saveSuccess) {
                            XesToastUtils.showToast("截图已保存至相册", true);
                        } else {
                            XesToastUtils.showToast("截图保存失败", true);
                        }
                        // The bitmap is recycled whatever the save result, so it must not be used
                        // after this callback.
                        bitmap.recycle();
                    }

                    @Override
                    public void onFail() {
                        XesToastUtils.showToast("截屏失败", true);
                    }
                });
            }
        });
        ivScreenLock.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Locking hides the info bar, controls and screenshot button; unlocking clears
                // mShowing before show() so the controller redisplays from the not-showing state.
                lockScreen = !lockScreen;
                ivScreenLock.setImageResource(lockScreen ? R.drawable.live_business_layout_gesture_lock_lock : R.drawable.live_business_layout_gesture_lock_unlock);
                if (lockScreen) {
                    mSystemInfoLayout.setVisibility(GONE);
                    mControlsLayout.setVisibility(GONE);
                    ivScreenShot.setVisibility(GONE);
                } else {
                    ivScreenShot.setVisibility(VISIBLE);
                    mShowing = false;
                    show();
                }
            }
        });
        //回放进度条拖动监听
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }
                //设置拖拽时播放时间
                String time = XesTimerUtils.generateTime(mDuration * progress / 1000);
                // Progress runs from 0 to 1000, so for example a duration of 600000 and progress
                // 250 give generateTime(150000); multiplying before dividing keeps integer
                // precision.
                tvVideoCurTime.setText(time);
                mSeekListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeekListener.onStopTrackingTouch(seekBar);
            }
        });
        // The range of 1000 must match the divisor used for the drag time above.
        videoSeekBar.setMax(1000);
        videoSeekBar.setPadding(0, 0, 0, 0);
        ivPlayPause.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                pause();
            }
        });
        tvBackward.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The rewind is clamped at zero: a position of 9000 seeks to 0, while 40000 seeks
                // to 25000.
                long position = 0;
                if (mPlayer.getCurrentPosition() > 15000) {
                    position = mPlayer.getCurrentPosition() - 15000;
                }
                mPlayer.seekTo(position);
            }
        });
        tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller is shown before the popup toggles, so the speed button stays with
                // visible controls.
                show();
                onSpeedClick();
            }
        });

        ivNextSection.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mControllerActionListener != null) {
                    mControllerActionListener.onNextVideoClick();
                }
            }
        });

        ivPreSection.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mControllerActionListener != null) {
                    mControllerActionListener.onPreVideoClick();
                }
            }
        });
        // On landscape screens wider than 16:9, equal side margins centre a 16:9 control area; for
        // 2340x1080, 16*1080/9 is 1920, giving margins of 210 each, while an exact 1920x1080
        // screen is left unchanged.
        int height = XesScreenUtils.getScreenHeight();
        int width = XesScreenUtils.getScreenWidth();
        if (width > height && width * (1f) / height > 16f / 9) {
            int actWidth = (width - (int) ((16 * height * (1f)) / 9)) / 2;
            // The cast requires the controller view's parent to supply RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMediaController.getLayoutParams();
            layoutParams.leftMargin = actWidth;
            layoutParams.rightMargin = actWidth;
            mMediaController.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mSppedPopWindow != null && mSppedPopWindow.isShowing()) {
            mSppedPopWindow.dismiss();
        }
    }

    /**
     * The first click builds the popup; after that each click toggles it between shown and
     * dismissed.
     */
    protected void onSpeedClick() {
        if (mSppedPopWindow == null) {
            initSpeedPopWindow();
        }
        if (mSppedPopWindow.isShowing()) {
            mSppedPopWindow.dismiss();
        } else {
            int[] location = new int[2];
            tvSpeed.getLocationInWindow(location);
            // The measured sizes come from the measure call in initSpeedPopWindow; x centres the
            // popup over the button and shifts it left by a third of its width, for example a
            // button at 800 with width 60 and a popup of width 120 gives 800 - 30 - 40 = 730.
            int x = location[0] - (mSppedPopWindow.getContentView().getMeasuredWidth() - tvSpeed.getMeasuredWidth()) / 2 - mSppedPopWindow.getContentView().getMeasuredWidth() / 3;
            int y = location[1] - mSppedPopWindow.getContentView().getMeasuredHeight();
            mPopWinOffX = x;
            // y puts the popup's bottom edge at the button's top, then lifts it another 6dp.
            mPopWinOffY = y - XesDensityUtils.dp2px(mContext, 6);
            mSppedPopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, mPopWinOffX, mPopWinOffY);
        }
    }

    private void initSpeedPopWindow() {
        // The list order from 2 down to 0.8 is the row order, so a clicked position indexes
        // straight into this list.
        final List<Float> speeds = new ArrayList<>();
        speeds.add(2f);
        speeds.add(1.5f);
        speeds.add(1.25f);
        speeds.add(1f);
        speeds.add(0.8f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_ps_playspeed_popwindow_layout, null);
        // A focusable popup with a transparent background and outside touch enabled closes when
        // the user taps elsewhere.
        mSppedPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSppedPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mSppedPopWindow.setOutsideTouchable(true);
        lvSpeed = (ListView) view.findViewById(R.id.live_business_lv_playspeed);
        mSpeedListAdapter = new CommonAdapter<Float>(speeds) {
            @Override
            public AdapterItemInterface<Float> getItemView(Object type) {
                PlaySpeedItem item = new PlaySpeedItem(mContext, this, 1);
                return item;
            }
        };
        lvSpeed.setAdapter(mSpeedListAdapter);
        // The tag is the speed that rows compare against to draw their selected state.
        mSpeedListAdapter.setmTagObject(currentSpeed);
        lvSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                float speed = speeds.get(position);
                mSppedPopWindow.dismiss();
                // The label is set before the same-speed check, so normal speed shows the plain
                // label and 1.5 shows "1.5×" even on a repeat pick.
                if (speed == (float) 1) {
                    tvSpeed.setText("倍速");
                } else {
                    tvSpeed.setText(speed + "×");
                }
                // Picking the active speed again only closes the popup; otherwise the player, the
                // stored speed and the adapter tag all update.
                if (speed == currentSpeed) {
                    return;
                }
                mPlayer.setSpeed(speed);
                currentSpeed = speed;
                mSpeedListAdapter.setmTagObject(currentSpeed);
            }
        });
        // Measuring with unspecified specs gives the content view a measured size before its first
        // showing, which onSpeedClick needs for positioning.
        view.measure(0, 0);
    }

    @Override
    public void setSectionName(int currentSection, int totalSection, String curSectionName) {
        super.setSectionName(currentSection, totalSection, curSectionName);
        // Sections are numbered from 1; with totalSection 1 both buttons get the disabled image
        // and stop taking clicks.
        if (currentSection == 1) {
            ivPreSection.setImageResource(R.drawable.iv_live_record_mediacontroller_controls_pre_dis);
            ivPreSection.setClickable(false);
        } else {
            ivPreSection.setImageResource(R.drawable.iv_live_record_mediacontroller_controls_pre);
            ivPreSection.setClickable(true);
        }
        if (currentSection == totalSection) {
            ivNextSection.setImageResource(R.drawable.iv_live_record_mediacontroller_controls_next_dis);
            ivNextSection.setClickable(false);
        } else {
            ivNextSection.setImageResource(R.drawable.iv_live_record_mediacontroller_controls_next);
            ivNextSection.setClickable(true);
        }
    }

    /**
     * The bottom-area flag is ignored by this controller.
     */
    @Override
    public void setHaveBottom(boolean haveBottom) {

    }
}
