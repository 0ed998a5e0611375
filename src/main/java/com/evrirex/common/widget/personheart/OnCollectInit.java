package com.evrirex.common.widget.personheart;

import com.evrirex.common.entity.CollectInitEntity;

/**
 * 点赞/收藏状态查询结果
 */
public interface OnCollectInit {
    void onInit(CollectInitEntity collectInitEntity);
}
