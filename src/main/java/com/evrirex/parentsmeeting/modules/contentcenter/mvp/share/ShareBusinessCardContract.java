package com.evrirex.parentsmeeting.modules.contentcenter.mvp.share;

/**
 * The share business card (名片) screen parts: the presenter loads the card, the views show it
 * and the loading state.
 */
public interface ShareBusinessCardContract {

    interface IShareBusinessCardPresenter {
        void getBusinessCard(String videoId);

        void setView(IShareBusinessCardView shareBusinessCardView);
    }

    /**
     * A screen (activity) that shows the loaded card.
     */
    interface IActivityBusinessCardView<T> {
        void showView(T entity);

        void showLoadError();

        void showLoading();

        void hideLoading();
    }

    /**
     * The card view driven by a presenter.
     */
    interface IShareBusinessCardView<T> extends IActivityBusinessCardView<T> {
        void setPresenter(IShareBusinessCardPresenter presenter);
    }
}
