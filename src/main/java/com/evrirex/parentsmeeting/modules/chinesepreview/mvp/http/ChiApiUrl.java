package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http;

import com.evrirex.common.config.AppConfig;

/**
 * Server paths of the Chinese preview (the numbered requests of ChipvApiManager). No server
 * document in the tree fixes them: each is the Chinese host plus a path made from its name.
 */
class ChiApiUrl {
    private static final String HOST = AppConfig.HOST_LIVE_CHINESE + "/ChinesePreview";

    /** 1. 文件列表 */
    static final String PRELOAD_DOCUMENT = HOST + "/preloadDocument";
    /** 2.1 资源数据 */
    static final String PRELOAD = HOST + "/preload";
    /** 2.2 题目进度 */
    static final String PROGRESS = HOST + "/progress";
    /** 2.3 提交答案 */
    static final String SUBMIT = HOST + "/submit";
    /** 2.4 成绩 */
    static final String RESULT = HOST + "/result";
    /** 领取奖励 */
    static final String RELEASE_REWARD = HOST + "/releaseReward";
    /** 金币 */
    static final String ADD_GOLD = HOST + "/addGold";
    /** 小初高整合的资源数据 */
    static final String PRELOAD_V3 = HOST + "/preloadV3";
    /** 小初高整合的提交答案 */
    static final String SUBMIT_V3 = HOST + "/submitV3";
}
