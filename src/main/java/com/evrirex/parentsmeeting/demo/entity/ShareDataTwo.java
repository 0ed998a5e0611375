/*
 * A separate UI data type that carries just an age string.
 */
package com.evrirex.parentsmeeting.demo.entity;

import com.evrirex.lib.framework.UIData;

public class ShareDataTwo implements UIData {
	public String age;
}
