/*
 * Binds TopEntryEntity entries into the header navigation row, each showing a title and an icon
 * loaded by ImageLoader. Every bind and every tap is reported with the entry id through
 * getStudyCenterV3BuryHelper. A tap is routed by the "m" query parameter of the action target. The
 * more-action path forwards the entry's functions to onShowDropDownListener, and any other target
 * goes to StudyCenterJumpHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.view.inflate
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TopEntryEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper

internal class NaviAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list redraws every row; null shows zero items.
     */
    var data: List<TopEntryEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Set by the owning view. Without it, taps on the more entry do nothing.
     */
    var onShowDropDownListener: OnShowDropDownListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = parent.inflate(R.layout.item_v3_header_navigation, parent)
        return object : RecyclerView.ViewHolder(inflate) {}
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Each bind sets a fresh click listener and calls showFunctionEntrance again, so every rebind
     * of a row reports another show.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.title).apply {
            text = data?.get(position)?.name
        }
        holder.itemView.findViewById<ImageView>(R.id.icon).apply imageView@{
            ImageLoader.with(this.context).apply {
                load(data?.get(position)?.iconUrl).into(this@imageView)
            }
        }
        holder.itemView.findViewById<View>(R.id.container).setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                // The tap uses the position captured at bind time and reads data as it is when
                // tapped. Navigation runs before the click is reported.
                jumpAction(holder.itemView, data?.get(position))
                v?.context?.let {
                    it?.getStudyCenterV3BuryHelper()?.clickFunctionEntrance(data?.get(position)?.id)
                }
            }
        })
        holder.itemView.context?.getStudyCenterV3BuryHelper()?.showFunctionEntrance(data?.get(position)?.id)
    }

    private fun jumpAction(view: View?, top: TopEntryEntity?) {
        view?.let {
            // Without an action or target, path stays empty and the tap falls through to
            // defaultAction.
            val target: String = top?.action?.target ?: ""
            var path = ""
            // getQueryParameter throws for non-hierarchical URIs. The catch keeps path empty, so
            // such targets also use defaultAction.
            try {
                if (!TextUtils.isEmpty(target)) {
                    val uri = Uri.parse(target)
                    path = uri?.getQueryParameter("m") ?: ""
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // A target whose "m" parameter equals learnCenter/homeMoreAction opens the dropdown
            // instead of navigating.
            if (path == "learnCenter/homeMoreAction") {
                moreAction(view, top)
            } else defaultAction(it.context, top?.action)
        }
    }

    /**
     * Does nothing without a context; a null action is passed through as is.
     */
    fun defaultAction(ctx: Context?, act: Action?) {
        ctx?.let {
            StudyCenterJumpHelper.startActivity(it, act)
        }
    }

    /**
     * Forwards the tapped item view as the anchor, together with the entry's functions, which may
     * be null.
     */
    fun moreAction(view: View?, top: TopEntryEntity?) {
        onShowDropDownListener?.showDropDown(view, top?.functions)
    }
}
