/*
 * Base adapter for lists whose items carry their own view type, where every item view is inflated
 * through data binding. The binding is stored on the item's root view under a dedicated tag id so
 * a view holder can fetch it later. Choosing the item type and layout is left to the parent
 * adapter and to subclasses.
 */
package com.evrirex.lib.contentbase.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.viewholder.MultiViewHolder;

import java.util.List;

public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, MultiViewHolder> {

    public BaseMultiAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    /**
     * BaseQuickAdapter中用DataBindingUtil适配DataBinding
     *
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches the item view itself;
        // attaching here would add it to the parent twice.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        // Keying by a resource id leaves the view's plain tag free; the data-binding mapper reads
        // that plain tag to identify the layout variant.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

}
