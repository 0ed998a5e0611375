/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrirex.parentsmeeting.module.videoplayer.base.newps;

public class VideoPlayerDecorator {
}
