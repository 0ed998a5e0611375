package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * The server's answer to a submitted preview. The screens only need to know that it arrived; its
 * contents are not read.
 */
public class SubmitResult {
}
