/*
 * A task-center pendant view that can also show a horizontal bubble. The constructors inflate the
 * layout, then setData loads the pendant image, fills the bubble in some cases, and sets up the
 * click jump and click tracking. On the home tag with a positive auto-close delay, the handler
 * slides the bubble in after half a second and back out after that delay. The view registers
 * itself with the caller's lifecycle owner, and onDestroy removes both pending slides.
 * upDataBuryLog lets the host report an exposure event while the view is visible.
 */
package com.evrirex.parentsmeeting.module.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.entity.TaskCenterAdvertEntity;
import com.evrirex.parentsmeeting.module.home.R;

/**
 * 任务中心挂件视图，可带横向滑出的气泡
 */
public class TaskCenterView extends FrameLayout implements DefaultLifecycleObserver {

    private FrameLayout pendantHorizontalLayout;
    private FrameLayout pendantHorizontalBg;
    private ImageView taskCenterPendant;
    private ImageView pendantHorizontalBgImage;
    private TextView pendantHorizontalBgText;
    private TaskCenterAdvertEntity mData;
    /**
     * Handler from AppMainHandler; both slide runnables are posted to it and later removed from
     * it.
     */
    private final Handler mHandler = AppMainHandler.getHandler();
    /**
     * Kept as fields so that removeCallbacks in onDestroy gets the same instances that were
     * posted.
     */
    private final Runnable slideLeftRunnable = () -> slideLeft();
    private final Runnable slideRightRunnable = () -> slideRight();

    public TaskCenterView(Context context) {
        super(context);
        initView();
    }

    public TaskCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View inflate = inflate(getContext(), R.layout.task_center_view_layout, this);
        pendantHorizontalLayout = inflate.findViewById(R.id.pendantHorizontalLayout);
        pendantHorizontalBg = inflate.findViewById(R.id.pendantHorizontalBg);
        taskCenterPendant = inflate.findViewById(R.id.taskCenterPendant);
        pendantHorizontalBgImage = inflate.findViewById(R.id.pendantHorizontalBgImage);
        pendantHorizontalBgText = inflate.findViewById(R.id.pendantHorizontalBgText);
    }

    /**
     * Null data leaves the view untouched and unregistered; otherwise this view observes
     * lifecycleOwner so that onDestroy can cancel pending slides.
     */
    public void setData(final String classifyTag, final TaskCenterAdvertEntity data, LifecycleOwner lifecycleOwner) {
        if (data == null) return;
        this.mData = data;
        lifecycleOwner.getLifecycle().addObserver(this);
        String gifImgUrl = data.getGifImgUrl();
        // With no gif URL, no image is loaded and no bubble is filled or animated, but the click
        // listener below is still set.
        if (!TextUtils.isEmpty(gifImgUrl)) {
            ImageLoader.with(getContext()).load(gifImgUrl)
                    .error(R.drawable.ic_task_center_pendant)
                    .into(taskCenterPendant);

            String imgUrl = data.getImgUrl();
            String bubble = data.getBubble();
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(bubble)) {
                // The bubble is filled and animated only for the "HomeFragment" tag, and only when
                // both the image URL and the bubble text are non-empty.
                if (TextUtils.equals(classifyTag, "HomeFragment")) {
                    ImageLoader.with(getContext()).load(imgUrl)
                            .error(R.drawable.ic_task_center_pendant_horizontal_bg)
                            .into(pendantHorizontalBgImage);
                    pendantHorizontalBgText.setText(bubble);
                    // Missing or non-numeric values parse to 0, which skips both slides; for
                    // example "5" slides in at 500 ms and out at 5000 ms.
                    final int autoCloseSec = parseInt(data.getAutoCloseSec());
                    if (autoCloseSec > 0) {
                        mHandler.postDelayed(slideLeftRunnable, 500);
                        mHandler.postDelayed(slideRightRunnable, autoCloseSec * 1000);
                    }
                }
            }
        }
        // The listener captures data rather than mData, so a click uses the entity passed to this
        // call; the jump and the tracking event are each skipped when their fields are empty.
        taskCenterPendant.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(data.getScheme())) {
                    JumpBll.getInstance(getContext()).startMoudle(Uri.parse(data.getScheme()));
                }
                String clickId = data.getClickId();
                String clickBusinessInfo = data.getClickBusinessInfo();
                if (!TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(clickBusinessInfo)) {
                    XrsBury.clickBury4id(clickId, clickBusinessInfo);
                }
            }
        });
    }

    private void slideLeft() {
        int width = pendantHorizontalLayout.getWidth();
        // Starts the bubble shifted right by the container's width, so it slides into place; the
        // container becomes visible as the animation starts.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(pendantHorizontalBg, "translationX", width, 0.f);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pendantHorizontalLayout.setVisibility(VISIBLE);
            }
        });
        objectAnimator.start();
    }

    private void slideRight() {
        int width = pendantHorizontalLayout.getWidth();
        // Reverse of slideLeft, moving from 0 to the container width; the container is set GONE
        // only when the slide-out finishes.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(pendantHorizontalBg, "translationX", 0.f, width);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                pendantHorizontalLayout.setVisibility(GONE);
            }
        });
        objectAnimator.start();
    }

    /**
     * Base-10 parse that returns 0 instead of throwing on null, empty or invalid input.
     */
    private int parseInt(String s) {
        int autoCloseSec = 0;
        try {
            autoCloseSec = Integer.parseInt(s, 10);
        } catch (Exception e) {
        }
        return autoCloseSec;
    }

    /**
     * Reports only when data has been set, this view is VISIBLE, both exposure ids are non-empty
     * and the listener is non-null; otherwise nothing happens.
     */
    public void upDataBuryLog(ShowBuryLogListener buryLogListener) {
        int visibility = getVisibility();
        if (mData != null && visibility == VISIBLE) {
            String showId = mData.getShowId();
            String showBusinessInfo = mData.getShowBusinessInfo();
            if (!TextUtils.isEmpty(showId) && !TextUtils.isEmpty(showBusinessInfo)) {
                if (buryLogListener != null) {
                    buryLogListener.upDataBuryLog(showId, showBusinessInfo);
                }
            }
        }
    }

    /**
     * Removes any slide not yet run so that it does not animate the views after the owner is
     * destroyed.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (mHandler != null) {
            mHandler.removeCallbacks(slideLeftRunnable);
            mHandler.removeCallbacks(slideRightRunnable);
        }
    }

    /**
     * Implemented by the host to send the exposure event with the ids taken from the current data.
     */
    public interface ShowBuryLogListener {
        /**
         * 显示时 数据埋点
         */
        void upDataBuryLog(String showId, String showBusinessInfo);
    }
}
