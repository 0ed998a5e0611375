/*
 * Shows one community entry as a frame holding a title and a round avatar. The layout is inflated
 * and its two views are looked up at construction, and setData fills them afterwards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.ui.widget.AvatarImageView

class SearchCommunityItemCard(private val mContext : Context) : FrameLayout(mContext) {
    private var title : TextView ? = null
    private var img : AvatarImageView ? = null
    private var  view : View ? = null
    init {
        initViews()
    }
    fun initViews(){
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_serach_connunity_card,this,true)
        title = view?.findViewById<TextView>(R.id.community_title)
        img = view?.findViewById<AvatarImageView>(R.id.community_header)


    }
    /**
     * The title is set only if its view was found. The img string is loaded through ImageLoader,
     * cropped to a circle, into the avatar view.
     */
    fun setData(title : String, img : String){

        this.title?.let{
            it.text = title
        }
        ImageLoader.with(mContext).load(img).asCircle().into(this.img)
    }
}
