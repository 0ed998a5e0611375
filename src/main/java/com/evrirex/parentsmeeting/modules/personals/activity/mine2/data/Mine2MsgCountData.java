/*
 * Caches a message-count string; equal returns true for an equal String, otherwise stores it and
 * returns false, while non-String input, including null, returns false and changes nothing.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

public class Mine2MsgCountData implements IMine2Data {
    public String msgCount;

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof String) {
            String newData1 = (String) newData;
            if (newData1.equals(msgCount)) {
                return true;
            }
            msgCount = newData1;
            return false;
        }
        return false;
    }
}
