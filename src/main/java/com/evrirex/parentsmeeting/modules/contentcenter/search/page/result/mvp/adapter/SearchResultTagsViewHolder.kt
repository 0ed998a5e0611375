/*
 * Binds a search-recommendation block in a results list. The holder sets a fixed title and
 * subtitle once when it is created. On each bind with a non-empty tag list, it reports a show
 * event with the entity's showId and loads a header image. It then lays the tags out in a centred,
 * wrapping flexbox and fills a new SearchBlackTagsAdapter with them. Tag clicks report the
 * entity's clickId.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.imageview.ShapeableImageView
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.lib.frameutils.string.XesEmptyUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecDeEntity
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchblack.SearchBlackTagsAdapter

class SearchResultTagsViewHolder(itemView: View,
                                 var context: Context, var tagClickListener: SearchBlackTagsAdapter.OnNoResultTagClickListener?) : RecyclerView.ViewHolder(itemView) {

    private var tv_title: TextView? = null
    private var tv_sub_title: TextView? = null
    private var recycler_tags: RecyclerView? = null

    private var header: ShapeableImageView? = null

    private var adapter: SearchBlackTagsAdapter? = null

    /**
     * Views are looked up once per holder, and the title texts never change, so they are set here
     * rather than on every bind.
     */
    init {
        tv_title = itemView.findViewById(R.id.tv_title)
        tv_sub_title = itemView.findViewById(R.id.tv_sub_title)
        tv_title!!.text = "大家都在搜"
        tv_sub_title!!.text = "为你推荐以下热门热搜词"
        recycler_tags = itemView.findViewById(R.id.recycler_tags)
        header = itemView.findViewById(R.id.header)
    }

    fun onBindData(tags: SearchRecDeEntity?, position: Int) {
        // A null entity or an empty list skips the whole bind, so the holder keeps whatever an
        // earlier bind put in it.
        if (XesEmptyUtils.isNotEmpty(tags?.list)) {


            XrsBury.show(tags?.showId)

            ImageLoader.with(context).load(R.drawable.bg_search_hot_recomm).into(header)

            // Tags run left to right, wrap onto new rows, are centred, and are capped at five
            // rows; a new manager is built on every bind.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.setMaxLine(5)
            flexboxLayoutManager.justifyContent = JustifyContent.CENTER
            recycler_tags!!.layoutManager = flexboxLayoutManager
            // This replaces the listener passed to the constructor; each click reports this
            // entity's clickId, and the clicked title is ignored.
            tagClickListener = SearchBlackTagsAdapter.OnNoResultTagClickListener { title -> XrsBury.click(tags?.clickId) }
            // A new adapter on each bind keeps a recycled holder from showing tags left over from
            // its previous entity.
            adapter = SearchBlackTagsAdapter(context, tagClickListener)
            recycler_tags!!.adapter = adapter
            adapter!!.setData(tags?.list)

        }
    }

}
