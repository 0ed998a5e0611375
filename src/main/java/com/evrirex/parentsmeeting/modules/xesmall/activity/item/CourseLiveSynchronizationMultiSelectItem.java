/*
 * Shows a synchronized-course row with an optional multi-select checkbox, and keeps each entity's
 * selected flag in step with a list shared with the caller. The constructor takes that list and a
 * cap. Taps on the checkbox image add or remove the bound entity, refuse additions once the list
 * reaches the cap, and notify registered observers after each accepted change. updateViews redraws
 * the checkbox from the entity's flag, so setIsShowCheckBox has to be called before binding for it
 * to have any effect.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;

import java.util.List;

//同步课程多选
public class CourseLiveSynchronizationMultiSelectItem extends CourseLiveSynchronizationItem {

    private ImageView ivSingleSelect;
    private View vSingleSelect;
    /**
     * Read only in updateViews; false hides the whole checkbox frame and leaves the divider line
     * alone.
     */
    private boolean showCheckBox;
    /**
     * Each row has its own observable, and observers added through registerSelectObserver hear
     * only accepted selection changes, never refused ones.
     */
    private RecordCourseListMultiSelectItem.DataSelectObservable dataSelectObservable = new RecordCourseListMultiSelectItem.DataSelectObservable();
    /**
     * The caller owns this list and it is changed in place here, so every row built on the same
     * list counts against the same cap.
     */
    private List<CourseMallEntity> selectedMallList;
    private int canExchangeCount;

    public CourseLiveSynchronizationMultiSelectItem(Context mContext, List<CourseMallEntity> selectedMallList, int canExchangeCount) {
        super(mContext);
        this.mContext = mContext;
        this.selectedMallList = selectedMallList;
        this.canExchangeCount = canExchangeCount;
        setCourseNameMaxLine(true, 2);
    }

    public void setIsShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public int getLayoutResId() {

        return R.layout.item_multi_course_select_synchronization;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        ivSingleSelect = (ImageView) view.findViewById(R.id.iv_item_course_list_synchronization_course_multi_select);
        vSingleSelect = view.findViewById(R.id.fl_item_course_list_synchronization_course_multi_select);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        ivSingleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Deselection clears the flag even when selectedMallList is null.
                if (mEntity.isSelected()) {
                    //已经选中的 取消
                    mEntity.setSelected(false);
                    if (selectedMallList != null) {
                        selectedMallList.remove(mEntity);
                    }
                    if (dataSelectObservable != null) {
                        dataSelectObservable.notifySelectChange();
                    }
                } else {
                    // With a null list, a tap on an unselected row does nothing: no change, no
                    // toast and no notification.
                    if (selectedMallList != null) {
                        // The cap is checked before adding. With canExchangeCount 3 and three
                        // entries already in the list, the tap shows "最多兑换3个课程" and the flag stays
                        // false.
                        if (selectedMallList.size() < canExchangeCount) {
                            selectedMallList.add(mEntity);
                            mEntity.setSelected(true);
                            if (dataSelectObservable != null) {
                                dataSelectObservable.notifySelectChange();
                            }
                        } else { //超出数量
                            XESToastUtils.showToast(mContext, "最多兑换" + canExchangeCount + "个课程");
                        }
                    }
                }
                // Runs on every tap, refused ones included.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(CourseDetailEntity data, int position, Object object) {
        super.updateViews(data, position, object);
        if (showCheckBox) {
            hideLine();
        }
        // The icon comes from the entity's current flag, so rebinding after a tap shows the new
        // state.
        if (showCheckBox) {
            int resid = R.drawable.xesmall_mutlti_select_def;
            if (mEntity.isSelected()) {
                resid = R.drawable.xesmall_mutlti_selected;
            }
            ivSingleSelect.setImageResource(resid);
            vSingleSelect.setVisibility(View.VISIBLE);
        } else {
            vSingleSelect.setVisibility(View.GONE);
        }
    }

    public void registerSelectObserver(RecordCourseListMultiSelectItem.OnMultiSelectLisenter lisenter) {
        if (dataSelectObservable != null) {
            dataSelectObservable.registerObserver(lisenter);
        }
    }
}
