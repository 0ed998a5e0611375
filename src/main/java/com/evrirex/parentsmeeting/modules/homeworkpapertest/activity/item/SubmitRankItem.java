/*
 * Binds one row of a submission ranking list from a TopRankingEntity: name, commit time, avatar
 * and a rank cell. Ranks are zero-based; the first three show badge backgrounds with no text, and
 * later ranks show their number plus one. The row whose rank equals the value given to setMyRank
 * is drawn in a highlight color. Other rows get back their layout's original text colors, which
 * defaultTextColors caches on each TextView.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

public class SubmitRankItem implements RItemViewInterface<TopRankingEntity>{
    /**
     * Starts at -1; a row is highlighted when its getRank() equals this value.
     */
    private int myRank = -1;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_homework_submit_rank_list;
    }

    @Override
    public boolean isShowView(TopRankingEntity item, int position) {
        // Accepts every item, so this item type binds all rows of its list.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, TopRankingEntity topRankingEntity, int position) {
        // For rank 4 the cell shows "5".
        String rankText = (topRankingEntity.getRank() + 1) + "";
        String commitTime = topRankingEntity.getCommitTime();
        String stuName = topRankingEntity.getStuName();
        String stuHeadimg = topRankingEntity.getStuHeadimg();
        boolean isMy = (myRank == topRankingEntity.getRank());

        holder.setText(R.id.item_homework_rank_name_tv, stuName);
        holder.setText(R.id.item_homework_rank_time_tv, commitTime);

        CircleImageView iv = (CircleImageView) holder.getView(R.id.item_homework_rank_avatar_iv);
        ImageLoader.with(holder.itemView.getContext()).placeHolder(R.drawable.defult_head_img).load(stuHeadimg).into(iv);

        if (topRankingEntity.getRank() == 0) {
            holder.setBackgroundRes(R.id.item_homework_rank_text_tv, R.drawable.bg_homework_papertest_first_runner_champion_new);
            holder.setText(R.id.item_homework_rank_text_tv, "");
        } else if (topRankingEntity.getRank() == 1) {
            holder.setBackgroundRes(R.id.item_homework_rank_text_tv, R.drawable.bg_homework_papertest_first_runner_up_new);
            holder.setText(R.id.item_homework_rank_text_tv, "");
        } else if (topRankingEntity.getRank() == 2) {
            holder.setBackgroundRes(R.id.item_homework_rank_text_tv, R.drawable.bg_homework_papertest_bronze_new);
            holder.setText(R.id.item_homework_rank_text_tv, "");
        } else {
            // Color 0 is fully transparent, clearing a badge a recycled row may still carry.
            holder.setBackgroundColor(R.id.item_homework_rank_text_tv, 0);
            holder.setText(R.id.item_homework_rank_text_tv, rankText);
        }

        // These run before any color change, so the first bind of a view caches its layout colors,
        // not the highlight.
        ColorStateList nameColors = defaultTextColors(holder, R.id.item_homework_rank_name_tv);
        ColorStateList timeColors = defaultTextColors(holder, R.id.item_homework_rank_time_tv);
        ColorStateList rankColors = defaultTextColors(holder, R.id.item_homework_rank_text_tv);
        if(isMy){
            holder.setTextColor(R.id.item_homework_rank_name_tv,
                    holder.itemView.getResources().getColor(R.color.COLOR_FFFE9B43));

            holder.setTextColor(R.id.item_homework_rank_time_tv,
                    holder.itemView.getResources().getColor(R.color.COLOR_FFFE9B43));

            holder.setTextColor(R.id.item_homework_rank_text_tv,
                    holder.itemView.getResources().getColor(R.color.COLOR_FFFE9B43));
        } else {
            ((TextView) holder.getView(R.id.item_homework_rank_name_tv)).setTextColor(nameColors);
            ((TextView) holder.getView(R.id.item_homework_rank_time_tv)).setTextColor(timeColors);
            ((TextView) holder.getView(R.id.item_homework_rank_text_tv)).setTextColor(rankColors);
        }
    }

    /**
     * Stores the TextView's colors under a tag keyed by its own view id on the first call and
     * returns that saved value afterwards; a resource id serves as the key since View.setTag(int,
     * Object) requires one.
     */
    private static ColorStateList defaultTextColors(ViewHolder holder, int viewId) {
        TextView tv = (TextView) holder.getView(viewId);
        Object saved = tv.getTag(viewId);
        if (saved == null) {
            saved = tv.getTextColors();
            tv.setTag(viewId, saved);
        }
        return (ColorStateList) saved;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    public void setMyRank(int rank){
        this.myRank = rank;
    }
}
