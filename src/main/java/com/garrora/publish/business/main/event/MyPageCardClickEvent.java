/*
 * Declares an empty Serializable class with no fields, so an instance carries nothing but its
 * type.
 */
package com.garrora.publish.business.main.event;

import java.io.Serializable;

public class MyPageCardClickEvent implements Serializable {

}
