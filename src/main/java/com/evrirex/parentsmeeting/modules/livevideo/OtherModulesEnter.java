package com.evrirex.parentsmeeting.modules.livevideo;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;

/** The live room's ways into the app's other modules. */
public class OtherModulesEnter {

    /** asks the personal module for the student's gold total (the answer comes as an event) */
    public static void requestGoldTotal(Context context) {
        PersonalsEnter.requestGoldTotal(context);
    }
}
