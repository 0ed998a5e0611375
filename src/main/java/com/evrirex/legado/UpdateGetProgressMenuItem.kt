/*
 * Shows the get-progress menu item only when AppWebDav.isOk reports true. The check runs on the IO
 * dispatcher.
 */
package com.evrirex.legado

import android.view.Menu
import io.legado.app.R
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends, so it must be called from a coroutine.
 */
suspend fun updateGetProgressMenuItem(menu: Menu) {
    menu.findItem(R.id.menu_get_progress)?.isVisible =
        withContext(Dispatchers.IO) { AppWebDav.isOk() }
}
