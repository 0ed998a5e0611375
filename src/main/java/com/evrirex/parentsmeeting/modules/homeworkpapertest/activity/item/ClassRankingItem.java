/*
 * Binds one row of a class ranking list. The row shows a medal image for ranking positions 0 to 2
 * or a numeric rank otherwise, plus the student's avatar, name, submit time and score. The row
 * whose adapter position equals mRankNum is highlighted. mRankNum is fixed at construction and
 * compared with the position on every bind, and each bind sets both the highlighted and the normal
 * colors.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 班级排行榜列表的条目
 */

public class ClassRankingItem implements AdapterItemInterface<TopRankingEntity>{
    private Context mContext;
    private CircleImageView circleImageHeadView; //人像
    private TextView tvMedeal; //奖牌奖杯以外的其他排名
    private ImageView ivMadelImage; //奖牌
    private TextView tvStudentName; // 学生姓名
    private TextView tvStudentCommitTime; // 学生的提交时间
    private TextView tvStudentScore;  //学生作答分数
    private RelativeLayout rlRoot; //条目根布局，自己的排名高亮显示
    /**
     * Zero-based adapter position to highlight; for example 4 highlights the fifth row. A value
     * matching no position highlights nothing.
     */
    private int mRankNum;

    /**
     * The row index to highlight comes only from here and cannot be changed later.
     */
    public ClassRankingItem(Context mContext,int mRankNum) {
        this.mContext = mContext;
        this.mRankNum = mRankNum;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_class_ranking_list;
    }

    @Override
    public void initViews(View root) {
        ivMadelImage = root.findViewById(R.id.iv_tem_class_ranking_list_medal);
        tvMedeal = root.findViewById(R.id.tv_tem_class_ranking_list_medal);
        circleImageHeadView = root.findViewById(R.id.civ_item_class_ranking_list_student_img);
        tvStudentName = root.findViewById(R.id.tv_item_class_ranking_list_student_name);
        tvStudentScore = root.findViewById(R.id.tv_item_class_ranking_list_student_score);
        tvStudentCommitTime = root.findViewById(R.id.tv_item_class_ranking_list_time);
        rlRoot = root.findViewById(R.id.rl_item_root_rank_homework);
    }

    @Override
    public void updateViews(final TopRankingEntity entity, int position, Object objTag) {

        // Medals follow the entity's ranking position (0, 1, 2), but the numeric text for other
        // rows is derived from the adapter position, so the two must agree for the list to read
        // correctly. For example, position 5 shows "6".
        if (entity.getRankingPositon() == 0){
            tvMedeal.setVisibility(View.GONE);
            ivMadelImage.setVisibility(View.VISIBLE);
            ivMadelImage.setBackgroundResource(R.drawable.bg_homework_papertest_first_runner_champion);
        }else if (entity.getRankingPositon() == 1){
            tvMedeal.setVisibility(View.GONE);
            ivMadelImage.setVisibility(View.VISIBLE);
            ivMadelImage.setBackgroundResource(R.drawable.bg_homework_papertest_first_runner_up);
        }else if (entity.getRankingPositon() == 2){
            tvMedeal.setVisibility(View.GONE);
            ivMadelImage.setVisibility(View.VISIBLE);
            ivMadelImage.setBackgroundResource(R.drawable.bg_homework_papertest_bronze);
        } else {
            // Every branch sets the visibility of both views, so a row reused after showing a
            // medal switches back to the numeric rank.
            ivMadelImage.setVisibility(View.GONE);
            tvMedeal.setVisibility(View.VISIBLE);
            tvMedeal.setText(String.valueOf(position+1));
        }
        tvStudentName.setText(entity.getStuName());
        // The default head image is used both while loading and on a load error, so a missing
        // avatar URL still shows a placeholder.
        ImageLoader.with(mContext)
                .load(entity.getStuHeadimg())
                .placeHolder(R.drawable.ic_default_head_square)
                .error(R.drawable.ic_default_head_square)
                .into(circleImageHeadView);
        tvStudentCommitTime.setText(entity.getCommitTime());
        // The score is formatted with %s and a 分 suffix, so 95 shows as "95分".
        tvStudentScore.setText(String.format("%s分",entity.getScore()));

        // Background color 0 is fully transparent. Highlighted rows use #333333 for name, score
        // and time; other rows use #666666 for name and score and #999999 for time.
        rlRoot.setBackgroundColor(position==mRankNum? Color.parseColor("#F1F1F1"):0);
        tvStudentName.setTextColor(position==mRankNum?Color.parseColor("#333333"):Color.parseColor("#666666"));
        tvStudentScore.setTextColor(position==mRankNum?Color.parseColor("#333333"):Color.parseColor("#666666"));
        tvStudentCommitTime.setTextColor(position==mRankNum?Color.parseColor("#333333"):Color.parseColor("#999999"));
    }

    /**
     * Rows have no click handling; nothing is attached here.
     */
    @Override
    public void bindListener() {

    }




}
