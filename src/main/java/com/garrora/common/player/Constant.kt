package com.garrora.common.player

/**
 * 互动判定的时间阈值
 */
const val INTERACT_JUDGE_TIME = 150
