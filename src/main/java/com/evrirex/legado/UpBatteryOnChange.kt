/*
 * Int callback that passes the new battery value to the read view's upBattery.
 */
package com.evrirex.legado

import io.legado.app.databinding.ActivityXesBookReadBinding

class UpBatteryOnChange(private val binding: ActivityXesBookReadBinding) : (Int) -> Unit {
    override fun invoke(it: Int) {
        binding.readView.upBattery(it)
    }
}
