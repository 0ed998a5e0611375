/*
 * Empty interface that declares no methods, so implementers owe nothing.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

public interface OptionCallabck {

}
