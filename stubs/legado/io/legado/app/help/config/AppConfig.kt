// Stand-in for the settings of the Legado reader library (io.legado.app.help.config.AppConfig): the
// settings the reader's menu reads and writes, kept in memory.
package io.legado.app.help.config

object AppConfig {
    var readBarStyleFollowPage = false
    /** The reading brightness, 0..255. */
    var readBrightness = 100
    var isEInkMode = false
    var readUrlInBrowser = false
    var tocUiUseReplace = false
}
