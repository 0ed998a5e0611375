/*
 * Hosts a view-binding dialog whose window size, gravity, dim, animation and cancel behaviour come
 * from public fields set before it is shown. A subclass inflates its binding in getViewBinding,
 * which onCreateView returns as the content, and fills the binding in initData once the view
 * exists. onStart applies the fields to the window through initParams, so changes made after that
 * take effect only on the next start. The fields are written to the saved state and read back in
 * onCreate. showDialog adds the fragment under a fresh tag, removing it first when it is already
 * added.
 */
package com.garrora.tiku.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.garrora.tiku.widget.R

abstract class BaseVmDialogFragment<VB : ViewBinding> : DialogFragment() {


    /**
     * In dp; used only when width is 0, where it is taken off both sides of the screen width.
     */
    var margin = 0   //左右边距 dp

    /**
     * 0 means screen width minus both margins, -1 MATCH_PARENT, -2 WRAP_CONTENT, any other value a
     * size in dp.
     */
    var width = 0     //宽度 dp

    /**
     * 0 and -2 both mean WRAP_CONTENT, -1 MATCH_PARENT, any other value a size in dp.
     */
    var height = 0    //高度 dp

    var dimAmount = 0.5f   //灰度深浅

    var gravity = Gravity.CENTER   //显示位置

    /**
     * When false, neither back nor an outside touch cancels, whatever canceledOnTouchOutside
     * holds.
     */
    var outCancel = true    //是否可取消

    var canceledOnTouchOutside = true


    /**
     * Returned by getTheme, so it must be set before onCreate to reach both setStyle and
     * onCreateDialog.
     */
    protected var themeResource = R.style.basic_core_NiceDialogStyle

    /**
     * context
     */
    protected var mContext: Context? = null

    /**
     * activity
     */
    protected var mActivity: Activity? = null

    /**
     * view Binding
     */
    protected var mBinding: VB? = null

    /**
     * Kept as a plain field with no generated getter, which would clash with Fragment's own
     * getTag(); it holds the simple class name, not the tag showDialog adds under.
     */
    @JvmField
    val tag: String = this::class.java.simpleName

    /**
     * 0 lets initParams pick a slide animation from gravity; once picked, it stays set and is
     * saved.
     */
    private var animStyle = 0    //动画

    override fun getTheme(): Int {
        return themeResource
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
        // Present only on recreation, when the values saved in onSaveInstanceState replace the
        // field defaults.
        savedInstanceState?.also {
            margin = it.getInt(MARGIN)
            width = it.getInt(WIDTH)
            height = it.getInt(HEIGHT)
            dimAmount = it.getFloat(DIM)
            gravity = it.getInt(GRAVITY)
            outCancel = it.getBoolean(CANCEL)
            themeResource = it.getInt(THEME)
            animStyle = it.getInt(ANIM)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity; any other Context makes this cast throw.
        mActivity = (context as Activity)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WeakDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null binding leaves the fragment with no content view.
        mBinding = getViewBinding(inflater, container)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(MARGIN, margin)
        outState.putInt(WIDTH, width)
        outState.putInt(HEIGHT, height)
        outState.putFloat(DIM, dimAmount)
        outState.putInt(GRAVITY, gravity)
        outState.putBoolean(CANCEL, outCancel)
        outState.putInt(THEME, theme)
        outState.putInt(ANIM, animStyle)
    }

    fun initParams() {
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = dimAmount
            // Gravity 0 keeps the window's own gravity.
            if (gravity != 0) {
                params.gravity = gravity
            }
            // Only these exact values pick an animation: Gravity.BOTTOM picks the bottom one,
            // while CENTER or BOTTOM or CENTER_HORIZONTAL match nothing and leave animStyle at 0.
            when (gravity) {
                Gravity.LEFT, Gravity.TOP or Gravity.LEFT, Gravity.BOTTOM or Gravity.LEFT -> if (animStyle == 0) animStyle = R.style.basic_core_LeftAnimation
                Gravity.RIGHT, Gravity.TOP or Gravity.RIGHT, Gravity.BOTTOM or Gravity.RIGHT -> if (animStyle == 0) animStyle = R.style.basic_core_RightAnimation
                Gravity.TOP -> if (animStyle == 0) animStyle = R.style.basic_core_TopAnimation
                Gravity.BOTTOM -> if (animStyle == 0) animStyle = R.style.basic_core_BottomAnimation
            }
            // 宽度
            if (width == 0) {
                // Example: with margin 16, the width is the screen width less twice dp2px of 16.
                params.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dp2px(context, margin.toFloat())
            } else if (width == -2) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else if (width == -1) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                params.width = DensityUtil.dp2px(context, width.toFloat())
            }
            // 高度
            if (height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else if (height == -2) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else if (height == -1) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                params.height = DensityUtil.dp2px(context, height.toFloat())
            }
            //动画
            window.setWindowAnimations(animStyle)
            window.attributes = params
        }

        isCancelable = outCancel
        // Outside touches cancel only when both flags are true.
        dialog?.setCanceledOnTouchOutside(outCancel && canceledOnTouchOutside)
    }

    override fun onStart() {
        super.onStart()
        initParams()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun showDialog(manager: FragmentManager?): BaseVmDialogFragment<*> {
        if (manager == null) return this
        // Opened before the removal but committed after it, so the add runs once the fragment is
        // gone.
        val transaction = manager.beginTransaction()
        if (isAdded) {
            // Committed at once so that the same instance can be added again by the pending
            // transaction.
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
        }
        // The current time gives each show a distinct tag.
        transaction.add(this, System.currentTimeMillis().toString())
        transaction.commitAllowingStateLoss()
        return this
    }

    fun isShowing(): Boolean {
        // False until the dialog has been created.
        return if (dialog == null) false else dialog!!.isShowing
    }

    companion object {
        private const val MARGIN = "margin"
        private const val WIDTH = "width"
        private const val HEIGHT = "height"
        private const val DIM = "dim_amount"
        private const val GRAVITY = "gravity"
        private const val CANCEL = "out_cancel"
        private const val THEME = "theme"
        private const val ANIM = "anim_style"
    }

    /**
     * Runs from onViewCreated, so mBinding is already set here.
     */
    protected abstract fun initData()
}
