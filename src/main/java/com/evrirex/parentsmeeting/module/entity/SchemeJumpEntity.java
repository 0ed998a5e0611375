package com.evrirex.parentsmeeting.module.entity;

/**
 * Event posted when the home page is resumed with a pending scheme jump.
 */
public class SchemeJumpEntity {
    private boolean schemeJump;

    public SchemeJumpEntity(boolean schemeJump) {
        this.schemeJump = schemeJump;
    }

    public boolean isSchemeJump() {
        return schemeJump;
    }
}
