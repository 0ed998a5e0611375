/*
 * Holds the audio track beans of a selection view and keeps their isSelected flags in step with
 * user taps and with confirmed track changes. A subclass supplies the binding and builds its
 * widgets in initView, both called during construction. Taps go through clickAudioTrackItem, which
 * calls the given callback and then the player UI listener. The id of the last successfully
 * changed track is stored and re-applied whenever a new list arrives through initAudioTrackList.
 */
package com.garrora.publish.player.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.listener.IPlayerAudioTrackListener
import com.garrora.publish.player.listener.IPlayerUiListener

/**
 * desc   : 音频轨道展示视图
 */
abstract class BaseAudioTrackSelectView<VB : ViewBinding> :
    ConstraintLayout, IPlayerAudioTrackListener {

    protected var mPlayerViewListener: IPlayerUiListener? = null
    protected var mBusinessType = 0
    protected val mAudioTrackList: MutableList<BookAudioTrackBean> = mutableListOf()

    /**
     * Assigned in the constructor from getViewBinding, so subclasses can use it from initView
     * onward.
     */
    protected var mBinding: VB

    /** 当前选中的轨道ID */
    private var selectedAudioTrackId: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        mBinding = getViewBinding(inflater)
        // getViewBinding and initView run inside the base constructor, before the subclass's own
        // property initializers, so they must not depend on those properties.
        initView()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    abstract fun getInitVisibility(): Int

    protected abstract fun initView()

    /**
     * 点击某一下音频轨道
     * @param position 当前点击的位置
     * @param callback 点击结果回调
     */
    protected fun clickAudioTrackItem(position: Int, callback: ((BookAudioTrackBean?) -> Unit)) {
        // Only a bean that flips from unselected to selected is reported. For example, with three
        // items and item 1 already selected, tapping 1 gives null and no listener call, while
        // tapping 2 clears item 1, selects item 2 and reports it. An out-of-range position clears
        // every flag and reports null.
        var currentAudioTrackBean: BookAudioTrackBean? = null
        mAudioTrackList.forEachIndexed { index, bookAudioTrackBean ->
            val isSelected = index == position
            if (bookAudioTrackBean.isSelected != isSelected) {
                bookAudioTrackBean.isSelected = isSelected
                if (isSelected) {
                    currentAudioTrackBean = bookAudioTrackBean
                }
            }
        }
        callback.invoke(currentAudioTrackBean)

        currentAudioTrackBean?.let {
            mPlayerViewListener?.onAudioTrackSelected(it)
        }
    }

    override fun initAudioTrackList(audioTrackList: List<BookAudioTrackBean>?) {
        mAudioTrackList.clear()
        if (audioTrackList != null) {
            mAudioTrackList.addAll(audioTrackList)
        }

        // Without a recorded id the beans keep the flags they arrived with; with one, only the
        // beans whose id matches it are marked.
        selectedAudioTrackId?.let {
            mAudioTrackList.forEach { bean ->
                bean.isSelected = bean.id == it
            }
        }
    }

    override fun changeAudioTrackSucceed(audioTrackBean: BookAudioTrackBean?) {
        if (audioTrackBean == null) {
            return
        }
        // Every successful change to a different track is recorded. A null id becomes an empty
        // string so it still counts as recorded, yet it then matches no bean whose id is null.
        if (this.selectedAudioTrackId != (audioTrackBean.id ?: "")) {
            // 以本次切换成功的轨道为准
            this.selectedAudioTrackId = audioTrackBean.id ?: ""
            mAudioTrackList.forEach { bean ->
                bean.isSelected = (bean.id == this.selectedAudioTrackId)
            }
        }
    }

    override fun setBusinessType(businessType: Int?) {
        businessType?.let {
            mBusinessType = it
        }
    }

    override fun setPlayerViewListener(playerViewListener: IPlayerUiListener?) {
        mPlayerViewListener = playerViewListener
    }

}
