/*
 * Shows a list of terms in a blurred popup and reports the tapped term to an OnFilterSelect
 * listener. The constructor stores the list, listener and filter type, then builds the adapter in
 * initData. show(View) wraps the pager's view in a new popup on each call. A tap reports the
 * term's id, name and position and then dismisses the popup. Dismissal reports only siftType
 * through onDismiss.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSynchronizationTermFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TermEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTermPager extends BasePager {
    RecyclerView rvTerm;
    List<TermEntity> termList = new ArrayList<>();
    RCommonAdapter<TermEntity> termAdapter;
    BlurPopupWindow.Builder popupWindowTerm;
    /**
     * Filter type handed back unchanged in both listener callbacks, so the receiver can tell which
     * filter produced them.
     */
    int siftType = 0;
    OnFilterSelect onFilterSelect;

    public SelectTermPager(Activity mContext, List<TermEntity> termList, OnFilterSelect onFilterSelect, int siftType) {
        super(mContext);
        // Assigned by reference, so the adapter and the click handler both work on the caller's
        // own list.
        this.termList = termList;
        this.onFilterSelect = onFilterSelect;
        this.siftType = siftType;
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pop_course_synchronization_term_filter, null);
        rvTerm = (RecyclerView) view.findViewById(R.id.rv_pop_course_synchronization_filter_term);
        rvTerm.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    public void initData() {
        // The null check keeps repeated calls from building a second adapter; rvTerm must already
        // have been set by initView when this runs.
        if (termAdapter == null) {
            termAdapter = new RCommonAdapter<>(mContext, termList);
            termAdapter.addItemViewDelegate(1, new CourseSynchronizationTermFilterItem(mContext));
            rvTerm.setAdapter(termAdapter);
            termAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The selection is reported before dismiss(), and dismiss() relies on show()
                    // having already assigned popupWindowTerm.
                    onFilterSelect.onFilterSelect(siftType, termList.get(position).getTermId(), termList.get(position).getName(), position);
                    popupWindowTerm.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    public void show(View view) {
        // A fresh Builder is made per call, so the field always holds the latest popup, which the
        // click handler dismisses.
        popupWindowTerm = new BlurPopupWindow.Builder((Activity) mContext);
        popupWindowTerm.setShowAtLocationType(1, SizeUtils.Dp2Px(mContext, 50))
                .setContentView(mView).show(view);
        // Registered after show(); the listener passes only siftType, not which term was chosen.
        popupWindowTerm.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }
}
