/*
 * Sets per-item offsets for a RecyclerView grid. Each item's line and column index come from its
 * adapter position and spanCount. Left, right and top gaps are chosen from those indices, and
 * bottom is always 0.
 */
package com.garrora.publish.monkeybook.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class XTGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//行数
    private int spacing;//间距
    private int orientation;//排列顺序
    private Context context;

    public XTGridSpacingItemDecoration(Context context, int spanCount, int spacing,int orientation) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.orientation = orientation;
        this.context = context;
    }

    /**
     * This is integer division of the position by spanCount: with spanCount 3, position 5 gives 1.
     */
    private int getColumn(int position){
        if (position == 0){
            return 0;
        }
        return (int)Math.floor(position / spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int childCount = parent.getChildCount();

        int line = pos % spanCount ; //pos所在的行
        int column = getColumn(pos); //pos所在的列
        if(orientation == 1){
            column = pos % spanCount;
            line = getColumn(pos);
        }
        int lastColum = getColumn(childCount-1);
        int itemCount = parent.getAdapter().getItemCount();
        outRect.top = 0;
        outRect.bottom = 0;

        //为item设置间距   行间距是列间距的1/2
        if(column == 0){
           outRect.left = spacing;
            outRect.right = (spacing/2);
        }
        else if(column > 2 && pos == itemCount -1){
            outRect.left = (spacing/2);
            outRect.right = spacing;
        }
        else{
            outRect.left = spacing/2;
            outRect.right = spacing/2;
        }

        if(line==0){
            outRect.top = 0;
        }else{
            outRect.top = (spacing/2);
        }
    }
}
