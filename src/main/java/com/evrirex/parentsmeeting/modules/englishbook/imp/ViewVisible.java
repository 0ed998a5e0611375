package com.evrirex.parentsmeeting.modules.englishbook.imp;

import android.view.View;

/**
 * Pages that show, hide or remove several views at once.
 */
public interface ViewVisible {

    void visible(View... v);

    void invisible(View... v);

    void gone(View... v);
}
