package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.presenter;

/** What the collective speech page asks of its logic. */
public interface CollectiveSpeechPresenter {
    /** The student asks to grant the microphone again. */
    void onRequest();
}
