package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import com.evrirex.contentcommon.comment.view.CommentLoadMoreView;

/**
 * Load-more footer of the reply lists on the comment detail page: the comment list footer, with
 * its loading, failed and no-more states.
 */
public class CommentLoadMoreViewForDetail extends CommentLoadMoreView {
}
