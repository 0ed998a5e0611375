/*
 * Supplies a list-player menu button whose label comes from CloudControl.getBtnTxt().
 * returnMenuButtonView builds a styled TextView through createDefaultButton using the container's
 * context. It then wires clicks through clickWithTrigger to the listener. The view is returned to
 * the player, which places it in the container.
 */
package com.garrora.ssw.lib.player.menu

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.common.R
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.ssw.lib.player.CloudControl

class C2bMenu(private val listener: C2BMenuListener) : IXXJListPlayerMenu {
    override fun returnMenuButtonView(container: ViewGroup): View? {
        val parent = container.context
        // The label is read each time a button view is built, so changed text from CloudControl
        // appears only on the next build.
        val view = createDefaultButton(parent, CloudControl.getBtnTxt())
        view.clickWithTrigger {
            listener.onClick()
        }
        return view
    }

    override fun createDefaultButton(context: Context, string: String): View {
        val keepCloudClear = TextView(context).apply {
            // Size is set in raw pixels because getDimension already converts the resource to
            // pixels; the default sp unit would scale it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.px_14)
            )
            setTextColor(
                ContextCompat.getColor(
                    context,
                    com.garrora.ssw.lib.R.color.app_333333
                )
            )
            setBackgroundResource(com.garrora.ssw.lib.R.drawable.ssw_shape_c2b_bg)

            text = string
            gravity = Gravity.CENTER
            typeface =
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // Width wraps the label while height is fixed at px_32. As LinearLayout params, the
            // vertical gravity and end margin below apply as intended only inside a LinearLayout
            // parent.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                context.resources.getDimensionPixelSize(R.dimen.px_32)
            )
            params.gravity = Gravity.CENTER_VERTICAL
            // Padding is horizontal only, because the height is already fixed.
            setPadding(
                context.resources.getDimensionPixelSize(R.dimen.px_16), 0,
                context.resources.getDimensionPixelSize(R.dimen.px_16), 0
            )

            // The end margin is always px_80 here, unlike FeedMenu and WrongQuestionMenu, which
            // choose it from a flag.
            params.marginEnd = context.resources
                .getDimensionPixelSize(R.dimen.px_80)
            // Both params fields are filled in before assignment, so the view receives the final
            // gravity and margin in one step.
            layoutParams = params
        }
        return keepCloudClear

    }
}
