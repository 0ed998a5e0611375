/*
 * Boolean callback that forwards its flag to upSelectAble on the read view's current page.
 */
package com.evrirex.legado

import io.legado.app.databinding.ActivityXesBookReadBinding

class SelectAbleHandler(private val binding: ActivityXesBookReadBinding) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.readView.curPage.upSelectAble(it)
    }
}
