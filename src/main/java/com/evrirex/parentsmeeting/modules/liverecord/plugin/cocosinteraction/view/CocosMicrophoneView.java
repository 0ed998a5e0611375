/*
 * Drives the on-screen microphone widget for a recording interaction. It is made of a PAG
 * microphone animation, a looping volume ring, a looping star background and a countdown ring, all
 * inflated hidden into this frame. setLocationInformation centres the widgets on a point given as
 * fractions of the host container. showMicrophone, startRecording or startRecordingCanStop, and
 * endRecording each swap the microphone composition, and each is posted so it runs in call order
 * on the UI thread. The isCanStop flag, set when recording starts, decides which end animation
 * endRecording plays, and the shared pagViewListener hides every widget once that animation
 * finishes.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces.CocosShowMicDoneListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces.ManualDownListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces.OnTimeOverListener;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class CocosMicrophoneView extends FrameLayout {

    private final Context mContext;
    /**
     * Container whose current width and height are the reference frame for the rate-based
     * positioning in getLocation.
     */
    private final ViewGroup mViewGroup;

    private LinearLayout speechPermissionFailLayout;
    private TextView speechPermissionTips;
    private CountDownCircleLoadingView countDownView;
    private XesPAGView starBgPagView;
    private XesPAGView volumePagView;
    private XesPAGView microphonePagView;
    private LinearLayout parentLayout;

    private OnTimeOverListener mOnTimeOverListener;
    /**
     * Written by whichever recording start ran last; endRecording reads it to choose between the
     * can-stop and plain end animations.
     */
    private boolean isCanStop = false;
    /**
     * Guards the repeat listener on volumePagView so that repeated recordings attach it only once.
     */
    private boolean isVolumeListenerAdded = false;

    public CocosMicrophoneView(ViewGroup viewGroup, Context context) {
        super(context);
        mContext = context;
        this.mViewGroup = viewGroup;
        initView();
    }

    private void initView() {
        // Inflates straight into this FrameLayout (attachToRoot true), so the ids below are found
        // inside this view.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_business_cocos_microphone_layout, this, true);
        speechPermissionFailLayout = inflate.findViewById(R.id.speechPermissionFailLayout);
        speechPermissionTips = inflate.findViewById(R.id.speechPermissionTipsText);

        countDownView = inflate.findViewById(R.id.countDownView);
        starBgPagView = inflate.findViewById(R.id.starBgPagView);
        volumePagView = inflate.findViewById(R.id.volumePagView);
        microphonePagView = inflate.findViewById(R.id.microphonePagView);
        parentLayout = inflate.findViewById(R.id.parentLayout);
        // Everything starts INVISIBLE rather than GONE, so the widgets still take part in layout
        // and have sizes that getLocation can read.
        speechPermissionFailLayout.setVisibility(INVISIBLE);

        countDownView.setVisibility(INVISIBLE);
        starBgPagView.setVisibility(INVISIBLE);
        volumePagView.setVisibility(INVISIBLE);
        microphonePagView.setVisibility(INVISIBLE);
    }

    /**
     * 显示麦克风状态
     */
    public void showMicrophone(CocosShowMicDoneListener cocosShowMicDoneListener) {
        // Posting queues the change on the UI thread behind any earlier posted step of this view.
        post(() -> {
            countDownView.setVisibility(VISIBLE);
            // Plays the intro once. The anonymous listener fires showMicDone at the end and then
            // removes itself, so later compositions on the same view don't fire it again.
            microphonePagView(1, "recording/show_microphone.pag", new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView pagView) {

                }

                @Override
                public void onAnimationEnd(PAGView pagView) {
                    if (cocosShowMicDoneListener != null) {
                        cocosShowMicDoneListener.showMicDone();
                    }
                    microphonePagView.removeListener(this);
                }

                @Override
                public void onAnimationCancel(PAGView pagView) {

                }

                @Override
                public void onAnimationRepeat(PAGView pagView) {

                }

                @Override
                public void onAnimationUpdate(PAGView pagView) {

                }
            });
        });
    }

    /**
     * 开始录音
     */
    public void startRecording(int time) {
        post(() -> {
            isCanStop = false;
            microphonePagView(-1, "recording/start_recording.pag");
            volumePagView();
            setStarPagView();
            countDownView(time);
            // Clears any tap handler left by startRecordingCanStop, so in this mode a tap does not
            // end the recording.
            microphonePagView.setOnClickListener(null);
        });
    }

    /**
     * 开始录音
     */
    public void startRecordingCanStop(int time, ManualDownListener manualDownListener) {
        post(() -> {
            isCanStop = true;
            microphonePagView(1, "recording/start_recording_can_stop.pag");
            volumePagView();
            setStarPagView();
            countDownView(time);
            // A tap reports the manual stop first and then runs endRecording, which plays the
            // can-stop end animation because isCanStop was set to true above.
            microphonePagView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (manualDownListener != null) {
                        manualDownListener.onManualDown();
                    }
                    endRecording();
                }
            });
        });
    }

    /**
     * 结束录音
     */
    public void endRecording() {
        post(() -> {
            // Resetting the ring drops its time-up callback before cancelling, so onTimeOver is
            // not reported after the recording has already ended.
            countDownView.reset();
            volumePagView.setVisibility(GONE);
            // Builds an android.resource URI to the raw prompt tone in this app's package and
            // plays it through the shared AudioPlayerManager.
            Uri mediaUri = Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + R.raw.live_record_permission_prompt_tone);
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
            audioPlayerManager.start(mediaUri);
            if (isCanStop) {
                // Both branches pass the shared pagViewListener, so whichever end animation plays,
                // its finish hides the widget.
                microphonePagView(1, "recording/end_recording_can_stop.pag", pagViewListener);
            } else {
                microphonePagView(1, "recording/end_recording.pag", pagViewListener);
            }
        });
    }

    /**
     * 进度动画
     */
    private void countDownView(int time) {
        // The ring is shown even when time is 0 or negative, but then no progress animation runs
        // and onTimeOver is not reported for this start.
        countDownView.setVisibility(VISIBLE);
        if (time > 0) {
            // time is in seconds: for 15 the ring fills over 15000 ms and then calls whatever
            // mOnTimeOverListener holds at expiry.
            countDownView.startProgress(time, () -> {
                if (mOnTimeOverListener != null) {
                    mOnTimeOverListener.onTimeOver();
                }
            });
        }
    }

    /**
     * 星星
     */
    public void showStartPagView(boolean isShow) {
        // Only ever shows the star background; passing false changes nothing, and the background
        // is hidden only by the end listener or setLocationInformation.
        post(() -> {
            if (isShow) {
                if (starBgPagView.getVisibility() != VISIBLE) {
                    starBgPagView.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void setStarPagView() {
        // Reloads the star composition from assets on every recording start and restarts it.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "recording/start_recording_bg.pag");
        starBgPagView.setComposition(pagFile);
        starBgPagView.setRepeatCount(-1);
        starBgPagView.play();
    }

    /**
     * 圆圈
     */
    private void volumePagView() {
        if (volumePagView.getVisibility() != VISIBLE) {
            volumePagView.setVisibility(VISIBLE);
        }
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "recording/show_volume.pag");
        volumePagView.setComposition(pagFile);
        volumePagView.setRepeatCount(-1);
        if (!isVolumeListenerAdded) {
            isVolumeListenerAdded = true;
            // Each repeat jumps the animation to progress 0.44, so after the first pass the ring
            // loops only the remaining part of the composition.
            volumePagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {
            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                pagView.setProgress(0.44f);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
            }
        });
        }
        volumePagView.play();
    }

    /**
     * 麦克风动画
     */
    private void microphonePagView(int count, String data) {
        microphonePagView(count, data, null);
    }

    /**
     * Replaces the composition and repeat count on the single microphone view. Listeners passed
     * here remove themselves when their animation ends, so they don't pile up across calls.
     */
    private void microphonePagView(int count, String data, PAGView.PAGViewListener pagViewListener) {
        if (microphonePagView.getVisibility() != VISIBLE) {
            microphonePagView.setVisibility(VISIBLE);
        }
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), data);
        microphonePagView.setComposition(pagFile);
        microphonePagView.setRepeatCount(count);
        if (pagViewListener != null) {
            microphonePagView.addListener(pagViewListener);
        }
        microphonePagView.play();
    }

    private void addTestButtons(String text, OnClickListener onClickListener) {
        Button button = new Button(getContext());
        button.setText(text);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(layoutParams);
        if (onClickListener != null) {
            button.setOnClickListener(onClickListener);
        }
        parentLayout.addView(button);
    }

    /**
     * Shared end-of-recording listener: when the end animation finishes it hides the star, ring
     * and microphone, drops the tap handler and detaches itself.
     */
    private final PAGView.PAGViewListener pagViewListener = new PAGView.PAGViewListener() {

        @Override
        public void onAnimationStart(PAGView pagView) {

        }

        @Override
        public void onAnimationEnd(PAGView pagView) {
            starBgPagView.setVisibility(GONE);
            countDownView.setVisibility(GONE);
            microphonePagView.setVisibility(GONE);
            microphonePagView.setOnClickListener(null);
            microphonePagView.removeListener(this);
        }

        @Override
        public void onAnimationCancel(PAGView pagView) {

        }

        @Override
        public void onAnimationRepeat(PAGView pagView) {

        }

        @Override
        public void onAnimationUpdate(PAGView pagView) {

        }
    };

    /**
     * Positions each widget and then hides them all, so they stay out of sight until a show or
     * start call makes them visible.
     */
    public void setLocationInformation(double rateX, double rateY) {
        post(() -> {
            getLocation(countDownView, rateX, rateY);
            getLocation(starBgPagView, rateX, rateY);
            getLocation(volumePagView, rateX, rateY);
            getLocation(microphonePagView, rateX, rateY);
            speechPermissionFailLayout.setVisibility(GONE);

            countDownView.setVisibility(GONE);
            starBgPagView.setVisibility(GONE);
            volumePagView.setVisibility(GONE);
            microphonePagView.setVisibility(GONE);
        });
    }

    /**
     * Moves the view so its centre sits on the target point. For example, a parent width of 1000,
     * rateX 0.3 and a view width of 200 give x = 300 - 100 = 200. A zero size subtracts nothing,
     * which leaves the top-left corner on the point.
     */
    private void getLocation(View view, double rateX, double rateY) {
        int width = mViewGroup.getWidth();
        int height = mViewGroup.getHeight();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        int finalX = (int) (width * rateX - (viewWidth == 0 ? viewWidth : (viewWidth / 2)));
        int finalY = (int) (height * rateY - (viewHeight == 0 ? viewHeight : (viewHeight / 2)));
        view.setX(finalX);
        view.setY(finalY);
    }

    /**
     * Cancels the countdown along with its callback, and releases the application-wide
     * AudioPlayerManager that endRecording plays through.
     */
    public void onDestroy() {
        if (countDownView != null) {
            countDownView.reset();
        }
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        audioPlayerManager.release();
    }

    public void setOnTimeUpListener(OnTimeOverListener onTimeOverListener) {
        this.mOnTimeOverListener = onTimeOverListener;
    }

    public void showPermissionTips(boolean show, View.OnClickListener openClick) {
        post(() -> {
            if (show) {
                speechPermissionFailLayout.setVisibility(VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder("麦克风没权限，去设置");
                // Tints the span from index 7 to 10 exclusive, the last three of the prompt's ten
                // characters, in red.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE264A")), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                speechPermissionTips.setText(builder);
                // A null openClick keeps whatever click handler the layout already had.
                if (openClick != null) {
                    speechPermissionFailLayout.setOnClickListener(openClick);
                }
            } else {
                speechPermissionFailLayout.setVisibility(GONE);
            }
        });
    }
}
