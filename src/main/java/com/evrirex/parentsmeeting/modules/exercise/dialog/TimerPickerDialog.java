/*
 * Lets the user pick a duration on two wheel pickers, minutes and seconds, each running from 0 to
 * 59 and starting at 0. Every wheel change refreshes a prompt that shows only when both wheels are
 * at zero. The cancel and confirm buttons both go to one DialogInterface.OnClickListener, with the
 * button's view id as the which argument. The dialog never dismisses itself here, so the listener
 * must do it. It reads the choice through getUseMinute and getUseSecond.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.ui.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class TimerPickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Public so a listener can compare the which argument it receives against these ids.
     */
    public static final int BUTTON_CANCLE_ID = R.id.dialog_cancle_id;
    public static final int BUTTON_CONFIRM_ID = R.id.dialog_confirm_id;

    private TextView dialogCancle;
    private TextView dialogConfirm;
    private LoopView secondPicker;
    private LoopView minutePicker;
    private TextView pickerPrompt;
    private DialogInterface.OnClickListener clickListener;

    public TimerPickerDialog(@NonNull Context context) {
        this(context, R.style.transluteDialog);
    }

    public TimerPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_timerpicker);
        dialogCancle = findViewById(BUTTON_CANCLE_ID);
        dialogConfirm = findViewById(BUTTON_CONFIRM_ID);
        minutePicker = findViewById(R.id.lv_minute_picker);
        secondPicker = findViewById(R.id.lv_second_picker);
        pickerPrompt = findViewById(R.id.tv_picker_prompt);
        List<String> list = new ArrayList<>();
        // Item i is labelled i with a minutes suffix, so a wheel's selected index equals the
        // number it shows.
        for (int i = 0; i <= 59; i++) {
            list.add(i + "分钟");
        }
        minutePicker.setItems(list);
        minutePicker.setInitPosition(0);
        List<String> secondList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            secondList.add(i + "秒");
        }
        secondPicker.setItems(secondList);
        secondPicker.setInitPosition(0);
        minutePicker.setOnSelectListener(new LoopView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                changePickerText();
            }
        });
        secondPicker.setOnSelectListener(new LoopView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                changePickerText();
            }
        });

        dialogCancle.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
    }

    /**
     * 用时 分钟
     */
    public int getUseMinute() {
        // Returns the selected index. For example, 1 minute 30 seconds gives 1 here and 30 from
        // getUseSecond.
        return minutePicker.getSelectedItem();
    }

    /**
     * 用时 秒
     */
    public int getUseSecond() {
        return secondPicker.getSelectedItem();
    }

    /**
     * 监听器
     *
     * @param clickListener
     */
    public TimerPickerDialog setOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Returns this so the call can be chained after construction.
        return this;
    }

    /**
     * 预览文字
     */
    private void changePickerText() {
        int minute = minutePicker.getSelectedItem();
        int second = secondPicker.getSelectedItem();
        // The prompt appears only for a zero duration. It is refreshed only on wheel changes, not
        // at construction.
        if (minute == 0 && second == 0) {
            pickerPrompt.setText(R.string.not_count_time);
        } else {
            pickerPrompt.setText(null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (clickListener != null) {
            // Passes the clicked view's id, either BUTTON_CANCLE_ID or BUTTON_CONFIRM_ID, because
            // only these two views register this dialog as their listener.
            clickListener.onClick(this, view.getId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
