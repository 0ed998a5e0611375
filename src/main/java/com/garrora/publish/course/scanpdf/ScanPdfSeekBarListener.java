/*
 * Turns vertical seek bar moves into list positions for the fragment's RecyclerView and starts one
 * learning-time upload when the last row is reached. It also sets the fragment's isSeeking flag
 * and the thumb opacity around each drag, sharing the fragment's handler for the delayed fade.
 */
package com.garrora.publish.course.scanpdf;

import android.os.Handler;
import android.widget.SeekBar;

class ScanPdfSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ScanPdfFragment scanFragment;
    /**
     * Full progress range; it must not be zero, since every progress change divides by it.
     */
    final int finalHeight;

    ScanPdfSeekBarListener(final ScanPdfFragment scanFragment, final int finalHeight) {
        this.scanFragment = scanFragment;
        this.finalHeight = finalHeight;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Integer scaling from progress to a row index, e.g. progress 450 of 600 with 6 rows gives
        // 4.
        int levelTemp = progress * scanFragment.items.size() / finalHeight;
        // Clamps the end of the range to the last row, e.g. 600 of 600 with 6 rows gives 6, which
        // becomes 5; an empty list gives 0.
        levelTemp = Math.min(levelTemp, Math.max(scanFragment.items.size() - 1, 0));

        // Upload-once rule: reaching the last row sends the time unless it has already been sent.
        if (levelTemp == scanFragment.items.size() - 1 && !scanFragment.haveUploadTime) {
            scanFragment.haveUploadTime = true;
            scanFragment.uploadPdfLearnTimes();
        }
        // Only a user's drag scrolls the list; progress set by ScanPdfScrollListener would
        // otherwise feed back into scrolling.
        if (fromUser) {
            scanFragment.recyclerView.scrollToPosition(levelTemp);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //开始拖动
        scanFragment.verticalSeekBar.getThumb().setAlpha(255);
        //这个地方当用户操作SeekBar的时候，置位true
        scanFragment.isSeeking = true;
        // Cancels a pending fade so the thumb stays fully opaque during this drag.
        if (scanFragment.handler != null) {
            scanFragment.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //结束拖动
        if (scanFragment.handler == null) {
            scanFragment.handler = new Handler();
        }
        // The thumb fades to alpha 51 two seconds after the drag ends, unless a new drag cancels
        // it first.
        scanFragment.handler.postDelayed(() -> seekBar.getThumb().setAlpha(51), 2000);
        scanFragment.isSeeking = false;
    }
}
