/*
 * Holds a debug switch fixed to false and two debug hooks whose bodies are empty, so calling them
 * has no effect.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.question;

import android.content.Context;

public class QuestionCacheConfig {
    public static final boolean isDebug = false;

    public static void debugView(final Context context) {
    }

    public static void debugToast(String msg){
    }
}
