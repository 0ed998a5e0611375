package com.evrirex.common.widget.personheart;

import com.evrirex.common.base.AbstractBusinessDataCallBack;

/**
 * 点赞/收藏的请求：由控件调用，结果通过回调返回
 */
public interface OnHeartClick {
    /**
     * 查询当前点赞状态，成功时回调
     */
    void init(OnCollectInit onCollectInit);

    /**
     * 点赞
     */
    void giveFlower(AbstractBusinessDataCallBack callBack);

    /**
     * 取消点赞
     */
    void cancelFlower(AbstractBusinessDataCallBack callBack);
}
