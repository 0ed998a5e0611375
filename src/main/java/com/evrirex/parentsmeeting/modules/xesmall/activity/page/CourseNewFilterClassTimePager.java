/*
 * Shows a two-column class-time filter in a blur popup, built from the left and right TimeFilter
 * lists of a TermFilter. A left tap only records the choice: it writes the position back into the
 * TermFilter and fills a FilterItem that both click handlers share. A right tap attaches a new
 * nested FilterItem to that shared item, reports it to OnNewFilterSelect under the pager's type
 * and closes the popup. show must run before any right tap, because show creates the popup that
 * the right tap dismisses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSyncClassTimeFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnNewFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TimeEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseNewFilterClassTimePager extends BasePager {

    /**
     * Stays null until show creates it, and a new builder replaces it on every show.
     */
    BlurPopupWindow.Builder popupWindow;

    RecyclerView rvClassTimeParent;
    RecyclerView rvClassTimeChild;

    TextView tvParentTitle;
    TextView tvChildTitle;

    RCommonAdapter<SyncCourseFilterEntity.TimeFilter> parentAdapter;
    RCommonAdapter<SyncCourseFilterEntity.TimeFilter> childAdapter;

    /**
     * Assigned only in setData, to the first selected entry it copies, and not replaced once set.
     */
    TimeEntity parentClassTimeEntity;

    OnNewFilterSelect onFilterSelect;

    /**
     * Supplies both column lists and titles, and receives the left column's selected position.
     */
    SyncCourseFilterEntity.TermFilter curTimerFilter;

    int curType;

    View mPopView;

    public CourseNewFilterClassTimePager(Activity context, SyncCourseFilterEntity.TermFilter filter, OnNewFilterSelect onFilterSelectCallBack,int type) {
        super(context);
        onFilterSelect = onFilterSelectCallBack;
        curTimerFilter = filter;
        curType = type;
        initData();
    }

    @Override
    public View initView() {
        // The grade filter popup layout is reused: its main list and title form the left column,
        // and its body list and title form the right.
        View view = View.inflate(mContext, R.layout.pop_xesmall_course_select_grade_filter, null);
        rvClassTimeParent = view.findViewById(R.id.rv_course_select_grade_filter_main);
        tvParentTitle = view.findViewById(R.id.tv_course_select_grade_filter_main_title);
        rvClassTimeParent.setLayoutManager(new LinearLayoutManager(mContext));
        rvClassTimeChild = view.findViewById(R.id.rv_course_select_grade_filter_body);
        tvChildTitle = view.findViewById(R.id.tv_course_select_grade_filter_title);
        rvClassTimeChild.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    public void initData() {
        String timeDesc = curTimerFilter.getTimeDesc();
        String timeDesc1 = curTimerFilter.getTimeDesc1();
        // Titles appear only when both descriptions are non-empty; otherwise neither title's text
        // or visibility is touched.
        if (!TextUtils.isEmpty(timeDesc)&&!TextUtils.isEmpty(timeDesc1)){
            tvParentTitle.setText(timeDesc);
            tvParentTitle.setVisibility(View.VISIBLE);
            tvChildTitle.setText(timeDesc1);
            tvChildTitle.setVisibility(View.VISIBLE);
        }
        // One item is shared by both handlers: each left tap overwrites its fields and each right
        // tap sends this same object, so the latest left choice travels with every right choice.
        OnNewFilterSelect.FilterItem filterItem = new OnNewFilterSelect.FilterItem();
        final List<SyncCourseFilterEntity.TimeFilter> leftFilters = curTimerFilter.getTimeLeft();
        final List<SyncCourseFilterEntity.TimeFilter> rightFilters = curTimerFilter.getTimeRight();
        // With either list null, no adapter or click handler is set up.
        if (leftFilters == null||rightFilters==null){
            return;
        }
        // The null checks stop a repeated initData from creating adapters and listeners twice, so
        // a repeat call only refreshes the titles.
        if (parentAdapter == null){
            parentAdapter = new RCommonAdapter<>(mContext,leftFilters );
            parentAdapter.addItemViewDelegate(1,new CourseSyncClassTimeFilterItem(mContext));
            rvClassTimeParent.setAdapter(parentAdapter);
            parentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    SyncCourseFilterEntity.TimeFilter selectTimeItem = leftFilters.get(position);
                    curTimerFilter.setLeftSelectPos(position);
                    // Every row is rebound so the rows can show the new selection; nothing is
                    // reported to the callback yet.
                    parentAdapter.notifyDataSetChanged();
                    filterItem.setId(selectTimeItem.getId());
                    filterItem.setPos(position);
                    filterItem.setType(curType);
                    filterItem.setValue(selectTimeItem.getName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

        if (childAdapter == null){
            childAdapter = new RCommonAdapter<>(mContext,rightFilters );
            childAdapter.addItemViewDelegate(1,new CourseSyncClassTimeFilterItem(mContext));
            rvClassTimeChild.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    final SyncCourseFilterEntity.TimeFilter selectTimeItem;
                    selectTimeItem = rightFilters.get(position);
                    OnNewFilterSelect.FilterItem rightFilterItem = new OnNewFilterSelect.FilterItem();
                    rightFilterItem.setId(selectTimeItem.getId());
                    rightFilterItem.setPos(position);
                    rightFilterItem.setType(curType);
                    rightFilterItem.setValue(selectTimeItem.getName());
                    filterItem.setRightFilterItem(rightFilterItem);
                    // If no left row was tapped yet, filterItem carries only this right item plus
                    // whatever a new FilterItem starts with.
                    onFilterSelect.onFilterSelect(curType,filterItem);
                    popupWindow.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }


    // 时间更改后设置选中
    private void onClassTimeSelect(TimeEntity select,List<TimeEntity> mTimeline){
        // Matches by name, not by id: every entry with select's name is selected and all others
        // are cleared, while a null select leaves the list unchanged.
        if (select != null){
            for (int i = 0 ;i< mTimeline.size() ;i++){
                if (select.getName().equals(mTimeline.get(i).getName())){
                    mTimeline.get(i).setSelect(true);
                }else {
                    mTimeline.get(i).setSelect(false);
                }
            }
        }
    }

    public void show(View view){
        popupWindow = new BlurPopupWindow.Builder((Activity) mContext);
        // Location type 1 with a 50 dp offset, converted to pixels, places mView relative to the
        // anchor view.
        popupWindow.setShowAtLocationType(1,SizeUtils.Dp2Px(mContext,50))
                .setContentView(mView)
                .show(view);
        popupWindow.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                // The callback learns of the dismissal through onDismiss(0).
                onFilterSelect.onDismiss(0);
            }
        });
    }

    /**
     * Deep-copies a TimeEntity tree, keeping id, name and selected flag, and recurses into
     * non-empty child lists. Parents are visited before their children, so for [A with selected
     * child A1, B selected] parentClassTimeEntity becomes the copy of A1.
     */
    private List<TimeEntity> setData(List<TimeEntity> timeline) {
        List<TimeEntity> mTimeline = new ArrayList<>();
        for (int i = 0; i < timeline.size(); i++) {
            TimeEntity timeEntity = new TimeEntity(timeline.get(i).getId(), timeline.get(i).getName());
            timeEntity.setSelect(timeline.get(i).isSelect());
            if (timeEntity.isSelect() && parentClassTimeEntity == null) {
                parentClassTimeEntity = timeEntity;
            }
            if (timeline.get(i).getChildTimeList() != null && timeline.get(i).getChildTimeList().size() > 0) {
                timeEntity.setChildTimeList(setData(timeline.get(i).getChildTimeList()));
            }
            mTimeline.add(timeEntity);
        }
        return mTimeline;
    }



}
