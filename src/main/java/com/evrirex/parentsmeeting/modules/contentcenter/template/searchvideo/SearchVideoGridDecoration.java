/*
 * Spaces the cells of a grid RecyclerView so each row's items keep the same width while mSpacePx
 * separates neighbours and the row's outer edges get no inset. getItemOffsets works out each
 * cell's share of the gaps from the parent width, then picks left and right offsets by column. It
 * carries mNeedLeftSpacing from one call to the next, so it relies on a row's items being offset
 * in order after that row's first item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchvideo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SearchVideoGridDecoration extends RecyclerView.ItemDecoration {
    //item 之间的间隔
    private int mSpacePx;
    private int mSpanCount;
    /**
     * Set when a row's first item is offset and cleared by any other column, so it marks the item
     * right after a row's start.
     */
    private boolean mNeedLeftSpacing = false;

    public SearchVideoGridDecoration(int mSpacePx, int mSpanCount) {
        this.mSpacePx = mSpacePx;
        this.mSpanCount = mSpanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: width 1000, mSpacePx 30, mSpanCount 3 gives totalSpace 940, averageSpace 313
        // and space 333 - 313 = 20, the horizontal inset each cell gives up; edge cells put all 20
        // on their inner side.
        float totalSpace = parent.getWidth() - mSpacePx * (mSpanCount - 1);
        int averageSpace = (int) (totalSpace / mSpanCount);
        //每个平均宽度
        int space = parent.getWidth() / mSpanCount - averageSpace;


        //判断当前position
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        //如果是第一行，top给默认值
        if (position < mSpanCount) {
            // The first row has no top gap; later rows are pushed down by mSpacePx.
            outRect.top = 0;
        } else {     //其他行，top值为mSpace
            outRect.top = mSpacePx;
        }

        if (position % mSpanCount == 0) {    //每一行第一项
            outRect.left = 0;
            outRect.right = space;
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mSpanCount == 0) {  //每一行最后一项
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = space;
        } else if (mNeedLeftSpacing) {      //除第一行第一项外，space值变化
            mNeedLeftSpacing = false;
            outRect.left = mSpacePx - space;
            //一行的倒数第二项
            if ((position + 2) % mSpanCount == 0) {
                outRect.right = mSpacePx - space;
            } else {
                outRect.right = mSpacePx / 2;
            }
        } else {
            //每行倒数第二项
            if ((position + 2) % mSpanCount == 0) {
                mNeedLeftSpacing = false;
                outRect.left = mSpacePx / 2;
                outRect.right = mSpacePx - space;
            } else {
                mNeedLeftSpacing = false;
                outRect.left = mSpacePx / 2;
                outRect.right = mSpacePx / 2;
            }
        }
        outRect.bottom = 0;
    }
}
