/*
 * Spaces items in a three-column RecyclerView grid so that each gap between columns and between
 * rows is one space value, while the outer left, right and top edges get none.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

/**
 * @Description
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceItemDecoration(int space) {
        this.space= XesDensityUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item takes 2/3 of the space across, split by column so that neighbouring edges add
        // up to one space. With space 30px, column 0 gets right 20, column 1 gets 10 and 10 and
        // column 2 gets left 20, so each gap is 30.
        if(parent.getChildAdapterPosition(view)%3==0){
            outRect.left=0;
            outRect.right=space*2/3;
        }else if(parent.getChildAdapterPosition(view)%3  == 1){
            outRect.left=space/3;
            outRect.right=space/3;
        }else if(parent.getChildAdapterPosition(view)%3  ==2){
            outRect.left=space*2/3;
            outRect.right=0;
        }if(parent.getChildAdapterPosition(view) >=3  ){
            outRect.top=space;
        }else{
            outRect.top=0;
        }
    }
}
