package com.evrirex.parentsmeeting.share.business.personal;

/**
 * Asks the personal center to refresh parts of itself: the account, the gold balance, the
 * message badge, or to show a new unread message count.
 */
public class UpdatePersonEvent {

    public boolean updateAccount;
    public boolean updateGold;
    public boolean updateMsg;
    /** Unread message count to show; empty leaves the badge unchanged. */
    public String msgCount;

    public UpdatePersonEvent() {
    }

    public UpdatePersonEvent(boolean updateAccount, boolean updateGold, boolean updateMsg) {
        this.updateAccount = updateAccount;
        this.updateGold = updateGold;
        this.updateMsg = updateMsg;
    }
}
