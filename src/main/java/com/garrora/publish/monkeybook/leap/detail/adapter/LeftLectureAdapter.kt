/*
 * Shows MkDetailUnitBean.ChapterInfo.Child entries through VHolder. Along with each item, the
 * adapter passes the last index so a row can tell whether it is first or last.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.LeapItemDetailLectureBinding
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import java.util.ArrayList

class LeftLectureAdapter(
    var child: ArrayList<MkDetailUnitBean.ChapterInfo.Child>? = null,
    val click: (index: Int) -> Unit) : RecyclerView.Adapter<VHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val binding = LeapItemDetailLectureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return VHolder(binding, click)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        child?.let {
            // it.size - 1 is the last index: with 4 children maxPos is 3, so only row 3 hides
            // vBottom.
            holder.bind(position, it.size -1,it[position])
        }
    }

    override fun getItemCount(): Int = child?.size?:0
}
