/*
 * Shows a looping PAG animation loaded from an asset, with its first text layer optionally
 * replaced, over a progress bar driven by loadingRunnable on the main handler. The bar climbs 1
 * point every 200 ms until setLoadComplete(true) switches it to 10 points every 20 ms; once it
 * reaches or passes 100 the runnable calls stop. stop hides the page, frees the PAG cache, drops
 * the file, resets the bar and tells the listener whether the load succeeded.
 */
package com.evrirex.parentsmeeting.modules.feedback.pager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.feedback.R;
import com.evrirex.parentsmeeting.modules.feedback.widget.WebProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

import org.libpag.PAGFile;
import org.libpag.PAGText;

/**
 * @Description 过渡动画页 显示
 */
public class TransV2Page extends ConstraintLayout {

    private WebProgressBar progressView;
    private XesPAGView pagView;
    /**
     * Loaded in initView, dropped by stop and loaded again by showTrans when it is null.
     */
    private PAGFile pagFile;
    private Context mContext;

    private AtomicBoolean isLoadComplete = new AtomicBoolean(false);
    private AtomicBoolean isPagFinish = new AtomicBoolean(false);
    private AtomicBoolean isLoadTimeOut = new AtomicBoolean(false);
    private TransPage.PagPagerListener pagPagerListener;
    private int loadProgress = 0;
    /**
     * Tick delay in ms; it also picks the step size, since the runnable adds the extra 9 only when
     * it equals 20.
     */
    private int loadTime = 200;

    public TransV2Page(Context context) {
        super(context);
        initView(context);
    }

    public TransV2Page(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TransV2Page(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TransV2Page(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mContext = context;
        progressView = findViewById(R.id.pb_webloading);
        pagView = findViewById(R.id.bg_pagview);
        pagFile = XesPAGFile.Load(mContext.getAssets(),
                "after_class_cut_to_pag.pag");
    }

    private int getLayoutId() {
        return R.layout.layout_feedback_trans_v2_page;
    }

    public void showTrans(String tagText, String url, long timeoutTime) {
        loadProgress = 0;
        isLoadComplete.set(false);
        loadTime = 200;
        AppMainHandler.getHandler().postDelayed(loadingRunnable, loadTime);
        setVisibility(VISIBLE);
        // stop nulls pagFile, so a showing after a stop has to load it again before the text is
        // replaced.
        if (pagFile == null) {
            pagFile = XesPAGFile.Load(mContext.getAssets(),
                    "after_class_cut_to_pag.pag");
        }

        // Only text layer 0 is replaced, and only for a non-empty tagText; otherwise the text is
        // left as it is.
        if(!TextUtils.isEmpty(tagText)){
            PAGText textData = pagFile.getTextData(0);
            textData.text = tagText;
            pagFile.replaceText(0, textData);
        }
        pagView.setComposition(pagFile);
        pagView.setRepeatCount(-1);
        pagView.setScaleMode(2);
        pagView.play();
    }

    //停止动画，隐藏view
    public void stop() {
        AppMainHandler.getHandler().removeCallbacks(loadingRunnable);
        setVisibility(GONE);
        if (pagView != null) {
            pagView.stop();
            pagView.freeCache();
        }
        if (pagFile != null) {
            pagFile = null;
        }
        progressView.setInfo(0);
        if (pagPagerListener != null) {
            pagPagerListener.onClose(isLoadComplete.get());
        }
    }

    //页面加载完成
    public void setLoadComplete(boolean success) {
        isLoadComplete.set(success);
        // A false result schedules nothing, so the slow 200 ms ticks continue: 100 ticks, about 20
        // s from zero, before stop reports false.
        if(isLoadComplete.get() && loadProgress < 100){
            // Switching to 20 ms also turns on the 10-point step; from 40 the bar reads 50, 60 and
            // so on up to 100 after six steps, and the next tick calls stop.
            loadTime = 20;
            AppMainHandler.getHandler().postDelayed(loadingRunnable,loadTime);
        }
    }


    public interface PagPagerListener {
        void onClose(boolean loadSuccess);
    }

    /**
     * Only cancels pending ticks; the page stays visible and the listener is not called.
     */
    public void releasePage(){
        AppMainHandler.getHandler().removeCallbacks(loadingRunnable);
    }

    public void setPagPagerListener(TransPage.PagPagerListener pagPagerListener) {
        this.pagPagerListener = pagPagerListener;
    }

    //推进进度条，加载完成后加速，满100后关闭
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if(progressView!=null){
                if(loadProgress<100){
                    loadProgress+=1;
                    // Fast mode adds 9 on top of the 1, and the total can pass 100, as 95 becomes
                    // 105, which still ends the run on the next tick.
                    if(loadTime==20){
                        loadProgress+=9;
                    }
                    progressView.setInfo(loadProgress);
                    AppMainHandler.getHandler().postDelayed(this,loadTime);
                }else{
                    stop();
                }
            }
        }
    };


}
