package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.entity.TalAccResp;

/**
 * What the merge pages ask of the dialog that holds them.
 */
public interface TalAccMergeListener {
    /** The merge is skipped; closeType says from which page (1 confirm, 3 check). */
    void onClose(int closeType);

    /** The merge succeeded with the new login. */
    void onConfirm(TalAccResp.TokenResp info);

    /** The merge needs the SMS check page. */
    void goCheck();

    void showToast(String txt, boolean isLong);

    void showLoading(String txt);

    void hideLoading();

    void showSuccess(String txt);
}
