/*
 * Builds and runs a playlist panel that slides in from the side, showing a section's audio grouped
 * under chapter headers. loadAudioList must run first: it stores the binding, activity, section
 * tree and callback. Then setData flattens the data into AudioData rows (type 0 for chapter
 * headers, type 1 for audio) and gives them to the adapter. Then initAnimation records the root's
 * width after layout. showPlayListView and closePlayListView slide the root by that width once it
 * is known, and otherwise only change visibility. Taps on audio rows are passed to
 * DisneyAudioListInterface, and taps on chapter rows add or remove that chapter's audio rows in
 * place.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AnimationUtil
import com.garrora.publish.monkeybook.databinding.CustomThemeAudioHelperLayoutBinding
import com.garrora.publish.monkeybook.disney.audio.bean.AudioData
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioChapterTreeBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioSectionTreeBean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 课程列表弹窗帮助类
 */
class CustomThemeAudioListHelper {
    private var audioList: List<DisneyAudioResourceBean>? = null
    private var activity: Activity? = null
    private var playListBinding: CustomThemeAudioHelperLayoutBinding? = null
    private var audioListAdapter: CustomThemeAudioListAdapter? = null
    private  var weekList : List<DisneyAudioChapterTreeBean>? = null

    private var audioPlayListInterface: DisneyAudioListInterface? = null
    private var animatorListenerAdapter: AnimatorListenerAdapter? = null
    private var sectionTreeBean: DisneyAudioSectionTreeBean? = null
    private var audioScrollListener : RecyclerView.OnScrollListener? = null
    /**
     * Stays -1 until a layout pass reports a positive width. While it is not positive, show and
     * close skip the animation.
     */
    private var animationWidth = -1f
    private var onCloseListener: (() -> Unit)? = null

    companion object{
        const val TAG = "DisneyAudioListHelper"
    }

    fun setOnCloseListener(listener: () -> Unit) {
        this.onCloseListener = listener
    }

