/*
 * Shows a list of refund reasons in a blurred popup and reports the reason tapped. initView
 * creates the RecyclerView, and initData caps its height and binds the adapter once. show opens
 * the popup with no extra offset and forwards its dismissal to the listener with siftType. A tap
 * passes the reason's ID, name and position to onFilterSelect and then dismisses the popup, so
 * show must come before any tap.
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.DropReasonItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDropReasonPager extends BasePager {
    RecyclerView rvTerm;
    BlurPopupWindow.Builder popupWindowTerm;

    RCommonAdapter<ReturnCourseOldEntity.RefundReason> termAdapter;

    /**
     * The empty list here is replaced by the constructor argument, which must be non-null because
     * initData calls size on it unchecked.
     */
    List<ReturnCourseOldEntity.RefundReason> termList=new ArrayList<>();
    /**
     * Echoed in every callback so a shared listener can tell which picker fired.
     */
    int siftType=0;

    OnFilterSelect onFilterSelect;
    public SelectDropReasonPager(Activity activity, List<ReturnCourseOldEntity.RefundReason> termList,OnFilterSelect onFilterSelect,int siftType) {
        super(activity);
        this.termList=termList;
        this.onFilterSelect=onFilterSelect;
        this.siftType=siftType;
        // Relies on rvTerm having been assigned by initView before this call.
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
        // Example: seven reasons give a fixed 300dp list that scrolls, while six keep the height
        // the layout gives.
        if(termList.size()>6){
            ViewGroup.LayoutParams params= rvTerm.getLayoutParams();
            params.height= SizeUtils.Dp2Px(mContext,300);
            rvTerm.setLayoutParams(params);
        }
        // Binding happens only on the first call, so calling initData again does not replace the
        // adapter or its listener.
        if(termAdapter==null){
            termAdapter=new RCommonAdapter<>(mContext,termList);
            termAdapter.addItemViewDelegate(1,new DropReasonItem(mContext));
            rvTerm.setAdapter(termAdapter);
            termAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    onFilterSelect.onFilterSelect(siftType,termList.get(position).getReasonId(),termList.get(position).getReasonName(), position);
                    // popupWindowTerm exists only after show, which therefore has to run before
                    // the list can be tapped.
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
        // Offset 0 here, while the difficulty pickers pass 50dp converted to pixels.
        popupWindowTerm.setShowAtLocationType(1,0)
                .setContentView(mView)
                .show(anchor);
        // Registered after showing; any dismissal reports onDismiss with siftType.
        popupWindowTerm.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }
}
