/*
 * Builds and shows the speech assessment score page for a live room. The constructor keeps the
 * context, view action, room info and an English flag. showResultPage passes them to a new
 * SpeechAssessResultView, along with whether the room runs team PK, which changes the page's
 * style.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.basebll;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.view.SpeechAssessResultView;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import org.json.JSONObject;

public class CreateSpeechResultBLL {
    private final boolean isEnglish;
    private final Context context;
    private final LiveGetInfo getInfo;
    private final LiveViewAction liveViewAction;

    public CreateSpeechResultBLL(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo, boolean isEnglish) {
        this.context = context;
        this.getInfo = getInfo;
        this.liveViewAction = liveViewAction;
        this.isEnglish = isEnglish;
    }

    /**
     * 展示结果页面
     *
     * @param resultJson
     * @param onCloseListener
     */
    public SpeechAssessResultView showResultPage(JSONObject resultJson, SpeechAssessResultView.OnCloseListener onCloseListener) {
        //分数页面
        SpeechAssessResultView resultView = new SpeechAssessResultView(context, liveViewAction, getInfo, onCloseListener);
        // isTeamPk is checked on every call, so the style follows the room info as it stands at
        // that moment. A new view is built each time and nothing here keeps a reference to it.
        resultView.createResultAndShow(resultJson, isTeamPk(), isEnglish);
        return resultView;
    }

    /**
     * 当前直播间是否是大班课PK课，如果是需要改变结果页的样式
     *
     * @return boolean
     */
    public boolean isTeamPk() {
        // A null getInfo gives false. The constant-first equals also accepts a null flag, so a
        // flag of "0" or null yields false.
        if (getInfo != null
                && getInfo.isBigLivePrimarySchool()
                && "1".equals(getInfo.getIsAllowTeamPk())
        ) {
            return true;
        }
        return false;
    }
}
