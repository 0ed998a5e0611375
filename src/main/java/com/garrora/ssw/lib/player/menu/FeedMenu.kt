/*
 * Supplies a list-player menu button with a fixed feedback label. returnMenuButtonView builds the
 * TextView through createDefaultButton and routes clicks through clickWithTrigger to
 * FeedMenuListener.onClick. The only state is errorBookShow, which changes just the button's end
 * margin. The view is built fresh on each call and is not kept.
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

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.common.R
import com.garrora.common.player.business.clickWithTrigger

/**
 * errorBookShow defaults to true, giving the px_10 margin unless a caller passes false.
 */
class FeedMenu(private val errorBookShow: Boolean = true, private val listener: FeedMenuListener) :
    IXXJListPlayerMenu {
    override fun returnMenuButtonView(container: ViewGroup): View? {
        val parent = container.context
        val view = createDefaultButton(parent, "问题反馈")
        view.clickWithTrigger {
            listener.onClick()
        }
        return view
    }

    override fun createDefaultButton(context: Context, string: String): View {
        val keepCloudClear = TextView(context).apply {
            // Pixel units are used because getDimension already returns pixels.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.px_14)
            )
            setTextColor(Color.parseColor("#ffffff"))
            text = string
            gravity = Gravity.CENTER
            // Both dimensions wrap the text; the button's size comes from the text plus the equal
            // px_10 padding on all four sides.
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
            // Example: errorBookShow = true gives a px_10 end margin, and false gives px_80.
            params.marginEnd = context.resources
                .getDimensionPixelSize(if (errorBookShow) R.dimen.px_10 else R.dimen.px_80)

            layoutParams = params
        }
        return keepCloudClear
    }
}
