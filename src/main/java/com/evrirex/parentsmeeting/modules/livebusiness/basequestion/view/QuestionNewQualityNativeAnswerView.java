/*
 * Native answer sheet that is built through the full-screen-aware constructor. It keeps the word
 * switch bar and quality answer board that the base class also uses, but changes the anchor
 * region. When full screen it uses "live_video". Otherwise a 4:3 first page anchors to "ppt", so
 * both rects in setViewLayoutParams coincide and the margins are zero, and any other ratio uses
 * "live_video".
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.util.BusinessLiveUtil;

import java.util.List;

public class QuestionNewQualityNativeAnswerView extends QuestionNativeAnswerView {
    public QuestionNewQualityNativeAnswerView(BaseLivePluginDriver pluginDriver, ILiveRoomProvider iLiveRoomProvider, List<CourseWarePageEntity.PageListBean> pageListBeanList, ViewSizeEntity viewSizeEntity, boolean isH5LoadPage, String interactId, DLLoggerToDebug mLogtf, boolean fullScreen) {
        super(pluginDriver, iLiveRoomProvider, pageListBeanList, viewSizeEntity, isH5LoadPage, interactId, mLogtf, fullScreen);
    }

    @Override
    protected IQuestionSwitchAnswer getQuestionSwitchAnswerView() {
        return new QuestionSwitchWordAnswerView(mContext);
    }

    @Override
    protected QuestionAnswerBoardView getQuestionAnswerBoardView() {
        return new QuestionQualityAnswerBoardView(mContext, () -> hideInputMode());
    }

    @Override
    protected LiveViewRegion initVIewRegion() {
        // This runs during the superclass constructor. It works only because fullScreen and
        // pageListBeanList are assigned there before initVIewRegion is called.
        if (isFullScreen()){
            return new LiveViewRegion("live_video");
        }
        return BusinessLiveUtil.isCourseSize4_3(getPageListBeanList().get(0).getRatio()) ? new LiveViewRegion("ppt") : new LiveViewRegion("live_video");
    }

}
