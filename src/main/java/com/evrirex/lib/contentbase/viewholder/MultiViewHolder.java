package com.evrirex.lib.contentbase.viewholder;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.contentbase.R;

/**
 * 多类型列表的数据绑定列表项：binding 是 BaseMultiAdapter 填充布局时挂在根 View 上的那个
 */
public class MultiViewHolder extends BaseViewHolder {

    public MultiViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <B extends ViewDataBinding> B getBinding() {
        return (B) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
