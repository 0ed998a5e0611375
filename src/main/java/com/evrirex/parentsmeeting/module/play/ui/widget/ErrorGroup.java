/*
 * Extends the ConstraintLayout Group with two hooks: after the group's own pre-layout work,
 * updatePreLayout passes the container to a GroupUpdatePreLayout, and changes to this view's own
 * visibility are reported to a GroupVisibility. Both setVisibility and onVisibilityChanged are
 * logged.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class ErrorGroup extends Group {
    private Logger logger = LoggerFactory.getLogger("ErrorGroup");

    public ErrorGroup(Context context) {
        super(context);
    }

    public ErrorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    GroupUpdatePreLayout groupUpdatePreLayout;

    public void setGroupUpdatePreLayout(GroupUpdatePreLayout groupUpdatePreLayout) {
        this.groupUpdatePreLayout = groupUpdatePreLayout;
    }

    GroupVisibility groupVisibility;

    public void setGroupVisibility(GroupVisibility groupVisibility) {
        this.groupVisibility = groupVisibility;
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        if (groupUpdatePreLayout != null) {
            groupUpdatePreLayout.updatePreLayout(container);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The null check covers calls that arrive from inside the superclass constructor, before
        // this field's initializer has run.
        if (logger != null) {
            logger.d("setVisibility:visibility=" + visibility);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (logger != null) {
            logger.d("onVisibilityChanged:visibility=" + visibility);
        }
        // onVisibilityChanged also fires when an ancestor's visibility changes; comparing
        // changedView with this passes on only changes made to the group itself.
        if (groupVisibility != null && changedView == this) {
            groupVisibility.onVisibilityChanged(changedView, visibility);
        }
    }
}
