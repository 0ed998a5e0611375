/*
 * Playback speed menu: a button labelled with the current speed and a popup list of five rates,
 * starting with 1.0x selected. Tapping an unselected rate reports it to the listener, moves the
 * selection and closes the popup. It also relabels both the button and the 1.0x entry.
 */
package com.garrora.bixin_base_player.listplayer.menu

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.bixin_base_player.layer.menu.MenuAdapter
import com.garrora.bixin_base_player.layer.menu.MenuData
import com.garrora.bixin_base_player.layer.menu.resetData
import com.garrora.common.player.business.clickWithTrigger

class XXJListPlayerSpeedMenu(private val listener: (Float) -> Unit) : XXJListPlayerBaseBindContainerMenu() {
    companion object{
        const val DEFAULT_DESCRIBE = "1.0x·正常"
    }

    /**
     * Kept as a field so its label can be rewritten when another rate is chosen.
     */
    private val default_ = MenuData(DEFAULT_DESCRIBE, 3, true, 1.0f)
    private val menuDataList = mutableListOf(
        // 快 慢
        MenuData("2.0x", 0, false, 2.0f),
        MenuData("1.5x", 1, false, 1.5f),
        MenuData("1.25x", 2, false, 1.25f),
        default_,
        MenuData("0.8x", 4, false, 0.8f)
    )
    private var menuButton: View? = null
    private var recyclerView: RecyclerView? = null

    override fun returnShowMenuView(container: ViewGroup): View? {
        initRecyclerView(container)
        return recyclerView
    }

    override fun returnMenuButtonView(container: ViewGroup): View? {

        menuButton = createDefaultButton(container.context, "倍速")

        menuButton?.clickWithTrigger {
            showMenu()
        }
        return menuButton
    }

    private fun initRecyclerView(container: ViewGroup) {
        recyclerView = RecyclerView(container.context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        recyclerView?.layoutParams = layoutParams
        recyclerView?.layoutManager = LinearLayoutManager(container.context)

        recyclerView?.adapter =
            MenuAdapter(menuDataList) {
                // Tapping the rate that is already selected does nothing: the listener is not
                // called and the popup stays open.
                if (it.isSelect) {
                    return@MenuAdapter
                }
                val value = (it.data as Float)
                // The 1.0x entry shows its long label only while it is the selection; choosing any
                // other rate shortens it to 1.0x.
                if (value == 1.0f) {
                    default_.describe = DEFAULT_DESCRIBE
                } else {
                    default_.describe = "1.0x"
                }
                listener.invoke(value)
                resetData(menuDataList)
                // Marked after resetData so the tapped entry ends up selected; updateMenuText
                // below reads this flag.
                it.isSelect = true
                hideMenu()
                updateMenuText()
                // 更新状态
                recyclerView?.adapter?.notifyDataSetChanged()
            }
    }


    private fun updateMenuText() {
        // Returns early if nothing is selected. For example, choosing 1.25x sets the button to
        // 1.25x, while choosing 1.0x restores the button's initial label.
        val menuData = menuDataList.firstOrNull { it.isSelect } ?: return
        (menuButton as? TextView)?.apply {
            if (menuData.data == 1.0f) {
                text = "倍速"
            } else {
                text = menuData.describe
            }
        }
    }
}
