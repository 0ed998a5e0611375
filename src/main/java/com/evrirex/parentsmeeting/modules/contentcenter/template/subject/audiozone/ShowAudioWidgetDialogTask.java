/*
 * Delayed job that shows the widget tip popup anchored on the tapped view. It writes the shown
 * flag before showing, so the tip appears at most once. destroy() clears both references, after
 * which run() does nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;

public class ShowAudioWidgetDialogTask implements Runnable{

    private View v;
    private WidgetTipEntity widgetTipEntity;

    public void setV(View v) {
        this.v = v;
    }

    public void setWidgetTipEntity(WidgetTipEntity widgetTipEntity) {
        this.widgetTipEntity = widgetTipEntity;
    }

    @Override
    public void run() {
        if(v == null || widgetTipEntity == null){
            return;
        }
        try {
            //标记已弹出过，不再重复弹出
            ShareDataManager.getInstance().put(AudioZoneCardConfig.CONTENT_CENTER_WIDGET_TIP,true, 2);
            // Errors while showing are swallowed; by then the flag has already been written.
            new WidgetTipsPager(v.getContext(), widgetTipEntity).show(v);
        }catch (Exception e){

        }
    }

    public void destroy(){
        v = null;
        widgetTipEntity = null;
    }
}
