/*
 * Binds one checkpoint of a zigzag level map in a RecyclerView, drawing it on the left or right
 * half with a connecting line, a description bubble, a medal result image and a locked or unlocked
 * title built from image parts. initView stores the holder's views in fields, and convert then
 * fills those same fields, so initView must have run for a holder before convert is called on it.
 * The side comes from the position's parity compared with the total item count, and the bubble
 * width from the measured description text. A tap on either title opens the answer screen for that
 * checkpoint.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity.item;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.QuickAnswerActivity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.CheckpointEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class QuickCheckpointPagerItem implements RItemViewInterface<CheckpointEntity> {
    /**
     * Compared with each position's parity to pick a side, so it must match the data size for the
     * sides to alternate as laid out below.
     */
    int totalSize = 0;//数据总长度

    ImageView ivLine;//中间线条
    LinearLayout llTitleLeft;//左边题目
    LinearLayout llTitleRight;//右边题目
    TextView tvDescLeft;//左边描述
    TextView tvDescRight;//右边描述
    ImageView ivResultLeft;//左边题目结果
    ImageView ivResultRight;//有边题目结果
    ImageView ivHundredLeft;//左边几百
    ImageView ivPositionLeft;//左边等级
    ImageView ivHundredRight;//右边几百
    ImageView ivPositionRight;//右边等级
    Context mContext;
    String gradeId;
    String flag;
    Typeface fontFace;//字体
    /**
     * Pixel margins used for the description bubbles in convert: the horizontal inset from the
     * side edge and the inset from the bottom.
     */
    int marginWidth;//折线的最后一截距离左边title的长度
    int marginHeight;//折线的最后一截距离底边title的长度
    int screenWidth;//屏幕的宽度

    Drawable drawableLeft;//从左到右的未完成折线
    Drawable drawableRight;//从右到左的未完成折线
    Drawable drawableLock;//锁的背景
    Drawable drawableUnlock;//解锁背景

    public QuickCheckpointPagerItem(Context context, String gradeId, String flag, int totalSize, int marginWidth,
                                    int marginHeight, int screenWidth, Typeface fontFace) {
        this.mContext = context;
        this.gradeId = gradeId;
        this.fontFace = fontFace;
        this.flag = flag;
        this.totalSize = totalSize;
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        this.screenWidth = screenWidth;
        drawableLeft = mContext.getResources().getDrawable(R.drawable.risk_star);
        drawableRight = mContext.getResources().getDrawable(R.drawable.risk_star_2);

        drawableLock = mContext.getResources().getDrawable(R.drawable.risk_level_lock);
        drawableUnlock = mContext.getResources().getDrawable(R.drawable.risk_level_unlock);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_quick_checkpoint;
    }

    @Override
    public boolean isShowView(CheckpointEntity checkpointEntity, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivLine = holder.getView(R.id.iv_item_quick_checkpoint_line);

        llTitleLeft = holder.getView(R.id.ll_item_quick_checkpoint_left_name);
        llTitleRight = holder.getView(R.id.ll_item_quick_checkpoint_right_name);

        tvDescLeft = holder.getView(R.id.tv_item_quick_checkpoint_left_description);
        tvDescRight = holder.getView(R.id.tv_item_quick_checkpoint_right_description);

        ivResultLeft = holder.getView(R.id.iv_item_quick_checkpoint_left_result);
        ivResultRight = holder.getView(R.id.iv_item_quick_checkpoint_right_result);

        ivHundredLeft = holder.getView(R.id.iv_item_quick_checkpoint_left_hundred);
        ivPositionLeft = holder.getView(R.id.iv_item_quick_checkpoint_left_position);
        ivHundredRight = holder.getView(R.id.iv_item_quick_checkpoint_right_hundred);
        ivPositionRight = holder.getView(R.id.iv_item_quick_checkpoint_right_position);
    }

    @Override
    public void convert(ViewHolder holder, final CheckpointEntity checkpointEntity, int position) {
        final CheckpointEntity checkpointEntity1 = checkpointEntity;
        setPointName(checkpointEntity.getCheckpointId(), checkpointEntity.isLock());

        boolean isRight = false;//item在右边
        boolean isLeft = false;

        // Items whose position has the same parity as totalSize take the right branch, and the
        // others take the left. With totalSize 5, positions 1 and 3 sit right and 0, 2 and 4 sit
        // left. With totalSize 4, positions 0 and 2 sit right. Either way the last item, at
        // position totalSize-1, always lands on the left.
        if (position % 2 != 0 && totalSize % 2 != 0) {
            isRight = true;
        }
        if (position % 2 == 0 && totalSize % 2 == 0) {
            isLeft = true;
        }
        if (fontFace != null) {
            tvDescLeft.setTypeface(fontFace);
            tvDescRight.setTypeface(fontFace);
        }
        // Only one side's title, description and result are shown. The hidden title is INVISIBLE,
        // so it keeps its space, while the hidden description and result are GONE.
        if (!isRight && !isLeft) {
            ivLine.setBackgroundDrawable(drawableLeft);//折线样式为从左到右的未完成折线
            llTitleLeft.setVisibility(View.VISIBLE);
            tvDescLeft.setVisibility(View.VISIBLE);
            ivResultLeft.setVisibility(View.VISIBLE);

            llTitleRight.setVisibility(View.INVISIBLE);
            tvDescRight.setVisibility(View.GONE);
            ivResultRight.setVisibility(View.GONE);

            tvDescLeft.setText(checkpointEntity.getDescription());//设置描述

        } else {
            ivLine.setBackgroundDrawable(drawableRight);//折线样式为从右到左的未完成折线
            llTitleRight.setVisibility(View.VISIBLE);
            tvDescRight.setVisibility(View.VISIBLE);
            ivResultRight.setVisibility(View.VISIBLE);

            llTitleLeft.setVisibility(View.INVISIBLE);
            tvDescLeft.setVisibility(View.GONE);
            ivResultLeft.setVisibility(View.GONE);

            tvDescRight.setText(checkpointEntity.getDescription());//设置描述
        }

        // Position 0 is the starting point with no segment before it, so its line is hidden but
        // still takes up layout space.
        if (position == 0) {//第0项为起始点，因此line不显示
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }

        // The right bubble is pinned to the parent's bottom-right corner with marginWidth and
        // marginHeight. The left bubble below is pinned to the bottom with a left margin, so each
        // sits at the end of its side's line.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tvDescRight.getLayoutParams());//描述布局1
        layoutParams.setMargins(0, 0, marginWidth, marginHeight);//边距
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int fontWidth = (int) QuickUtils.getFontWidth(checkpointEntity.getDescription(),
                SizeUtils.Sp2Px(mContext, 12));
        int padding = SizeUtils.Dp2Px(mContext, 15);
        int maxWidth = SizeUtils.Dp2Px(mContext, 100);//描述框最大宽度
        // Width rule, at density 1 so that padding is 15 px and maxWidth is 100 px. Text 50 px
        // wide gives 65, which fits. Text 200 px wide gives 215, whose half of 107 exceeds 85, so
        // the width becomes 107 + 30 = 137. Text 150 px wide gives 165, whose half of 82 does not
        // exceed 85, so the width is capped at 100.
        int width = fontWidth + padding;//计算文本框宽度
        if (maxWidth > width) {
            layoutParams.width = width;
        } else if (width / 2 > maxWidth - padding) {
            layoutParams.width = width / 2 + 2 * padding;
        } else {
            layoutParams.width = maxWidth;
        }
        tvDescRight.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(tvDescLeft.getLayoutParams());//描述布局2
        layoutParams1.setMargins(marginWidth, 0, 0, marginHeight);//边距
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Same three-way rule as the right bubble, so both sides get the same width for the same
        // text.
        if (maxWidth > width) {
            layoutParams1.width = width;
        } else if (width / 2 > maxWidth - padding) {
            layoutParams1.width = width / 2 + 2 * padding;
        } else {
            layoutParams1.width = maxWidth;
        }
        tvDescLeft.setLayoutParams(layoutParams1);

        // Both result images are set whatever the side, since the one on the hidden side is GONE.
        // The drawable comes from the checkpoint's medal number.
        ivResultLeft.setImageResource(QuickUtils.getPointResultImage(checkpointEntity.getMedalNumber()));//设置题目结果图片
        ivResultRight.setImageResource(QuickUtils.getPointResultImage(checkpointEntity.getMedalNumber()));//设置题目结果图片

        // Both title backgrounds follow the lock flag, so a recycled view that is rebound never
        // keeps the other state.
        if (checkpointEntity.isLock()) {//根据每项等级是否解锁，设置每项等级背景图片
            llTitleLeft.setBackgroundDrawable(drawableLock);
            llTitleRight.setBackgroundDrawable(drawableLock);
        } else {
            llTitleLeft.setBackgroundDrawable(drawableUnlock);
            llTitleRight.setBackgroundDrawable(drawableUnlock);
        }
        // Each bind replaces the listeners, so a tap always opens the checkpoint captured in
        // checkpointEntity1 at the latest bind.
        llTitleLeft.setOnClickListener(new OnUnDoubleClickListener() {//点击进入答题页面
            @Override
            public void onClick(View v) {
                super.onClick(v);
                openQuestion(v, checkpointEntity1);
            }
        });
        llTitleRight.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                openQuestion(v, checkpointEntity1);
            }
        });
    }

    /**
     * The analytics event, with grade, flag and checkpoint id, is logged only when the tapped view
     * is visible and the checkpoint is unlocked. The answer screen is opened with 0 as its last
     * argument in every case, locked or not.
     */
    private void openQuestion(View v, CheckpointEntity checkpointEntity) {
        if (v.getVisibility() == View.VISIBLE && !checkpointEntity.isLock()) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1215001), gradeId, flag, checkpointEntity.getCheckpointId());
        }
        QuickAnswerActivity.openQuickAnswerActivity(mContext, checkpointEntity, gradeId, flag, 0);
    }

    DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator() {
        @Override
        public boolean animateChange(@NonNull RecyclerView.ViewHolder olderHolder, @NonNull RecyclerView.ViewHolder newHolder,
                                     @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
            return super.animateChange(olderHolder, newHolder, preInfo, postInfo);
        }
    };

    /**
     * Uses the image fields set in initView. The hundreds images are shown only when QuickUtils
     * returns a positive resource id for this number and lock state, and are otherwise GONE. The
     * position images are set on every call.
     */
    private void setPointName(int number, boolean isLock) {//设置每个等级标题的素材文件
        if (QuickUtils.getHundredResource(number, isLock) > 0) {
            ivHundredLeft.setBackgroundResource(QuickUtils.getHundredResource(number, isLock));
            ivHundredRight.setBackgroundResource(QuickUtils.getHundredResource(number, isLock));
            ivHundredLeft.setVisibility(View.VISIBLE);
            ivHundredRight.setVisibility(View.VISIBLE);
        } else {
            ivHundredLeft.setVisibility(View.GONE);
            ivHundredRight.setVisibility(View.GONE);
        }
        ivPositionLeft.setBackgroundResource(QuickUtils.getPositionResource(number, isLock));
        ivPositionRight.setBackgroundResource(QuickUtils.getPositionResource(number, isLock));
    }
}
