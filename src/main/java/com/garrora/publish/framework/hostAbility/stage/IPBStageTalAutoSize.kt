/*
 * Stage that hands an activity's configuration changes to the host for screen size adaptation.
 */
package com.garrora.publish.framework.hostAbility.stage

import android.app.Activity
import android.content.res.Configuration

/**
 * 今日头条适配方案
 */
interface IPBStageTalAutoSize : IPBStageAbility{
    fun onConfigurationChanged(newConfig: Configuration, activity:  Activity)
}
