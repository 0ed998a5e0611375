package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationThemeProp;

/**
 * Click on a theme prop of the record page: a prop not downloaded yet (remote), a downloaded one
 * newly selected, or the selected one tapped again.
 */
public interface OnThemePropClickedCallback {
    void onRemotePropSelected(int position, OrationThemeProp prop);

    void onLocalPropSelected(int position, OrationThemeProp prop);

    void onLocalPropReselected(int position, OrationThemeProp prop);
}
