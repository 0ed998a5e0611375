/*
 * Contract for cached values that check new data and absorb any change.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

public interface IMine2Data {

    boolean equal(Object newData);
}
