/*
 * Click listener that hands the clicked view and an object fixed at construction to myOnClick,
 * which does nothing unless overridden.
 */
package com.evrirex.parentsmeeting.widget;

import android.view.View;

public class MyOnClickListener implements View.OnClickListener {

	private Object o;
	public MyOnClickListener(Object object){
		o = object;
	}
	
	@Override
	public void onClick(View v) {
		myOnClick(v, o);
	}
	public void myOnClick(View v,Object o){
		
	}
}
