/*
 * Static entry points that let other code create this module's comment screens without naming its
 * fragment classes.
 */
package com.evrirex.parentsmeeting.modules.comment.api;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.modules.comment.ui.fragment.SelectMessageFragment;
import com.evrirex.parentsmeeting.modules.comment.ui.fragment.WriteCommentDialogFragment;

public class MoudleAction {

    /**
     * Passes the course id and type on to SelectMessageFragment unchanged.
     */
    public static Fragment newCommentInstance(String courseId, String courseType) {
        return SelectMessageFragment.newInstance(courseId, courseType);
    }

    /**
     * Passes both arguments on unchanged; the first is a comment id, not a course id.
     */
    public static DialogFragment newWriteCommentDialogFragment(String commentId, String courseType){
      return WriteCommentDialogFragment.newInstance(commentId, courseType);
    }
}
