// Stand-in for the theme store of the Legado reader library (io.legado.app.lib.theme.ThemeStore): the
// theme colours, kept in memory.
package io.legado.app.lib.theme

import android.graphics.Color

object ThemeStore {
    var primaryColor = Color.parseColor("#F93834")
    var accentColor = Color.parseColor("#F93834")
    var bottomBackground = Color.WHITE
}
