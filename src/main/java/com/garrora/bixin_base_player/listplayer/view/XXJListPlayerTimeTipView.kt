/*
 * Shows a seek time tip as "current/ total" text, with the current part enlarged and tinted, above
 * a progress bar. getView must run first to set the lateinit binding, and callers then push
 * positions through showProgressTimeView. Time text comes from a local formatter that divides by
 * 1000, so inputs are milliseconds.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garrora.bixin_base_player.R
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerTimeTipBinding

class XXJListPlayerTimeTipView : XXJListPlayerBaseView() {
    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    private lateinit var binding: ViewXxjListplayerTimeTipBinding
    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerTimeTipBinding.inflate(LayoutInflater.from(container.context), container, false)
        return binding.root
    }

    fun showProgressTimeView(progress: Long, totalDuration: Long) {
        binding.tvProgressTime.setText(getProgressTip(progress, totalDuration))
        // The max is set before the progress so the new value is measured against this duration.
        binding.pbTipTime.max = totalDuration.toInt()
        binding.pbTipTime.progress = progress.toInt()
    }

    private fun getProgressTip(progress: Long, total: Long): Spanned {
        val progressTime = dealTime(progress)
        val time = dealTime(total)
        // The spans cover only the current-time characters: for "01:05/ 03:20" they cover indices
        // 0 to 5, and the separator and total keep the default style.
        val tempSpannable = SpannableString("$progressTime/ $time")
        val size = binding.root.context.resources.getDimensionPixelSize(R.dimen.px_26)
        tempSpannable.setSpan(
            AbsoluteSizeSpan(size), 0,
            progressTime.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val color = Color.parseColor("#4D9DFF")
        tempSpannable.setSpan(
            ForegroundColorSpan(color), 0,
            progressTime.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return tempSpannable
    }

    private fun dealTime(time: Long): String {
        val sbTime = StringBuilder()
        // Any value under 1000, including a negative one, gives "00:00".
        var totalSeconds = (time / 1000).toInt()
        if (totalSeconds < 1) {
            return "00:00"
        }
        var second = totalSeconds % 60
        var minute = totalSeconds / 60
        // An hours field appears only from 60 minutes on. For 3725000, totalSeconds is 3725,
        // second is 5, minute is 62, hour is 1 and minute becomes 2, giving "01:02:05".
        if (minute >= 60) {
            var hour = minute / 60
            if (hour < 10) {
                sbTime.append("0")
            }
            sbTime.append(hour)
            sbTime.append(":")
            minute %= 60
        }
        // Minutes and seconds are zero-padded to two digits, and hours of 10 or more are printed
        // with all their digits.
        if (minute < 10) {
            sbTime.append("0")
        }
        sbTime.append(minute)
        sbTime.append(":")
        if (second < 10) {
            sbTime.append("0")
        }
        sbTime.append(second)
        return sbTime.toString()
    }
}
