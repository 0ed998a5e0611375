/*
 * Native answer sheet built through the seven-argument constructor, so fullScreen stays false. All
 * three factory overrides return the same objects the base class creates: the word switch bar, the
 * quality answer board whose callback hides the keyboard, and the "live_video" anchor region. With
 * this region, setViewLayoutParams always offsets the sheet to the "ppt" rect unless full screen
 * or the H5 ratio rule zeroes the right margin.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;

import java.util.List;

public class QuestionQualityNativeAnswerView extends QuestionNativeAnswerView {
    public QuestionQualityNativeAnswerView(BaseLivePluginDriver pluginDriver, ILiveRoomProvider iLiveRoomProvider, List<CourseWarePageEntity.PageListBean> pageListBeanList, ViewSizeEntity viewSizeEntity, boolean isH5LoadPage, String interactId, DLLoggerToDebug mLogtf) {
        super(pluginDriver, iLiveRoomProvider, pageListBeanList, viewSizeEntity, isH5LoadPage, interactId, mLogtf);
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
    protected LiveViewRegion initVIewRegion(){
        return new LiveViewRegion("live_video");
    }
}
