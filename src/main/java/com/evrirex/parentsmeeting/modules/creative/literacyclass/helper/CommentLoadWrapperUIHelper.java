/*
 * Extends the shared load wrapper so that loads coming from the comment tab drive comment-specific
 * UI states. All other load sources keep the parent's choice of helper.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper.LoadWrapperUIHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;

public class CommentLoadWrapperUIHelper<LRD extends CtLoadReturnData> extends LoadWrapperUIHelper<LRD> {
    private LoadFromCommentTabChangeStateUiHelper loadFromCommentTabChangeStateUiHelper;

    public CommentLoadWrapperUIHelper(CtLoadViewModel viewModel) {
        super(viewModel);
        // Created once and reused for every comment-tab load. It receives the same view model as
        // the parent helper.
        loadFromCommentTabChangeStateUiHelper = new LoadFromCommentTabChangeStateUiHelper<LRD>(viewModel);
    }

    @Override
    public void switchUiHelperByLoadDataFromType(int loadDataFromType) {
        // 4: load triggered by the comment tab
        if (loadDataFromType == 4) {
            // Replaces the current helper for this load instead of deferring to the parent's
            // selection.
            curUiHelper = loadFromCommentTabChangeStateUiHelper;
        } else {
            super.switchUiHelperByLoadDataFromType(loadDataFromType);
        }
    }
}
