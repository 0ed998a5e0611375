package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;

/**
 * Click on a face prop of the record page: a prop not downloaded yet (remote), a downloaded one
 * newly selected, or the selected one tapped again.
 */
public interface OnFacePropClickedCallback {
    void onRemotePropSelected(int position, OrationFaceProp prop);

    void onLocalPropSelected(int position, OrationFaceProp prop);

    void onLocalPropReselected(int position, OrationFaceProp prop);
}
