package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

public interface WriteBlankListener {
    /**
     * Called after the text of any blank changed; read the answers with
     * {@link WriteBlankAdapter#getUserAnswers()}.
     */
    void onTextChanged();
}
