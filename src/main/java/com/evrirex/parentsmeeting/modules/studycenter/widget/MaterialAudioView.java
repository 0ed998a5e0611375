package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;

/**
 * The audio player of the materials page (MaterialsExploreActivity makes it for audio files): the
 * inline player bar of MaterialsAudioView, full size.
 */
public class MaterialAudioView extends MaterialsAudioView {

    public MaterialAudioView(Context context) {
        super(context);
    }
}
