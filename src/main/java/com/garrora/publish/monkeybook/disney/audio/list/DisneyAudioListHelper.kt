/*
 * Drives a slide-in audio play list panel with two linked lists: the chapters (weeks) and the
 * audio items of one section. loadAudioList must run first. It stores the binding, activity,
 * callbacks and section, fills both RecyclerViews and waits for a layout pass to measure the panel
 * width. Tapping a chapter scrolls the audio list to that chapter's first audio. Scrolling the
 * audio list highlights the chapter of its top row, and tapping an audio row is passed to the
 * DisneyAudioListInterface. The host then calls showPlayListView, closePlayListView and
 * updatePlayingAudio to animate the panel and move the playing highlight.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AnimationUtil
import com.garrora.publish.monkeybook.databinding.DisneyBookAudioListLayoutBinding
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioChapterTreeBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioSectionTreeBean

class DisneyAudioListHelper {

    companion object {
        const val TAG = "DisneyAudioListHelper"
    }

    /**
     * These stay null until loadAudioList runs, and later methods reach them through safe calls,
     * so calling those methods earlier has no effect.
     */
    private var activity: Activity? = null
    private var audioPlayListInterface: DisneyAudioListInterface? = null
    private var playListBinding: DisneyBookAudioListLayoutBinding? = null
    private var weekList: List<DisneyAudioChapterTreeBean>? = null
    private var audioList: List<DisneyAudioResourceBean>? = null

    private var weekListAdapter: DisneyAudioPlayWeekListAdapter? = null
    private var audioListAdapter: DisneyAudioPlayAudioListAdapter? = null

    private var sectionTreeBean: DisneyAudioSectionTreeBean? = null

    private var animatorListenerAdapter: AnimatorListenerAdapter? = null
    /**
     * Panel width in pixels, taken from the first layout pass with a positive width; it stays -1
     * (or 0) until then, and while it is not positive, show and close skip the animation and only
     * switch visibility.
     */
    private var animationWidth: Float = -1f

    private var audioScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Calling this again replaces the stored references and builds new adapters for the new
     * section.
     */
    fun loadAudioList(
        playListView: DisneyBookAudioListLayoutBinding,
        activity: Activity,
        sectionTreeBean: DisneyAudioSectionTreeBean,
        audioPlayListInterface: DisneyAudioListInterface
    ) {
        this.activity = activity
        this.audioPlayListInterface = audioPlayListInterface
        this.playListBinding = playListView
        this.sectionTreeBean = sectionTreeBean
        this.weekList = sectionTreeBean.audioChapterList
        this.audioList = sectionTreeBean.disneyAudioList
        setData()
        initAnimation()
    }

    private fun setData() {
        playListBinding?.root?.let {
            // Tapping the panel background both notifies the host through close() and starts the
            // closing animation here.
            it.setOnClickListener {
                audioPlayListInterface?.close()
                closePlayListView()
            }
        }
        if (this.activity == null) return
        // A missing or empty chapter list hides the week area and leaves weekListAdapter null, so
        // the week-highlighting calls elsewhere do nothing.
        if (weekList.isNullOrEmpty()) {
            playListBinding?.weekView?.visibility = View.GONE
        } else {
            playListBinding?.weekView?.visibility = View.VISIBLE
            weekListAdapter = createWeekListAdapter()
            weekListAdapter?.attachRecyclerView(playListBinding?.weekListRcy)
            playListBinding?.weekListRcy?.adapter = weekListAdapter
            weekListAdapter?.setList(weekList)
            weekListAdapter?.notifyDataSetChanged()
        }
        // With no audio items the list is hidden and no scroll listener is added.
        if (audioList.isNullOrEmpty()) {
            playListBinding?.playingListRcy?.visibility = View.GONE
        } else {
            playListBinding?.playingListRcy?.visibility = View.VISIBLE
            audioListAdapter = createAudioListAdapter()
            // The audio adapter needs the RecyclerView to reach its layout manager in
            // scrollAtTargetAudioModel.
            audioListAdapter?.attachRecyclerView(playListBinding?.playingListRcy)
            playListBinding?.playingListRcy?.adapter = audioListAdapter
            audioListAdapter?.setList(audioList)
            audioListAdapter?.notifyDataSetChanged()
            // The listener is cached in audioScrollListener, so the same instance is returned
            // instead of creating a new one.
            addAudioScrollListener()?.let {
                playListBinding?.playingListRcy?.addOnScrollListener(it)
            }
        }
    }

    private fun createWeekListAdapter(): DisneyAudioPlayWeekListAdapter? {
        val activity = this.activity ?: return null
        return DisneyAudioPlayWeekListAdapter(activity).apply {
            // Choosing a week scrolls the audio list to that week's first audio and highlights the
            // week; a week with no audios is ignored, and the playing audio is not changed.
            setOnItemClickListener { v, position ->
                BookLogger.e(TAG, "weekAdapter onItemClick position = $position")
                val week: DisneyAudioChapterTreeBean =
                    weekListAdapter?.getItem(position) as DisneyAudioChapterTreeBean? ?: return@setOnItemClickListener
                val audio = week.audioList.firstOrNull() ?: return@setOnItemClickListener
                BookLogger.e(TAG, "weekAdapter onItemClick week.name = ${week}.name")
                audioListAdapter?.scrollAtTargetAudioModel(audio)
                weekListAdapter?.locateWithTargetWeekModel(week)
            }
        }
    }

    private fun createAudioListAdapter(): DisneyAudioPlayAudioListAdapter? {
        val activity = this.activity ?: return null
        return DisneyAudioPlayAudioListAdapter(activity).apply {
            // Only reports the choice to the host; the row highlight changes only when the host
            // calls updatePlayingAudio or showPlayListView.
            setOnItemClickListener { v, position ->
                BookLogger.e(TAG, "audioAdapter onItemClick position = $position")
                val audio = audioListAdapter?.getItem(position) as DisneyAudioResourceBean?
                    ?: return@setOnItemClickListener
                audioPlayListInterface?.changeAudio(audio)
            }
        }
    }

    private fun addAudioScrollListener(): RecyclerView.OnScrollListener? {
        if (audioScrollListener != null) {
            return audioScrollListener
        }
        // Keeps the week list in step with scrolling: the first visible audio row is mapped back
        // to its chapter and that chapter is highlighted, so scrolling until an audio of the
        // second week reaches the top selects the second week.
        audioScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val llm = recyclerView.layoutManager ?: return
                val firstVisibleItem = (llm as LinearLayoutManager).findFirstVisibleItemPosition()
                val audioModel = audioListAdapter?.getItem(firstVisibleItem) as DisneyAudioResourceBean?
                    ?: return
                val targetChapter = sectionTreeBean?.findChapterWithTargetAudio(audioModel)
                weekListAdapter?.let { adapter ->
                    val target = targetChapter ?: return@let
                    adapter.locateWithTargetWeekModel(target)
                }
            }
        }
        return audioScrollListener
    }

    /**
     * Waits for a layout pass with a positive width, records it, shifts the panel right by that
     * width as its hidden start, then removes itself so this happens once; passes with width 0
     * leave the listener attached.
     */
    private fun initAnimation() {
        playListBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                playListBinding?.let {
                    it.root?.let { root ->
                        animationWidth = root.width.toFloat()
                        if (animationWidth > 0f) {
                            root.translationX = animationWidth
                            //只设置一次
                            root.viewTreeObserver?.let { vto ->
                                if (vto.isAlive) {
                                    vto.removeOnGlobalLayoutListener(this)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Created lazily; it hides the panel once the closing animation ends. Only closePlayListView
     * passes it, so after the opening animation the panel stays visible.
     */
    private fun initAnimationListener() {
        animatorListenerAdapter = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                playListBinding?.root?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Makes the panel visible and animates it when the width is known, then highlights the chapter
     * and row of playingAudio and scrolls that row to the top.
     */
    fun showPlayListView(playingAudio: DisneyAudioResourceBean) {
        val binding = playListBinding ?: return
        val root: View = binding.root
        root.visibility = View.VISIBLE
        if (animationWidth > 0) {
            //初始化监听器
            if (animatorListenerAdapter == null) {
                initAnimationListener()
            }
            AnimationUtil.trainsAnimation(root, animationWidth, -animationWidth, 250L)
        }

        val chapterWithTargetAudio = sectionTreeBean?.findChapterWithTargetAudio(playingAudio)
        if (chapterWithTargetAudio != null) {
            weekListAdapter?.locateWithTargetWeekModel(chapterWithTargetAudio)
        }
        audioListAdapter?.locateWithTargetAudioModel(playingAudio)
        audioListAdapter?.scrollAtTargetAudioModel(playingAudio)
    }

    /**
     * Without a measured width there is nothing to animate, so the panel is hidden at once;
     * otherwise the end listener hides it.
     */
    fun closePlayListView() {
        playListBinding?.let {
            val root: View = it.root
            if (animationWidth > 0) {
                //初始化监听器
                if (animatorListenerAdapter == null) {
                    initAnimationListener()
                }
                AnimationUtil.trainsAnimation(root, 0f, animationWidth, 250L, animatorListenerAdapter)
            } else {
                root.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Moves the playing highlight to audio without scrolling the list or touching the week list.
     */
    fun updatePlayingAudio(audio: DisneyAudioResourceBean) {
        audioListAdapter?.locateWithTargetAudioModel(audio)
    }

}
