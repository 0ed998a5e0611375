package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 首页“魔法空间”行的数据
 */
public class HeadMagicState {
}
