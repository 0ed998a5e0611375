/*
 * Shows a list of difficulty options in a blurred popup and reports the one tapped. initView sets
 * up the RecyclerView, and initData caps the list height and binds the adapter once. show opens
 * the popup and forwards its dismissal to the listener along with siftType. A tap passes the
 * item's ID, name and position to onFilterSelect and then dismisses the popup, so show must have
 * run before any tap.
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSynchronizationDifficultFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DifficultEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class SelectDifficultPager extends BasePager {
    RecyclerView rvDifficult;
    BlurPopupWindow.Builder popupWindowDifficult;
    RCommonAdapter<DifficultEntity> difficultAdapter;

    List<DifficultEntity> difficultList;

    /**
     * Passed back unchanged in every callback, so one listener can tell which filter raised it.
     */
    int siftType=0;

    OnFilterSelect onFilterSelect;
    public SelectDifficultPager(Activity activity, List<DifficultEntity> difficultList,OnFilterSelect onFilterSelect,int siftType) {
        super(activity);
        this.difficultList=difficultList;
        this.onFilterSelect=onFilterSelect;
        this.siftType=siftType;
        // Uses rvDifficult, which only initView assigns, so the view must already be inflated at
        // this point.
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
        // More than six entries fixes the list at 300dp so it scrolls; six or fewer keep the
        // layout's own height. The list must be non-null, since size is called without a check.
        if(difficultList.size()>6){
            ViewGroup.LayoutParams params= rvDifficult.getLayoutParams();
            params.height= SizeUtils.Dp2Px(mContext,300);
            rvDifficult.setLayoutParams(params);
        }
        // The guard binds the adapter once; later calls leave it and its click listener in place.
        if(difficultAdapter==null){
            difficultAdapter=new RCommonAdapter<>(mContext, difficultList);
            difficultAdapter.addItemViewDelegate(1,new CourseSynchronizationDifficultFilterItem(mContext));
            rvDifficult.setAdapter(difficultAdapter);
            difficultAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    onFilterSelect.onFilterSelect(siftType,difficultList.get(position).getDifficultId(),difficultList.get(position).getName(),position);
                    // popupWindowDifficult is assigned only in show, so this relies on show having
                    // been called.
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
        // A new builder is made on each call and replaces the field, so a tap dismisses the latest
        // popup.
        popupWindowDifficult=new BlurPopupWindow.Builder((Activity) mContext);
        popupWindowDifficult.setShowAtLocationType(1,SizeUtils.Dp2Px(mContext,50))
                .setContentView(mView)
                .show(anchor);
        // Set after show; every dismissal, including the one after a tap, sends onDismiss with
        // siftType.
        popupWindowDifficult.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }
}
