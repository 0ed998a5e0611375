/*
 * Renders a mixed filter panel as one RecyclerView list of wrapper entities, each carrying its own
 * view type. Title, time and teacher rows get their own layouts and holders, and any other type
 * falls back to a plain base holder. On every bind each holder receives the shared selection
 * listener and then its entity, so selection callbacks run from the holders straight to that
 * listener. Data and listener are plain setters; neither refreshes the list, so the caller must
 * notify after setting them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder.FilterTeacherViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder.FilterTimeViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder.FilterTitleViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.FilterListWrapperEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter.BaseFilterViewHolder;

import java.util.List;

public class MixtureFilterAdapter extends RecyclerView.Adapter<BaseFilterViewHolder<FilterListWrapperEntity, MixtureCartFilterView.OnItemSelectListener>> {

    private final Context context;
    private List<FilterListWrapperEntity> data;
    private MixtureCartFilterView.OnItemSelectListener listener;
    private final LayoutInflater inflater;

    public MixtureFilterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseFilterViewHolder<FilterListWrapperEntity, MixtureCartFilterView.OnItemSelectListener>
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is the entity's type field. A value outside
        // IType, such as 3, reaches the fallback layout below.
        if (viewType == IType.TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_mixture_detail_filter_title, parent, false);
            return new FilterTitleViewHolder(view, context);
        } else if (viewType == IType.TYPE_TIME) {
            View view = inflater.inflate(R.layout.item_mixture_detail_filter_time, parent, false);
            return new FilterTimeViewHolder(view, context);
        } else if (viewType == IType.TYPE_TEACHER) {
            View view = inflater.inflate(R.layout.item_mixture_detail_filter_teacher, parent, false);
            return new FilterTeacherViewHolder(view, context);
        }
        View view = inflater.inflate(R.layout.item_cart_filter, parent, false);
        return new BaseFilterViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFilterViewHolder<FilterListWrapperEntity, MixtureCartFilterView.OnItemSelectListener> holder, int position) {
        FilterListWrapperEntity entity = data.get(position);
        // Every row except the last gets a bottom line. With 3 rows, positions 0 and 1 show it,
        // and position 2 does not, because 2 + 1 is not below 3.
        holder.showBottomLine(position + 1 < data.size());
        // The listener is handed over before initData on every bind, so a reused holder always
        // carries the current listener.
        holder.setListener(listener);
        holder.initData(entity);
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so the list is non-null here.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is stored by reference without notifyDataSetChanged; the caller refreshes the
     * adapter after setting it.
     */
    public void setData(List<FilterListWrapperEntity> siftModule) {
        this.data = siftModule;
    }

    public void setListener(MixtureCartFilterView.OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * These values must match the type field of FilterListWrapperEntity items, because they serve
     * directly as RecyclerView view types.
     */
    public interface IType {
        int TYPE_TITLE = 0;
        int TYPE_TIME = 1;
        int TYPE_TEACHER = 2;
    }
}
