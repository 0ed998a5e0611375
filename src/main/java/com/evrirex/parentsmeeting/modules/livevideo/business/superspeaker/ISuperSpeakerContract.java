package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker;

/**
 * The super speaker's recording page and the room part that shows it (live or playback).
 */
public interface ISuperSpeakerContract {

    /** What the recording page asks of the room part that opened it. */
    interface ICameraPresenter {
        /** Brings the room to the half-body layout the page is shown over. */
        void showAnima();

        /** Stops the room's video while the student records. */
        void stopLiveVideo();

        /** Restores the room's video once the page is gone. */
        void startLiveVideo();

        /** Reports to the server that the student's camera opened. */
        void sendSuperSpeakerCameraStatus();

        void submitSpeechShow(String url, String videoPath);

        void uploadSucess(String interactionId, String url, String videoPath);

        /** Stops a running recording and takes the page down. */
        void stopRecord();
    }
}
