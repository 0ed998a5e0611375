/*
 * Renders a class ranking list in a RecyclerView, one row per TopRankingEntity read through the
 * IRecyclerAdapter base's getItem and getCount. The inflater and context are captured from the
 * first parent seen in onCreateViewHolder and then reused, so image loading in RankHolder depends
 * on a holder having been created first. RankHolder.initData fills each row with a medal or
 * numbered badge, a shortened name, an avatar, a commit time reformatted through dateToStamp and
 * then stampToDate, and a score whose unit depends on the type passed to the constructor. The row
 * whose adapter position equals ranknum gets a grey background and darker text.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * des:排行榜adapter
 */
public class ClassRankAdapter extends IRecyclerAdapter<TopRankingEntity, ClassRankAdapter.RankHolder> {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * List index of the row to highlight. It is compared with the adapter position, not with the
     * entity's ranking value.
     */
    private int mRankNum;
    /**
     * Score display mode. Values 2 and 3 label the score with a star suffix, and any other value
     * uses a points suffix.
     */
    private int multidimensional;

    public ClassRankAdapter(int type, int ranknum, OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
        mRankNum = ranknum;
        multidimensional = type;
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent. Later holders reuse it and mContext.
        if (mInflater == null) {
            mContext=parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        View view = mInflater.inflate(R.layout.item_class_ranking_list_child, parent, false);
        return new RankHolder(view);
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        holder.initData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    class RankHolder extends RecyclerView.ViewHolder {
        private ImageView ivMadelImage;
        private TextView tvMedeal;
        private ImageView circleImageHeadView;
        private TextView tvStudentName;
        private TextView tvStudentScore;
        private TextView tvStudentCommitTime;
        private FrameLayout flMedeal;
        private LinearLayout llRoot;
        RankHolder(View itemView) {
            super(itemView);
            ivMadelImage = itemView.findViewById(R.id.iv_tem_class_ranking_list_medal_child);
            tvMedeal = itemView.findViewById(R.id.tv_tem_class_ranking_list_medal_child);
            circleImageHeadView = itemView.findViewById(R.id.civ_item_class_ranking_list_student_img_child);
            tvStudentName = itemView.findViewById(R.id.tv_item_class_ranking_list_student_name_child);
            tvStudentScore = itemView.findViewById(R.id.tv_item_class_ranking_list_student_score_child);
            tvStudentCommitTime = itemView.findViewById(R.id.tv_item_class_ranking_list_time_child);
            flMedeal=itemView.findViewById(R.id.fl_tem_class_ranking_list_medal_child);
            llRoot=itemView.findViewById(R.id.ll_root_rank_muti_homework);
        }

        public void initData(TopRankingEntity mEntity, int position) {
            // Colour 0 is fully transparent, so rows other than mRankNum lose any highlight left
            // on a recycled view.
            llRoot.setBackgroundColor(position==mRankNum? Color.parseColor("#F1F1F1"):0);
            if(position==0){
                // Adds a 20dp top margin to the first row only. The cast assumes the item's layout
                // params are RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.topMargin= XesDensityUtils.dp2px(20);
                itemView.setLayoutParams(layoutParams);
            }
            // Ranking values 0, 1 and 2 choose the three medal images. Any other value shows the
            // badge with the adapter position plus one, so index 5 shows 6.
            if (mEntity.getRankingPositon() == 0) {
                flMedeal.setVisibility(View.GONE);
                ivMadelImage.setVisibility(View.VISIBLE);
                ivMadelImage.setBackgroundResource(R.drawable.bg_homework_papertest_first_runner_champion);
            } else if (mEntity.getRankingPositon() == 1) {
                flMedeal.setVisibility(View.GONE);
                ivMadelImage.setVisibility(View.VISIBLE);
                ivMadelImage.setBackgroundResource(R.drawable.bg_homework_papertest_first_runner_up);
            } else if (mEntity.getRankingPositon() == 2) {
                flMedeal.setVisibility(View.GONE);
                ivMadelImage.setVisibility(View.VISIBLE);
                ivMadelImage.setBackgroundResource(R.drawable.bg_homework_papertest_bronze);
            } else {
                ivMadelImage.setVisibility(View.GONE);
                flMedeal.setVisibility(View.VISIBLE);
                tvMedeal.setText(String.valueOf(position+1));
            }
            // Names over four characters are cut to four plus an ellipsis. A six-character name
            // shows its first four then "...", while a four-character name shows whole.
            if (mEntity.getStuName().length() > 4) {
                tvStudentName.setText(mEntity.getStuName().substring(0, 4) + "...");
            }else{
                tvStudentName.setText(mEntity.getStuName());
            }
            ImageLoader.with(mContext)
                    .load(mEntity.getStuHeadimg())
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(circleImageHeadView);

            // When the commit time is empty, the text view keeps whatever it held before. A
            // parsable time is shown as month-day hour:minute, and an unparsable one is shown as
            // received.
            if (!TextUtils.isEmpty(mEntity.getCommitTime())) {
                if (dateToStamp(mEntity.getCommitTime()) != null) {
                    tvStudentCommitTime.setText(stampToDate(dateToStamp(mEntity.getCommitTime())));
                } else {
                    tvStudentCommitTime.setText(mEntity.getCommitTime());
                }
            }

            if(multidimensional==2||multidimensional==3){
                tvStudentScore.setText(String.format("%s颗星", mEntity.getScore()));
            }else {
                tvStudentScore.setText(String.format("%s分", mEntity.getScore()));
            }

            // Text colours follow the same mRankNum check as the background, so the highlighted
            // row uses one dark colour for all three fields.
            tvStudentName.setTextColor(position==mRankNum?Color.parseColor("#333333"): Color.parseColor("#666666"));
            tvStudentScore.setTextColor(position==mRankNum? Color.parseColor("#333333"):Color.parseColor("#666666"));
            tvStudentCommitTime.setTextColor(position==mRankNum? Color.parseColor("#333333"):Color.parseColor("#999999"));
        }
    }
    /**
     * Parses s as yyyy-MM-dd HH:mm:ss in the default time zone and returns the epoch milliseconds
     * as a decimal string. On a ParseException it returns null, which initData uses to fall back
     * to the raw text.
     */
    private String dateToStamp(String s)  {
        String res=null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /*
     * 将时间戳转换为时间
     */
    private String stampToDate(String s){
        // Reads s as epoch milliseconds and formats it in the default zone as MM-dd HH:mm,
        // dropping the year and seconds. s must hold a valid long or Long.valueOf throws.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        long lt = Long.valueOf(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
