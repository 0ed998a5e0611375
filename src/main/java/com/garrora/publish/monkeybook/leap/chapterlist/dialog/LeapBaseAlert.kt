/*
 * Shows a two-button confirmation dialog with a title and subtitle, drawn full screen over a
 * transparent window. onCreate inflates the binding, fills in the texts, makes the window
 * transparent, applies the full-screen flags and then wires the buttons. leftAction and
 * rightAction are read only when a button is tapped, so they can be set any time before that. Each
 * button runs its action, if set, and then dismisses the dialog.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.garrora.publish.monkeybook.databinding.LeapBaseAlertBinding

class LeapBaseAlert(context: Context, val title: String?, val subTitle: String?, val cancelText:String = "取消", val sureText:String = "确认") : Dialog(context) {

    /**
     * Stays null until onCreate, so texts and listeners are applied only once the dialog is first
     * shown.
     */
    private var binding: LeapBaseAlertBinding? = null

    var leftAction: (()->Unit)? = null
    var rightAction: (()->Unit)? = null

    /**
     * Resolves the resource, following references, and returns its packed value as a float cut to
     * Int without applying its unit, so 12.7 gives 12.
     */
    fun getXmlDef(context: Context, id: Int): Int{
        val tv = TypedValue()
        synchronized(tv) {
            context.resources.getValue(id, tv, true)
            return TypedValue.complexToFloat(tv.data).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeapBaseAlertBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(it.root)

            it.leftBtn.text = cancelText
            it.rightBtn.text = sureText
            it.tvTitle.text = title
            it.tvSubtitle.text = subTitle

            // A transparent window background means only the layout's own drawing is visible
            // around the content.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            setFullScreen()
            initListener()
        }
    }

    private fun initListener() {
        // Taps outside the dialog do not close it, so the buttons are the way out.
        setCanceledOnTouchOutside(false)
        binding?.let { b ->
            b.rightBtn.setOnClickListener{
                // The action runs before dismiss, so it still sees the dialog as showing.
                rightAction?.invoke()
                this.dismiss()
            }
            b.leftBtn.setOnClickListener {
                leftAction?.invoke()
                this.dismiss()
            }
        }
    }

    private fun setFullScreen(){
        val decorView = window?.decorView
        decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    // Set the content to appear under the system bars so that the content
                    // doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the status bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // The status bar color set on the next line only takes effect while this flag is on.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }

}
