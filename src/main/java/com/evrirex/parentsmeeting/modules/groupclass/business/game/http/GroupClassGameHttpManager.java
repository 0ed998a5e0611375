/*
 * Thin wrapper that sends each group-class game action as one POST through the injected
 * LiveHttpAction, pairing a fixed endpoint constant from GroupClassGameHttpConfig with the
 * caller's body and callback. It keeps no state beyond that transport and does no parsing, so
 * every response is left entirely to the supplied HttpCallBack. Three send styles are used: typed
 * GroupClassGamePostEntity bodies go through sendJsonPost, prebuilt HttpRequestParams go through
 * sendJsonPostDefault, and submitGame alone goes through sendPostDefault.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.game.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGamePostEntity;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class GroupClassGameHttpManager {

    /**
     * The single transport shared by every method; it is set once in the constructor and never
     * replaced, so all endpoints use the same instance.
     */
    private final LiveHttpAction mLiveHttpAction;

    public GroupClassGameHttpManager(LiveHttpAction liveHttpAction) {
        mLiveHttpAction = liveHttpAction;
    }

    /**
     * 获取课件数据
     * @param postEntity
     * @param httpCallBack
     */
    public void getCourseWarePage(GroupClassGamePostEntity postEntity, HttpCallBack httpCallBack) {
        // The entity object itself is handed over as the JSON body, whereas the HttpRequestParams
        // methods below send JSON that the caller has already serialized into the params.
        mLiveHttpAction.sendJsonPost(GroupClassGameHttpConfig.LIVE_HTTP_COURSEWARE_PAGE_GET, postEntity, httpCallBack);
    }

    /**
     * 停止作答
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void stop(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_STOP, httpRequestParams, httpCallBack);
    }

    /**
     * 直播-回放结果展示
     * @param postEntity
     * @param httpCallBack
     */
    public void getReplayResult(GroupClassGamePostEntity postEntity, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPost(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_REPLAY_RESULT, postEntity, httpCallBack);
    }

    /**
     * 获取学生场景数据
     * @param postEntity
     * @param httpCallBack
     */
    public void getStuScene(GroupClassGamePostEntity postEntity, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPost(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_STU_SCENE, postEntity, httpCallBack);
    }

    /**
     * 获取单人作答结果
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void getSingleResult(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_SINGLE_RESULT, httpRequestParams, httpCallBack);
    }

    /**
     * 打怪兽打到怪兽
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void cannonHit(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // The three cannon methods and the three grab methods further down have the same shape and
        // differ only in their endpoint constant, so adding another game step means adding a
        // config constant and one more method like these.
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_CANNON_HIT, httpRequestParams, httpCallBack);
    }

    /**
     * 打怪获取场景数据
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void getCannonScene(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack){
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_CANNON_SCENE, httpRequestParams, httpCallBack);
    }

    /**
     * 打怪获取结果数据
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void getCannonResult(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack){
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_CANNON_RESULT, httpRequestParams, httpCallBack);
    }

    /**
     * 清理数据 - 打到地鼠
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void grabHit(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GRAB_HIT, httpRequestParams, httpCallBack);
    }

    /**
     * 清理数据 - 获取场景数据
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void getGrabScene(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_GRAB_SCENE, httpRequestParams, httpCallBack);
    }

    /**
     * 清理数据 - 获取结果数据
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void getGrabResult(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        mLiveHttpAction.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_GET_GRAB_RESULT, httpRequestParams, httpCallBack);
    }

    /**
     * 提交结果
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void submitGame(HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // This call uses the plain post variant rather than the JSON one; the presenter in this
        // module packs its JSON into a single body parameter named data for this call, so
        // switching the send method would change what the server receives.
        mLiveHttpAction.sendPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_SUBMIT,
                httpRequestParams, httpCallBack);
    }
}
