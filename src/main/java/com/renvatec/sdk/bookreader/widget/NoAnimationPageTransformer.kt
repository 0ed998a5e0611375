/*
 * Replaces ViewPager2's slide with an instant switch. Pages at or left of the current position are
 * shifted back by the scroll offset so they stay still, and pages coming in from the right are
 * made invisible.
 */
package com.renvatec.sdk.bookreader.widget

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class NoAnimationPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        when {
            position < -1f -> {
                page.alpha = 1f
            }
            position <= 0f -> {
                page.alpha = 1f
                // Width 1000, position -0.5 gives translationX 500.
                page.translationX = pageWidth * -position
            }
            position <= 1f -> {
                page.alpha = 0f
                page.translationX = pageWidth * (1f - position)
            }
            else -> {
                page.alpha = 1f
                page.translationX = -1 * pageWidth * (position - 1f)
            }
        }
    }
}
