/*
 * An empty serializable type with no fields or methods.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

public class TaskFinishBean implements Serializable {

}
