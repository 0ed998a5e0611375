package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

/**
 * Listener of a filter pop (CustomBaseFilterPop).
 */
public interface ISelectedListener {

    /**
     * The filter header was clicked, with the id selected now; returning true takes the click
     * over, and the pop is then neither shown nor hidden.
     */
    boolean onSelectedMenuClick(String id);

    /** A card was picked at pos; sameAsBefore is true when it was the card already selected. */
    void onSelectedChanged(int pos, boolean sameAsBefore);
}
