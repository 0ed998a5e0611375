/*
 * UI data shared by the demo screens: a display name and the latest download position, stored as
 * text.
 */
package com.evrirex.parentsmeeting.demo.entity;

import com.evrirex.lib.framework.UIData;

public class ShareData implements UIData{
	public String name;
	public String downLoadProcess;
}
