package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

/**
 * Both callbacks do nothing by default, so subclasses override only the ones they need.
 */
public abstract class IMultCallBack {

    /**
     * param1 正序对应下标被点击
     * param2 被点击ItemPosition对应数据
     */
    public void onClickItem(int currentPosition, Object object) {

    }

    /**
     * param1 正序对应的一个下标被显示
     * param2 被显示ItemPosition对应数据
     */
    public void onShowItem(int currentPosition, Object object) {

    }
}
