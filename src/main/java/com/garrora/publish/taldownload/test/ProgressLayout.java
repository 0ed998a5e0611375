package com.garrora.publish.taldownload.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.utils.CommonUtil;

/**
 * One row of the download test page: the task's address, its state and progress, and four buttons
 * that hand the row's last entity (null until setInfo) to the listener.
 */
public class ProgressLayout extends LinearLayout {

    public interface OnProgressLayoutBtListener {
        void create(View v, AbsEntity entity);

        void stop(View v, AbsEntity entity);

        void resume(View v, AbsEntity entity);

        void cancel(View v, AbsEntity entity, boolean isDeleteFile);
    }

    private final TextView tvPath;
    private final TextView tvInfo;
    private final ProgressBar progressBar;
    private final CheckBox cbDeleteFile;
    private OnProgressLayoutBtListener btListener;
    private AbsEntity entity;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvPath = new TextView(context);
        tvInfo = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        cbDeleteFile = new CheckBox(context);
        cbDeleteFile.setText("删除文件");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "开始", v -> {
            if (btListener != null) btListener.create(v, entity);
        }));
        buttons.addView(button(context, "停止", v -> {
            if (btListener != null) btListener.stop(v, entity);
        }));
        buttons.addView(button(context, "恢复", v -> {
            if (btListener != null) btListener.resume(v, entity);
        }));
        buttons.addView(button(context, "取消", v -> {
            if (btListener != null) btListener.cancel(v, entity, cbDeleteFile.isChecked());
        }));
        buttons.addView(cbDeleteFile);
        addView(tvPath);
        addView(tvInfo);
        addView(progressBar);
        addView(buttons);
    }

    private static Button button(Context context, String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void setFileDownpath(String path) {
        tvPath.setText(path);
    }

    public void setBtListener(OnProgressLayoutBtListener listener) {
        btListener = listener;
    }

    /** Called from the task's callbacks, which may run off the main thread. */
    public void setInfo(final AbsEntity info) {
        entity = info;
        show(info.getFileSize(), info.getCurrentProgress(), info.getState(), info.getConvertSpeed());
    }

    /** Shows a task's state, progress and speed; safe off the main thread. */
    protected void show(long size, long current, int state, String speed) {
        post(() -> {
            progressBar.setProgress(size > 0 ? (int) (current * 100 / size) : 0);
            tvInfo.setText("状态 " + state + "  " + CommonUtil.formatFileSize(current) + "/"
                    + CommonUtil.formatFileSize(size) + "  " + (speed == null ? "" : speed));
        });
    }

    /** percent runs from 0 to 100, as the group target reports it. */
    public void setGroupProcess(double percent, long current, long total) {
        progressBar.setProgress((int) percent);
        tvInfo.setText(percent + "%  " + CommonUtil.formatFileSize(current) + "/" + CommonUtil.formatFileSize(total));
    }
}
