// Stand-in for the event keys of the Legado reader library (io.legado.app.constant.EventBus): the keys of the
// events the reader screen observes (posted on LiveEventBus).
package io.legado.app.constant

object EventBus {
    const val TIME_CHANGED = "timeChanged"
    const val BATTERY_CHANGED = "batteryChanged"
    const val ALOUD_STATE = "aloud_state"
    const val UP_CONFIG = "upConfig"
    const val UP_SEEK_BAR = "upSeekBar"
    const val UPDATE_READ_ACTION_BAR = "updateReadActionBar"
}
