// Stand-in for the list row holder of the Legado reader library (io.legado.app.base.adapter.ItemViewHolder):
// a row holding its view binding.
package io.legado.app.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
