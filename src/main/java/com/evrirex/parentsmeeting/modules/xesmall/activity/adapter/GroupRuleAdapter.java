/*
 * Shows group-buy rule entries in a RecyclerView, each with a title, a text and an image. The list
 * starts empty and is filled or replaced through setData, which triggers a full refresh.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupCopyEntity;

import java.util.List;

/*
 *拼团规则展示
 *
 */

public class GroupRuleAdapter extends RecyclerView.Adapter<GroupRuleAdapter.GroupRuleViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setData is called; getItemCount treats null as zero rows.
     */
    private List<GroupCopyEntity.GroupRule> data;

    public GroupRuleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupRuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's layout_ attributes and
        // leaves attachment to RecyclerView.
        View view = inflater.inflate(R.layout.mal_group_rule_item, parent, false);
        return new GroupRuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupRuleViewHolder holder, int position) {
        GroupCopyEntity.GroupRule item = data.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_sub_title.setText(item.getText());
        // The image is scaled to fit inside the view with its aspect ratio kept, and it loads
        // through the adapter's context.
        ImageLoader.with(context).load(item.getImg()).scaleType(ImageView.ScaleType.FIT_CENTER).into(holder.img);

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the given list by reference and redraws every row. Passing null empties the view.
     */
    public void setData(List<GroupCopyEntity.GroupRule> config) {
        this.data = config;
        notifyDataSetChanged();
    }

    public static class GroupRuleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_sub_title;
        public ImageView img;

        public GroupRuleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            img = itemView.findViewById(R.id.img);
        }
    }

}
