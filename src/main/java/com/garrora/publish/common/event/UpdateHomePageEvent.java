package com.garrora.publish.common.event;

/**
 * Empty event that is not serializable; only its type carries meaning.
 */
public class UpdateHomePageEvent {
}
