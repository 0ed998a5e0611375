package com.evrirex.parentsmeeting.module.browser.Utils;

/**
 * Answers of {@link WebviewUtil#isJsFuncExist} and {@link WebviewUtil#getJsFuncResult}; a caller
 * overrides the one it waits for.
 */
public abstract class JsFuncResultListener {

    /**
     * @param exist whether the page defines the function
     */
    public void jsFuncExist(boolean exist) {
    }

    /**
     * @param value what the function returned, "false" when the page lacks it
     */
    public void jsFuncResult(String value) {
    }
}
