/*
 * A title bar view that inflates its layout into itself when constructed, sets the title and
 * number texts to bold, and wires the back icon. Every setter returns the bar itself, so calls can
 * be chained. The audio and char areas each pair an icon with a text label: the one-argument
 * visibility setters toggle both together, and the two-argument ones toggle them separately.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.databinding.RtTitleBarLayoutBinding

class RTTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Read when the back icon is clicked, not at setup, so a listener registered any time after
     * construction takes effect.
     */
    private var backClickListener: OnBackClickListener? = null

    init {
        initView()
    }

    /**
     * Has no initializer, so the init block above can assign it through initView even though it is
     * declared later. An initializer here would run after init and replace the inflated binding.
     */
    private lateinit var binding: RtTitleBarLayoutBinding

    private fun initView() {
        binding = RtTitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleText.typeface = Typeface.DEFAULT_BOLD
        binding.titleTextNumber.typeface = Typeface.DEFAULT_BOLD

        // Without a custom listener, back closes the hosting activity
        binding.iconBack.setOnClickListener {
            // A registered listener replaces the default finish, so the activity is not closed
            // when a listener is set.
            if (backClickListener != null) {
                backClickListener?.onClick(it)
            } else {
                // If the view was built with a context that is not itself an Activity, such as a
                // wrapper, the default click does nothing.
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
        }
    }

    fun setTitleTextVisible(isVisible: Boolean): RTTitleBar {
        binding.layoutTitleText.visibility = if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    fun setAudioIconVisible(isVisible: Boolean): RTTitleBar {
        binding.iconAudio.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textAudio.visibility = if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * The label follows textVisible rather than isVisible, so (true, false) shows the audio icon
     * without its text.
     */
    fun setAudioIconVisible(isVisible: Boolean, textVisible: Boolean): RTTitleBar {
        binding.iconAudio.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textAudio.visibility = if (textVisible) View.VISIBLE else View.GONE
        return this
    }

    fun setCharIconVisible(isVisible: Boolean): RTTitleBar {
        binding.iconChar.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textChar.visibility = if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Same split as the audio pair: (true, false) shows only the char icon.
     */
    fun setCharIconVisible(isVisible: Boolean, textVisible: Boolean): RTTitleBar {
        binding.iconChar.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textChar.visibility = if (textVisible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Image loading goes through ImageLoadingUtil with this view's context, targeting the audio
     * icon view.
     */
    fun setAudioIcon(url: String): RTTitleBar {
        ImageLoadingUtil.loadImg(context, url, binding.iconAudio)
        return this
    }

    fun setCharIcon(url: String): RTTitleBar {
        ImageLoadingUtil.loadImg(context, url, binding.iconChar)
        return this
    }

    fun setAudioText(str: String?): RTTitleBar {
        binding.textAudio.text = str
        return this
    }

    fun setCharText(str: String?): RTTitleBar {
        binding.textChar.text = str
        return this
    }

    fun setTitleText(str: String?): RTTitleBar {
        binding.titleText.text = str
        return this
    }

    /**
     * Unlike the other text setters, this takes a non-null string.
     */
    fun setNumText(str: String): RTTitleBar {
        binding.titleTextNumber.text = str
        return this
    }

    fun setOnBackClickListener(backClickListener: OnBackClickListener): RTTitleBar {
        this.backClickListener = backClickListener
        return this
    }

    /**
     * Only the icon gets the listener. Clicks on the char text label are not handled here.
     */
    fun setCharClickListener(l: OnClickListener): RTTitleBar {
        binding.iconChar.setOnClickListener(l)
        return this
    }

    fun setAudioClickListener(l: OnClickListener): RTTitleBar {
        binding.iconAudio.setOnClickListener(l)
        return this
    }

    interface OnBackClickListener {
        fun onClick(v: View)
    }

}
