package com.garrora.publish.video.exo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.video.exo.adapter.ExoVoiceSpeedAdapter
import com.garrora.publish.video.exo.bean.BookAuSpeedBean
import com.garrora.publish.video.exo.databinding.ExoDialogSpeedSelectBinding
import com.garrora.publish.video.exo.utils.BKSpeedModeUtil

/**
 * 音频倍速选择弹窗
 * @param isHorizontal 横屏页面使用：弹窗靠右、占满高度；否则在底部、占满宽度
 * @param speedType 1 时列表多一档 2.0 倍速（专辑播放页支持 2.0 倍速图标）
 */
class BookAuSpeedSelectDialog @JvmOverloads constructor(
    context: Context?,
    private val isHorizontal: Boolean = false,
    speedType: Int = 0
) : BaseDialog(context) {

    interface BookAuSpeedSelectDialogListener {
        fun onItemClick(bean: BookAuSpeedBean?, dialog: Dialog?)

        fun onCancelClick(dialog: Dialog?)
    }

    private val mBinding = ExoDialogSpeedSelectBinding.inflate(LayoutInflater.from(this.context))
    private val mAdapter = ExoVoiceSpeedAdapter()
    private val mSpeedList = mutableListOf(
        BookAuSpeedBean(BKSpeedModeUtil.SPEED_TOGGLE_MODE_50, "0.5X"),
        BookAuSpeedBean(BKSpeedModeUtil.SPEED_TOGGLE_MODE_75, "0.75X"),
        BookAuSpeedBean(BKSpeedModeUtil.SPEED_TOGGLE_MODE_100, "1.0X"),
        BookAuSpeedBean(BKSpeedModeUtil.SPEED_TOGGLE_MODE_125, "1.25X"),
        BookAuSpeedBean(BKSpeedModeUtil.SPEED_TOGGLE_MODE_150, "1.5X")
    )
    private var mListener: BookAuSpeedSelectDialogListener? = null

    init {
        if (speedType == 1) {
            mSpeedList.add(BookAuSpeedBean(BKSpeedModeUtil.SPEED_TOGGLE_MODE_200, "2.0X"))
        }
        setContentView(mBinding.root)
        mBinding.voiceSpeedList.layoutManager = LinearLayoutManager(this.context)
        mBinding.voiceSpeedList.adapter = mAdapter
        mAdapter.setList(mSpeedList)
        // 默认选中 1.0 倍速
        markSelected(BKSpeedModeUtil.SPEED_TOGGLE_MODE_100)
        mAdapter.setOnItemClickListener { _, position ->
            val bean = mSpeedList.getOrNull(position)
            if (bean != null) {
                markSelected(bean.speedNum)
            }
            mListener?.onItemClick(bean, this)
        }
        mBinding.dialogSpeedItemBottomTv.setOnClickListener {
            mListener?.onCancelClick(this)
        }
    }

    fun setBookAuSpeedSelectDialogListener(listener: BookAuSpeedSelectDialogListener?) {
        mListener = listener
    }

    /**
     * 以当前倍速标记选中项后显示，speedBean 为 null 时保留上次的选中项
     */
    fun show(speedBean: BookAuSpeedBean?) {
        if (speedBean != null) {
            markSelected(speedBean.speedNum)
        }
        show()
    }

    override fun show() {
        super.show()
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (isHorizontal) {
                it.setGravity(Gravity.END)
                it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun markSelected(speedNum: Float) {
        mSpeedList.forEach { it.isSelect = it.speedNum == speedNum }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 页面销毁时调用：关闭弹窗并断开回调
     */
    fun release() {
        mListener = null
        mAdapter.setOnItemClickListener(null)
        if (isShowing) {
            dismiss()
        }
    }
}
