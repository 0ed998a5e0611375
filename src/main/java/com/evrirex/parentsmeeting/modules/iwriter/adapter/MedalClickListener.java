/*
 * Receives the medal of a newly selected row from MedalClickAdapter.
 */
package com.evrirex.parentsmeeting.modules.iwriter.adapter;

import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectMedal;

public interface MedalClickListener {

    void onMedalClick(CorrectMedal medal);
}
