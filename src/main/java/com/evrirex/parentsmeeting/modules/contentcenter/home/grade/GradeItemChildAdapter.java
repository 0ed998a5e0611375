/*
 * Provides one vlayout DelegateAdapter section that shows grade entities as a grid of selectable
 * labels, 6 columns on a pad and 3 otherwise. Binding gives selected and unselected entries
 * different text colours, backgrounds and weights. Clicks go through a debounced listener to the
 * OnItemClickListener passed in, along with the position and entity captured at bind time. setData
 * swaps the list and redraws every item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.List;

public class GradeItemChildAdapter extends DelegateAdapter.Adapter<GradeItemChildAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    /**
     * The list is held by reference and replaced as a whole by setData.
     */
    private List<XesGradeEntity> mData;

    public GradeItemChildAdapter(Context context, List<XesGradeEntity> data, OnItemClickListener onItemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mData = data;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<XesGradeEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper;

        // Pad detection uses the context from ContextManager rather than the adapter's own
        // context.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            // The second argument is the item count, and a null list gives 0.
            gridLayoutHelper = new GridLayoutHelper(6, mData == null ? 0 : mData.size());

            // The gaps are given in dp and converted to pixels. Only the gap sizes and column
            // count differ from the phone branch.
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setVGap(XesDensityUtils.dp2px(16));
            gridLayoutHelper.setHGap(XesDensityUtils.dp2px(13));
            gridLayoutHelper.setIgnoreExtra(true);
        } else {
            gridLayoutHelper = new GridLayoutHelper(3, mData == null ? 0 : mData.size());

            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setVGap(XesDensityUtils.dp2px(15));
            gridLayoutHelper.setHGap(XesDensityUtils.dp2px(13));
            gridLayoutHelper.setIgnoreExtra(true);
        }

        return gridLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_grade_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final XesGradeEntity xesGradeEntity = mData.get(position);

        // Hiding affects only the label, so its item view remains in the grid.
        if (xesGradeEntity.isHide()) {
            holder.mGradeName.setVisibility(View.GONE);
        } else {
            holder.mGradeName.setVisibility(View.VISIBLE);
        }

        if (xesGradeEntity != null) {
            String name = xesGradeEntity.getName();

            holder.mGradeName.setText(name);

            // Each branch sets the colour, the background and the fake-bold flag, so a recycled
            // holder never keeps the previous item's look.
            if (xesGradeEntity.isSelected()) {
                // The getColor(int) call on Resources takes no theme, and the colour comes from
                // the module's resources.
                holder.mGradeName.setTextColor(context.getResources().getColor(R.color.COLOR_F93834));
                holder.mGradeName.setBackgroundResource(R.drawable.shape_corners_45_1aff5e59_solid);
                holder.mGradeName.getPaint().setFakeBoldText(true);
            } else {
                holder.mGradeName.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
                holder.mGradeName.setBackgroundResource(R.drawable.shape_corners_45_fafafa_solid);
                holder.mGradeName.getPaint().setFakeBoldText(false);
            }

            // A new listener is made on every bind and captures the position and entity bound
            // here. The AppConfig click delay controls how close together repeated clicks may be.
            holder.mGradeName.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, xesGradeEntity);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // No null check is made here, so items are counted only once a list has been set.
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mGradeName;

        public ViewHolder(View itemView) {
            super(itemView);

            // The label is the only view the holder looks up, and all styling is applied to it.
            mGradeName = itemView.findViewById(R.id.tv_grade_switch_item);
        }
    }
}
