/*
 * Draws the options of one time filter module as chips, at most one of which is chosen at a time.
 * The selection is stored in the option beans, so it survives rebinding. Each change is reported
 * through OnItemSelectListener with the module's key and the chosen id, or an empty string when
 * the choice is cleared.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangFilterBean;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<FilterItemViewHolder> {
    private final Context context;
    private SuYangFilterBean.SiftModuleDTO mData;
    private List<SuYangFilterBean.SiftModuleDTO.ListDTO> list;
    private CartFilterView.OnItemSelectListener listener;
    private final LayoutInflater inflater;

    public DayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cart_day_filter, parent, false);
        return new FilterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemViewHolder holder, int position) {
        SuYangFilterBean.SiftModuleDTO.ListDTO bean = list.get(position);
        holder.tv_time.setText(bean.getName());
        holder.tv_time.setSelected(bean.getSelected());
        holder.tv_time.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A grayed option only shows a toast and changes nothing.
                if (bean.getIsgray()) {
                    XesToastUtils.showToast("不可选");
                    return;
                }
                // Tapping the chosen option clears it; tapping another selects it and clears the
                // rest by identity. With A chosen, tapping B leaves only B selected.
                if (bean.getSelected()) {
                    bean.setSelected(false);
                } else {
                    for (SuYangFilterBean.SiftModuleDTO.ListDTO dto : list) {
                        dto.setSelected(dto == bean);
                    }
                }
                // Every chip is redrawn, since one click may have changed two of them.
                notifyDataSetChanged();
                listener.onItemSelect(mData.getKey(), bean.getSelected() ? bean.getId() : "");
            }
        });

        // Gray takes precedence over selection when picking the text color.
        if (bean.getIsgray()) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.COLOR_66999999));
        }else if (bean.getSelected()) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
        } else {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
        }
        holder.tv_time.setSelected(bean.getSelected());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Does not notify; FilterTimeViewHolder calls notifyDataSetChanged after this. The list is the
     * module's own, so selection changes write back into it.
     */
    public void setList(SuYangFilterBean.SiftModuleDTO siftModuleDTO) {
        mData = siftModuleDTO;
        list = siftModuleDTO.getList();
    }

    public void setListener(CartFilterView.OnItemSelectListener listener) {
        this.listener = listener;
    }

}
