/*
 * Single-method callback a question view uses to ask its host to take a picture.
 */
package com.evrirex.parentsmeeting.module.examquestion.listener;

public interface OnTakePicture {
    void onTakePicture();
}
