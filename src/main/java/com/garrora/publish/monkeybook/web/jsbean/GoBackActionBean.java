/*
 * Event bean with no members of its own, relying entirely on JsBaseEventBean.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class GoBackActionBean extends JsBaseEventBean {

}
