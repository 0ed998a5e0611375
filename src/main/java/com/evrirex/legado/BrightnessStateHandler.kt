/*
 * String callback that refreshes the read menu's brightness state.
 */
package com.evrirex.legado

import io.legado.app.databinding.ActivityXesBookReadBinding

class BrightnessStateHandler(private val binding: ActivityXesBookReadBinding) : (String) -> Unit {
    override fun invoke(it: String) {
        binding.readMenu.upBrightnessState()
    }
}
