package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Empty serializable class; receivers can tell it apart only by its type.
 */
public class StudyContentRefreshBean implements Serializable {
}
