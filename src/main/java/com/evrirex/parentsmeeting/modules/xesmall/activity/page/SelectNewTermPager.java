/*
 * Shows term options of the newer sync-course filter in a blurred popup and reports the choice as
 * a FilterItem. initView builds the RecyclerView, and initData binds the adapter once when the
 * list is non-null. Unlike the difficulty pickers it sets no height cap. show opens the popup 50dp
 * offset and forwards dismissal with siftType. A tap reports the chosen term and closes the popup,
 * so show must come first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSyncTermFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnNewFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectNewTermPager extends BasePager {
    RecyclerView rvTerm;
    BlurPopupWindow.Builder popupWindowTerm;

    RCommonAdapter<SyncCourseFilterEntity.TermFilter> termAdapter;

    /**
     * The empty list is replaced by the constructor argument; a null argument leaves the list
     * unbound.
     */
    List<SyncCourseFilterEntity.TermFilter> termList=new ArrayList<>();
    int siftType=0;

    OnNewFilterSelect onFilterSelect;
    public SelectNewTermPager(Activity activity, List<SyncCourseFilterEntity.TermFilter> termList, OnNewFilterSelect onFilterSelect,int siftType) {
        super(activity);
        this.termList=termList;
        this.onFilterSelect=onFilterSelect;
        this.siftType=siftType;
        // Requires rvTerm from initView to be set before this call.
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pop_course_synchronization_term_filter, null);
        rvTerm= view.findViewById(R.id.rv_pop_course_synchronization_filter_term);
        rvTerm.setLayoutManager(new LinearLayoutManager(mContext));

        return view;
    }

    @Override
    public void initData() {
        // No height limit is applied here, so the list takes whatever height the layout gives for
        // any number of terms.
        if(termAdapter==null&&termList!=null){
            termAdapter=new RCommonAdapter<>(mContext,termList);
            termAdapter.addItemViewDelegate(1,new CourseSyncTermFilterItem(mContext));
            rvTerm.setAdapter(termAdapter);
            termAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reads the tapped term by adapter position and reports its name, position and
                    // ID together.
                    SyncCourseFilterEntity.TermFilter filter=termList.get(position);
                    OnNewFilterSelect.FilterItem item=new OnNewFilterSelect.FilterItem();
                    item.setValue(filter.getName());
                    item.setPos(position);
                    item.setId(filter.getId());
                    onFilterSelect.onFilterSelect(siftType,item);
                    // popupWindowTerm is set only in show, which must therefore precede any tap.
                    popupWindowTerm.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    public void show(View anchor){
        popupWindowTerm=new BlurPopupWindow.Builder((Activity) mContext);
        // A new builder replaces the field on each call, so taps close the latest popup.
        popupWindowTerm.setShowAtLocationType(1,SizeUtils.Dp2Px(mContext,50))
                .setContentView(mView)
                .show(anchor);
        // Set after showing; every dismissal sends onDismiss with siftType.
        popupWindowTerm.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }
}
