/*
 * Builds the bottom control bar for a single list-player item. It inflates the layout and hands
 * the play button, holder and seek bar events to a ListPlayerProgressControl that reports to the
 * listener. Player callbacks update the bar, the time labels and the controller together. getView
 * must run before any other method, because it initialises the lateinit binding and controller.
 * setPlayData must be called before a user finishes a drag, since the stop-tracking handler reads
 * playData.source.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar

import com.garrora.bixin_base_player.R
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerSingleBottomBinding
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerBottomViewListener
import com.garrora.bixin_base_player.listplayer.tool.ListPlayerProgressControl
import com.garrora.bixin_base_player.utils.PlayerTimeUtil

class XXJListPlayerSingleBottomView(private val listener: IXXJListPlayerBottomViewListener) :
    XXJListPlayerBaseBottom() {

    private lateinit var binding: ViewXxjListplayerSingleBottomBinding
    private lateinit var progressControl: ListPlayerProgressControl
    private lateinit var playData: XXJListPlayerSource
    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerSingleBottomBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        progressControl = ListPlayerProgressControl(listener)
        initView()
        initListener()
        return binding.root
    }

    override fun setDuration(totalDuration: Long) {
        // The bar's max and later progress values use the same unit, so a position from
        // setProgress maps straight onto the bar.
        binding.progressBar.max = totalDuration.toInt()
        binding.tvDurationTime.text = PlayerTimeUtil.dealTime(totalDuration)
    }

    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.BOTTOM
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.BOTTOM
    }

    override fun setProgress(process: Long) {
        binding.tvCurrentTime.text = PlayerTimeUtil.dealTime(process)
        binding.progressBar.progress = process.toInt()
        // Keeps the controller's copy of the position in step with what the bar shows.
        progressControl.setProgress(process)
    }

    /**
     * Updates only the label and leaves the bar and the controller untouched, so a shown time can
     * differ from the bar position.
     */
    override fun showCurrentProcessView(progress: Long) {
        binding.tvCurrentTime.text = PlayerTimeUtil.dealTime(progress)
    }

    override fun complete(totalDuration: Long) {
        // Pins the bar and label to the full duration rather than the last reported position.
        binding.progressBar.progress = totalDuration.toInt()
        binding.tvCurrentTime.text = PlayerTimeUtil.dealTime(totalDuration)
        progressControl.complete(totalDuration, true)
    }

    override fun setPlayStatus(play: Boolean) {
        progressControl.setPlayStatus(play)
    }

    override fun bindRightMenu(view: View) {
        bindView(binding.menuContainer, view)
    }

    override fun getRightMenuContainer(): ViewGroup {
        return binding.menuContainer
    }

    fun setPlayData(playData: XXJListPlayerSource) {
        this.playData = playData
    }

    /**
     * The first child keeps its own layout params. Each later child gets wrap_content params with
     * a px_w_40 start margin, so with three menu views only the second and third are spaced from
     * their left neighbour.
     */
    private fun bindView(container: LinearLayout, view: View) {
        if (container.childCount == 0) {
            container.addView(view)
        } else {
            val layoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParam.marginStart = container.context.resources.getDimensionPixelSize(
                R.dimen.px_w_40
            )
            view.layoutParams = layoutParam
            container.addView(view)
        }
    }

    private fun initListener() {
        progressControl.initViewWithListener(binding.ivPlayerButton, binding.holder)
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic changes already set the label in setProgress and complete, so only
                // user drags update it here.
                if (fromUser) {
                    binding.tvCurrentTime.text = PlayerTimeUtil.dealTime(progress.toLong())
                }
                progressControl.onProgressChanged(binding.progressBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                progressControl.onStartTrackingTouch(binding.progressBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Throws UninitializedPropertyAccessException if setPlayData has not been called
                // before the drag ends.
                progressControl.onStopTrackingTouch(binding.progressBar, playData.source)
            }
        })
    }

    private fun initView() {
        // Resets the bar to a known start: pause icon, empty progress and a zero time label.
        binding.ivPlayerButton.setImageResource(R.drawable.icon_player_pause)
        binding.progressBar.progress = 0
        binding.tvCurrentTime.text = "00:00"
    }
}
