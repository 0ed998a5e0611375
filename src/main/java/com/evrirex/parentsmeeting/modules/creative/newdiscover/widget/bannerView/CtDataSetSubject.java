/*
 * Subject side of an observer pair that tells registered subscribers when its data set changes.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

public interface CtDataSetSubject {

    void registerSubscriber(CtDataSetSubscriber subscriber);

    void removeSubscriber(CtDataSetSubscriber subscriber);

    void notifySubscriber();

}
