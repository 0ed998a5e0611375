/*
 * Provides a vlayout section of exactly one row that shows the title string passed in at
 * construction.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class GradeItemTitleAdapter extends DelegateAdapter.Adapter<GradeItemTitleAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final String mTitle;

    public GradeItemTitleAdapter(Context context, String mTitle) {
        this.inflater = LayoutInflater.from(context);
        this.mTitle = mTitle;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A divider height of 10 and an item range of 1, matching the single row reported by
        // getItemCount.
        return new LinearLayoutHelper(10, 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_xesmall_grade_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title is fixed at construction, so every bind sets the same text.
        holder.mTitle.setText(mTitle);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_grade_name_title);
        }
    }
}
