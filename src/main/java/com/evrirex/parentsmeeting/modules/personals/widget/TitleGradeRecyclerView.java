/*
 * Shows one collapsible grade group: a header row with the group name and an arrow icon, over a
 * three-column grid of grades. The constructors inflate the layout and wire up the header click.
 * setData then sets the name and builds a fresh adapter from the group and the current grade id. A
 * header click toggles isGroupSelected and updates the grid visibility and the arrow together. The
 * stored callback is handed to each adapter as it is built.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.TitleRecyclerViewGradeAdapter;
import com.evrirex.parentsmeeting.modules.personals.entity.account.GradeDialogEntity;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.GradeSelectedDialogCallback;

/**
 * 年级分组的标题，点击可展开或收起年级列表
 */
public class TitleGradeRecyclerView extends LinearLayout {

    private LinearLayout llGroupName;
    private TextView   tvGroupName;
    private ImageView  ivGroupName;
    private RecyclerView rvGroup;

    /**
     * Starts true to match an expanded grid. The view state is only redrawn on a click, so until
     * the first click the layout's own visibility and icon apply.
     */
    private boolean isGroupSelected = true;
    private Context mContext;

    private GradeSelectedDialogCallback callback;
    private GradeDialogEntity.GradeList gradeEntity;

    public TitleGradeRecyclerView(Context context) {
        this(context, null);
    }

    public TitleGradeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleGradeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initEvent();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_gradetitle_recycler, this);
        llGroupName = findViewById(R.id.ll_group_name);
        tvGroupName = findViewById(R.id.tv_group_name);
        ivGroupName = findViewById(R.id.iv_group_name);
        rvGroup = findViewById(R.id.rv_grade);
        // Three columns, so a group of seven grades lays out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvGroup.setLayoutManager(gridLayoutManager);
    }

    private void initEvent() {
        llGroupName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isGroupSelected = !isGroupSelected;
                setGroupSelectedStateView();
            }
        });
    }

    public void setData(GradeDialogEntity.GradeList gradeEntity, int curGradeId) {
        this.gradeEntity = gradeEntity;
        tvGroupName.setText(gradeEntity.getName());
        // curGradeId is only passed through to the adapter. A new adapter replaces the old one on
        // every setData call, and gradeEntity must be non-null or getName() above throws first.
        TitleRecyclerViewGradeAdapter titleRecyclerViewAdapter = new TitleRecyclerViewGradeAdapter(mContext, gradeEntity, curGradeId);
        // The callback is read at this point, so setGradeSelectedCallback must run before setData;
        // a later call will not reach this adapter.
        titleRecyclerViewAdapter.setTitleRecyclerViewCallBack(callback);
        rvGroup.setAdapter(titleRecyclerViewAdapter);
    }

    private void setGroupSelectedStateView() {
        if (isGroupSelected) {
            rvGroup.setVisibility(VISIBLE);
            ivGroupName.setImageResource(R.drawable.personals_ic_grade_select_up);
        } else {
            rvGroup.setVisibility(GONE);
            ivGroupName.setImageResource(R.drawable.personals_ic_grade_select_down);
        }
    }

    public void setGradeSelectedCallback(GradeSelectedDialogCallback callback) {
        this.callback = callback;
    }
}
