/*
 * Routes a separate path to the same voiceprint enrollment screen, adding no behaviour.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/pager_personals/voicerecognize_land")
public class VoiceRecognizeLandActivity extends VoiceRecognizeActivity {

}
