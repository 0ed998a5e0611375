package com.evrirex.parentsmeeting.modules.groupclass.business.game.http;

import com.evrirex.parentsmeeting.modules.livepublic.config.LiveIntegratedCfg;

/**
 * The group game endpoints. Their server paths are not in the tree: each is the live host (as
 * the other group-class configs use) plus a path made from the constant's name.
 */
public class GroupClassGameHttpConfig {
    /** 获取课件数据 */
    public static final String LIVE_HTTP_COURSEWARE_PAGE_GET = LiveIntegratedCfg.HTTP_HOST + "/live_http_courseware_page_get";
    /** 停止作答 */
    public static final String LIVE_HTTP_GAME_STOP = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_stop";
    /** 直播-回放结果展示 */
    public static final String LIVE_HTTP_GAME_GET_REPLAY_RESULT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_replay_result";
    /** 获取学生场景数据 */
    public static final String LIVE_HTTP_GAME_GET_STU_SCENE = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_stu_scene";
    /** 获取单人作答结果 */
    public static final String LIVE_HTTP_GAME_GET_SINGLE_RESULT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_single_result";
    /** 打怪兽打到怪兽 */
    public static final String LIVE_HTTP_GAME_CANNON_HIT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_cannon_hit";
    /** 打怪获取场景数据 */
    public static final String LIVE_HTTP_GAME_GET_CANNON_SCENE = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_cannon_scene";
    /** 打怪获取结果数据 */
    public static final String LIVE_HTTP_GAME_GET_CANNON_RESULT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_cannon_result";
    /** 清理数据 - 打到地鼠 */
    public static final String LIVE_HTTP_GAME_GRAB_HIT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_grab_hit";
    /** 清理数据 - 获取场景数据 */
    public static final String LIVE_HTTP_GAME_GET_GRAB_SCENE = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_grab_scene";
    /** 清理数据 - 获取结果数据 */
    public static final String LIVE_HTTP_GAME_GET_GRAB_RESULT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_get_grab_result";
    /** 提交结果 */
    public static final String LIVE_HTTP_GAME_SUBMIT = LiveIntegratedCfg.HTTP_HOST + "/live_http_game_submit";
}
