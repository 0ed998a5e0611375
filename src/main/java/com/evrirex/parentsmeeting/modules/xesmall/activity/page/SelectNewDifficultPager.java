/*
 * Shows the difficulty options of the newer sync-course filter in a blurred popup and reports the
 * choice as a FilterItem. initView builds the RecyclerView, and initData caps its height and binds
 * the adapter once, skipping both steps when the list is null. show opens the popup 50dp offset
 * and forwards dismissal to the OnNewFilterSelect listener with siftType. A tap packs the item
 * into a FilterItem, reports it and dismisses the popup, so show must come first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSyncDifficultFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnNewFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class SelectNewDifficultPager extends BasePager {
    RecyclerView rvDifficult;
    BlurPopupWindow.Builder popupWindowDifficult;
    RCommonAdapter<SyncCourseFilterEntity.DiffcultFilter> difficultAdapter;

    List<SyncCourseFilterEntity.DiffcultFilter> difficultList;

    /**
     * Returned unchanged with each selection and dismissal so the listener can tell filters apart.
     */
    int siftType=0;

    OnNewFilterSelect onFilterSelect;
    public SelectNewDifficultPager(Activity activity, List<SyncCourseFilterEntity.DiffcultFilter> difficultList, OnNewFilterSelect onFilterSelect,int siftType) {
        super(activity);
        this.difficultList=difficultList;
        this.onFilterSelect=onFilterSelect;
        this.siftType=siftType;
        // Uses rvDifficult from initView, so the view must be inflated by the time this runs.
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pop_course_synchronization_term_filter, null);
        rvDifficult= view.findViewById(R.id.rv_pop_course_synchronization_filter_term);
        rvDifficult.setLayoutManager(new LinearLayoutManager(mContext));

        return view;
    }

    @Override
    public void initData() {
        // A null list is tolerated: no height change and, below, no adapter, so the popup shows an
        // empty list.
        if(difficultList!=null){
            // Over six entries the list is fixed at 300dp and scrolls; six or fewer keep the
            // layout height.
            if(difficultList.size()>6){
                ViewGroup.LayoutParams params= rvDifficult.getLayoutParams();
                params.height= SizeUtils.Dp2Px(mContext,300);
                rvDifficult.setLayoutParams(params);
            }
        }
        // Binds only once and only for a non-null list; repeat calls keep the existing adapter.
        if(difficultAdapter==null&&difficultList!=null){
            difficultAdapter=new RCommonAdapter<>(mContext, difficultList);
            difficultAdapter.addItemViewDelegate(1,new CourseSyncDifficultFilterItem(mContext));
            rvDifficult.setAdapter(difficultAdapter);
            difficultAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    SyncCourseFilterEntity.DiffcultFilter filter=difficultList.get(position);
                    // Packs the tapped entry's ID, list position and display name into one object
                    // for the listener.
                    OnNewFilterSelect.FilterItem item=new OnNewFilterSelect.FilterItem();
                    item.setId(filter.getId());
                    item.setPos(position);
                    item.setValue(filter.getName());
                    onFilterSelect.onFilterSelect(siftType,item);
                    // The popup reference is set only in show, so a tap needs show to have run.
                    popupWindowDifficult.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    public void show(View anchor){
        // Each call creates a fresh builder and replaces the field, so a tap closes the most
        // recent popup.
        popupWindowDifficult=new BlurPopupWindow.Builder((Activity) mContext);
        popupWindowDifficult.setShowAtLocationType(1,SizeUtils.Dp2Px(mContext,50))
                .setContentView(mView)
                .show(anchor);
        // Attached after showing; each dismissal reports onDismiss with siftType.
        popupWindowDifficult.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }
}
