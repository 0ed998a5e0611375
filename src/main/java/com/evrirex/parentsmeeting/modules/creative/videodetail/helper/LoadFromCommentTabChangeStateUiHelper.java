/*
 * Maps each stage of a comment load to a call on the comment view model: loading, error, empty or
 * content. Each override casts the model passed to the constructor to CtLiteracyCommentViewModel.
 * A model of any other type therefore throws ClassCastException at the first callback.
 * CommentLoadWrapperUIHelper selects this helper for loads triggered by a comment tab change.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper.AbsComplexLoadStateUiHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;

public class LoadFromCommentTabChangeStateUiHelper<LRD extends CtLoadReturnData> extends AbsComplexLoadStateUiHelper<LRD> {
    public LoadFromCommentTabChangeStateUiHelper(CtLoadViewModel model) {
        super(model);
    }

    @Override
    public void handUIWhenRequest(int curPageNo,int totalPage) {
        ((CtLiteracyCommentViewModel) model).vmucShowCommentLoading(curPageNo,totalPage);
    }

    @Override
    public void handUIWhenResponseError(CtPageError pageError) {
        ((CtLiteracyCommentViewModel) model).vmucShowCommentError(pageError);
    }

    @Override
    public void handUIWhenResponseSuccessResultError(CtPageError pageError) {
        ((CtLiteracyCommentViewModel) model).vmucShowCommentError(pageError);
    }

    @Override
    public void handUIWhenResponseSuccessResultEmpty() {
        ((CtLiteracyCommentViewModel) model).vmucShowCommentEmpty();
    }

    @Override
    public void handUIWhenResponseSuccessResultNotEmpty(LRD ctLoadReturnData) {
        ((CtLiteracyCommentViewModel) model).vmucShowCommentContent();
    }
}
