// Stand-in for the WebDav sync of the Legado reader library (io.legado.app.help.AppWebDav): no account
// or server is set up here, so it answers as offline.
package io.legado.app.help

object AppWebDav {
    /** Whether the sync server can be used: never, offline. */
    fun isOk(): Boolean = false
}
