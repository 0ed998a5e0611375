/*
 * Shows each SearchBlackTag as a tappable text chip in a RecyclerView: setData stores the list and
 * refreshes, and onBindViewHolder writes the word, tints the chip background with the tag's color
 * and wires the tap. A tap first reports the word to the optional listener. It then opens the
 * tag's jump URL through StartPath or, when there is none, opens TempSearchActivity with the word
 * as the "keyword" extra.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchblack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchBlackTag;

import java.util.List;

/**
 * @ClassName SearchBlackTagsAdapter
 * @Description 无搜索结果标签适配器
 */
public class SearchBlackTagsAdapter extends RecyclerView.Adapter<SearchBlackTagsAdapter.TagViewHolder> {

    private final Context context;
    private OnNoResultTagClickListener listener;
    private final LayoutInflater inflater;
    /**
     * Null until setData is first called; getItemCount treats that as zero items.
     */
    private List<SearchBlackTag> list;

    public SearchBlackTagsAdapter(Context context, OnNoResultTagClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface OnNoResultTagClickListener {

        void onTagClick(String tag);
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_black_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        SearchBlackTag blackTag = list.get(position);
        // The word is held in a final local so the anonymous click handler can use it.
        final String tag = blackTag.getWord();
        //设置标签文本
        holder.tv_tag.setText(tag);
        Drawable background = holder.tv_tag.getBackground();
        // getColor() should be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // the background is left untinted. SRC_ATOP tints only the drawable's drawn pixels, so the
        // background keeps its shape.
        String tagColor = blackTag.getColor();
        try {
            if (TextUtils.isEmpty(tagColor)) {
                // Clearing matters because holders are recycled: without it, a chip with no color
                // would keep the tint of the tag it showed before.
                background.clearColorFilter();
            } else {
                background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(tagColor),
                        PorterDuff.Mode.SRC_ATOP));
            }
        } catch (IllegalArgumentException e) {
            background.clearColorFilter();
        }
        //设置标签点击事件
        holder.tv_tag.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The listener is told before navigation, whichever branch runs.
                if (listener != null) {
                    listener.onTagClick(tag);
                }
                if (!TextUtils.isEmpty(blackTag.getJumpUrl())) {
                    // The cast requires the adapter to have been built with an Activity context
                    // whenever a tag carries a jump URL.
                    StartPath.start((Activity) context,blackTag.getJumpUrl());
                }else{
                    // With no jump URL, the word becomes a fresh search through the forwarding
                    // page.
                    Intent intent = new Intent(context, TempSearchActivity.class);
                    intent.putExtra("keyword",tag);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<SearchBlackTag> tags) {
        // The given list itself is kept and the whole list redrawn, so a later call replaces every
        // chip.
        this.list = tags;
        notifyDataSetChanged();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }
}
