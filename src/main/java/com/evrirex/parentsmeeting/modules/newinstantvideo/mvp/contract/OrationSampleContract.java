package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

/**
 * The sample video screen only plays the teacher's sample video that it is given: it asks
 * nothing of the network, so neither side has calls.
 */
public interface OrationSampleContract {

    interface View {
    }

    interface Presenter {
    }
}
