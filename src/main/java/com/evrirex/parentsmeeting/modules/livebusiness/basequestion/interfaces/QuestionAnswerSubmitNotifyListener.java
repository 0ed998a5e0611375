package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

/**
 * Set on a question pager by its host to be told of the pager's answer submissions; the pagers in
 * the tree only hold it.
 */
public interface QuestionAnswerSubmitNotifyListener {
}
