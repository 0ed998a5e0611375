package com.evrirex.parentsmeeting.module.xesprivacy;

/**
 * Buttons of the privacy dialogs; flag tells which dialog of a chain (0 first, 1 second) was
 * answered.
 */
public interface PrivacyDialogClickListener {

    void onConfirm(int flag);

    void onCancel(int flag);
}
