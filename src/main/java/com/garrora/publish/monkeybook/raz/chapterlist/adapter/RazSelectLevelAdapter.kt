/*
 * Lists the difficulty levels of a RazBookBean for selection. Each row gets a LevelHolder created
 * with the shared clickAction, and bind passes it the Difficulty at that position together with
 * the index.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.RazSelectLevelItemBinding
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean

class  RazSelectLevelAdapter(private val context: Context,
                  private var chapterTopBeans : List<RazBookBean.Difficulty>,
                  private val clickAction: (position: Int, dataBean: RazBookBean.Difficulty) -> Unit): RecyclerView.Adapter<LevelHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        return LevelHolder(context, RazSelectLevelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickAction)
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        holder.bind(chapterTopBeans[position], position)
    }

    override fun getItemCount(): Int {
        // There is one row per Difficulty, in list order, and an empty list shows no rows.
        return chapterTopBeans.size
    }

}
