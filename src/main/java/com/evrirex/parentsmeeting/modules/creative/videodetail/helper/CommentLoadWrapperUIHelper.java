/*
 * Routes load-state UI handling for the comment area. Load type 4 goes to a dedicated helper;
 * every other type goes to the parent wrapper's selection. The chosen helper is stored in the
 * inherited curUiHelper field, where later request and response handling reads it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper.LoadWrapperUIHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;

public class CommentLoadWrapperUIHelper<LRD extends CtLoadReturnData> extends LoadWrapperUIHelper<LRD> {
    private LoadFromCommentTabChangeStateUiHelper<LRD> loadFromCommentTabChangeStateUiHelper;

    public CommentLoadWrapperUIHelper(CtLoadViewModel model) {
        super(model);
        // The helper is built once with the same view model and then reused on every switch, so
        // repeated type-4 loads do not allocate a new helper.
        loadFromCommentTabChangeStateUiHelper = new LoadFromCommentTabChangeStateUiHelper<>(model);
    }

    @Override
    public void switchUiHelperByLoadDataFromType(int loadDataFromType) {
        // 4: 由评论标签切换触发的加载
        if (loadDataFromType == 4) {
            // Only curUiHelper changes here; the parent's selection logic is skipped entirely for
            // this type.
            curUiHelper = loadFromCommentTabChangeStateUiHelper;
        } else {
            super.switchUiHelperByLoadDataFromType(loadDataFromType);
        }
    }
}
