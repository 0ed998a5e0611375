package com.renvatec.sdk.bookreader.activity

import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.renvatec.sdk.bookreader.delegate.IReaderSettingEvent
import com.renvatec.sdk.bookreader.delegate.ReaderSettingEventDelegate
import com.renvatec.sdk.bookreader.helper.RepeatReadingHelper
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.nb_tools.log.data.PrinterType
import com.renvatec.sdk.sdk_rj.R
import java.io.IOException

/**
 * The reader screen: keeps the book's view model, reads the book from its intent and shows the
 * component container that builds the reader's components once the book is loaded; its reading
 * settings are applied by ReaderSettingEventDelegate. Opened by
 * PdpSDKManager.openBook for an authorised book.
 */
class BookReaderActivity : AppCompatActivity(), IReaderSettingEvent by ReaderSettingEventDelegate() {

    val viewModel: BookVM by lazy { ViewModelProvider(this)[BookVM::class.java] }

    /** Repeat reading between the two chosen tracks (made on first use; the page shadow asks whether it is reading). */
    internal val repeatReadingHelper: RepeatReadingHelper by lazy { RepeatReadingHelper(this) }

    /** The log printer of the book's engine (RJ books log under their own tag). */
    val printerType: PrinterType by lazy { viewModel.initRepo.engineType.toPrintType() }

    private var isCoreReady = false

    private val soundPlayers = mutableListOf<MediaPlayer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initBookData(intent)
        isCoreReady = true
        setContentView(R.layout.pdp_activity_book_reader)
        registerReaderSettingEvent(this)
    }

    /** Runs [block] on this screen once its book data is read, null before that and once destroyed. */
    fun <T> serviceCore(block: BookReaderActivity.() -> T): T? = if (isCoreReady) block() else null

    /** Plays a sound effect of the app's assets (e.g. "sounds/跟读框出现.mp3"); a missing one is skipped. */
    fun playBookSound(assetPath: String) {
        val player = MediaPlayer()
        try {
            assets.openFd(assetPath).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.setOnCompletionListener {
                soundPlayers.remove(it)
                it.release()
            }
            player.prepare()
            soundPlayers.add(player)
            player.start()
        } catch (e: IOException) {
            player.release()
        }
    }

    override fun onDestroy() {
        isCoreReady = false
        soundPlayers.forEach { it.release() }
        soundPlayers.clear()
        super.onDestroy()
    }
}
