package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * The play server (PS) the live video is pulled from, handed to the room's parts when the live
 * starts.
 */
public class PlayServerEntity {
}
