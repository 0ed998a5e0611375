// Stand-in for the list adapter of the Legado reader library (io.legado.app.base.adapter.DiffRecyclerAdapter):
// a RecyclerView adapter over a list that is diffed on each change, with a view binding for each row.
package io.legado.app.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class DiffRecyclerAdapter<ITEM, VB : ViewBinding>(protected val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    private val differ by lazy {
        AsyncListDiffer(this, getDiffItemCallback()).apply {
            addListListener { _, _ -> onCurrentListChanged() }
        }
    }

    abstract fun getDiffItemCallback(): DiffUtil.ItemCallback<ITEM>

    /** Called once a new list has been diffed and applied. */
    open fun onCurrentListChanged() {
    }

    fun setItems(items: List<ITEM>?) {
        differ.submitList(items)
    }

    fun getItems(): List<ITEM> = differ.currentList

    fun getItem(position: Int): ITEM? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size

    abstract fun getViewBinding(parent: ViewGroup): VB

    abstract fun convert(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    abstract fun registerListener(holder: ItemViewHolder, binding: VB)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = getViewBinding(parent)
        return ItemViewHolder(binding).also { registerListener(it, binding) }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        getItem(position)?.let { convert(holder, holder.binding as VB, it, payloads) }
    }
}
