/*
 * Declares one accessor through which an implementer supplies its SpeechUtils instance.
 */
package com.evrirex.parentsmeeting.modules.englishbook.imp;

import com.garrora.speech.utils.SpeechUtils;

public interface SpeechUtilsImp {
    SpeechUtils getSpeechUtil();
}
