/*
 * Boolean callback that refreshes the seek bar in the read menu.
 */
package com.evrirex.legado

import io.legado.app.databinding.ActivityXesBookReadBinding

class SeekBarHandler(private val binding: ActivityXesBookReadBinding) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.readMenu.upSeekBar()
    }
}
