// Stand-in for the clock and battery receiver of the Legado reader library
// (io.legado.app.receiver.TimeBatteryReceiver): passes the device's minute ticks and battery level on as the
// reader's time and battery events.
package io.legado.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.constant.EventBus

class TimeBatteryReceiver : BroadcastReceiver() {

    val filter = IntentFilter().apply {
        addAction(Intent.ACTION_TIME_TICK)
        addAction(Intent.ACTION_BATTERY_CHANGED)
    }

    /** Registers for the ticks and the battery; the battery's last level (a sticky broadcast) comes at once. */
    fun register(context: Context) {
        context.registerReceiver(this, filter)?.let { onReceive(context, it) }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_TICK -> LiveEventBus.get<String>(EventBus.TIME_CHANGED).post("")
            Intent.ACTION_BATTERY_CHANGED -> LiveEventBus.get<Int>(EventBus.BATTERY_CHANGED)
                .post(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
        }
    }
}
