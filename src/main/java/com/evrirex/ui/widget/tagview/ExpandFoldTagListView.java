package com.evrirex.ui.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 可折叠的标签列表：折叠时只显示 setMaxLines 限定的行数，由使用方在末尾放一个“展开”标签。
 * 折叠状态下显示标签时上报展示埋点
 */
public class ExpandFoldTagListView extends TagListView {

    private boolean mFold;
    private IBuryExpandFoldTLV mBuryObj;

    public ExpandFoldTagListView(Context context) {
        super(context);
    }

    public ExpandFoldTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandFoldTagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isFold() {
        return mFold;
    }

    public void setFoldState(boolean fold) {
        this.mFold = fold;
    }

    public void setBuryObj(IBuryExpandFoldTLV buryObj) {
        this.mBuryObj = buryObj;
    }

    @Override
    public void setTags(List<? extends Tag> tags) {
        super.setTags(tags);
        if (mFold && mBuryObj != null && !tags.isEmpty()) {
            mBuryObj.showExpandFoldTLVBury();
        }
    }

    /**
     * 展开/折叠标签的埋点
     */
    public interface IBuryExpandFoldTLV {

        void clickExpandFoldTLVBury();

        void showExpandFoldTLVBury();
    }
}
