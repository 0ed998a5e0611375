/*
 * Shows one grade level's grades as a grid inside the activity's DelegateAdapter, using six
 * columns on pads and three on phones. Each cell shows the grade's name and is styled by its
 * selected flag. A tap passes that grade to the shared select listener. The adapter never changes
 * selection itself, so a new look depends on the caller supplying items with updated flags and
 * redrawing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeBean;

import java.util.List;

public class GradeProvinceChildrenAdapter extends DelegateAdapter.Adapter<GradeProvinceChildrenAdapter
        .ViewHolder> {

    /**
     * May be null, in which case the grid reports zero items and binds nothing.
     */
    private List<GradeBean> mItems;

    private IGradeProvince.OnGradeSelectListener mSelectListener;

    GradeProvinceChildrenAdapter(List<GradeBean> items,
                                 IGradeProvince.OnGradeSelectListener selectListener) {
        mItems = items;
        mSelectListener = selectListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            // The helper's item count is read from the list when the helper is created, so a list
            // that changes size later would not match this layout.
            gridLayoutHelper = new GridLayoutHelper(6, getItemCount());
            gridLayoutHelper.setHGap(XesDensityUtils.dp2px(16));
        }else {
            gridLayoutHelper = new GridLayoutHelper(3, getItemCount());
            gridLayoutHelper.setHGap(XesDensityUtils.dp2px(8));
        }
        // With auto-expand off, a short last row keeps normal cell widths; eight grades on a phone
        // fill rows of three, three and two.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(XesDensityUtils.dp2px(12));
        gridLayoutHelper.setIgnoreExtra(true);
        return gridLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to every holder, so all cells of this level report to the same
        // presenter callback.
        return new ViewHolder(parent, mSelectListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;

        private IGradeProvince.OnGradeSelectListener mSelectListener;

        ViewHolder(ViewGroup parent, IGradeProvince.OnGradeSelectListener selectListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .item_grade_switch_children,
                    parent, false));
            mTvName = itemView.findViewById(R.id.tv_grade);
            mSelectListener = selectListener;
        }

        /**
         * The click listener is set again on each bind so that a recycled holder reports the grade
         * it now shows, not the one it showed before.
         */
        void update(final GradeBean item) {
            mTvName.setText(item.getName());
            if (item.isSelected()) {
                setSelectedView();
            } else {
                setUnselectedView();
            }

            mTvName.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // With no listener, taps are ignored, though the selected style still follows
                    // the item's flag.
                    if (mSelectListener != null) {
                        mSelectListener.onGradeSelect(item);
                    }
                }
            });
        }

        /**
         * Selected cells get red text, a tinted rounded background and fake bold text;
         * setUnselectedView undoes all three, so a recycled cell does not keep the old style.
         */
        private void setSelectedView() {
            mTvName.setTextColor(mTvName.getContext().getResources().getColor(R.color.COLOR_F93834));
            mTvName.setBackgroundResource(R.drawable.shape_corners_45_1aff5e59_solid);
            mTvName.getPaint().setFakeBoldText(true);
        }

        private void setUnselectedView() {
            mTvName.setTextColor(mTvName.getContext().getResources().getColor(R.color.COLOR_333333));
            mTvName.setBackgroundResource(R.drawable.shape_corners_45_fafafa_solid);
            mTvName.getPaint().setFakeBoldText(false);
        }
    }

}
