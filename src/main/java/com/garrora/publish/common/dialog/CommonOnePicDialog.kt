/*
 * Shows a single-image popup that outside taps and the back key cannot dismiss, so only its image
 * and close views close it. updateUI loads the URL as a bitmap and shows the dialog when loading
 * ends, whether it succeeded or failed. An empty URL loads nothing and shows nothing. On success,
 * the content is sized to the screen width and the image keeps the bitmap's aspect ratio. Both
 * taps dismiss the dialog before running the matching callback, and callers assign those callbacks
 * after construction.
 */
package com.garrora.publish.common.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.common.R
import com.garrora.publish.common.databinding.CommonDialogOnePicBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil

class CommonOnePicDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    private val TAG = javaClass.simpleName
    private lateinit var bind: CommonDialogOnePicBinding
    var clickPicCallBack: (() -> Unit)? = null
    var closeCallBack: (() -> Unit)? = null

    /**
     * Inflation must come first because registerListener reads the lateinit binding.
     */
    init {
        initView()
        registerListener()
        setCanceledOnTouchOutsideAndKeyBack(false, false)
    }


    private fun initView() {
        bind = CommonDialogOnePicBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.root)
        BookLogger.d(TAG, "3333")
    }

    private fun registerListener() {
        bind.ivPic.setOnClickListener(this)
        bind.ivClose.setOnClickListener(this)
    }

    /**
     * In both branches the dialog is dismissed before the callback runs.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ivClose) {
            dismiss()
            closeCallBack?.invoke()
        } else if (v.id == R.id.ivPic) {
            dismiss()
            clickPicCallBack?.invoke()
        }
    }


    /**
     * The dialog is never shown here directly; it only appears once the load callback fires.
     */
    fun updateUI(picUrl: String) {
        if (picUrl.length > 0) {
            BookLogger.d(TAG, "1111")
            Glide.with(context)
                .asBitmap()
                .load(picUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        var height = resource.height
                        var width = resource.width
                        var scaleW = ScreenUtil.getScreenWidth(context)
                        // Height is scaled by integer math to keep the bitmap's proportions. For
                        // example, a 600x300 bitmap on a 1080 px screen gives 300*1080/600 = 540.
                        var scaleH = height * scaleW / width

                        var conLayoutParam =
                            bind.clContent.layoutParams as? ConstraintLayout.LayoutParams
                        conLayoutParam?.width = scaleW

                        var layoutParam =
                            bind.ivPic.layoutParams as? ConstraintLayout.LayoutParams
                        // With that example the ratio string is "1080:540", and ConstraintLayout
                        // uses it to derive the image's height from its width.
                        layoutParam?.dimensionRatio = "$scaleW:$scaleH"
                        BookLogger.d(TAG, "2222--" + scaleW + "--" + scaleH)
                        bind.ivPic.layoutParams = layoutParam
                        bind.ivPic.setImageBitmap(resource)

                        this@CommonOnePicDialog.show()

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        // A failed load still shows the dialog, without setting a bitmap on the
                        // image view.
                        this@CommonOnePicDialog.show()

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }


    }


}
