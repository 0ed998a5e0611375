// Stand-in for the setting keys of the Legado reader library (io.legado.app.constant.PreferKey): the keys of the
// settings whose change the reader screen observes (posted on LiveEventBus).
package io.legado.app.constant

object PreferKey {
    const val textSelectAble = "selectText"
    const val showBrightnessView = "showBrightnessView"
}
