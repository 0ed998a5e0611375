package com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.bll;

import com.synevex.bury.xrsbury.XrsBury;

/**
 * Click events of the light live room: the event (a JSON template from a string resource) filled
 * with the room's live id and the clicked item's id.
 */
public class LightLiveBury {
    /** The light live room open now. */
    public static String liveId = "";

    public static void clickBury(String event, String id) {
        XrsBury.clickBury(event, liveId, id);
    }
}
