/*
 * Keeps the isSelected flags of a selection view's definition beans in step with taps and with the
 * first confirmed definition change. The subclass provides the binding and sets up its widgets in
 * initView during construction. Taps pass through clickDefinitionItem, which calls the given
 * callback first and then the player UI listener. The resolution recorded on the first successful
 * change is re-applied to every list later handed to initDefinitionList.
 */
package com.garrora.publish.player.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.listener.IPlayerDefinitionListener
import com.garrora.publish.player.listener.IPlayerUiListener

/**
 * desc   : 清晰度展示视图
 */
abstract class BaseDefinitionSelectView<VB : ViewBinding> :
    ConstraintLayout, IPlayerDefinitionListener {

    protected var mPlayerViewListener: IPlayerUiListener? = null
    protected var mBusinessType = 0
    protected val mDefinitionList: MutableList<BookDefinitionBean> = mutableListOf()

    protected var mBinding: VB

    /** 当前选中的清晰度 */
    private var selectedDefinitionResolution: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        mBinding = getViewBinding(inflater)
        // initView runs from this constructor, before any subclass property initializers.
        initView()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    abstract fun getInitVisibility(): Int

    protected abstract fun initView()

    /**
     * 点击某一下清晰度
     * @param position 当前点击的位置
     * @param callback 点击结果回调
     */
    protected fun clickDefinitionItem(position: Int, callback: ((BookDefinitionBean?) -> Unit)) {
        // Set only when a bean changes from unselected to selected, so tapping the item already
        // selected, or an index outside the list, yields null and skips onDefinitionSelected.
        var currentDefinitionBean: BookDefinitionBean? = null
        mDefinitionList.forEachIndexed { index, definitionBean ->
            val isSelected = index == position
            if (definitionBean.isSelected != isSelected) {
                definitionBean.isSelected = isSelected
                if (isSelected) {
                    currentDefinitionBean = definitionBean
                }
            }
        }
        callback.invoke(currentDefinitionBean)

        currentDefinitionBean?.let {
            mPlayerViewListener?.onDefinitionSelected(it)
        }
    }

    override fun initDefinitionList(definitionList: List<BookDefinitionBean>?) {
        mDefinitionList.clear()
        if (definitionList != null) {
            mDefinitionList.addAll(definitionList)
        }

        // Matching is by resolution, so several beans with the same resolution would all be
        // marked; with nothing recorded, the incoming flags stand.
        selectedDefinitionResolution?.let {
            mDefinitionList.forEach { bean ->
                bean.isSelected = bean.resolution == it
            }
        }
    }

    override fun changeDefinitionSucceed(definitionBean: BookDefinitionBean?) {
        if (definitionBean == null) {
            return
        }
        // Once a resolution is stored, later successful changes leave it and the flags as they
        // are. A null resolution is stored as an empty string, which still counts as recorded.
        if (this.selectedDefinitionResolution == null) {
            // 尚未记录选中清晰度时，以本次切换成功的清晰度为准
            this.selectedDefinitionResolution = definitionBean.resolution ?: ""
            mDefinitionList.forEach { bean ->
                bean.isSelected = bean.resolution == selectedDefinitionResolution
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
