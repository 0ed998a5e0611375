/*
 * Supplies CreatorItemBean rows to a RecyclerView through KZYDHolder, and every holder gets the
 * same click callback, which receives the tapped position. resourceList is a public var, so
 * callers can replace it, but RecyclerView only redraws after the adapter is notified.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.LeapFragmentKuoZhanYueDuCreatorItemBinding
import com.garrora.publish.monkeybook.leap.detail.bean.CreatorItemBean

class KZYDCreatorAdapter(
    var resourceList: MutableList<CreatorItemBean>? = null,
    val click: (idx: Int) -> Unit) : RecyclerView.Adapter<KZYDHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KZYDHolder {
        val binding = LeapFragmentKuoZhanYueDuCreatorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return KZYDHolder(binding, click)
    }

    override fun onBindViewHolder(holder: KZYDHolder, position: Int) {
        resourceList?.let {
            holder.bind(position, it[position])
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows.
     */
    override fun getItemCount() = resourceList?.size?:0
}
