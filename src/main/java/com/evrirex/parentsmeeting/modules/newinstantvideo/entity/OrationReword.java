package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 开宝箱的奖励: the answer of the open-box request. Only its presence is used (an empty answer is a failed opening);
 * the reward's fields are read nowhere in the tree.
 */
public class OrationReword implements Serializable {
}
