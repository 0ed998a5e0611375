/*
 * Supplies a list-player menu button that adds a question to a wrong-question book.
 * returnMenuButtonView builds the TextView through createDefaultButton and stores it in menu. It
 * wires clicks through clickWithTrigger to the listener. setMenuButtonStyle later restyles that
 * stored view between the "add" and "already added" states, so it must be called after the view
 * has been built. isShowC2b changes only the end margin.
 */
package com.garrora.ssw.lib.player.menu

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.socks.library.KLog
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.common.R
import com.garrora.common.player.business.clickWithTrigger

class WrongQuestionMenu(val isShowC2b: Boolean, private val listener: WrongQuestionMenuListener) :
    IXXJListPlayerMenu {
    override fun returnMenuButtonView(container: ViewGroup): View? {
        val parent = container.context
        val view = createDefaultButton(parent, "加入错题本")
        // The view is kept so that setMenuButtonStyle can change it later; each new build replaces
        // the earlier reference.
        menu = view
        menu?.clickWithTrigger {
            listener.onClick()
        }
        return menu

    }

    /**
     * Style 0 restores the enabled "add" state and style 1 switches to the disabled "added" state;
     * any other value leaves the view unchanged.
     */
    fun setMenuButtonStyle(style: Int) {
        try {
            // If no button has been built yet, menu is null and this cast throws; the catch below
            // logs the error instead of crashing.
            val tv = menu as TextView
            if (style == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"))
                tv.text = "加入错题本"
                tv.isEnabled = true
            } else if (style == 1) {
                // ARGB colour: white with alpha 0x4D, so the text appears faded.
                tv.setTextColor(Color.parseColor("#4DFFFFFF"))
                tv.text = "已加入错题本"
                tv.isEnabled = false
            }
        } catch (e: Exception) {
            KLog.d("AddWrongQuestionWrapper", "setMenuButtonStyle error ${e.message}")
        }
    }

    /**
     * This field holds only the most recently built view, so styling never reaches older buttons.
     */
    private var menu: View? = null
    override fun createDefaultButton(context: Context, string: String): View {
        val keepCloudClear = TextView(context).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.px_14)
            )
            setTextColor(Color.parseColor("#ffffff"))
            text = string
            gravity = Gravity.CENTER
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                context.resources.getDimensionPixelSize(R.dimen.px_10),
                context.resources.getDimensionPixelSize(R.dimen.px_10),
                context.resources.getDimensionPixelSize(R.dimen.px_10),
                context.resources.getDimensionPixelSize(R.dimen.px_10)
            )
            // Example: isShowC2b = true gives a px_10 end margin, and false gives px_80.
            params.marginEnd = context.resources
                .getDimensionPixelSize(if (isShowC2b) R.dimen.px_10 else R.dimen.px_80)
            layoutParams = params
        }
        return keepCloudClear

    }
}
