/*
 * Keeps the speed beans of a speed selection view and their isSelected flags. A subclass creates
 * its binding and widgets during construction through getViewBinding and initView. It then calls
 * clickSpeedItem on a tap, which updates the flags, calls the given callback and notifies the
 * player UI listener. A list passed to initSpeedList replaces the current one, and its beans keep
 * whatever flags they carried.
 */
package com.garrora.publish.player.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garrora.publish.player.bean.BookSpeedBean
import com.garrora.publish.player.listener.IPlayerSpeedListener
import com.garrora.publish.player.listener.IPlayerUiListener

/**
 * desc   : 倍速展示视图
 */
abstract class BaseSpeedSelectView<VB : ViewBinding> : ConstraintLayout, IPlayerSpeedListener {

    protected var mPlayerViewListener: IPlayerUiListener? = null
    protected var mBusinessType = 0

    protected val mSpeedList: MutableList<BookSpeedBean> = mutableListOf()

    protected var mBinding: VB

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        mBinding = getViewBinding(inflater)
        initView()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    abstract fun getInitVisibility(): Int

    protected abstract fun initView()

    /**
     * 点击某一下倍速
     * @param position 当前点击的位置
     * @param callback 点击结果回调
     */
    protected fun clickSpeedItem(position: Int, callback: ((BookSpeedBean?) -> Unit)) {
        // Reported only when the tapped bean goes from unselected to selected. For example,
        // tapping position 0 while 0 is already selected leaves every flag as it was and passes
        // null. The callback always runs, before onSpeedSelected.
        var currentSpeedBean: BookSpeedBean? = null
        mSpeedList.forEachIndexed { index, speedBean ->
            val isSelected = index == position
            if (speedBean.isSelected != isSelected) {
                speedBean.isSelected = isSelected
                if (isSelected) {
                    currentSpeedBean = speedBean
                }
            }
        }
        callback.invoke(currentSpeedBean)

        currentSpeedBean?.let {
            mPlayerViewListener?.onSpeedSelected(it)
        }
    }

    override fun initSpeedList(speedList: MutableList<BookSpeedBean>?) {
        mSpeedList.clear()
        if (speedList != null) {
            mSpeedList.addAll(speedList)
        }
    }

    /**
     * A null business type keeps the previous value, which starts at 0.
     */
    override fun setBusinessType(businessType: Int?) {
        businessType?.let {
            mBusinessType = it
        }
    }

    override fun setPlayerViewListener(playerViewListener: IPlayerUiListener?) {
        mPlayerViewListener = playerViewListener
    }

}