    fun loadAudioList(
        playListView: CustomThemeAudioHelperLayoutBinding,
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
        this.playListBinding?.run {
            // A tap on the root outside the panel both calls the interface's close and slides the
            // panel out, while ivClose below only slides it out.
            root?.setOnClickListener {
                audioPlayListInterface?.close()
                closePlayListView()
            }
        }
        this.activity?.let { context ->
            this.playListBinding?.ivBg?.setOnClickListener {
                //这里是为了拦截点击事件
            }

            this.playListBinding?.ivClose?.setOnClickListener {
                closePlayListView()
            }

            audioListAdapter = CustomThemeAudioListAdapter(
                context.applicationContext,
            )
            this.playListBinding?.audioList?.apply {
                adapter = audioListAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            audioListAdapter?.attachRecyclerView(this.playListBinding?.audioList)
            val audioListData = ArrayList<AudioData>()
            // With no chapters, every audio becomes a type 1 row in one flat group. Otherwise each
            // chapter row is directly followed by its audio rows, so two chapters with 3 and 2
            // audio give seven rows typed 0,1,1,1,0,1,1. expandItem relies on this
            // header-then-children layout.
            if(weekList.isNullOrEmpty()){
                //如果不分周和节次，就直接处理成一个大组
                this.audioList?.let {
                    for (audioModel in it) {
                        audioListData.add(AudioData(1, audioModel))
                    }
                }
            }else{
                //分周和节次
                this.weekList?.let {
                    for (item in it) {
                        audioListData.add(AudioData(0, item))
                        item.audioList?.let{ sectionList->
                            for(sectionData in sectionList){
                                audioListData.add(AudioData(1, sectionData))
                            }
                        }
                    }
                }
            }

            //监听列表点击事件
            audioListAdapter?.setOnItemClickListener { _, position ->
                BookLogger.e(TAG, "audioAdapter onItemClick position = $position")
                // Only rows whose data is a DisneyAudioResourceBean reach changeAudio, so taps on
                // chapter headers do nothing here.
                val itemModel: AudioData? = audioListAdapter?.getItem(position)
                itemModel?.let { item ->
                    if(item.data is DisneyAudioResourceBean){
                       val audio = item.data as DisneyAudioResourceBean
                        audioPlayListInterface?.changeAudio(audio)
                    }
                }

            }
            audioListAdapter?.setOnExpandClickListener(object :
                CustomThemeAudioListAdapter.OnExpandClickListener {
                override fun onExpandClick(position: Int) {
                    // Looks up the row at the tapped position and hands it to expandItem with that
                    // position, which must be the chapter header's current index.
                    val item = audioListAdapter?.getItem<AudioData>(position)
                    expandItem(item,position)
                }
            })
            // The flattened rows are set once and the whole list is refreshed. Later expand and
            // collapse steps edit the list returned by getList.
            audioListAdapter?.setList(audioListData)
            audioListAdapter?.notifyDataSetChanged()
        }
    }


    private fun expandItem(
        item: AudioData?,
        position: Int,
    ){
       // Rows that are not chapters, and a null row, end the method here without changes.
       val data = when (item?.data){
           is DisneyAudioChapterTreeBean -> item.data as DisneyAudioChapterTreeBean
           else -> return
        }
        val  audioListItem = data.audioList
        val list = audioListAdapter?.getList<Any?>()
        if(item.expand){
            // Removal walks the child indices backwards so earlier indices stay valid. For a
            // header at position 4 with three children, it removes 7, then 6, then 5. Removing
            // forwards would shift the later rows and delete the wrong ones.
            for (index in audioListItem.indices.reversed()) {
                list?.removeAt(position + 1 + index)
            }
        }else{
            list?.run {
                for ((index, value) in audioListItem.withIndex()) {
                    // Inserting restores the children directly after the header, at position 5, 6
                    // and 7 for the example above, matching the layout built in setData.
                    list.add(position + 1 + index, AudioData(1, value))
                }
            }
        }
        // The flag is flipped only after the list edit, so the next tap does the opposite
        // operation.
        item.expand = !item.expand
        audioListAdapter?.notifyDataSetChanged()
    }


    /**
     * 添加列表滑动监听
     */
    private fun addAudioScrollListener(): RecyclerView.OnScrollListener {
        // Builds the listener at most once and caches it in audioScrollListener, so later calls
        // return the same instance.
        audioScrollListener?.let {
            return it
        }
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: RecyclerView.LayoutManager =
                    recyclerView.layoutManager
                        ?: return
                val firstVisibleItemPosition =
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Takes the row at the first visible position and, when it is non-null, passes it
                // to sectionTreeBean.findChapterWithTargetAudio.
                val itemModel = audioListAdapter?.getItem(firstVisibleItemPosition) as DisneyAudioResourceBean?
                itemModel?.run {
                    sectionTreeBean?.findChapterWithTargetAudio(this)
                }
            }
        }.also { audioScrollListener = it }
    }

    private fun initAnimation() {
        playListBinding?.root?.run {
            // The listener can fire on several layouts. It acts only once the root has a positive
            // width. It then moves the panel off by its full width and removes itself, so a zero
            // width leaves it attached for the next layout.
            viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is kept in a local here because inside the run block below
                    // `this` refers to the View.
                    val listener = this
                    playListBinding?.root?.run {
                        animationWidth = width.toFloat()
                        if (animationWidth > 0) {
                            translationX = animationWidth
                            val viewTreeObserver: ViewTreeObserver = viewTreeObserver
                            // An observer that is no longer alive throws if a listener is removed
                            // from it, so removal is guarded.
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(listener)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initAnimationListener() {
        animatorListenerAdapter = object : AnimatorListenerAdapter() {
            // Used by closePlayListView to hide the root once the slide-out ends, so the
            // off-screen panel does not stay visible.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                playListBinding?.root?.run {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    fun showPlayListView(playingAudio: DisneyAudioResourceBean) {
        val binding = playListBinding?: return
        // The root is made visible before animating so the slide-in can be seen.
        binding.root?.visibility = View.VISIBLE
        if (animationWidth > 0) {
            if (animatorListenerAdapter == null) {
                initAnimationListener()
            }
            // The call passes the width and its negation with 250L. Unlike close, it passes no end
            // listener.
            AnimationUtil.trainsAnimation(binding.root,animationWidth, -animationWidth, 250L)
        }
        // Marks the playing audio in the adapter first, then scrolls the list to it.
        audioListAdapter?.locateWithTargetAudioModel(playingAudio)
        audioListAdapter?.scrollAtTargetAudioModel(playingAudio)

    }

    fun closePlayListView() {
        // The close callback runs first, even when no binding is set yet.
        onCloseListener?.invoke()
        val binding = playListBinding?: return
        if (animationWidth > 0) {
            if (animatorListenerAdapter == null) {
                initAnimationListener()
            }
            AnimationUtil.trainsAnimation(
                binding.root,
                0f, animationWidth, 250L, animatorListenerAdapter
            )
        } else {
            // Before the width is known there is nothing to animate, so the root is hidden at
            // once.
            binding.root?.visibility = View.INVISIBLE
        }
    }

    fun updatePlayingAudio(audio: DisneyAudioResourceBean) {
        try {
            // Any exception from marking the playing audio is caught and ignored, so this call
            // never throws to its caller.
            audioListAdapter?.locateWithTargetAudioModel(audio)
        }catch (e:Exception){
        }
    }

}
