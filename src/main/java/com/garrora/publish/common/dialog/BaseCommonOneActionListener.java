/*
 * Callback for a dialog with one centre button, which receives that dialog.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;

public interface BaseCommonOneActionListener {

    void onCenterClick(Dialog dialog);

}
