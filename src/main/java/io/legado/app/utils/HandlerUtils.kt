package io.legado.app.utils

import android.os.Handler
import android.os.Looper

/**
 * A Handler that runs its messages on the main thread. Its messages are asynchronous, so a sync
 * barrier of the view system does not hold them back.
 */
fun buildMainHandler(): Handler = Handler.createAsync(Looper.getMainLooper())
