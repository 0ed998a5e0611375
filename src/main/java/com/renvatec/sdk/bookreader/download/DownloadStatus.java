/*
 * Lists the three states a download can be in: completed, failed, or pending.
 */
package com.renvatec.sdk.bookreader.download;

public enum DownloadStatus {
    COMPLETED,
    FAILURE,
    PENDING
}
