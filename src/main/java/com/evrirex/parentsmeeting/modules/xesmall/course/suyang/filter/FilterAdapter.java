/*
 * Adapter behind CartFilterView. It maps each FilterListWrapper to a holder by its type field and
 * hands every holder the shared OnItemSelectListener before binding it. The row list is set by
 * reference without a redraw, so the caller must notify after setData.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.FilterListWrapper;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<BaseFilterViewHolder<FilterListWrapper, CartFilterView.OnItemSelectListener>> {
    private final Context context;
    private List<FilterListWrapper> data;
    private CartFilterView.OnItemSelectListener listener;
    private final LayoutInflater inflater;

    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * View type values; they match the type set on the title wrapper and the type copied from each
     * filter module.
     */
    public interface IType {
        int TYPE_TITLE = 0;
        int TYPE_TIME = 1;
        int TYPE_TEACHER = 2;

    }

    @NonNull
    @Override
    public BaseFilterViewHolder<FilterListWrapper, CartFilterView.OnItemSelectListener> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == IType.TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_suyang_detail_filter_title, parent, false);
            return new FilterTitleViewHolder(view, context);
        } else if (viewType == IType.TYPE_TIME) {
            View view = inflater.inflate(R.layout.item_suyang_detail_filter_time, parent, false);
            return new FilterTimeViewHolder(view, context);
        } else if (viewType == IType.TYPE_TEACHER) {
            View view = inflater.inflate(R.layout.item_suyang_detail_filter_teacher, parent, false);
            return new FilterTeacherViewHolder(view, context);
        }
        // Any other type gets a base holder on a plain layout, and that holder's bind does
        // nothing.
        View view = inflater.inflate(R.layout.item_cart_filter, parent, false);
        return new BaseFilterViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFilterViewHolder<FilterListWrapper, CartFilterView.OnItemSelectListener> holder, int position) {
        FilterListWrapper dataBean =  data.get(position);

        // Only the last row hides its divider; with three rows, positions 0 and 1 show it and
        // position 2 does not.
        holder.showBottomLine(position < data.size() - 1);
        // The listener is set before initData because the time and teacher holders pass it to
        // their inner adapters while binding.
        holder.setListener(listener);
        holder.initData(dataBean);
    }


    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so a null list is never read here.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<FilterListWrapper> cartFilterBean) {
        data = cartFilterBean;
    }

    public void setListener(CartFilterView.OnItemSelectListener listener) {
        this.listener = listener;
    }

}
