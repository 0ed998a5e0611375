/*
 * String callback that asks the read view to refresh its displayed time.
 */
package com.evrirex.legado

import io.legado.app.databinding.ActivityXesBookReadBinding

class UpTimeOnChange(private val binding: ActivityXesBookReadBinding) : (String) -> Unit {
    override fun invoke(it: String) {
        binding.readView.upTime()
    }
}
