package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera;

import com.garrora.recording.display.FacePreviewPresenter;

/** The owner of a group-class camera preview: what the face camera renderer asks of its presenter. */
public interface GroupPreviewPresenter extends FacePreviewPresenter {
}
