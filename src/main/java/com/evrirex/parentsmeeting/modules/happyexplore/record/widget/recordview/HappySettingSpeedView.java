package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.happyexplore.config.StudyCenterConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 录制页提示文字的滚动速度面板：四档速度 10/20/30/40（未选过时为 20，标准档），
 * 拖动时存入 SP_HAPPY_EXPLORE_TIPS_SPEED 并回调 listener，点“完成”收起面板并回调 mListenerClose。
 */
public class HappySettingSpeedView extends LinearLayout {
    private static final int[] SPEEDS = {10, 20, 30, 40};
    private static final int DEFAULT_SPEED = 20;

    private Function1<Integer, Unit> listener;
    private Function1<Integer, Unit> mListenerClose;
    private int speed;

    public HappySettingSpeedView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int stored = ShareDataManager.getInstance().getInt(StudyCenterConfig.SP_HAPPY_EXPLORE_TIPS_SPEED, 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        speed = stored == 0 ? DEFAULT_SPEED : stored;

        TextView title = new TextView(context);
        title.setText("滚动速度");
        title.setTextColor(Color.WHITE);
        addView(title);

        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(SPEEDS.length - 1);
        seekBar.setProgress(indexOf(speed));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speed = SPEEDS[progress];
                ShareDataManager.getInstance().put(StudyCenterConfig.SP_HAPPY_EXPLORE_TIPS_SPEED, speed, ShareDataManager.SHAREDATA_NOT_CLEAR);
                if (listener != null) {
                    listener.invoke(speed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView done = new TextView(context);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mListenerClose != null) {
                    mListenerClose.invoke(speed);
                }
            }
        });
        addView(done);
    }

    private static int indexOf(int speed) {
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == speed) {
                return i;
            }
        }
        return 1;
    }

    public void setListener(Function1<Integer, Unit> listener) {
        this.listener = listener;
    }

    public void setMListenerClose(Function1<Integer, Unit> mListenerClose) {
        this.mListenerClose = mListenerClose;
    }
}
