/*
 * A full-screen loading overlay for the timed drill that plays a PAG background animation, an
 * optional looping tip animation and a progress bar. showTrans takes the animation files from the
 * local skin directory, falling back to a bundled asset, and starts both animations. It also
 * schedules two main-thread tasks: a progress tick and a 15-second timeout. setLoadComplete makes
 * the ticks faster. When progress reaches 100 or the timeout fires, stop hides the view and
 * reports onClose with the load flag, while the back button reports onFinish.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.pager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.widget.WebProgressBar;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

public class LimitTransV2Page extends ConstraintLayout {
    private PagPagerListener pagPagerListener;
    private WebProgressBar progressView;
    private ImageView ivBack;
    private XesPAGView pagView;
    private XesPAGView xpvTip;
    /**
     * Set through setLoadComplete, reset to false by showTrans, and passed to onClose by stop.
     */
    private AtomicBoolean isLoadComplete = new AtomicBoolean(false);
    /**
     * Set to true by both showTrans and stop.
     */
    public AtomicBoolean isPagFinish = new AtomicBoolean(false);
    private AtomicBoolean isLoadTimeOut = new AtomicBoolean(false);

    /**
     * Bar value advanced by loadingRunnable; once a tick finds it at 100 or more, the overlay
     * stops.
     */
    private int loadProgress = 0;
    /**
     * Delay in ms between ticks: 200 normally and 20 after loading completes. At 20, each tick
     * adds 10 instead of 1.
     */
    private int loadTime = 200;
    private PAGFile pagFile;
    private PAGFile tipFile;
    private Context mContext;
    private PAGView.PAGViewListener pagListener;

    public LimitTransV2Page(Context context) {
        super(context);
        initView(context);
    }

    public LimitTransV2Page(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LimitTransV2Page(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LimitTransV2Page(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this view, so the ids looked up below must exist in it.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mContext = context;
        progressView = findViewById(R.id.pb_webloading);
        pagView = findViewById(R.id.bg_pagview);
        xpvTip = findViewById(R.id.xpv_tip);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagPagerListener != null) {
                    pagPagerListener.onFinish();
                }
            }
        });
    }

    private int getLayoutId() {
        return R.layout.layout_limittimetask_trans_v2_page;
    }

    /**
     * Resets the progress state and restarts the overlay. optString returns an empty string for a
     * missing key, which getFile then treats as no file.
     */
    public void showTrans(JSONObject jsonObject) {
        isPagFinish.set(true);
        isLoadComplete.set(false);
        loadProgress = 0;
        loadTime = 200;
        String catalog = "";
        String pagName = "";
        String pagSubName = "";
        try {
            catalog = jsonObject.optString("catalog");
            pagName = jsonObject.optString("pagName");
            pagSubName = jsonObject.optString("pagSubName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Either path is null when its name is empty or the file is not on disk.
        String pagPath = getFile(catalog, pagName);
        String tipPath = getFile(catalog, pagSubName);

        if (TextUtils.isEmpty(pagPath)) {
            // 本地资源不存在时使用默认动画
            pagFile = XesPAGFile.Load(mContext.getAssets(), "limittime/pag0.pag");
        } else {
            pagFile = XesPAGFile.Load(pagPath);
        }

        if (!TextUtils.isEmpty(tipPath)) {
            tipFile = XesPAGFile.Load(tipPath);

            // The tip spans the full width (-1 is match-parent), takes its height in dp from the
            // composition height, and sits below the progress bar.
            LayoutParams params = new LayoutParams(-1, XesDensityUtils.dp2px(tipFile.height()));
            params.leftToLeft = 0;
            params.rightToRight = 0;
            params.topToBottom = R.id.pb_webloading;
            xpvTip.setLayoutParams(params);
            xpvTip.setComposition(tipFile);
            // A repeat count of -1 makes the tip loop without end.
            xpvTip.setRepeatCount(-1);
            xpvTip.setScaleMode(2);
            xpvTip.play();
        }
        // The first tick comes after 200 ms. At 1 per tick, 100 ticks take about 20 s, so the 15 s
        // timeout ends the overlay first unless loading completes.
        AppMainHandler.getHandler().postDelayed(loadingRunnable, loadTime);

        setVisibility(View.VISIBLE);
        pagView.setComposition(pagFile);
        pagView.setRepeatCount(-1);
        pagView.setProgress(0.0);
        pagView.play();

        if (pagListener != null) {
            // Drops the previous listener so that repeated showTrans calls do not stack listeners
            // on the same view.
            pagView.removeListener(pagListener);
        }
        pagListener = new PAGView.PAGViewListener() {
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
                // On each loop restart the animation jumps to 38.75% of its length, so later
                // passes replay only the part from there on.
                pagView.setProgress(0.3875);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        };
        pagView.addListener(pagListener);
        // Closes the overlay after 15 s whatever the progress, reporting the load flag as it
        // stands.
        AppMainHandler.getHandler().postDelayed(webLoadTimeOutRunnable, 15000);
    }

    /**
     * Returns skinDir/pathName/fileName only if that file exists, or null otherwise. An empty file
     * name returns null without touching the disk.
     */
    private String getFile(String pathName, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String filePath = DownloadFiler.getRecordSkinDir() + File.separator + pathName + File.separator + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            return filePath;
        }

        return null;

    }

    private Runnable webLoadTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressView != null) {
                // Example after loading completes: loadTime is 20, so each tick adds 1 + 9. From
                // 50 the bar reaches 100 in 5 ticks, and the sixth tick calls stop. A value such
                // as 95 becomes 105.
                if (loadProgress < 100) {
                    loadProgress = loadProgress + 1;
                    if (loadTime == 20) {
                        loadProgress = loadProgress + 9;
                    }
                    progressView.setInfo(loadProgress);
                    // Reposts itself with the current delay, so a change to loadTime takes effect
                    // from the next post.
                    AppMainHandler.getHandler().postDelayed(this, loadTime);
                } else {
                    stop();
                }
            }
        }
    };

    public void stop() {
        // Cancels both pending tasks first so neither can run again after the overlay is hidden.
        AppMainHandler.getHandler().removeCallbacks(loadingRunnable);
        AppMainHandler.getHandler().removeCallbacks(webLoadTimeOutRunnable);
        setVisibility(View.GONE);
        pagView.stop();
        xpvTip.stop();
        progressView.setInfo(0);
        if (pagPagerListener != null) {
            // A timeout before loading completes reports false here.
            pagPagerListener.onClose(isLoadComplete.get());
        }
        isPagFinish.set(true);
    }

    /**
     * Stops the tasks and animations but, unlike stop, neither hides the view nor notifies the
     * listener.
     */
    public void closePage() {
        AppMainHandler.getHandler().removeCallbacks(loadingRunnable);
        AppMainHandler.getHandler().removeCallbacks(webLoadTimeOutRunnable);
        pagView.stop();
        xpvTip.stop();
    }

    /**
     * true speeds the shown bar up by posting a fast tick at once. Otherwise only the flag is
     * recorded.
     */
    public void setLoadComplete(boolean loadComplete) {
        isLoadComplete.set(loadComplete);
        if (isLoadComplete.get() && getVisibility() == View.VISIBLE) {
            loadTime = 20;
            // Removes the pending slow tick before posting the fast one, so only one tick chain
            // runs and the 200 ms chain does not continue alongside it.
            AppMainHandler.getHandler().removeCallbacks(loadingRunnable);
            AppMainHandler.getHandler().postDelayed(loadingRunnable, loadTime);
        }
    }

    /**
     * onFinish fires on the back button, and onClose fires from stop with the load-complete flag.
     */
    public interface PagPagerListener {

        void onFinish();

        void onClose(boolean isLoadComplete);
    }

    public void setPagPagerListener(PagPagerListener pagPagerListener) {
        this.pagPagerListener = pagPagerListener;
    }
}
