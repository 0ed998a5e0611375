/*
 * Binds reader setting entries into rows, and each row shows only the controls its type flags ask
 * for: a toggle switch, a playback-speed seek bar, a schedule-time picker or a more arrow. Context
 * and the book view model are captured in onAttachedToRecyclerView, so rows bound before
 * attachment hold null references and their clicks send nothing. Switch and speed changes are
 * saved to BookPreference and then the row's event goes to sendReaderSettingEvent, while a
 * schedule choice goes to setScheduleTime. The last schedule popup shown is kept in a field so
 * that closePopupWindow can dismiss it.
 */
package com.renvatec.sdk.componentui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.ReaderSettingEvent
import com.renvatec.sdk.bookreader.preference.BookPreference
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.viewmodel.getBookViewModel
import com.renvatec.sdk.componentui.component.PdpSettingComponent
import com.renvatec.sdk.componentui.databinding.PdpItemSettingBinding
import com.renvatec.sdk.componentui.extensions.clickScaleEffect
import com.renvatec.sdk.componentui.popup.ScheduleTimePopup
import com.renvatec.sdk.nb_tools.NBViewKt.limitFastClick
import com.renvatec.sdk.widgets.seekbar.BubbleSeekBar

/**
 * The rows follow the order of dataList, and the first row is drawn without a divider.
 */
