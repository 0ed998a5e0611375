/*
 * Boolean callback that resets the read menu to its initial state.
 */
package com.evrirex.legado

import io.legado.app.databinding.ActivityXesBookReadBinding

class MenuResetHandler(private val binding: ActivityXesBookReadBinding) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.readMenu.reset()
    }
}
