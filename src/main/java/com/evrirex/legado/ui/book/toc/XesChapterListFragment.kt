package com.evrirex.legado.ui.book.toc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.ui.FixHpOSRecycleView
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The chapters of the open book; picking one opens it and runs the callback. */
class XesChapterListFragment : Fragment(), XesChapterListAdapter.Callback {
    private var callback: (() -> Unit)? = null
    private lateinit var adapter: XesChapterListAdapter
    private lateinit var recyclerView: FixHpOSRecycleView

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = XesChapterListAdapter(inflater.context, this)
        recyclerView = FixHpOSRecycleView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bookUrl = XesReadBook.book?.bookUrl ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val chapters = withContext(Dispatchers.IO) {
                appDb.bookChapterDao.search(bookUrl, "", 0, XesReadBook.simulatedChapterSize - 1)
            }
            adapter.setItems(chapters)
        }
    }

    override val scope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope
    override val book: Book? get() = XesReadBook.book
    override val isLocalBook: Boolean get() = XesReadBook.isLocalBook

    override fun durChapterIndex(): Int = XesReadBook.durChapterIndex

    override fun openChapter(bookChapter: BookChapter) {
        XesReadBook.openChapter(bookChapter.index)
        callback?.invoke()
    }

    /** Shows the current chapter and works out the shown titles from it outward. */
    override fun onListChanged() {
        val index = durChapterIndex()
        if (index in 0 until adapter.itemCount) {
            recyclerView.scrollToPosition(index)
            adapter.upDisplayTitles(index)
        }
    }
}
