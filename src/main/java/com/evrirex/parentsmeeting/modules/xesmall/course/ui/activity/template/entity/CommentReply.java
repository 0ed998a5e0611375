package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

/**
 * A teacher's reply to a course message. It is the comment reply of the content comments (its
 * message text), under the name the course message board uses.
 */
public class CommentReply extends com.evrirex.contentcommon.comment.dialog.entity.CommentReply {
}
