/*
 * Extends a record-course row so the user can tick courses for exchange, up to a fixed count.
 * Tapping the select icon flips the bound course's selected flag and adds it to or removes it from
 * a list the caller passes in, so several rows can share one selection list. Each change is
 * broadcast through a per-row observable to listeners added with registerSelectObserver.
 * updateViews redraws the icon from the selected flag and hides it unless setIsShowCheckBox(true)
 * was called.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.database.Observable;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;

import java.util.List;

public class RecordCourseListMultiSelectItem extends RecordCourseListItem {
    private ImageView ivSingleSelect;
    private boolean showCheckBox;
    //记录已经选中的列表
    private List<CourseMallEntity> selectedMallList;
    //通过观察者设计模式,来分发选中或者取消选中事件
    private DataSelectObservable dataSelectObservable = new DataSelectObservable();
    /**
     * Upper bound on the size of selectedMallList; an add is refused once the list already holds
     * this many entries, whichever rows added them.
     */
    private int canExchangeCount;

    /**
     * The list is kept by reference, so taps on this row change the caller's list directly.
     */
    public RecordCourseListMultiSelectItem(Context mActivity, List<CourseMallEntity> selectedMallList, int canExchangeCount) {
        this.mActivity = mActivity;
        this.selectedMallList = selectedMallList;
        this.canExchangeCount = canExchangeCount;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_multi_record_course_list;
    }

    @Override
    public void initViews(View convertView) {
        super.initViews(convertView);
        ivSingleSelect = (ImageView) convertView.findViewById(R.id.iv_item_course_synchronization_multi_select);
    }


    /**
     * 是否显示checkBox
     *
     * @param isShow
     */
    public void setIsShowCheckBox(boolean isShow) {
        // Only read in updateViews, so a change takes effect on the next bind.
        this.showCheckBox = isShow;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        ivSingleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //checkBox的逻辑是判断当前的课程是否已经被选中，如果已经被选中则取消选中，否者选中
                if (mCourseHotEntity.isSelected()) {
                    //已经被选中--因为提升可以兑换的课程数量
                    mCourseHotEntity.setSelected(false);
                    if (selectedMallList != null) {
                        selectedMallList.remove(mCourseHotEntity);
                    }
                    if (dataSelectObservable != null) {
                        dataSelectObservable.notifySelectChange();
                    }
                } else {
                    //没有被选中--都会有被选中的逻辑,都会判断当前已经被选中的课程是否超过，如果超过则不允许继续选中
                    if (selectedMallList != null) {
                        // With canExchangeCount 3, a list of 2 accepts the tap and grows to 3, and
                        // a later tap on another unselected row sharing the list sees 3 and gets
                        // the toast with no change. A null list leaves an unselected course
                        // unselected and shows no toast.
                        if (selectedMallList.size() < canExchangeCount) {
                            //可以被选中,则加入列表，并通知发生了变化
                            selectedMallList.add(mCourseHotEntity);
                            mCourseHotEntity.setSelected(true);
                            if (dataSelectObservable != null) {
                                dataSelectObservable.notifySelectChange();
                            }
                        } else {
                            //已经超过了可以兑换的课程,则不允许进行选中操作且给予一定的提示
                            XESToastUtils.showToast(mActivity, "最多兑换" + canExchangeCount + "个课程");
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void updateViews(Object model, int position, Object bindEx) {
        super.updateViews(model, position, bindEx);
        hideLine();
        // The icon follows only the entity's selected flag, so a course taken out of
        // selectedMallList elsewhere still shows ticked until its flag is cleared.
        if (showCheckBox) {
            int iconId = R.drawable.xesmall_mutlti_select_def;
            if (mCourseHotEntity.isSelected()) {
                iconId = R.drawable.xesmall_mutlti_selected;
            }
            ivSingleSelect.setImageResource(iconId);
            ivSingleSelect.setVisibility(View.VISIBLE);
        } else {
            ivSingleSelect.setVisibility(View.GONE);
        }
    }


    /**
     * Backed by android.database.Observable, so registering the same listener twice, or a null
     * listener, throws.
     */
    public void registerSelectObserver(OnMultiSelectLisenter lisenter) {
        if (dataSelectObservable != null) {
            dataSelectObservable.registerObserver(lisenter);
        }
    }

    public static class DataSelectObservable extends Observable<OnMultiSelectLisenter> {
        public void notifySelectChange() {
            // Walking from the end calls the newest listener first and lets a listener unregister
            // itself during the callback without shifting the ones not yet called.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onSelectChange();
            }
        }
    }

    public interface OnMultiSelectLisenter {
        void onSelectChange();
    }
}
