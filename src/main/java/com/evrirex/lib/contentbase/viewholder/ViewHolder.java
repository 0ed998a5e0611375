package com.evrirex.lib.contentbase.viewholder;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.contentbase.R;

/**
 * 数据绑定的列表项：binding 是 BaseAdapter 填充布局时挂在根 View 上的那个
 */
public class ViewHolder<B extends ViewDataBinding> extends BaseViewHolder {

    public ViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public B getBinding() {
        return (B) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
