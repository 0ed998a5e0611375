// Stand-in for the seek bar listener of the Legado reader library
// (io.legado.app.ui.widget.seekbar.SeekBarChangeListener): a seek bar listener whose callbacks do nothing
// unless overridden.
package io.legado.app.ui.widget.seekbar

import android.widget.SeekBar

interface SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
