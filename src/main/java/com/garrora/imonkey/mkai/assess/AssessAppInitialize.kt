/*
 * The named companion's initAssess starts the singleton TalAssessClient with the given context.
 */
package com.garrora.imonkey.mkai.assess

import android.content.Context
import com.garrora.speech.client.TalAssessClient

class AssessAppInitialize {
    companion object Create {
        fun initAssess(context: Context) {
            TalAssessClient.getInstance().init(context)
        }
    }
}
