/*
 * Holds a single integer status and nothing else.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean;

import java.io.Serializable;

public class RazPlanResultBean implements Serializable {


    public int status;
}
