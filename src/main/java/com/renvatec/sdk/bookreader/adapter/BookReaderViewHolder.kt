/*
 * Wraps one of three page bindings and exposes its BookPageItemView children: the two-page binding
 * has two, and the one-page and single-item bindings have one each. The adapter reads these
 * accessors to route pages to views and stores each binding's PageScope in scope.
 */
package com.renvatec.sdk.bookreader.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.widget.BookPageItemView
import com.renvatec.sdk.nb_tools.NBViewKt
import com.renvatec.sdk.nb_tools.lifecycle.PageScope

internal class BookReaderViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by the adapter on each full bind and cleared on rebind and recycle.
     */
    var scope: PageScope? = null

    fun setItemViewData(bookPageItemView: BookPageItemView, data: BookPage?) {
        // Makes the whole item visible, then assigns the page, even when it is null.
        with(NBViewKt) { itemView.visible() }
        bookPageItemView.bookPageData = data
    }


    @Suppress("UNCHECKED_CAST")
    val landscapePageItemView: Pair<BookPageItemView, BookPageItemView>
        get() = binding.run {
            when (this) {
                is BookReaderTwoPageBinding -> {
                    reviewViewOne to reviewViewTwo
                }
                else -> {
                    error("No landscape page item views in ${this::class.java.simpleName}")
                }
            }
        } as Pair<BookPageItemView, BookPageItemView>

    val pageItemViewList: List<BookPageItemView>
        get() {
            return when {
                binding is BookReaderTwoPageBinding -> {
                    val (v1, v2) = landscapePageItemView
                    listOf(v1, v2)
                }
                else -> {
                    listOf(portraitPageItemView)
                }
            }
        }

    /**
     * Throws IllegalStateException for the two-page binding.
     */
    val portraitPageItemView: BookPageItemView
        get() = binding.run {
            when (this) {
                is BookReaderItemBinding -> {
                    reviewViewOne
                }
                is BookReaderOnePageBinding -> {
                    reviewViewOne
                }
                else -> {
                    error("No portrait page item view in ${this::class.java.simpleName}")
                }
            }
        }

    /**
     * Also true for the first two-page item, so callers check the position as well to tell that
     * single page from a pair.
     */
    val isLandscape: Boolean
        get() = binding is BookReaderTwoPageBinding || binding is BookReaderOnePageBinding

    val isPortrait: Boolean
        get() = binding is BookReaderItemBinding

}
