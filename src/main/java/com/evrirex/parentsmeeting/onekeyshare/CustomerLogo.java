/*
 * Holds one custom share entry: its image, caption and click handler as public fields.
 */
package com.evrirex.parentsmeeting.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 添加自定义logo的hot area的实体类
 *
 */
public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
