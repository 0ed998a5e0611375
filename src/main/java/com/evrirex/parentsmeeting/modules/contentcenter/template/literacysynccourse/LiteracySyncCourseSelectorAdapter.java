/*
 * Feeds the horizontal selector row of the literacy sync course template, showing a title and a
 * content line per item. Taps are reported by adapter position through ClickCallback, and the
 * controller uses that position to turn the pager.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.List;

public class LiteracySyncCourseSelectorAdapter extends RecyclerView.Adapter<LiteracySyncCourseSelectorAdapter.SelectorViewHolder> {
    private Context mContext;
    private ClickCallback clickCallback;
    private List<LiteracySyncCourseItemEntity> list;

    public LiteracySyncCourseSelectorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The raw list must hold LiteracySyncCourseItemEntity items, or binding fails with a
     * ClassCastException. Nothing is notified here, so the caller must refresh the RecyclerView
     * itself.
     */
    public void setData(List list) {
        this.list = list;
    }

    @Override
    public SelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.content_template_literacy_sync_course_controller, parent, false);
        return new SelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectorViewHolder holder, int position) {
        // The list is non-null here, because getItemCount reports 0 while it is null, so no rows
        // get bound.
        holder.tvTitle.setText(list.get(position).getSelectorTitle());
        holder.tvContent.setText(list.get(position).getSelectorContent());
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // The position is read at tap time, so it follows later moves of the row. A
                // callback must be set before the first tap.
                clickCallback.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class SelectorViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;


        public SelectorViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
        }

    }

    /**
     * The single-method callback through which the adapter hands a tapped index to its owner.
     */
    public abstract static class ClickCallback {
        public abstract void click(int position);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


}
