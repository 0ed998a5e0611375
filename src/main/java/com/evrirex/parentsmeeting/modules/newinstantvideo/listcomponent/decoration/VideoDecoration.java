/*
 * Adds item spacing for a two-column list. Items before startIndex, which is 3 by default, get no
 * offset. Each later item gets 16dp on its outer side, 6dp on its inner side, 20dp below and
 * nothing above.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

// 录制回忆列表 间距
public class VideoDecoration extends RecyclerView.ItemDecoration {
    //开始计算间隔角标
    private int startIndex = 3;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < startIndex) {
            return;
        }
        //left,top,right,bottom
        if (parent.getChildAdapterPosition(view) % 2 == startIndex % 2) {
            outRect.set(XesDensityUtils.dp2px(16f), 0, XesDensityUtils.dp2px(6f), XesDensityUtils.dp2px(20f));
        } else {
            outRect.set(XesDensityUtils.dp2px(6f), 0, XesDensityUtils.dp2px(16f), XesDensityUtils.dp2px(20f));
        }
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
