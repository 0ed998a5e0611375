/*
 * Fetches desktop widget data. The type is appended to WidgetConfig.WIDGET_URL and also sent as a
 * body parameter. The result goes to the caller's HttpCallBack through the inherited sendPost.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.widgetnet;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.config.WidgetConfig;

public class WidgetDeskHttpManager extends BaseHttpBusiness {
	public WidgetDeskHttpManager(Context context) {
		super(context);
	}

	public void requestWidgetData(final HttpCallBack httpCallBack, String type) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();

		httpRequestParams.addBodyParam("type",type);
		sendPost(WidgetConfig.WIDGET_URL+type, httpRequestParams, httpCallBack);
	}
}
