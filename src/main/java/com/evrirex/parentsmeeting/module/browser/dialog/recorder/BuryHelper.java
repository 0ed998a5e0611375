/*
 * Reports recorder UI actions as tracking events. Each public method names a fixed action key,
 * looks up its tracking id in the caller's table, and passes that id with one shared parameter map
 * to BuryUtil as a click or show event. When the table is null or lacks the key, the id is null
 * and nothing is reported, so callers can turn off single actions by leaving them out of the
 * table.
 */
package com.evrirex.parentsmeeting.module.browser.dialog.recorder;

import android.text.TextUtils;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class BuryHelper {
    private final Logger logger = LoggerFactory.getLogger(BuryHelper.class.getSimpleName());
    /**
     * Starts as an empty map so reports never get a null parameter map. A non-null caller map
     * replaces it.
     */
    private Map<String, String> buryParams = new HashMap<>();
    /**
     * Maps action keys to tracking ids. It may be null, and then every action is skipped.
     */
    private final Map<String, String> buryIds;

    public BuryHelper(Map<String, String> buryIds, Map<String, String> params) {
        this.buryIds = buryIds;
        if (params != null) {
            // The caller's map is stored by reference, so entries it adds later are sent with
            // later reports.
            buryParams = params;
        }
    }

    /**
     * Returns null for a missing table or key. For example, a table without "click_record_finish"
     * makes clickRecordFinish do nothing.
     */
    private String getBuryId(String action) {
        return buryIds != null ? buryIds.get(action) : null;
    }

    private void buryClick(String action) {
        // Skips null ids, and also ids mapped to an empty string.
        if (!TextUtils.isEmpty(action)) {
            BuryUtil.click4(action, buryParams);
        }
    }

    private void buryShow(String action) {
        if (!TextUtils.isEmpty(action)) {
            BuryUtil.show4(action, buryParams);
        }
    }

    /**
     * These strings are the keys looked up in buryIds, so the caller's table must use exactly
     * these spellings.
     */
    private interface RECORDER_ACTIONS {
        String CLICK_RECORD_START = "click_record_start";
        String CLICK_RECORD_FINISH = "click_record_finish";
        String CLICK_RECORD_CANCEL = "click_record_cancel";
        String CLICK_RECORD_REPEAT = "click_record_repeat";
        String CLICK_AUDITION_START = "click_audition_start";
        String CLICK_AUDITION_STOP = "click_audition_stop";
        String CLICK_BUTTON_CLOSE = "click_button_close";
        String CLICK_OUTSIDE_CLOSE = "click_outside_close";
        String CLICK_COMPLETE = "click_complete";
        String CLICK_DIALOG_CLOSE = "click_dialog_close";
        String CLICK_DIALOG_CANCEL = "click_dialog_cancel";
        String SHOW_RECORD_PANEL = "show_record_panel";
        String SHOW_CLOSE_DIALOG = "show_close_dialog";
    }

    /**
     * Each click method follows the same lookup-then-report pattern, differing only in its action
     * key.
     */
    public void clickRecordStart() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_RECORD_START));
    }

    public void clickRecordFinish() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_RECORD_FINISH));
    }

    public void clickRecordCancel() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_RECORD_CANCEL));
    }

    public void clickRecordRepeat() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_RECORD_REPEAT));
    }

    public void clickAuditionStart() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_AUDITION_START));
    }

    public void clickAuditionStop() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_AUDITION_STOP));
    }

    public void clickButtonClose() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_BUTTON_CLOSE));
    }

    public void clickOutsideClose() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_OUTSIDE_CLOSE));
    }

    public void clickComplete() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_COMPLETE));
    }

    public void clickDialogClose() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_DIALOG_CLOSE));
    }

    public void clickDialogCancel() {
        buryClick(getBuryId(RECORDER_ACTIONS.CLICK_DIALOG_CANCEL));
    }

    /**
     * The show methods report through show4 instead of click4, with the same skipping rules.
     */
    public void showRecordPanel() {
        buryShow(getBuryId(RECORDER_ACTIONS.SHOW_RECORD_PANEL));
    }

    public void showCloseDialog() {
        buryShow(getBuryId(RECORDER_ACTIONS.SHOW_CLOSE_DIALOG));
    }
}
