package com.evrirex.parentsmeeting.module.play.ui.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Called by {@link ErrorGroup} before each layout pass, after the group has applied itself.
 */
public interface GroupUpdatePreLayout {
    void updatePreLayout(ConstraintLayout container);
}
