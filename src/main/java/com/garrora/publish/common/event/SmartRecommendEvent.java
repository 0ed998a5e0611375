package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Empty serializable event; receivers can tell it apart only by its type.
 */
public class SmartRecommendEvent implements Serializable {

}
