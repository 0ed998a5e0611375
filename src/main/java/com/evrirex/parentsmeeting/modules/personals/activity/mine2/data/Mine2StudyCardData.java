/*
 * Caches a study card count; a matching Integer gives true, any other Integer is stored and gives
 * false, and since total starts at 0 a first 0 matches.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

public class Mine2StudyCardData implements IMine2Data {

    public int total;

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof Integer) {
            Integer newData1 = (Integer) newData;
            if (newData1 == total) {
                return true;
            }
            total = newData1;
            return false;
        }
        return false;
    }
}
