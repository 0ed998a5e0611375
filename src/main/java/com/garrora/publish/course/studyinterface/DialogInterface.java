/*
 * Two optional callbacks for a dialog's left and right buttons; both do nothing unless overridden.
 */
package com.garrora.publish.course.studyinterface;

public interface DialogInterface {

    default void leftButtonClick() {

    }

    default void rightButtonClick() {

    }
}
