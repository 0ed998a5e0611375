/*
 * Fills a RecyclerView with ExploreSuggestEntity items. Each row shows a title, the content text,
 * and the entity's first picture, sized by that picture's width-to-height ratio and loaded through
 * ImageLoader with rounded corners. Every entity shown must have at least one picture, because the
 * bind step reads index 0 of getPics() without checking.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreSuggestEntity;

import java.util.List;

public class HEDialogSuggestAdapter extends RecyclerView.Adapter<HEDialogSuggestAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor. A null list gives zero rows.
     */
    private List<ExploreSuggestEntity> dataList;
    public Context mContext;
    public HEDialogSuggestAdapter(Context context, List<ExploreSuggestEntity> dataList){
        this.dataList = dataList;
        this.mContext=context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvContent;
        public ImageView ivSuggest;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_dialog_suggest_rv_title);
            tvContent = itemView.findViewById(R.id.tv_dialog_suggest_rv_content);
            ivSuggest = itemView.findViewById(R.id.iv_dialog_suggest_rv);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from layout_dialog_suggest_rv_card1.
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_suggest_rv_card1, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HEDialogSuggestAdapter.ViewHolder holder, int position) {
        ExploreSuggestEntity exploreSuggestEntity = dataList.get(position);
        holder.tvTitle.setText(exploreSuggestEntity.getTitle());
        holder.tvContent.setText(exploreSuggestEntity.getContent());

        // The cast requires the image view's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.ivSuggest.getLayoutParams();
        // dataList.get(position) is the same object as exploreSuggestEntity. Only picture 0 is
        // used, so a width of 800 and height of 200 give "800:200", and a zero in either gives
        // "3:1". An empty pictures list throws IndexOutOfBoundsException here.
        String layoutRatio = (dataList.get(position).getPics().get(0).getHeight() == 0 || exploreSuggestEntity.getPics().get(0).getWidth() == 0) ?
                "3:1" : ((exploreSuggestEntity.getPics().get(0).getWidth()) +":"+ (exploreSuggestEntity.getPics().get(0).getHeight()));
        lp.dimensionRatio = layoutRatio;
        // Setting the params back on the view applies the ratio again for each recycled row.
        holder.ivSuggest.setLayoutParams(lp);

        // Loads the URL of the same first picture whose size set the ratio, so the image and its
        // box match.
        ImageLoader.with(mContext).load(exploreSuggestEntity.getPics().get(0).getUrl()).rectRoundCorner(10).into(holder.ivSuggest);
    }

    @Override
    public int getItemCount() {
        return (dataList == null)? 0 : dataList.size();
    }
}
