/*
 * Tracks the single card whose unlike layer is open, held in one static weak reference that every
 * caller shares. putUnlikeLayer hides the previous layer before it stores the new handler.
 * isInRect hit-tests the stored handler's layout rect. Both remove methods hide the layer, but
 * only removeUnlikingLayers drops the reference.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.widget;

import android.graphics.Rect;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.lang.ref.WeakReference;

public class LeastUnlikeLayerController<T extends TemplateEntity> {

    /**
     * Null before the first put and after removeUnlikingLayers. get() also returns null once the
     * handler is collected, and hasItem counts that as no layer.
     */
    private static WeakReference<IUnlikeLayerHandler> cardControllerWeakReference;

    public static boolean hasItem(){

        return cardControllerWeakReference != null && cardControllerWeakReference.get() != null;
    }


    public static boolean isInRect(int x,int y) {
        if (cardControllerWeakReference != null&&cardControllerWeakReference.get() != null) {
            Rect r = cardControllerWeakReference.get().getLayoutRect();
            return r != null && r.contains(x,y);
        }
        return false;
    }

    public static <T extends TemplateEntity> void putUnlikeLayer(IUnlikeLayerHandler<T> cardControlView){
        if (cardControllerWeakReference != null && cardControllerWeakReference.get() != null) {
            cardControllerWeakReference.get().hideUnlike();
        }
        cardControllerWeakReference = new WeakReference<>(cardControlView);
    }

    public static void removeOtherLayers(){
        if (hasItem()){
            cardControllerWeakReference.get().hideUnlike();
        }
    }

    public static void removeUnlikingLayers(){
        if (hasItem()){
            cardControllerWeakReference.get().hideUnliking();
            cardControllerWeakReference.clear();
            cardControllerWeakReference = null;
        }
    }


}
