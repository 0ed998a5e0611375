/*
 * Empty serializable event; receivers can tell it apart only by its type.
 */
package com.garrora.publish.common.event;

import java.io.Serializable;

public class AppBackEvent implements Serializable {
}
