package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

/**
 * The small english chat pages: they follow the class mode and topic and the voice question.
 */
public interface ISmallEnglishLiveMsg {
    void onModeChange(String channel, String mode, boolean previousMode);

    void onTopic(LiveTopic liveTopic, JSONObject msgObj, boolean voice, boolean pub);

    /** A voice question was published. */
    void pubVoiceQuestion();

    /** The voice question was submitted or ended. */
    void submitOrEndVoiceQuestion();
}
