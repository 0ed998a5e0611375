/*
 * Shows an alert dialog with a title, an optional scrollable description and up to two buttons,
 * laid out side by side or stacked. Callers set the public fields, usually through the chainable
 * with* methods. initData reads these fields once to fill the binding, pick which button pair is
 * visible, apply the skin background, an optional width in dp and an optional 90 or 270 degree
 * rotation. Because of this, every field must be set before initData runs. Either button dismisses
 * the dialog first and then reports its index to callBack.
 */
package com.garrora.tiku.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.tiku.ext.visible
import com.garrora.tiku.utils.SkinConfig
import com.garrora.tiku.widget.databinding.WidgetAlertPopViewBinding

/**
 * @description 单独弹窗
 */
class AlertPopView : BaseVmDialogFragment<WidgetAlertPopViewBinding>() {


    /**
     * Values for funBtnMode. Only BTN_LAYOUT_TOP_BOTTOM_MODE gives stacked buttons, and any other
     * value is laid out side by side.
     */
    companion object {
        //按钮布局模式：左右布局、上下布局
        const val BTN_LAYOUT_LEFT_RIGHT_MODE = 0x01
        const val BTN_LAYOUT_TOP_BOTTOM_MODE = 0x02
    }

    var title:String = ""
    var desc:String = ""
    var button0 = ""
    var button1 = ""
    var funBtnMode = BTN_LAYOUT_LEFT_RIGHT_MODE
    /**
     * Width in dp. A value of 0 or less keeps the layout's own width for clContent.
     */
    var contentWidth = 0
    /**
     * Receives 0 or 1 after a button dismisses the dialog. When it is null, a click only
     * dismisses.
     */
    var callBack:((Int)->Unit)? = null
    //旋转的角度方向，一般用于横屏弹窗（90 或 270）;正常竖屏弹窗不用处理
    var angle = 0

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        outCancel = false
        canceledOnTouchOutside = false
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WidgetAlertPopViewBinding {
        return WidgetAlertPopViewBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Nothing is filled in if the binding does not exist yet.
        val binding = mBinding ?: return
        mBinding?.tvTitle?.setText(title)
        // The description setup runs only for non-empty text. The scroll height is then capped at
        // half the screen height, so a 1920px screen gives a 960px cap.
        if(TextUtils.isEmpty(desc).not()){
            mBinding?.tvDesc?.visible()
            mBinding?.tvDesc?.setText(desc)
            //设置最大高度，最多占屏幕的0.5，为了不让太大，小的换行的时候可以滚动
            mBinding?.scrollView?.setMaxHeight(resources.displayMetrics.heightPixels/2)

        }
        // A button is visible only if its text is non-empty. The stacked container
        // baseCoreTopAndBottom is shown only in stacked mode.
        val btnLayoutHorizontal = (funBtnMode != BTN_LAYOUT_TOP_BOTTOM_MODE)
        binding.baseCoreQzBtn0.visible(btnLayoutHorizontal && button0.isNullOrEmpty().not())
        binding.baseCoreQzBtn1.visible(btnLayoutHorizontal && button1.isNullOrEmpty().not())
        binding.baseCoreTopAndBottom.visible(btnLayoutHorizontal.not())
        binding.baseCoreTbBtn0.visible(btnLayoutHorizontal.not() && button0.isNullOrEmpty().not())
        binding.baseCoreTbBtn1.visible(btnLayoutHorizontal.not() && button1.isNullOrEmpty().not())
        if(SkinConfig.dialogBgResourceId != 0){
            binding.clContent.setBackgroundResource(SkinConfig.dialogBgResourceId)
        }
        // negBtn is always the button0 slot and posBtn the button1 slot of whichever layout is
        // active, so the text and listeners below go only to that pair.
        val negBtn = if(btnLayoutHorizontal) binding.baseCoreQzBtn0 else binding.baseCoreTbBtn0
        val posBtn = if(btnLayoutHorizontal) binding.baseCoreQzBtn1 else binding.baseCoreTbBtn1
        negBtn.text = button0
        posBtn.text = button1
        // The dialog is dismissed before the callback runs, so the callback may safely open
        // another dialog or screen.
        negBtn.setOnClickListener {
            dismissAllowingStateLoss()
            callBack?.invoke(0)
        }
        posBtn.setOnClickListener {
            dismissAllowingStateLoss()
            // When button0 is empty, which is single-button mode, the only visible button reports
            // 0. With two buttons it reports 1. For example, withBtnContent("OK") gives 0, while
            // withBtnContent("No","Yes") gives 1 for "Yes".
            callBack?.invoke(if(button0.isNullOrEmpty().not()) 1 else  0)
        }
        // The width is converted from dp to pixels, for example 280 becomes 280dp in pixels.
        // clContent's layout params are cast to ConstraintLayout.LayoutParams.
        if(contentWidth>0){
            val params = binding.clContent.layoutParams as ConstraintLayout.LayoutParams
            params.width = DensityUtil.dp2px(context,contentWidth.toFloat())
            binding.clContent.layoutParams = params
        }
        // Any other angle, including 180, leaves the root unrotated.
        if(angle == 90 || angle == 270){
            binding.root.rotation = angle.toFloat()
        }
    }

    /**
     * 设置弹窗的标题字符串
     * @param title 标题
     */
    fun withTitle(title:String?):AlertPopView{
        this.title = title?:""
        return this
    }

    /**
     * 设置弹窗中的中间文本内容，
     * @param title 标题
     * @param desc 描述内容
     */
    fun withTitleAndDesc(title:String?,desc:String?):AlertPopView{
        // An empty or null desc makes initData skip the description text and the height cap.
        this.title = title?:""
        this.desc = desc?:""
        return this
    }

    /**
     * 设置弹窗内容的宽度（dp），大于 0 时生效，通过 [DensityUtil.dp2px] 转换。默认为0
     * @param width 内容宽度
     */
    fun withContentWidth(width:Int):AlertPopView{
        this.contentWidth = width
        return this
    }

    /**
     * 单按钮模式，只设置按钮1的文本
     * @param btn 单个按钮对应按钮文本
     */
    fun withBtnContent(btn:String?):AlertPopView{
        // button0 is not changed here. If it is still empty, only this button shows, and its click
        // reports 0.
        this.button1 = btn?:""
        return this
    }

    /**
     * 双按钮模式，布局由 funBtnMode 决定，默认是左右布局
     * @param btn0 对应按钮文本,左边或者上边按钮上的内容
     * @param btn1 对应按钮文本,右边或者下边按钮上的内容，
     */
    fun withBtnContent(btn0:String?,btn1:String?):AlertPopView{
        this.button0 = btn0?:""
        this.button1 = btn1?:""
        return this
    }

    /**
     * 弹窗按钮布局对应的回调，回调 0 点击了按钮0，1点击了按钮1，如果是单按钮都是回调 0
     * @param callBack
     */
    fun withCallBack(callBack:((Int)->Unit)?):AlertPopView{
        this.callBack = callBack
        return this
    }


    /**
     * 设置弹出框旋转的角度，一般用于横屏弹窗（90 或 270）;正常竖屏弹窗不用处理
     * @param angle 旋转的角度
     */
    fun withAngle(angle:Int):AlertPopView{
        // Only 90 and 270 have any effect in initData.
        this.angle = angle
        return this
    }

}
