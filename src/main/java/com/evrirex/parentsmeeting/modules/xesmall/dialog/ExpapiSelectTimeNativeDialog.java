/*
 * Shows a two-level picker built from a caller-supplied list of entities: the first wheel lists
 * day names and the second lists the time strings of the chosen day. initView drops days without
 * time slots, fills the day wheel, and makes each day selection refill the hour wheel and reset it
 * to its first entry. Confirm takes the selected slot, stamps it with the day name, hands it to
 * the listener, reports a click event and dismisses. Close reports a click event and dismisses.
 * Both reports send 1 if either wheel was ever moved to a non-zero index, and 2 otherwise.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.expapi.ExpapiSelectTimeEntity;
import com.evrirex.ui.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class ExpapiSelectTimeNativeDialog extends Dialog {

    private View vClose;
    private View vConfirm;
    private LoopView lvDay;
    private LoopView lvHour;

    private List<ExpapiSelectTimeEntity> mData;
    private OnSelectListener mOnSelectListener;
    /**
     * Becomes true once either wheel reports a selection other than index 0, and is never reset.
     * It decides whether the click reports send 1 or 2.
     */
    private boolean hasScrolled = false;

    public ExpapiSelectTimeNativeDialog(Context context, List<ExpapiSelectTimeEntity> data, OnSelectListener listener) {
        super(context, R.style.TransparentDialog);

        setContentView(R.layout.dialog_expapi_select_time_native);

        setCancelable(false);

        mData = data;
        mOnSelectListener = listener;
        initView();
    }

    private void initView() {
        vClose = this.findViewById(R.id.tv_expapi_select_time_close);
        vConfirm = this.findViewById(R.id.tv_expapi_select_time_confirm);
        lvDay = this.findViewById(R.id.lpv_expapi_select_time_day);
        lvHour = this.findViewById(R.id.lpv_expapi_select_time_hour);

        lvDay.setNotLoop();
        // getDayList also removes days with a null or empty slot list from mData in place, so a wheel index
        // maps straight to an mData index.
        lvDay.setItems(getDayList(mData));

        lvDay.setOnSelectListener(new LoopView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                if (index >= 0 && index < mData.size()) {
                    // 当前选中index,根据index去获得对应的二级列表
                    lvHour.setItems(getHourList(mData.get(index).getTimeSlot()));
                    lvHour.setCurrentPosition(0);
                }

                if (index != 0) {
                    hasScrolled = true;
                }
            }
        });

        lvDay.setCurrentPosition(0);

        lvHour.setOnSelectListener(new LoopView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                if (index != 0) {
                    hasScrolled = true;
                }
            }
        });
        lvHour.setNotLoop();

        setListener();
    }

    private void setListener() {
        // 关闭
        vClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury(getContext().getResources().getString(R.string.click_02_81_004),hasScrolled ?  "1":"2");
                dismiss();
            }
        });

        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null) {
                    // The wheel indices point straight into mData and into that day's slot list,
                    // so the wheels and mData must stay in step. setDay changes the bean in place,
                    // so the listener receives the same object held in mData.
                    ExpapiSelectTimeEntity.TimeSlotBean timeSlotBean = mData.get(lvDay.getSelectedItem()).getTimeSlot().get(lvHour.getSelectedItem());
                    timeSlotBean.setDay(mData.get(lvDay.getSelectedItem()).getName());
                    mOnSelectListener.onSelect(timeSlotBean);
                    // The report and the dismiss happen only when a listener is set; without one,
                    // confirm does nothing.
                    XrsBury.clickBury(getContext().getResources().getString(R.string.click_02_81_003),hasScrolled ?  "1":"2");
                    dismiss();
                }
            }
        });
    }

    public interface OnSelectListener {

        public void onSelect(ExpapiSelectTimeEntity.TimeSlotBean timeSlotBean);
    }

    // 获取二级列表
    private List<String> getHourList(List<ExpapiSelectTimeEntity.TimeSlotBean> timeSlot) {
        List<String> list = new ArrayList<>();
        // A null slot list gives an empty wheel; otherwise the time strings come out in slot
        // order.
        if (timeSlot == null) {
            return list;
        }
        for (ExpapiSelectTimeEntity.TimeSlotBean s : timeSlot) {
            list.add(s.getTime());
        }
        return list;
    }

    // 获取一级列表
    private List<String> getDayList(List<ExpapiSelectTimeEntity> data) {
        // 时间段缺失的剔除
        for (int i = mData.size() - 1; i >= 0; i--) {
            // The loop walks backward so that removing index i does not shift entries still to be
            // visited. For example, with days [A, B(empty), C]: i=2 keeps C, i=1 removes B, and
            // i=0 keeps A.
            if (mData.get(i).getTimeSlot() == null || mData.get(i).getTimeSlot().isEmpty()) {
                mData.remove(i);
            }
        }

        List<String> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        for (ExpapiSelectTimeEntity s : data) {
            list.add(s.getName());
        }
        return list;
    }
}
