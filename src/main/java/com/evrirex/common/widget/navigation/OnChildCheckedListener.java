package com.evrirex.common.widget.navigation;

/**
 * 底部导航子项的状态回调
 */
public interface OnChildCheckedListener {
    /**
     * 子项被选中
     */
    void onChecked(IBaseBottomItem checkedItem);

    /**
     * 点击了已选中的子项（只点击，不改变选中）
     */
    void onClickedOnly(IBaseBottomItem checkedItem);

    /**
     * 子项被点击（每次点击都回调，在选中之前）
     */
    void onTabClicked(IBaseBottomItem checkedItem);
}
