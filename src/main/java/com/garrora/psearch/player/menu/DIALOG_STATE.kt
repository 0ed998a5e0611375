/*
 * Popup show and dismiss events passed to addErrorQuestion callbacks, each with a label.
 */
package com.garrora.psearch.player.menu

enum class DIALOG_STATE(val des:String){
    DIALOG_SHOW("弹窗展示"),
    DIALOG_DISMISS("弹窗消失")
}
