package com.evrirex.parentsmeeting.modules.contentcenter.home.widget;

import android.graphics.Rect;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * A card that can show the "not interested" (unlike) layer; LeastUnlikeLayerController keeps the
 * last one that showed it and hides its layer again.
 */
public interface IUnlikeLayerHandler<T extends TemplateEntity> {
    boolean isSupportUnlike(T t);

    void setUnlikeLayerVisibility(int visibility);

    void hideUnlike();

    void hideUnliking();

    /**
     * The card's area on screen.
     */
    Rect getLayoutRect();
}
