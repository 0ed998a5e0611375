/*
 * An empty Serializable class with no fields or methods, so only its type tells instances apart.
 */
package com.garrora.publish.video.player.event;

import java.io.Serializable;

public class VideoPlayDotInitWebviewEvent implements Serializable {
}
