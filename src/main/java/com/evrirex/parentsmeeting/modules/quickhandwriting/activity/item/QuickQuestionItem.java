/*
 * Renders one quick-answer question row for a list adapter: initView stores the row's three stem
 * image views, result icon and content container, and convert fills them from a
 * QuickQuestionEntity. On each bind, bitmaps left in the stem views are recycled before QuickUtils
 * builds up to three stem bitmaps, which are loaded into the views in order. A right or wrong icon
 * follows from the entity's result type, and the container is animated to 70% or full scale. The
 * view fields are shared state, so convert draws into whichever views initView stored last.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.QuickQuestionEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class QuickQuestionItem implements RItemViewInterface<QuickQuestionEntity> {

    ImageView ivStemPre;
    ImageView ivStemMiddle;
    ImageView ivStemAfter;
    ImageView ivResult;
    LinearLayout linearLayout;
    Context mContext;

    private QuickQuestionEntity mEntity;

    /**
     * Width handed to QuickUtils when the stem bitmaps are built.
     */
    int questionWidth;
    //圈和下划线颜色
    int greenColor;
    int greyColor;

    public QuickQuestionItem(Context context, int questionWidth) {
        this.mContext = context;
        this.questionWidth = questionWidth;
        // Colors are resolved once per item instance; greenColor is the one convert passes to the
        // bitmap builder.
        greenColor = mContext.getResources().getColor(R.color.COLOR_1F97F1);
        greyColor = mContext.getResources().getColor(R.color.COLOR_DFE3E3);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_quick_queciton;
    }

    @Override
    public boolean isShowView(QuickQuestionEntity quickQuestionEntity, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivStemPre = holder.getView(R.id.iv_item_quick_question_stem_pre);
        ivStemMiddle = holder.getView(R.id.iv_item_quick_question_stem_middle);
        ivStemAfter = holder.getView(R.id.iv_item_quick_question_stem_after);
        ivResult = holder.getView(R.id.iv_item_quick_question_stem_result);//正确、错误结果
        linearLayout = holder.getView(R.id.ll_item_quick_question_content);
    }


    @Override
    public void convert(ViewHolder holder, QuickQuestionEntity item, int position) {
        mEntity = item;

        //销毁bitmap
        destroy(ivStemPre);
        // Recycling runs before the empty-stem check, so a row without a stem keeps blank stem
        // views instead of the previous row's images.
        destroy(ivStemMiddle);
        destroy(ivStemAfter);
        System.gc();

        if (TextUtils.isEmpty(mEntity.getStem())) {
            return;
        }

        // The list index picks the target view: 0 goes to the first stem view, 1 to the middle and
        // 2 to the last. A shorter list or a null entry leaves that view as cleared above.
        List<Bitmap> bitmapList = QuickUtils.getBitmaps(mContext, mEntity, mEntity.getUserAnswer(), greenColor, questionWidth);
        if (bitmapList.size() > 0) {
            //第一部分题干
            if (bitmapList.get(0) != null) {
                // These bitmaps are built in memory for this entry, so disk caching is switched
                // off.
                ImageLoader.with(mContext).diskCacheStrategy(DiskCacheStrategy.NONE).
                        load(bitmapList.get(0)).into(ivStemPre);
            }
        }
        if (bitmapList.size() > 1) {
            //第二部分题干
            if (bitmapList.get(1) != null) {
                ImageLoader.with(mContext).diskCacheStrategy(DiskCacheStrategy.NONE).
                        load(bitmapList.get(1)).into(ivStemMiddle);
            }
        }
        if (bitmapList.size() > 2) {
            //第三部分题干
            if (bitmapList.get(2) != null) {
                ImageLoader.with(mContext).diskCacheStrategy(DiskCacheStrategy.NONE).
                        load(bitmapList.get(2)).into(ivStemAfter);
            }
        }
        //正确、错误显示
        setResultType();

        //设置缩放动画
        if (mEntity.isAnimateEnable()) {
            // Only position types 1 and 3 shrink to 70%. For example, type 2 with animation
            // enabled, or any type with it disabled, goes back to scale 1 over the same 300 ms,
            // which also undoes an earlier shrink on a reused row.
            if (mEntity.getPositionType() == 1 || mEntity.getPositionType() == 3) {
                final float SCALE = 0.7f;
                linearLayout.animate().scaleX(SCALE).scaleY(SCALE).setDuration(300).start();
            } else {
                linearLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            }
        } else {
            linearLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }


    /**
     * 设置正确和错误图标的显示
     */
    private void setResultType() {
        // Image loading is skipped once the host activity is finishing; contexts that are not
        // activities always continue.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        // Result type 1 shows the right icon and 2 the wrong icon; any other value hides the icon
        // but keeps its space.
        if (1 == mEntity.getResultType()) {
            ImageLoader.with(mContext).load(R.drawable.anwser_item_right).into(ivResult);
            ivResult.setVisibility(View.VISIBLE);

        } else if (2 == mEntity.getResultType()) {
            ImageLoader.with(mContext).load(R.drawable.anwser_item_wrong).into(ivResult);
            ivResult.setVisibility(View.VISIBLE);

        } else {
            ivResult.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 释放加载完成后的ImageView节省内存
     */
    private void destroy(ImageView img) {
        BitmapDrawable bmpDrawable = (BitmapDrawable) img.getDrawable();
        if (bmpDrawable == null) {
            return;
        }
        Bitmap bmp = bmpDrawable.getBitmap();
        // The drawable is detached before recycling so the view never holds a recycled bitmap; a
        // null drawable means there is nothing to release.
        img.setImageDrawable(null);
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();//释放图片所占用的空间

        }
    }
}
