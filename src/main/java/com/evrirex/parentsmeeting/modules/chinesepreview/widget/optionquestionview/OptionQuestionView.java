/*
 * Vertical layout that stacks a question view above an option list, both created in code at full
 * width. A single TopicContent fills both the question and its options. It listens for the
 * question's image clicks and the list's selection changes, and passes each on to an outer
 * callback when one is set.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;

public class OptionQuestionView extends LinearLayout implements QuestionView.ImageClickCallback, OptionAdapter.ItemSelectedCallback {


    private OptionListView optionView;
    private QuestionView questionView;
    private QuestionView.ImageClickCallback imageClickCallback;
    private OptionAdapter.ItemSelectedCallback itemSelectedCallback;

    public OptionQuestionView(Context context) {
        this(context,null);
    }

    public OptionQuestionView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OptionQuestionView(Context context,AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        setOrientation(VERTICAL);
        questionView = new QuestionView(context);
        optionView = new OptionListView(context);
        questionView.setImageClickCallback(this);
        // Only selection changes are relayed from the list; plain option clicks are not hooked up
        // here, so callers who need them go through getOptionView().
        optionView.setSelectedCallback(this);
        addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(optionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public OptionListView getOptionView() {
        return optionView;
    }

    /**
     * questionData must be non-null. The options go to the list, which may defer its column layout
     * until it has been measured.
     */
    public void setOptionQuestionData(TopicContent questionData) {
        questionView.setQuestionData(questionData);
        optionView.setOptionData(questionData.getOptions());
    }

    /**
     * The event is dropped when no outer image callback has been set.
     */
    @Override
    public void onClicked(Object object) {
        if (imageClickCallback != null){
            imageClickCallback.onClicked(object);
        }
    }

    public QuestionView.ImageClickCallback getImageClickCallback() {
        return imageClickCallback;
    }

    public void setImageClickCallback(QuestionView.ImageClickCallback imageClickCallback) {
        this.imageClickCallback = imageClickCallback;
    }

    /**
     * The event is dropped when no outer selection callback has been set.
     */
    @Override
    public void onSelectedChange(int position, QuestionOption option) {
        if(itemSelectedCallback != null){
            itemSelectedCallback.onSelectedChange(position,option);
        }
    }

    public OptionAdapter.ItemSelectedCallback getItemSelectedCallback() {
        return itemSelectedCallback;
    }

    public void setItemSelectedCallback(OptionAdapter.ItemSelectedCallback itemSelectedCallback) {
        this.itemSelectedCallback = itemSelectedCallback;
    }
}
