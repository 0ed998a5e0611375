/*
 * A section tab item that shows one of three drawable resources and a name label according to its
 * DisneySectionSelectedState. The constructor inflates the item layout into itself and starts in
 * LOCKED. Each setState call stores the state and redraws at once through updateUI. The image ids
 * are nullable, and a null id for the current state clears the image instead of keeping the
 * previous one.
 */
package com.garrora.publish.monkeybook.disney.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garrora.publish.monkeybook.R

/**
 * context is force-unwrapped, so passing null throws during construction.
 */
class DisneySectionSelectedButton(
    context: Context?,
    private val lockedImage: Int?,
    private val selectedImage: Int?,
    private val completedImage: Int?
) : ConstraintLayout(context!!) {

    private var ivSectionImage: ImageView? = null
    private var tvName: TextView? = null

    private var currentState: DisneySectionSelectedState? = null

    /**
     * The property initializers declared above run before this block, so their null defaults do
     * not overwrite the view lookups made in init().
     */
    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.mk_disney_classroom_native_tab_item_layout, this)
        ivSectionImage = findViewById(R.id.iv_section_image)
        tvName = findViewById(R.id.tv_name)
        setState(DisneySectionSelectedState.LOCKED)
    }

    fun setState(state: DisneySectionSelectedState) {
        currentState = state
        updateUI()
    }

    private fun updateUI() {
        // SELECTED and COMPLETED share the highlight text colour and differ only in image, while
        // LOCKED uses the grey colour. tvName is force-unwrapped, so the inflated layout must
        // contain tv_name.
        when (currentState) {
            DisneySectionSelectedState.SELECTED -> {
                ivSectionImage?.setImageDrawable(
                    selectedImage?.let {
                        ContextCompat.getDrawable(
                            context,
                            it
                        )
                    }
                )
                tvName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_FFB968))
            }
            DisneySectionSelectedState.COMPLETED -> {
                ivSectionImage?.setImageDrawable(
                    completedImage?.let {
                        ContextCompat.getDrawable(
                            context,
                            it
                        )
                    }
                )
                tvName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_FFB968))
            }
            DisneySectionSelectedState.LOCKED -> {
                ivSectionImage?.setImageDrawable(
                    lockedImage?.let {
                        ContextCompat.getDrawable(
                            context,
                            it
                        )
                    }
                )
                tvName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_c2c2c2))
            }
            else -> {
            }
        }
    }

    /**
     * Sets only the label text; the colour stays whatever the current state last applied.
     */
    fun setSectionName(title: String){
        tvName?.text = title
    }
}
