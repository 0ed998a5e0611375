/*
 * Shows one collapsible group of grades: a header row with the group name and an arrow icon, over
 * a three-column grid of the group's child grades. The constructors inflate the layout and wire up
 * the header click. setData then sets the name and builds a new adapter from
 * gradeEntity.getChild(). Clicking the header flips isGroupSelected, then shows or hides the grid
 * and swaps the arrow to match.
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

import com.evrirex.common.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.TitleRecyclerViewAdapter;

/**
 * 年级分组的标题，点击可展开或收起年级列表
 */
public class TitleRecyclerView extends LinearLayout {

    private LinearLayout llGroupName;
    private TextView   tvGroupName;
    private ImageView  ivGroupName;
    private RecyclerView rvGroup;

    /**
     * True means the grid is expanded with the up arrow. The state is only applied to the views on
     * a click, so until then the inflated layout decides what is shown.
     */
    private boolean isGroupSelected = true;
    private Context mContext;

    private MineInfoActivity.GradeSelectedCallback callback;
    private GradeEntity gradeEntity;

    public TitleRecyclerView(Context context) {
        this(context, null);
    }

    public TitleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_title_recycler, this);
        llGroupName = (LinearLayout) findViewById(R.id.ll_group_name);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        ivGroupName = (ImageView) findViewById(R.id.iv_group_name);
        rvGroup = (RecyclerView) findViewById(R.id.rv_grade);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvGroup.setLayoutManager(gridLayoutManager);
    }

    private void initEvent() {
        llGroupName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the views redrawn second, so they follow the new
                // state. From expanded, one click hides the grid and shows the down arrow, and a
                // second click restores both.
                isGroupSelected = !isGroupSelected;
                setGroupSelectedStateView();
            }
        });
    }

    public void setData(GradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;

        // gradeEntity must be non-null here, or getName() throws before any adapter is set.
        tvGroupName.setText(gradeEntity.getName());
        // Only the child list goes to the adapter, and each call replaces the previous adapter
        // rather than updating it.
        TitleRecyclerViewAdapter titleRecyclerViewAdapter = new TitleRecyclerViewAdapter(mContext, gradeEntity.getChild());
        // The callback is captured now, so setGradeSelectedCallback has to be called before
        // setData for this adapter to receive it.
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

    public void setGradeSelectedCallback(MineInfoActivity.GradeSelectedCallback callback) {
        this.callback = callback;
    }
}
