/*
 * Callback pair for a two-button dialog; each method receives the clicked dialog.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;

public interface BaseCommonActionListener {
    void onClickLeft(Dialog dialog);

    void onClickRight(Dialog dialog);
}