class PdpSettingAdapter(
    private val settingComponent: PdpSettingComponent,
    private val dataList: List<ReaderSettingEvent>
) : RecyclerView.Adapter<BaseViewHolder<PdpItemSettingBinding>>() {

    private var context: Context? = null
    private var schedulePopupWindow: ScheduleTimePopup? = null
    private var viewModel: BookVM? =null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
        // viewModel stays null when context is null.
        viewModel = context?.run { getBookViewModel(this) }
        // The list is cleared before it is refilled, so attaching the adapter again does not add
        // duplicate speeds.
        initSpeedSettingList()
    }


    /**
     * The seek bar progress is used directly as an index into this list, so progress 3 selects
     * 1.25f.
     */
    private val speedList:ArrayList<Float> = ArrayList()
    private fun initSpeedSettingList(){
        speedList.clear()
        speedList.add(0.5f)
        speedList.add(0.75f)
        speedList.add(1f)
        speedList.add(1.25f)
        speedList.add(1.5f)
        speedList.add(2f)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PdpItemSettingBinding> {
        return BaseViewHolder(
            PdpItemSettingBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<PdpItemSettingBinding>,
        position: Int
    ) {
        val itemData = dataList[position]
        holder.binding.run {
            tvName.text = itemData.showText
            viewSpitLine.visibility = if (position == 0) View.GONE else View.VISIBLE
            ivMore.visibility = if (itemData.isMoreIconType) View.VISIBLE else View.GONE
            setSwitchStatus(this, itemData)
            setPlaySpeed(this, itemData)
            setScheduleStatus(this, itemData)
            // Every row gets a click handler, but only rows of the more-icon type act on it. They
            // hide the settings component and then send the row's event.
            root.limitFastClick {
                if (!itemData.isMoreIconType) return@limitFastClick

                (context as? BookReaderActivity)?.playBookSound(
                    "sounds/1_按钮点击、开关音效.mp3"
                )

                settingComponent.hide()
                viewModel?.sendReaderSettingEvent(itemData)
            }
        }
    }

    private fun setPlaySpeed(binding: PdpItemSettingBinding, data: ReaderSettingEvent){
        binding.seekBar.visibility = if (data.isPlaySpeedType) View.VISIBLE else View.GONE

        // With six speeds, max is 5 and there are 5 sections, so the stops 0..5 match the list
        // indices.
        binding.seekBar.configBuilder
            .max(speedList.size-1f)
            .sectionCount(speedList.size-1)
            .build()

        // indexOf compares floats exactly. A stored speed that is not in the list, such as 1.1f,
        // gives -1, so the bar starts at the index of 1f, which is 2.
        val currentIndex = speedList.indexOf(BookPreference.playSpeed)
        val startProgress = if(currentIndex==-1) speedList.indexOf(1f) else currentIndex
        binding.seekBar.setProgress(startProgress)

        // Each stop is labeled with its speed followed by x, for example 1.25x.
        binding.seekBar.setCustomSectionTextArray { _, array ->
            for(index in speedList.indices) {
                array.put(index, "${speedList[index]}x")
            }
            array
        }

        binding.seekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener{
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {
            }

            // Of the three callbacks, only this one acts: it saves the speed at the final progress
            // index and resends the row's event.
            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                (context as? BookReaderActivity)?.playBookSound(
                    "sounds/9_播放速度调整滑动音效.mp3"
                )
                BookPreference.savePlaySpeed(speedList[ progress])
                viewModel?.sendReaderSettingEvent(data)
            }
        })
    }

    private fun setSwitchStatus(itemBinding: PdpItemSettingBinding, data: ReaderSettingEvent) {
        itemBinding.ivSwitch.clickScaleEffect()
        itemBinding.ivSwitch.visibility = if (data.isSwitchType) View.VISIBLE else View.GONE
        if (itemBinding.ivSwitch.visibility == View.VISIBLE)
            // The activated state is only refreshed when the switch is visible.
            itemBinding.ivSwitch.isActivated = BookPreference.getSettingSwitchStatus(
                data.spKey,
                data.defaultValue as? Boolean ?: true
            )

        itemBinding.ivSwitch.limitFastClick {
            (context as? BookReaderActivity)?.playBookSound(
                "sounds/1_按钮点击、开关音效.mp3"
            )
            if (!data.isSwitchType) return@limitFastClick
            // The new state comes from the stored value and not from the view, so the saved
            // preference decides the toggle even if the view is stale.
            val status = BookPreference.getSettingSwitchStatus(
                data.spKey,
                data.defaultValue as? Boolean ?: true
            )
            itemBinding.ivSwitch.isActivated = !status
            BookPreference.saveSettingSwitchStatus(data.spKey, !status)


            viewModel?.sendReaderSettingEvent(data)
        }
    }

    private fun setScheduleStatus(itemBinding: PdpItemSettingBinding, data: ReaderSettingEvent) {
        itemBinding.llScheduleStop.visibility = if (data.isScheduleType) View.VISIBLE else View.GONE
        val list = listOf(
            "不开启" to 0,
            "10分钟" to 10,
            "20分钟" to 20,
            "30分钟" to 30,
            "60分钟" to 60)
        // Elvis binds tighter than ==, so a null view model compares against 0. A time with no
        // entry, such as 15, falls back to the first label.
        val scheduleTime = list.firstOrNull { it.second == viewModel?.scheduleTime ?: 0 }
            ?.first ?: list.first().first
        itemBinding.tvTime.text = scheduleTime

        itemBinding.llScheduleStop.limitFastClick {
            context?.let { context ->
                itemBinding.ivScheduleArrow.animate()
                    .rotationBy(180f)
                    .setDuration(100L)
                    .start()
                // Each click builds a new popup and replaces the stored reference, so only the
                // latest one can be closed later.
                schedulePopupWindow = ScheduleTimePopup(list,context = context) {
                    it?.run {
                        viewModel?.setScheduleTime(this.second)
                        itemBinding.tvTime.text = this.first
                    }
                    itemBinding.ivScheduleArrow.animate()
                        .rotationBy(-180f)
                        .setDuration(100L)
                        .start()
                }
                schedulePopupWindow?.showAboveAnchorView(itemBinding.llScheduleStop)
            }
        }
    }

    /**
     * This dismisses only the most recently created schedule popup and does nothing when none has
     * been shown.
     */
    fun closePopupWindow(){
        schedulePopupWindow?.dismiss()
    }
}
