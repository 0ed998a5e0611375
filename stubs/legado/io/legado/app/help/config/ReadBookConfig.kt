// Stand-in for the page style settings of the Legado reader library (io.legado.app.help.config.ReadBookConfig):
// one page style, kept in memory.
package io.legado.app.help.config

import android.graphics.Color

object ReadBookConfig {
    val durConfig = Config()
    var hideNavigationBar = false
    var textSize = 20
    val textColor: Int get() = durConfig.curTextColor()

    /** A page style: background type 0 is a colour, given by the background string. */
    class Config(
        var bgType: Int = 0,
        var bgStr: String = "#FFFFFF",
        var textColor: String = "#333333",
    ) {
        fun curBgType(): Int = bgType
        fun curBgStr(): String = bgStr
        fun curTextColor(): Int = Color.parseColor(textColor)
    }
}
