/*
 * Declares an empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.content_view;

public class IntelligentRecognitionLottieHelperPager {

}
