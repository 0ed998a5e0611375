/*
 * Declares a RecyclerView adapter whose item count is always zero, so it lays out no rows.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TestAdapter: RecyclerView.Adapter<TestAdapter.MyViewHolder>() {
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(parent)
    }

    /**
     * With zero items the RecyclerView never asks for a bound row, so onBindViewHolder is not
     * reached.
     */
    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
    }
}
