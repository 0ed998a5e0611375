/*
 * A popup with a wheel picker for choosing either a difficulty or a version for one course. The
 * constructor stores the list, listener, course id and data type, inflates the layout, sets up the
 * wheel and wires the buttons. It then sizes the popup to full width and 240dp high. The wheel
 * writes each selection into selectedPosition. The confirm button reads that index back, logs an
 * event and passes it to the listener, with a data type taken from the runtime class of the first
 * list element. Cancel only logs and dismisses.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.wheelview.ArrayWheelAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CoursePickerPopupwindow<T> extends PopupWindow implements View.OnClickListener, WheelView.OnWheelItemSelectedListener {
    public static final int DATA_TYPE_DIFFICULTY = 0;
    public static final int DATA_TYPE_VERSION = 1;

    private View v;
    private TextView tvCancel;
    private TextView tvSure;
    private WheelView coursePicker;
    /**
     * Index of the current wheel item; it stays 0 until the wheel reports a selection.
     */
    private int selectedPosition;
    private List<T> dataList = new ArrayList<>();
    private OnSelectedListener mListener;
    private String courseId;
    /**
     * Holds DATA_TYPE_DIFFICULTY or DATA_TYPE_VERSION and decides only which analytics event is
     * logged.
     */
    private int type;
    private Context mContext;

    public CoursePickerPopupwindow(Context context, List<T> dataList, OnSelectedListener onSelectedListener, String courseId, int dataType) {
        mContext = context;
        this.dataList = dataList;
        this.mListener = onSelectedListener;
        this.courseId = courseId;
        this.type = dataType;
        v = View.inflate(context, R.layout.studycenter_popup_coursepicker, null);
        initView();
        initData();
        initListener();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(XesDensityUtils.dp2px(240));
        setContentView(v);
        setFocusable(true);

    }

    private void initView() {
        coursePicker = (WheelView) v.findViewById(R.id.wv_coursepicker_studycenter);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel_coursepicker_studycenter);
        tvSure = (TextView) v.findViewById(R.id.tv_sure_coursepicker_studycenter);
    }

    private void initData() {
        coursePicker.setSkin(WheelView.Skin.HOLO);
        ArrayWheelAdapter<T> arrayWheelAdapter = new ArrayWheelAdapter<T>(mContext);
        coursePicker.setWheelAdapter(arrayWheelAdapter);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextZoom = 1f;    // 设置选中的文字不缩放
        style.holoBorderWidth = XesDensityUtils.dp2px(1);
        style.holoBorderColor = Color.parseColor("#d8d8d8");
        coursePicker.setStyle(style); // set style
        coursePicker.setWheelSize(4);   // 设置界面显示的个数为4个
        coursePicker.setWheelData(dataList);  // 设置数据
        coursePicker.setOnWheelItemSelectedListener(this); // 设置监听器
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Builds the labels for difficulties 1 through 20; the loop bound of 21 is exclusive.
     */
    private ArrayList<String> createArrays() {
        ArrayList<String> mDataList = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            mDataList.add("难度" + i);
        }
        return mDataList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_coursepicker_studycenter) {
            //选择难度，取消
            if (type == DATA_TYPE_DIFFICULTY) {
                XrsBury.clickBury(UIUtil.getString(R.string.me_click_05_23_004), courseId);
            } else {//切换版本，取消
                XrsBury.clickBury(UIUtil.getString(R.string.me_click_05_23_007), courseId);
            }
            dismiss();
        } else if (id == R.id.tv_sure_coursepicker_studycenter) {
            if (type == DATA_TYPE_DIFFICULTY) {//选择难度，确定
                // For the difficulty type, the selected element must be a DifficultyBean or this
                // cast throws ClassCastException.
                XrsBury.clickBury(UIUtil.getString(R.string.me_click_05_23_005), courseId, ((AdjustAimCourseEntity.DifficultyBean) dataList.get(selectedPosition)).difficultyId);
            } else {//切换版本，确定
                XrsBury.clickBury(UIUtil.getString(R.string.me_click_05_23_008), courseId);
            }
            if (null != mListener) {
                // The listener's data type comes from the first element's class, not from type. A
                // list of neither bean class leaves the popup open and the listener uncalled, and
                // an empty list makes get(0) throw.
                if (dataList.get(0) instanceof AdjustAimCourseEntity.DifficultyBean) {
                    // The popup is dismissed before the callback, so the listener runs with the
                    // popup already closed.
                    dismiss();
                    mListener.onSelected(selectedPosition, DATA_TYPE_DIFFICULTY);
                } else if (dataList.get(0) instanceof AdjustAimCourseEntity.VersionBean) {
                    dismiss();
                    mListener.onSelected(selectedPosition, DATA_TYPE_VERSION);
                }
            }
        }
    }

    @Override
    public void onItemSelected(int position, Object o) {
        // Only records the index; nothing takes effect until confirm is tapped.
        selectedPosition = position;
    }

    public interface OnSelectedListener {
        void onSelected(int position, int dataType);
    }
}
