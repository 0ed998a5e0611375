package com.evrirex.parentsmeeting.modules.xesmall.widget.pay;

/**
 * 支付方式选中回调
 */
public interface OnPayTypeSelect {

    /**
     * @param payId 选中的支付方式在列表中的位置
     */
    void onSelect(int payId);
}
