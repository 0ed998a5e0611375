/*
 * Keeps a list of wave records, adding one for each onVolume call. Each wave's progress advances
 * from 0 to 1 over a time scaled by its volume. Finished waves move to a recycle list and are
 * reused by later onVolume calls, so records are not reallocated while volume updates keep
 * arriving. computeScroll keeps asking for redraws while any wave is active, and onDraw stamps,
 * advances and retires the waves. Colours come from a fixed five-entry array in turn.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音自定义View
 */
public class EasySoundView extends View {

    /**
     * Base duration in milliseconds. A wave lasts this times its volume, so volume 0.5 gives 500
     * ms.
     */
    final static int DURATION = 1000;

    /**
     * 这里可以定义波浪的信息
     */
    private class WaveInfo {
        /**
         * 音量，决定波浪的持续时间
         */
        float volumeStart;

        /**
         * 波浪形状比例
         */
        float shapeCenter;

        /**
         * 当前显示的进度 （当前波浪 的 进程  [0f,1f]）
         */
        float showProgress;

        /**
         * 波浪颜色
         */
        int volumeColor;

        /**
         * 当前波浪记录的时间戳
         */
        long createStamp;
    }

    private Path wavePath = new Path();
    private Paint wavePaint = new Paint();
    private List<WaveInfo> waveList;
    private List<WaveInfo> recyList;

    public EasySoundView(Context context) {
        this(context, null);
    }

    public EasySoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
        waveList = new ArrayList<>();
        recyList = new ArrayList<>();
        colors = new int[5];
        colors[0] = 0xFFF01D1D;
        colors[1] = 0xFFF214E0;
        colors[2] = 0xFF7E39F1;
        colors[3] = 0xFF30E75B;
        colors[4] = 0xFFE3EB0C;
    }

    /**
     * Index of the next colour to hand out; it wraps to 0 after the last entry.
     */
    private int pointer;
    private int[] colors;

    /**
     * 当音量变动时
     *
     * @param volume 音量大小
     */
    public void onVolume(float volume) {
        WaveInfo waveInfo;
        // Reuses a retired record when one is available instead of allocating a new one.
        if (recyList.size() > 0)
            waveInfo = recyList.remove(0);
        else
            waveInfo = new WaveInfo();
        // The shape ratio is random, from 0.3 up to just under 0.7.
        float start = 0.3f + 0.39999998f * (float) Math.random();
        // A zero stamp tells onDraw to stamp the wave on its next pass. A redraw is requested
        // below, so a new wave starts on the next frame.
        waveInfo.createStamp = 0;
        waveInfo.volumeStart = volume;
        waveInfo.shapeCenter = start;
        // The pointer advances after each read and wraps after index 4, so the sixth wave reuses
        // the first colour.
        waveInfo.volumeColor = colors[pointer++];
        waveInfo.showProgress = 0f;
        if (pointer >= colors.length)
            pointer = 0;
        waveList.add(waveInfo);
        postInvalidate();
    }


    /**
     * 更新各波浪的进度，并回收已播放结束的波浪
     */
    @Override
    public void onDraw(Canvas canvas) {
        int count = waveList.size();
        // One timestamp for the whole pass keeps every wave on the same clock.
        long createStamp = AnimationUtils.currentAnimationTimeMillis();
        for (int list = 0; list < count; list++) {
            WaveInfo waveInfo = waveList.get(list);

            // Stamps new waves, whose stamp is 0. It also resets a stamp that lies ahead of the
            // current time, so elapsed time is never negative.
            if (waveInfo.createStamp <= 0 || waveInfo.createStamp > createStamp)
                waveInfo.createStamp = createStamp;

            // Elapsed time is capped at the duration: volume 0.8 gives 800 ms, and 1000 ms elapsed
            // is held at 800, giving progress exactly 1. A zero or negative duration finishes the
            // wave at once.
            int duration = (int) (DURATION * waveInfo.volumeStart);
            long show = (createStamp - waveInfo.createStamp) > duration ? duration : (createStamp - waveInfo.createStamp);

            //当前的进程
            waveInfo.showProgress = duration > 0 ? show * 1F / duration : 1f;
        }

        // Walks backward so removing an entry does not shift entries still to be checked. Only
        // waves at exactly 1 are retired, which the cap above makes reachable.
        for (int list = count - 1; list >= 0; list--) {
            WaveInfo waveInfo = waveList.get(list);
            if (waveInfo.showProgress == 1f) {
                waveList.remove(list);
                recyList.add(waveInfo);
            }
        }

    }

    public void drawWave(Canvas canvas, WaveInfo waveInfo) {

    }

    /**
     * 存在波浪时持续刷新
     */
    @Override
    public void computeScroll() {
        // Called during draw passes, so with the redraw it posts this forms a loop that stops once
        // no waves remain.
        if (waveList.size() > 0) {
            postInvalidate();
        }
    }
}
