/*
 * Callback interface with a single hook for a retry click.
 */
package com.garrora.publish.common.utils.data.listener;

public interface OnViewClickListener {
    void OnRetryClick();
}
