package com.evrirex.parentsmeeting.modules.creative.common.store;

/**
 * Base of the creative stores: a store sends a page's requests and hands the results back.
 */
public class CtBaseStore {
}
