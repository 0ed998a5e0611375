package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;

/**
 * 勋章区块（badge）；页面的勋章列表取自 award（AwardEntity）
 */
public class MineBadgeEntity implements Serializable {
}
