/*
 * Describes a menu entry that supplies its own button view for the player; createDefaultButton is
 * a ready-made helper returning a centered, wrap-content TextView.
 */
package com.garrora.bixin_base_player.listplayer.inter.menu

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.garrora.bixin_base_player.R

/**
 * 视图菜单接口类，可以添加自定义菜单
 */
interface IXXJListPlayerMenu{
    //当菜单被添加到PlayerView的时候，需要添加什么view
    fun returnMenuButtonView(container: ViewGroup):View?

    fun createDefaultButton(context: Context, string: String):View{
        val tv = TextView(context)
        // Size comes from the px_20 dimension resource and is applied as raw pixels, so it is not
        // scaled a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.px_20))
        tv.setTextColor(Color.parseColor("#E6ffffff"))
        tv.setText(string)
        tv.gravity = Gravity.CENTER
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.layoutParams = lp
        return tv
    }
}
