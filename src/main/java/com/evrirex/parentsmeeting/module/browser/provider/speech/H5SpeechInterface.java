package com.evrirex.parentsmeeting.module.browser.provider.speech;

/**
 * What a page can ask of the speech bridge: play its audio, turn the voice into text or a score,
 * and the calls that report back to the page's script.
 */
public interface H5SpeechInterface {

    void playVoice(String audioSrc);

    void pauseVoice(String audioSrc);

    void stopVoice(String audioSrc);

    /**
     * @param fileName the name of the recording, without its suffix
     * @return "" when it could not start
     */
    String translateVoice(String text, int type, boolean isTransfer, String fileName, int isNotInfiniteTime);

    String translateVoice(String text, int type, boolean isTransfer, String fileName);

    void stopTranslateVoice();

    void reTranslateVoice();

    void onPlayJs();

    void onBeginOfSpeechJs();

    void onResultJs(int status, String curString);

    void onVolumeUpdateJs(int value);

    void onPlayStopJs();
}
