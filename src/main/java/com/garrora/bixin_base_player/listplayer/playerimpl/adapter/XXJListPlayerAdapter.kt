package com.garrora.bixin_base_player.listplayer.playerimpl.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerViewpagerItemBinding

/**
 * 列表播放器的 ViewPager 适配器：每个播放源一页，页面（item binding）由外部一次性创建后传入
 */
class XXJListPlayerAdapter : PagerAdapter() {

    private val items = mutableListOf<ViewXxjListplayerViewpagerItemBinding>()

    /**
     * 替换全部页面
     */
    fun setList(list: List<ViewXxjListplayerViewpagerItemBinding>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ViewXxjListplayerViewpagerItemBinding = items[position]

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items[position].root
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
