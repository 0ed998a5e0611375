/*
 * Builds a two-level class-time filter popup. The constructor copies the incoming entries into a
 * fresh tree with setData and picks the selected top-level entry, or else the first one. initData
 * then shows the top-level entries in one RecyclerView and the chosen entry's children in the
 * other. Tapping a top-level entry moves the selection flag to it and swaps the child list.
 * Tapping a child reports the child and parent ids through OnFilterSelect and dismisses the popup,
 * so show, which creates popupWindow, must run before any child tap.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSynchronizationClassTimeFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TimeEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程库筛选上课时间
 */

public class CourseFilterClassTimePager extends BasePager {
    /**
     * Holds the copies made by setData rather than the caller's entries, so the selection flags
     * set here leave classTime unchanged.
     */
    List<TimeEntity> timeEntityList = new ArrayList<>();
    RecyclerView rvClassTimeParent;
    RecyclerView rvClassTimeChild;
    OnFilterSelect onFilterSelect;
    /**
     * Top-level entry whose children fill the second list; it is non-null once the constructor has
     * run.
     */
    TimeEntity parentClassTimeEntity;
    TimeEntity childClassTimeEntity;
    RCommonAdapter<TimeEntity> parentAdapter;
    RCommonAdapter<TimeEntity> childAdapter;
    View mPopView;
    BlurPopupWindow.Builder popupWindow;

    public CourseFilterClassTimePager(Activity mContext, List<TimeEntity> classTime, final OnFilterSelect onFilterSelect, int pagerType) {
        super(mContext);
        // Must run before the fallback below. setData may already set parentClassTimeEntity to the
        // first selected top-level entry.
        timeEntityList=setData(classTime);
        this.onFilterSelect=onFilterSelect;
        if (parentClassTimeEntity == null) {
            // This fallback needs classTime to be non-empty, because get(0) on an empty list
            // throws.
            parentClassTimeEntity = timeEntityList.get(0);
        }
        // This runs after parentClassTimeEntity is settled, because the child adapter is built
        // from its child list.
        initData();
    }

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.pop_xesmall_course_select_grade_filter, null);
        rvClassTimeParent = (RecyclerView) view.findViewById(R.id.rv_course_select_grade_filter_main);
        rvClassTimeParent.setLayoutManager(new LinearLayoutManager(mContext));
        rvClassTimeChild = (RecyclerView) view.findViewById(R.id.rv_course_select_grade_filter_body);
        rvClassTimeChild.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    public void initData() {
        if (parentAdapter == null) {
            parentAdapter = new RCommonAdapter<>(mContext,timeEntityList);
            parentAdapter.addItemViewDelegate(1,
                    new CourseSynchronizationClassTimeFilterItem(mContext));
            rvClassTimeParent.setAdapter(parentAdapter);
            parentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder childViewHolder, int position) {
                    // Flags are moved before both adapters get new data, so the redrawn parent
                    // list already shows the new choice.
                    parentClassTimeEntity = timeEntityList.get(position);
                    onClassTimeSelect(parentClassTimeEntity, timeEntityList);
                    parentAdapter.updateData(timeEntityList);
                    childAdapter.updateData(parentClassTimeEntity.getChildTimeList());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
        if (childAdapter == null) {
            childAdapter = new RCommonAdapter<>(mContext,parentClassTimeEntity.getChildTimeList());
            childAdapter.addItemViewDelegate(1,
                    new CourseSynchronizationClassTimeFilterItem(mContext));
            rvClassTimeChild.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder childViewHolder, int position) {
                    // position indexes the current parent's children, which is the list the child
                    // adapter was last given.
                    childClassTimeEntity = parentClassTimeEntity.getChildTimeList().get(position);
                    // Passes 0 as the first argument, the same value show passes to onDismiss,
                    // followed by the child id, the parent id and the child's position.
                    onFilterSelect.onFilterSelect(0,childClassTimeEntity.getId(),
                            parentClassTimeEntity.getId(),position);
                    popupWindow.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * 上课时间选中
     * @param timeEntity
     * @param timeEntityList
     */
    private void onClassTimeSelect(TimeEntity timeEntity,List<TimeEntity> timeEntityList){
        // Matching is by name, so every entry sharing the tapped name becomes selected. A null
        // entity leaves all flags as they were.
        if (timeEntity!=null){
            for (int i=0;i<timeEntityList.size();i++){
                if (timeEntity.getName().equals(timeEntityList.get(i).getName())){
                    timeEntityList.get(i).setSelect(true);
                }else {
                    timeEntityList.get(i).setSelect(false);
                }
            }
        }
    }

    public void show(View v) {
        popupWindow = new BlurPopupWindow.Builder((Activity) mContext);
        // The second argument is 50dp converted to pixels for the current device.
        popupWindow.setShowAtLocationType(1, SizeUtils.Dp2Px(mContext,50))
                .setContentView(mView).show(v);
        popupWindow.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(0);
            }
        });
    }

    /**
     * 处理数据 将子数据放入父条目中*/
    private List<TimeEntity> setData(List<TimeEntity> allDataList){
        // The new entries carry only the id, name and selection flag, and the method recurses into
        // non-empty child lists. An entry whose children are null or empty gets no child list set.
        List<TimeEntity> resultList = new ArrayList<>();
        TimeEntity resultTimeEntity;
        for (int i=0;i<allDataList.size();i++){
            resultTimeEntity = new TimeEntity(allDataList.get(i).getId(),allDataList.get(i).getName());
            resultTimeEntity.setSelect(allDataList.get(i).isSelect());
            // Only the first selected entry met is kept. Selections found in child lists are
            // discarded, so only a top-level entry is taken.
            if (resultTimeEntity.isSelect()&&parentClassTimeEntity==null){
                parentClassTimeEntity = resultTimeEntity;
            }
            if (allDataList.get(i).getChildTimeList()!=null&&
                    allDataList.get(i).getChildTimeList().size()>0){
                // The recursive call shares parentClassTimeEntity and may set it while it is still
                // null; restoring the saved value undoes that. With no top-level selection and
                // child "A" selected, the call sets the field to "A", the next line puts back
                // null, and the constructor then falls back to the first top-level entry.
                TimeEntity selectedParent = parentClassTimeEntity;
                resultTimeEntity.setChildTimeList(setData(allDataList.get(i).getChildTimeList()));
                parentClassTimeEntity = selectedParent;
            }
            resultList.add(resultTimeEntity);
        }
        return resultList;
    }
}
