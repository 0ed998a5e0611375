package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.constants;

/**
 * Player constants. The prefix is nowhere else in the tree: it is made from the constant's name.
 */
public class PlayerConstants {
    /** Start of the key under which a playback position is kept (prefix + stream + "_" + liveId + "_LiveBack.last"). */
    public static final String SAVE_POSITION_PREFIX = "save_position_";
}
