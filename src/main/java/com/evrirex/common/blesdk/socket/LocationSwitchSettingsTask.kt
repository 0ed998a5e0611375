package com.evrirex.common.blesdk.socket

import android.content.Intent
import android.provider.Settings
import com.evrirex.lib.framework.are.ContextManager
import java.util.TimerTask

internal class LocationSwitchSettingsTask : TimerTask() {
    override fun run() {
        // Open the system settings so the user can turn on location (GPS)
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Needed when the context is not an Activity; otherwise startActivity throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextManager.getContext().startActivity(intent)
    }
}
