/*
 * Maps each stage of a comment load to a comment-area call on the literacy detail view model. A
 * request shows loading, and a success shows either the empty state or the content. Both a failed
 * request and a successful response flagged as an error show the error view.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper.AbsComplexLoadStateUiHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.vmode.CtLiteracyClassDetailViewModel;

public class LoadFromCommentTabChangeStateUiHelper<LRD extends CtLoadReturnData> extends AbsComplexLoadStateUiHelper<LRD> {

    /**
     * The view model passed here must be a CtLiteracyClassDetailViewModel, because every callback
     * casts model to that type and would throw ClassCastException otherwise.
     */
    public LoadFromCommentTabChangeStateUiHelper(CtLoadViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void handUIWhenResponseSuccessResultEmpty() {
        ((CtLiteracyClassDetailViewModel) model).vmucShowCommentEmpty();
    }

    @Override
    public void handUIWhenResponseError(CtPageError pageError) {
        ((CtLiteracyClassDetailViewModel) model).vmucShowCommentError(pageError);
    }

    /**
     * requestStyle and firstPage are forwarded unchanged to the view model's loading call.
     */
    @Override
    public void handUIWhenRequest(int requestStyle, int firstPage) {
        ((CtLiteracyClassDetailViewModel) model).vmucShowCommentLoading(requestStyle, firstPage);
    }

    @Override
    public void handUIWhenResponseSuccessResultError(CtPageError pageError) {
        ((CtLiteracyClassDetailViewModel) model).vmucShowCommentError(pageError);
    }

    /**
     * The loaded data itself is not passed on; only the content state is shown.
     */
    @Override
    public void handUIWhenResponseSuccessResultNotEmpty(LRD lrd) {
        ((CtLiteracyClassDetailViewModel)model).vmucShowCommentContent();
    }
}
