/*
 * Shows a course picker as a dialog. The public constructor inflates the layout, stores the tip
 * and the course list, then wires the views. Each tapped row is reported by position to the
 * listener set through setOnSelectCourse. Before showing, show() scrolls so the first entry
 * flagged as default sits at the top. Selecting a row does not dismiss the dialog; only the close
 * view does, so the caller decides when to close.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.activity.item.ExerciseCourseItem;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseCourseInfo;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class SelectCourseDialog extends Dialog {

    private View vClose;
    private RecyclerView mRecyclerView;
    private RCommonAdapter mAdapter;
    private List<ExerciseCourseInfo.StuSelectCourseInfoBean> mData;
    private OnSelectCourse mOnSelectCourse;
    private String mTip;
    private View vShadow;
    private TextView tvTip;

    public interface OnSelectCourse {
        void onSelect(int postion);
    }

    public SelectCourseDialog(@NonNull Context context, String tip,
                              List<ExerciseCourseInfo.StuSelectCourseInfoBean> data) {
        // Delegates first so the content view exists before initView looks up views. The data and
        // tip must be stored before initView, because it reads both.
        this(context, R.style.dialogAnimation);
        mData = data;
        mTip = tip;
        initView();
    }

    private SelectCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.dialog_select_course);
    }

    private void initView() {
        vClose = findViewById(R.id.iv_exercise_select_course_close);
        mRecyclerView = findViewById(R.id.rv_exercise_select_course);
        vShadow = findViewById(R.id.iv_exercise_select_course_shadow);
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The shadow shows only for three or more entries: 3 entries show it, while 2 entries or a
        // null list hide it. This is decided once here and is not redone by notifyData.
        if (mData != null && mData.size() >= 3) {
            vShadow.setVisibility(View.VISIBLE);
        }else{
            vShadow.setVisibility(View.GONE);
        }

        tvTip = findViewById(R.id.tv_exercise_select_course_tip);
        // With a null or empty tip, the layout's own text stays.
        if (!TextUtils.isEmpty(mTip)) {
            tvTip.setText(mTip);
        }

        mAdapter = new RCommonAdapter(getContext(), mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.addItemViewDelegate(new ExerciseCourseItem());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mOnSelectCourse != null) {
                    // The position is the adapter row index, which matches the index in the list
                    // given to the constructor.
                    mOnSelectCourse.onSelect(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void show() {
        // Falls back to row 0 when no entry has isDefaultCourse equal to 1. When several entries
        // are flagged, the first one wins.
        int index = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsDefaultCourse() == 1) {
                index = i;
                break;
            }
        }
        try {
            mRecyclerView.scrollToPosition(index);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // An offset of 0 aligns the chosen row with the top edge, whereas scrollToPosition
            // alone only brings it into view.
            mLayoutManager.scrollToPositionWithOffset(index, 0);
        } catch (Exception e) {
            // A scroll failure is only logged, so the dialog is still shown.
            LoggerFactory.getLogger("exercise").i(e.toString());
        }

        super.show();
    }

    public void notifyData() {
        // Rebinds the rows from the adapter's data; the shadow visibility and the tip keep what
        // initView set.
        mAdapter.notifyDataSetChanged();
    }


    public void setOnSelectCourse(OnSelectCourse onSelectCourse) {
        mOnSelectCourse = onSelectCourse;
    }
}
