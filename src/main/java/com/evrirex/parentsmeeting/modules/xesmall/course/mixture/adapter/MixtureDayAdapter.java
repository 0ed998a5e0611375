/*
 * Shows the options of one filter group as single-choice chips. Tapping a chip selects it and
 * clears the rest, tapping the selected chip clears the group, and grayed chips refuse with a
 * toast. setList stores the whole group for its key and its option list. Each change is reported
 * to the listener as that key plus the chosen id, or an empty id when nothing is selected.
 * Selection state lives in the option objects themselves, so it survives rebinds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;

import java.util.List;

public class MixtureDayAdapter  extends RecyclerView.Adapter<MixtureDayAdapter.FilterItemViewHolder> {

    private final Context context;
    private List<MixtureFilterBean.SiftModuleDTO.ListDTO> list;
    private MixtureCartFilterView.OnItemSelectListener listener;
    private final LayoutInflater inflater;

    /**
     * The whole group is kept; only its key is read, when a selection change is reported.
     */
    private MixtureFilterBean.SiftModuleDTO mData;

    public MixtureDayAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cart_day_filter, parent, false);
        return new FilterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemViewHolder viewHolder, int position) {
        MixtureFilterBean.SiftModuleDTO.ListDTO item = list.get(position);
        viewHolder.tv_time.setText(item.getName());
        viewHolder.tv_time.setSelected(item.getSelected());
        viewHolder.tv_time.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Grayed items show a toast and change neither the selection nor the listener.
                if (item.getIsgray()) {
                    XesToastUtils.showToast("不可选");
                    return;
                }
                // Deselecting leaves the group empty. Selecting walks the full list and sets the
                // flag by identity, so at most one item stays selected.
                if (item.getSelected()) {
                    item.setSelected(false);
                } else {
                    for (MixtureFilterBean.SiftModuleDTO.ListDTO bean : list) {
                        bean.setSelected(bean == item);
                    }
                }
                // Every row is rebound because selecting this item may have cleared another item
                // elsewhere in the list.
                notifyDataSetChanged();
                // The selected flag is read after the toggle. For example, tapping an already
                // selected item clears it and sends the group key with an empty id.
                listener.onItemSelect(mData.getKey(), item.getSelected() ? item.getId() : "");
            }
        });
        // Gray takes precedence over selection: a grayed item is dimmed even if it is marked
        // selected. Otherwise the selected and normal colors apply.
        if (item.getIsgray()) {
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.COLOR_66999999));
        } else {
            if (item.getSelected()) {
                viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
            } else {
                viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
            }
        }
        viewHolder.tv_time.setSelected(item.getSelected());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The group must be non-null. This does not notify the adapter, so a caller that sets a new
     * group on an attached list must refresh it.
     */
    public void setList(MixtureFilterBean.SiftModuleDTO bean) {
        mData = bean;
        list = bean.getList();
    }

    public void setListener(MixtureCartFilterView.OnItemSelectListener listener) {
        this.listener = listener;
    }

    public static class FilterItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
