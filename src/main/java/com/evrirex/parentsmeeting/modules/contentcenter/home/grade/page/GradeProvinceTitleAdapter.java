/*
 * Supplies a single header row for a vlayout DelegateAdapter section, showing the title given to
 * the constructor. Its top margin depends on where the row sits in the whole list: none when it is
 * the first row, 28dp otherwise.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class GradeProvinceTitleAdapter extends DelegateAdapter.Adapter<GradeProvinceTitleAdapter.ViewHolder> {

    private String mTitle;

    public GradeProvinceTitleAdapter(String title) {
        this.mTitle = title;
    }

    /**
     * A plain LinearLayoutHelper is enough because the section always holds exactly one item.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * vlayout calls this variant with offsetTotal, the item's position across all sections, so the
     * spacing decision below depends on the row's place in the combined list rather than inside
     * this one-item section.
     */
    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        holder.setTitle(mTitle, offsetTotal);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_switch_title, parent, false));
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * The cast assumes tvTitle's layout params are RecyclerView.LayoutParams, which holds when
         * the text view is the inflated item root.
         */
        void setTitle(String title, int position) {
            tvTitle.setText(title);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvTitle.getLayoutParams();

            // For example, a title that is the very first row of the list gets 0 margin; at any
            // later position it gets 14 + 14 = 28dp above it.
            if (position == 0) {
                layoutParams.topMargin = XesDensityUtils.dp2px(0);
            } else {
                layoutParams.topMargin = XesDensityUtils.dp2px(14 + 14);
            }
        }
    }
}
