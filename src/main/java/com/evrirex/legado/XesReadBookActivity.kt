package com.evrirex.legado

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.page.provider.XesChapterProvider
import com.evrirex.legado.ui.book.read.XesReadMenu
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.constant.EventBus
import io.legado.app.constant.PreferKey
import io.legado.app.databinding.ActivityXesBookReadBinding
import io.legado.app.lib.dialogs.alert
import io.legado.app.receiver.TimeBatteryReceiver
import io.legado.app.ui.book.read.page.entities.PageDirection

/**
 * The reader screen (/legadoread/book/xrsmodule): opens the local book file at bookUrl (bookName, bookAuthor and
 * bookCover beside it) on its first page. The page actions (a tap on the page's sides, the page keys) turn the pages;
 * a tap on the page's middle opens the menu over it, whose catalog lists the book's chapters. Leaving a book that is
 * not on the bookshelf asks whether to put it there. The book opens at the chapter and position it was started with,
 * and the page reports where it was left.
 */
class XesReadBookActivity : AppCompatActivity(), XesReadMenu.CallBack, XesReadBook.CallBack {
    val viewModel: XesReadBookViewModel by viewModels()

    private lateinit var binding: ActivityXesBookReadBinding
    private val prevPageAction = PrevPageAction(this)
    private val nextPageAction = NextPageAction(this)
    private val timeBatteryReceiver = TimeBatteryReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXesBookReadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        XesReadBook.callBack = this
        binding.readView.prevPageAction = prevPageAction
        binding.readView.nextPageAction = nextPageAction
        binding.readView.setOnClickListener { binding.readMenu.runMenuIn() }
        onBackPressedDispatcher.addCallback(this) { finish() }
        observeLiveBus()
        viewModel.initData(intent)
    }

    private fun observeLiveBus() {
        LiveEventBus.get<String>(EventBus.TIME_CHANGED).observe(this, Observer(UpTimeOnChange(binding)))
        LiveEventBus.get<Int>(EventBus.BATTERY_CHANGED).observe(this, Observer(UpBatteryOnChange(binding)))
        LiveEventBus.get<Int>(EventBus.ALOUD_STATE).observe(this, Observer(ReadAloudStateHandler(binding)))
        LiveEventBus.get<Boolean>(EventBus.UPDATE_READ_ACTION_BAR).observe(this, Observer(MenuResetHandler(binding)))
        LiveEventBus.get<Boolean>(EventBus.UP_SEEK_BAR).observe(this, Observer(SeekBarHandler(binding)))
        LiveEventBus.get<Boolean>(PreferKey.textSelectAble).observe(this, Observer(SelectAbleHandler(binding)))
        LiveEventBus.get<String>(PreferKey.showBrightnessView).observe(this, Observer(BrightnessStateHandler(binding)))
        // the menu's text size: 8, the paints take the new size; 5, the chapter is laid out again
        LiveEventBus.get<ArrayList<Int>>(EventBus.UP_CONFIG).observe(this, Observer { changes ->
            changes.forEach {
                when (it) {
                    8 -> XesChapterProvider.upStyle()
                    5 -> XesReadBook.loadContent()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        timeBatteryReceiver.register(this)
        binding.readView.upTime()
    }

    /** Leaving the page keeps the reading position on the book server (the detail's book_id names the book). */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(timeBatteryReceiver)
        viewModel.reportProgress(this, intent.getIntExtra("book_id", 0))
    }

    /** The page keys turn the pages while the menu is hidden. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!binding.readMenu.isVisible) {
            when (keyCode) {
                KeyEvent.KEYCODE_PAGE_UP -> {
                    prevPageAction()
                    return true
                }
                KeyEvent.KEYCODE_PAGE_DOWN -> {
                    nextPageAction()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun keyPage(direction: PageDirection) {
        when (direction) {
            PageDirection.PREV -> XesReadBook.moveToPrevPage()
            PageDirection.NEXT -> XesReadBook.moveToNextPage()
        }
    }

    override fun upContent() {
        binding.readView.upContent()
    }

    override fun upMenuView() {
        binding.readMenu.upBookView()
    }

    override fun keyTurnPage(direction: PageDirection) {
        keyPage(direction)
    }

    /** The system bars show with the menu and hide while reading. */
    override fun upSystemUiVisibility() {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (binding.readMenu.isVisible) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun skipToChapter(index: Int) {
        XesReadBook.openChapter(index)
    }

    override fun onBack() {
        finish()
    }

    // The menu has no book source, help, or read-aloud keys: a local book has no source to turn off, and no help
    // text or speech engine is here. Nothing calls these.
    override fun disableSource() {
    }

    override fun showHelp() {
    }

    override fun onClickReadAloud() {
    }

    override fun showReadAloudDialog() {
    }

    override fun finish() {
        if (XesReadBook.book == null || XesReadBook.inBookshelf) {
            super.finish()
            return
        }
        alert(R.string.add_to_bookshelf) {
            setMessage(R.string.check_add_bookshelf)
            okButton(AddToBookshelfConfirm(this@XesReadBookActivity))
            noButton(RemoveFromBookshelfConfirm(this@XesReadBookActivity) { super@XesReadBookActivity.finish() })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (XesReadBook.callBack === this) {
            XesReadBook.callBack = null
        }
    }
}
