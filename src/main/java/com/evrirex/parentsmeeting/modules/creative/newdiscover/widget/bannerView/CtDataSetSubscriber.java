/*
 * Receives the current item count each time a subject notifies it.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

public interface CtDataSetSubscriber {

    void update(int count);
}
