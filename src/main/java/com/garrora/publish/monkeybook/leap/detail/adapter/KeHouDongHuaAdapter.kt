/*
 * Supplies ClassroomResourceBean rows to a RecyclerView, creating one Holder per inflated item and
 * giving each the same click callback, which receives the tapped position. The list is nullable
 * and can be replaced.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.LeapItemKeHouDongHuaBinding
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

class KeHouDongHuaAdapter(
    var resourceList: MutableList<ClassroomResourceBean>? = null,
    val click: (idx: Int) -> Unit
) : RecyclerView.Adapter<Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The parent is passed so the item gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        val binding = LeapItemKeHouDongHuaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding, click)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        resourceList?.let {
            holder.bind(position, it[position])
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = resourceList?.size?:0
}
