package com.evrirex.parentsmeeting.modules.personals.activity;

/**
 * 结果 Activity
 */
public class VoiceRecognizeResultLandActivity extends VoiceRecognizeResultActivity {

}
