/*
 * Singleton function object that returns a Handler from buildMainHandler on every call.
 */
package com.evrirex.legado

import android.os.Handler
import io.legado.app.utils.buildMainHandler

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = buildMainHandler()
}
