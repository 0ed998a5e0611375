/*
 * Supplies ClassroomResourceBean rows to a RecyclerView through KHLXHolder, and every holder gets
 * the same click callback, which receives the tapped position. Selection lives in each bean's
 * isSelected flag, so moving the highlight means changing those flags and rebinding the affected
 * rows.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.LeapItemKeHouLianXiBinding
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

class KeHouLianXIAdapter(
    var resourceList: MutableList<ClassroomResourceBean>? = null,
    val click: (idx: Int) -> Unit
) : RecyclerView.Adapter<KHLXHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KHLXHolder {
        val binding = LeapItemKeHouLianXiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return KHLXHolder(binding, click)
    }

    override fun onBindViewHolder(holder: KHLXHolder, position: Int) {
        resourceList?.let {
            holder.bind(position, it[position])
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = resourceList?.size?:0
}
