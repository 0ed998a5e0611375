/*
 * Event carrying reward items. The constructor replaces the default empty list.
 */
package com.evrirex.parentsmeeting.module.browser.event;

import com.evrirex.parentsmeeting.module.browser.readgame.RewardItem;

import java.util.ArrayList;

public class ReadGameAwardEvent {
    public ArrayList<RewardItem> list = new ArrayList<>();

    public ReadGameAwardEvent(ArrayList<RewardItem> list) {
        // The caller's list itself is kept, so later changes to it show through.
        this.list = list;
    }
}
