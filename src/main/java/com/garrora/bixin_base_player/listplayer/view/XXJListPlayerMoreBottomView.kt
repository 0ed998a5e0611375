/*
 * Builds a bottom bar that shows one tab per source in a list, each with a description, a time
 * label and a seek bar, and drives only the tab at currentIndex. getView must run first, because
 * it creates the binding and progressControl, and setDataList must run before any progress call,
 * since setDuration, setProgress and complete index tabList and dataList with currentIndex.
 * Playback updates are written to the active tab's seek bar, saved on that source as
 * startPlayProgress, and passed to ListPlayerProgressControl. That control also owns the play
 * button and the seek gestures. changeIndex moves the highlight without rebuilding the tabs.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.garrora.bixin_base_player.R
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerMoreBottomBinding
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerMoreBottomItemBinding
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerBottomViewListener
import com.garrora.bixin_base_player.listplayer.tool.ListPlayerProgressControl
import com.garrora.bixin_base_player.utils.PlayerTimeUtil

class XXJListPlayerMoreBottomView(private val listener: IXXJListPlayerBottomViewListener) :
    XXJListPlayerBaseBottom() {

    /**
     * Holds one item binding per entry of dataList, in the same order, so one index addresses both
     * lists.
     */
    private val tabList = mutableListOf<ViewXxjListplayerMoreBottomItemBinding>()
    private lateinit var binding: ViewXxjListplayerMoreBottomBinding
    private lateinit var dataList: MutableList<XXJListPlayerSource>
    private lateinit var progressControl: ListPlayerProgressControl
    /**
     * Position of the active source in both dataList and tabList.
     */
    private var currentIndex = 0

    override fun getView(container: ViewGroup): View {
        binding =
            ViewXxjListplayerMoreBottomBinding.inflate(LayoutInflater.from(container.context),
                container,
                false
            )
        progressControl = ListPlayerProgressControl(listener)
        initListener()
        return binding.root
    }

    override fun enterAnnotationType(): XXJListPlayerAnnotationType =
        XXJListPlayerAnnotationType.BOTTOM

    override fun exitAnnotationType(): XXJListPlayerAnnotationType =
        XXJListPlayerAnnotationType.BOTTOM

    override fun setDuration(totalDuration: Long) {
        tabList[currentIndex].apply {
            // The seek bar's range is the whole duration, so later progress values share the
            // duration's unit.
            progressBar.max = totalDuration.toInt()
            tvTime.text = PlayerTimeUtil.dealTime(totalDuration)
        }
    }

    override fun setProgress(process: Long) {
        tabList[currentIndex].progressBar.progress = process.toInt()
        // Keeps the latest position on the source object itself, as well as on the bar.
        dataList[currentIndex].startPlayProgress = process
        progressControl.setProgress(process)
    }

    override fun complete(totalDuration: Long) {
        tabList[currentIndex].progressBar.progress = totalDuration.toInt()
        // A finished source has its saved position reset to 0, while its bar is left showing full.
        dataList[currentIndex].startPlayProgress = 0L
        // The flag is true only for the last source, for example currentIndex 2 with three
        // sources.
        progressControl.complete(totalDuration, currentIndex == dataList.size - 1)
    }

    override fun setPlayStatus(play: Boolean) {
        progressControl.setPlayStatus(play)
    }

    /**
     * tabs切换多个视频
     */
    fun changeIndex(index: Int) {
        // Only restyles the existing tabs; neither dataList nor tabList is rebuilt.
        currentIndex = index
        changeTabs()
    }

    /**
     * 设置tab数据，并初始化tabs
     */
    fun setDataList(dataList: MutableList<XXJListPlayerSource>, index: Int) {
        this.dataList = dataList
        this.currentIndex = index
        initTabs()
    }

    override fun bindRightMenu(view: View) {
        bindView(binding.menuContainer, view)
    }

    override fun getRightMenuContainer(): ViewGroup = binding.menuContainer

    private fun bindView(ll: LinearLayout, view: View) {
        // The first view goes in with its existing params. Each later one gets a start margin of
        // px_w_40, so three views give no margin, then margin, then margin.
        if (ll.childCount == 0) {
            ll.addView(view)
        } else {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart =
                ll.context.resources.getDimensionPixelSize(R.dimen.px_w_40)
            view.layoutParams = layoutParams
            ll.addView(view)
        }
    }

    // 点击播放、暂停视频
    private fun initListener() {
        progressControl.initViewWithListener(binding.ivPlayerButton, binding.holder)
    }

    private fun changeTabs() {
        tabList.forEachIndexed { index, viewXxjListplayerMoreBottomItemBinding ->
            viewXxjListplayerMoreBottomItemBinding.apply {
                // The active tab is brighter, draggable and shows its thumb; the others are
                // dimmed, disabled and have an invisible thumb.
                if (index == currentIndex) {
                    tvDes.alpha = 0.9f
                    tvTime.alpha = 0.9f
                    progressBar.isEnabled = true
                    progressBar.thumb.alpha = 255
                } else {
                    tvTime.alpha = 0.6f
                    tvDes.alpha = 0.6f
                    progressBar.isEnabled = false
                    progressBar.thumb.alpha = 0
                }
                // Every tab, the active one included, restarts at 0 until the next setProgress
                // call.
                progressBar.progress = 0
            }
        }
    }

    // 初始化tabs
    private fun initTabs() {
        // Clearing the layout and tabList together keeps them aligned with the new dataList when
        // this runs more than once.
        binding.llTabs.removeAllViews()
        tabList.clear()
        dataList.forEach {
            val bottomBinding = ViewXxjListplayerMoreBottomItemBinding.inflate(
                LayoutInflater.from(binding.llTabs.context),
                binding.llTabs,
                false
            )
            tabList.add(bottomBinding)
            binding.llTabs.addView(bottomBinding.root)

            bottomBinding.tvDes.text = it.des
            bottomBinding.progressBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Passes the tab's own bar from the enclosing scope instead of the nullable
                    // callback argument.
                    progressControl.onProgressChanged(
                        bottomBinding.progressBar,
                        progress,
                        fromUser
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    progressControl.onStartTrackingTouch(bottomBinding.progressBar)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // The source is read through currentIndex when the touch ends, not captured
                    // per tab.
                    progressControl.onStopTrackingTouch(
                        bottomBinding.progressBar,
                        dataList[currentIndex].source
                    )
                    // Tells the owner the drag is over once the seek has been handed to
                    // progressControl.
                    listener.onTouchUp()
                }
            })
        }
    }

    override fun showCurrentProcessView(progress: Long) {
    }
}
