/*
 * Shows a book's table of contents as a list whose volume rows expand into their child chapters,
 * and fills in display titles in the background. DiffUtil matches rows by chapter index and
 * rebinds only when the compared fields change. upDisplayTitles computes display titles off the
 * list's bind path, outward from a start position, and stores them in a map keyed by raw title.
 * Each stored title triggers a payload rebind that only swaps the text. The expanded state of
 * volume rows lives in a list of indices, so a recycled or rebound row comes back expanded or
 * collapsed as the user left it.
 */
package com.evrirex.legado.ui.book.toc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.evrirex.legado.model.XesReadBook

import io.legado.app.R
import io.legado.app.base.adapter.DiffRecyclerAdapter
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.databinding.ReadXesItemChapterListBinding
import io.legado.app.databinding.ReadXesItemChapterNameBinding
import io.legado.app.help.book.ContentProcessor
import io.legado.app.help.config.AppConfig
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.utils.getCompatColor

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class XesChapterListAdapter(context: Context, val callback: Callback) :
    DiffRecyclerAdapter<BookChapter, ReadXesItemChapterListBinding>(context) {

    val cacheFileNames = hashSetOf<String>()
    /**
     * Raw chapter title to display title, written by the background loops and read during binding.
     * Chapters with equal raw titles share one entry.
     */
    private val displayTitleMap = ConcurrentHashMap<String, String>()
    /**
     * Lets the background loops post notifyItemChanged onto the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so a new upDisplayTitles call or clearDisplayTitle can cancel the previous run before
     * starting over.
     */
    private var upDisplayTileJob: Coroutine<*>? = null
    //记录章节展开
    private val extra = arrayListOf<Int>()

    override fun getDiffItemCallback(): DiffUtil.ItemCallback<BookChapter> {
        return object : DiffUtil.ItemCallback<BookChapter>() {

            override fun areItemsTheSame(oldItem: BookChapter, newItem: BookChapter): Boolean {
                // Rows are the same item when their chapter index matches, so a retitled chapter
                // at the same index is updated in place rather than moved.
                return oldItem.index == newItem.index
            }

            override fun areContentsTheSame(oldItem: BookChapter, newItem: BookChapter): Boolean {
                // Only these fields decide whether a row is redrawn; when all match, convert is
                // not called for that row.
                return oldItem.bookUrl == newItem.bookUrl
                        && oldItem.url == newItem.url
                        && oldItem.isVip == newItem.isVip
                        && oldItem.isPay == newItem.isPay
                        && oldItem.title == newItem.title
                        && oldItem.tag == newItem.tag
                        && oldItem.isVolume == newItem.isVolume
            }

        }
    }

    override fun onCurrentListChanged() {
        super.onCurrentListChanged()
        // Runs after a submitted list has been applied, so the callback sees the new contents.
        callback.onListChanged()
    }

    fun clearDisplayTitle() {
        // Cancelling first keeps a running job from writing entries back into the map after it has
        // been emptied.
        upDisplayTileJob?.cancel()
        displayTitleMap.clear()
    }

    /**
     * Walks two loops from startIndex, one toward the end and one toward 0, so titles near the
     * given position appear first. With startIndex 5 and 10 items, one loop covers 5..9 and the
     * other 5 down to 0.
     */
    fun upDisplayTitles(startIndex: Int) {
        upDisplayTileJob?.cancel()
        upDisplayTileJob = Coroutine.async(callback.scope) {
            // Without a book there are no replace rules to apply, so the job ends and the rows
            // keep their raw titles.
            val book = callback.book ?: return@async
//下侧载入更新目录
            val replaceRules = ContentProcessor.get(book.name, book.origin).titleReplaceRules
            val useReplace = AppConfig.tocUiUseReplace && book.useReplaceRule
            // Takes the items once, so both loops work on the same list.
            val bList = getItems()
            launch {
                for (i in startIndex until bList.size) {
                    val it = bList[i]
                    // Skips titles already in the map, including ones the other loop or an earlier
                    // run has stored.
                    if (displayTitleMap[it.title] == null) {
                        // The ensureActive checks before and after the title is computed stop the
                        // loop once the job is cancelled, so a stale result is not stored.
                        ensureActive()
                        //更新该项目
                        val tt = it.getDisplayTitle(
                            replaceRules,
                            useReplace
                        )
                        ensureActive()
                        displayTitleMap[it.title] = tt
                        // The payload true makes convert take its text-only branch for this row
                        // instead of a full rebind.
                        handler.post { notifyItemChanged(i, true) }
                    }
                }
            }
//上侧载入上更新目录
            launch {
                for (i in startIndex downTo 0) {
                    val it = bList[i]
                    if (displayTitleMap[it.title] == null) {
                        ensureActive()
                        //更新该项目
                        val tt = it.getDisplayTitle(
                            replaceRules,
                            useReplace
                        )
                        ensureActive()
                        displayTitleMap[it.title] = tt
                        handler.post { notifyItemChanged(i, true) }
                    }
                }
            }

        }
    }

    private fun getDisplayTitle(bookChapter: BookChapter): String {
        // Falls back to the raw title until the background job has filled in this chapter.
        return displayTitleMap[bookChapter.title] ?: bookChapter.title
    }

    override fun getViewBinding(parent: ViewGroup): ReadXesItemChapterListBinding {
        return ReadXesItemChapterListBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ReadXesItemChapterListBinding,
        item: BookChapter,
        payloads: MutableList<Any>
    ) {
        // Compares against the current chapter index held by XesReadBook, not against the
        // callback's durChapterIndex.
        val isDur = XesReadBook.durChapterIndex == item.index
        if (payloads.isEmpty()) {
            binding.run {
                if (isDur) {
                    // The fixed color passed here marks the current chapter; other rows use the
                    // theme's primary text color.
                    tvChapterName.setTextColor(-444364)
                } else {
                    tvChapterName.setTextColor(context.getCompatColor(R.color.primaryText))
                }
                tvChapterName.text = getDisplayTitle(item)
                if (item.isVolume) {
                    readIvChapterExpand.visibility = View.VISIBLE
                    // On a volume row a tap toggles the child list instead of opening a chapter,
                    // and keeps extra in step with what is shown.
                    holder.itemView.setOnClickListener {
                        if (readLlChapterExpand.visibility == View.VISIBLE) {
                            extra.remove(item.index)
                            readLlChapterExpand.visibility = View.GONE
                            binding.readIvChapterExpand.setImageResource(R.drawable.read_iv_chapter_expand_right)
                        } else {
                            if (!extra.contains(item.index)) {
                                extra.add(item.index)
                            }
                            readLlChapterExpand.visibility = View.VISIBLE
                            binding.readIvChapterExpand.setImageResource(R.drawable.read_iv_chapter_expand_down)
                            // Child views are built only the first time the row is expanded in
                            // this bind; later toggles just show or hide them.
                            if (readLlChapterExpand.childCount == 0) {
                                item.childBookChapter.forEach { bookChapter ->
                                    val chapterBinding = ReadXesItemChapterNameBinding.inflate(
                                        LayoutInflater.from(this@XesChapterListAdapter.context),
                                        readLlChapterExpand,
                                        false
                                    )
                                    chapterBinding.tvChapterName.text =
                                        getDisplayTitle(bookChapter)
                                    if (XesReadBook.durChapterIndex == bookChapter.index) {
                                        chapterBinding.tvChapterName.setTextColor(-444364)
                                    } else {
                                        chapterBinding.tvChapterName.setTextColor(
                                            this@XesChapterListAdapter.context.getCompatColor(
                                                R.color.primaryText
                                            )
                                        )
                                    }
                                    readLlChapterExpand.addView(chapterBinding.readClChapterItem)
                                    chapterBinding.readClChapterItem.setOnClickListener {
                                        callback.openChapter(bookChapter)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    readIvChapterExpand.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        // Looks up the item by the holder's position at tap time, so the listener
                        // follows the row after it is recycled or moved.
                        getItem(holder.layoutPosition)?.let {
                            callback.openChapter(it)
                        }
                    }
                }
                // Clears child views from the previous binding of this recycled holder, then
                // rebuilds them only if this volume's index is in extra.
                readLlChapterExpand.removeAllViews()
                if (extra.contains(item.index)) {
                    readLlChapterExpand.visibility = View.VISIBLE
                    binding.readIvChapterExpand.setImageResource(R.drawable.read_iv_chapter_expand_down)
                    item.childBookChapter.forEach { bookChapter ->
                        val chapterBinding = ReadXesItemChapterNameBinding.inflate(
                            LayoutInflater.from(this@XesChapterListAdapter.context),
                            readLlChapterExpand,
                            false
                        )
                        chapterBinding.tvChapterName.text = getDisplayTitle(bookChapter)
                        if (XesReadBook.durChapterIndex == bookChapter.index) {
                            chapterBinding.tvChapterName.setTextColor(-444364)
                        } else {
                            chapterBinding.tvChapterName.setTextColor(
                                this@XesChapterListAdapter.context.getCompatColor(
                                    R.color.primaryText
                                )
                            )
                        }
                        readLlChapterExpand.addView(chapterBinding.readClChapterItem)
                        chapterBinding.readClChapterItem.setOnClickListener {
                            callback.openChapter(bookChapter)
                        }
                    }
                } else {
                    readLlChapterExpand.visibility = View.GONE
                    binding.readIvChapterExpand.setImageResource(R.drawable.read_iv_chapter_expand_right)
                }
            }
        } else {
            //有其他状态更改时处理
            binding.run {
                // Payload binds come from the background title job, so only the title text is
                // refreshed and color, listeners and expansion stay as they were.
                tvChapterName.text = getDisplayTitle(item)
            }
        }
    }

    override fun registerListener(holder: ItemViewHolder, binding: ReadXesItemChapterListBinding) {

    }

    /**
     * Supplied by the host screen: the scope that runs the title job, the book whose replace rules
     * apply, chapter opening and notice of list changes.
     */
    interface Callback {
        val scope: CoroutineScope
        val book: Book?
        val isLocalBook: Boolean
        fun durChapterIndex(): Int
        fun openChapter(bookChapter: BookChapter)
        fun onListChanged()
    }
}
