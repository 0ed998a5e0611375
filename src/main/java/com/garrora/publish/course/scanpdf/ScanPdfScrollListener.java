/*
 * Keeps the fragment's vertical seek bar in step with its RecyclerView and starts one
 * learning-time upload once scrolling reaches the last item. Progress is measured in the units of
 * the items' height values, and finalCountHeight is the full range of those heights. All the state
 * it touches lives in package fields of the fragment.
 */
package com.garrora.publish.course.scanpdf;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.course.bean.BookScanResultBean;

class ScanPdfScrollListener extends RecyclerView.OnScrollListener {
    final ScanPdfFragment scanFragment;
    /**
     * Full content height, in the same units as each item's height.
     */
    final int finalCountHeight;

    ScanPdfScrollListener(final ScanPdfFragment scanFragment, final int finalCountHeight) {
        this.scanFragment = scanFragment;
        this.finalCountHeight = finalCountHeight;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        // While the user drags, the seek bar drives the list, so writing progress back here would
        // fight the drag.
        if (scanFragment.isSeeking) {
            return;
        }

        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (layoutManager == null) {
            return;
        }
        // Progress is the sum of the heights before the last fully visible row, e.g. heights 100,
        // 200, 300 with row 2 fully visible give 300.
        int lastItemTopView = layoutManager.findLastCompletelyVisibleItemPosition();
        if (lastItemTopView >= 0) {
            int heightTemp = 0;
            for (int i = 0; i < lastItemTopView; i++) {
                heightTemp += scanFragment.items.get(i).height;
            }
            scanFragment.lastProgress = heightTemp;
        } else {
            // When no row is fully visible (position -1), the scroll delta is added to the current
            // progress, e.g. 250 + 40 = 290.
            scanFragment.lastProgress = scanFragment.verticalSeekBar.getProgress() + dy;
        }

        //uploadPdfLearnTimes
        if (scanFragment.lastProgress >= (finalCountHeight
                - scanFragment.items.get(scanFragment.items.size() - 1).height) && !scanFragment.haveUploadTime) {

            // The threshold is the total minus the last row's height, e.g. 600 - 300 = 300, so the
            // upload fires once the last row's start is reached.
            scanFragment.haveUploadTime = true;
            scanFragment.uploadPdfLearnTimes();
        }
        // A programmatic setProgress reports fromUser as false, so the seek bar listener does not
        // scroll the list back.
        scanFragment.verticalSeekBar.setProgress(scanFragment.lastProgress);
    }
}
