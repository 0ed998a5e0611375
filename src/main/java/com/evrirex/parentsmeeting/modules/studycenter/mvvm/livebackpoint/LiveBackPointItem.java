/*
 * Row renderer for one mark in the list: it binds each item to the row's data binding and sets the
 * title's left margin depending on whether the title starts with a bracket. A single instance is
 * registered with the adapter, so its fields are shared by the rows it binds.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemLiveBackPointBinding;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class LiveBackPointItem implements RItemViewInterface<LiveBackPointEntity.NoteDetailBean> {
    private ItemLiveBackPointBinding mBinding;
    /**
     * -1 means the default has not yet been captured from a row's layout.
     */
    private int mDefaultLeftMargin = -1;
    @Override
    public int getItemLayoutId() {
        return R.layout.item_live_back_point;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {

        // The shared mBinding points at the row just prepared, so convert writes to that holder's
        // views.
        mBinding = DataBindingUtil.bind(viewHolder.getConvertView());
        // initView runs before every bind, so the layout's margin is read once, from the first row.
        if (mDefaultLeftMargin < 0) {
            mDefaultLeftMargin = ((ConstraintLayout.LayoutParams) mBinding.tvLiveBackPointName.getLayoutParams()).leftMargin;
        }
    }

    @Override
    public void convert(ViewHolder holder, LiveBackPointEntity.NoteDetailBean item, int position) {
        mBinding.setData(item);
        // Titles without a leading bracket get an extra left margin
        if (!item.getShowTitle().startsWith("【")){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tvLiveBackPointName.getLayoutParams();
            layoutParams.leftMargin = XesDensityUtils.dp2px(10.0F);
            mBinding.tvLiveBackPointName.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tvLiveBackPointName.getLayoutParams();
            layoutParams.leftMargin = mDefaultLeftMargin;
            mBinding.tvLiveBackPointName.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isShowView(LiveBackPointEntity.NoteDetailBean item, int position) {
        // A single view type: every item uses this row layout.
        return true;
    }
}
