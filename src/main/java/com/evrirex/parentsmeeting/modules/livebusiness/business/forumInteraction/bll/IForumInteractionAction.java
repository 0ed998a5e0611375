/*
 * Callback that tells a module the live mode has changed.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.bll;

public interface IForumInteractionAction {
    void onModeChange(String oldMode, String newMode, boolean isModeTrue);
}
