/*
 * A ConstraintLayout card for the reader home screen that shows a bookshelf count, a
 * reading-history count and up to three stacked cover thumbnails. Construction inflates the layout
 * into the card and then attaches the click listeners. loadData later turns the item list into
 * typed entries, keeps the first entry's message, and fills the texts and images from it. Every
 * click handler reads that stored message, so clicks do nothing until a non-empty list has been
 * loaded.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.reflect.TypeToken
import com.evrirex.common.business.JumpBll
import com.evrirex.common.util.GsonUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp703
import com.evrirex.parentsmeeting.modules.reader.bean.RdItemMsg703
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils

/**
 * 我的书架模块
 */
class RdBookShelfCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRdCard<RdMainItem> {

    /**
     * Set only in loadData. Clicks are ignored until a non-empty list has been loaded.
     */
    private lateinit var rdItemMsg703: RdItemMsg703
    /**
     * These lookups are lazy, so they only find views once initViews has inflated the layout into
     * this card.
     */
    private val tvBookCount by lazy { findViewById<TextView>(R.id.tvBookCount) }
    private val tvHistoryCount by lazy { findViewById<TextView>(R.id.tvHistoryCount) }
    private val ivBookCover1 by lazy { findViewById<ImageView>(R.id.ivBookCover1) }
    private val ivBookCover2 by lazy { findViewById<ImageView>(R.id.ivBookCover2) }
    private val ivBookCover3 by lazy { findViewById<ImageView>(R.id.ivBookCover3) }
    private val groupBook by lazy { findViewById<View>(R.id.groupBook) }
    private val groupHistory by lazy { findViewById<View>(R.id.groupHistory) }

    /**
     * Inflation must run before initEvent, because initEvent's listeners touch groupBook and
     * groupHistory, whose lookups would find nothing in an empty layout.
     */
    init {
        initViews()
        initEvent()
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.rd_item_bookshelf_area, this, true)
    }

    private fun initEvent() {
        //我的书架
        groupBook.setOnClickListener {
            if (!::rdItemMsg703.isInitialized) return@setOnClickListener
            JumpBll.getInstance(context)
                .startMoudle(Uri.parse(rdItemMsg703.shelf_scheme))

            RdTrackUtils.trackHomeMyBookClick()
        }
        //阅读历史
        groupHistory.setOnClickListener {
            if (!::rdItemMsg703.isInitialized) return@setOnClickListener
            JumpBll.getInstance(context)
                .startMoudle(Uri.parse(rdItemMsg703.history_scheme))
            RdTrackUtils.trackHomeHistoryClick()
        }
        // A click on the card body outside the two groups also opens the shelf scheme, but unlike
        // the group click it sends no tracking event.
        setOnClickListener {
            if (!::rdItemMsg703.isInitialized) return@setOnClickListener
            JumpBll.getInstance(context)
                .startMoudle(Uri.parse(rdItemMsg703.shelf_scheme))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This fires on every attach to a window, not once per loadData call.
        RdTrackUtils.trackMyBookShelfShow()
    }

    override fun loadData(data: RdMainItem) {
        // The list is written to JSON and read back with a TypeToken so the generic item list
        // becomes typed RdHomeTemp703 objects.
        val data703 = GsonUtils.fromJson<List<RdHomeTemp703>>(
            GsonUtils.toJson(data.itemList),
            object : TypeToken<List<RdHomeTemp703>>() {}.type
        )
        // An empty list leaves the earlier texts, covers and stored message unchanged.
        if (data703.isNotEmpty()) {
            rdItemMsg703 = data703[0].itemMsg
            tvBookCount.text = "${rdItemMsg703.my_book_num}"
            tvHistoryCount.text = "${rdItemMsg703.history_num}"

            // Every slot is reset to the grey shape first, so a reused card that gets fewer covers
            // does not keep images from earlier data.
            ivBookCover1.setImageResource(R.drawable.shape_999999_4)
            ivBookCover2.setImageResource(R.drawable.shape_999999_4)
            ivBookCover3.setImageResource(R.drawable.shape_999999_4)
            if (rdItemMsg703.cover_images.isNotEmpty()) {
                val cover = rdItemMsg703.cover_images
                // Covers fill slots in order: five urls fill all three slots and the last two are
                // ignored, two urls fill slots one and two, and one url fills only the first.
                if (cover.size >= 3) {
                    ImageLoader.with(context).load(cover[0])
                        .placeHolder(R.drawable.bg_image_default_gray)
                        .error(R.drawable.bg_image_default_gray)
                        .into(ivBookCover1)

                    ImageLoader.with(context).load(cover[1])
                        .placeHolder(R.drawable.bg_image_default_gray)
                        .error(R.drawable.bg_image_default_gray)
                        .into(ivBookCover2)
                    // The back covers are faded, 0.8 for the second and 0.5 for the third, to give
                    // a stacked look.
                    ivBookCover2.alpha = 0.8f
                    ImageLoader.with(context).load(cover[2])
                        .placeHolder(R.drawable.bg_image_default_gray)
                        .error(R.drawable.bg_image_default_gray)
                        .into(ivBookCover3)
                    ivBookCover3.alpha = 0.5f
                } else if (cover.size == 2) {
                    ImageLoader.with(context).load(cover[0])
                        .placeHolder(R.drawable.bg_image_default_gray)
                        .error(R.drawable.bg_image_default_gray)
                        .into(ivBookCover1)

                    ImageLoader.with(context).load(cover[1])
                        .placeHolder(R.drawable.bg_image_default_gray)
                        .error(R.drawable.bg_image_default_gray)
                        .into(ivBookCover2)
                    ivBookCover2.alpha = 0.8f
                } else {
                    // Only one cover can reach this branch, since an empty list was already
                    // excluded.
                    ImageLoader.with(context).load(cover[0])
                        .placeHolder(R.drawable.bg_image_default_gray)
                        .error(R.drawable.bg_image_default_gray)
                        .into(ivBookCover1)
                }
            }
        }
    }

}
