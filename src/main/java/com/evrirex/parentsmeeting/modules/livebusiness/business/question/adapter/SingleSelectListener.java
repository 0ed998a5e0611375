/*
 * Callback for a selection change, where the adapters pass -1 when nothing is chosen.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

public interface SingleSelectListener {
    void onSelectChagned(int select);
}
