/*
 * Shows a student's answers to homework questions, one QuestionEntity per row, in two layouts.
 * getItemViewType picks the text layout when getIs_correct is "0" and the image layout otherwise.
 * MyAnswerHolder.initData branches on the same test, so it only touches the views of the layout
 * that was inflated. Text rows join typed answers according to the question type. Image rows show
 * a voice icon or a locally stored photo whose path comes from PaperTestObjectiveBll for the
 * homework id given to the constructor. Row clicks go to the listener held by the base adapter.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAnswerAdapter extends IRecyclerAdapter<QuestionEntity, MyAnswerAdapter.MyAnswerHolder> {

    private LayoutInflater inflater;
    /**
     * Passed with each question to PaperTestObjectiveBll to look up local photo paths.
     */
    private String mHomeworkId;
    private Context mContext;

    public MyAnswerAdapter(String homeworkId, OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
        mHomeworkId = homeworkId;
    }

    @Override
    public MyAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflater and context come from the first parent. mContext is later handed to
        // PaperTestObjectiveBll.getInstance.
        if (inflater == null) {
            mContext = parent.getContext();
            inflater = LayoutInflater.from(mContext);
        }
        if (viewType == View_Type.TEXT.ordinal()) {
            //文字布局
            View view = inflater.inflate(R.layout.item_myanswer_text_homework, parent, false);
            return new MyAnswerHolder(view);
        } else {
            //图片布局
            View view = inflater.inflate(R.layout.item_myanswer_image_homework, parent, false);
            return new MyAnswerHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MyAnswerHolder holder, final int position) {
        holder.initData(getItem(position), position);
        // The listener receives the position captured at this bind, together with the clicked
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCLickListener != null) {
                    onItemCLickListener.onItemClick(position, v);
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the test at the top of initData. A mismatch would make the holder
        // use views its layout does not contain.
        if ("0".equals(getItem(position).getIs_correct())) {
            return View_Type.TEXT.ordinal();
        } else {
            return View_Type.IMAGE.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public enum View_Type {
        TEXT, IMAGE
    }

    class MyAnswerHolder extends RecyclerView.ViewHolder {

        private TextView tvQuestionNum_text;
        private TextView tvUserAnswer_text;
        private TextView tvQuestionNum_image;
        private ImageView ivUseranswerImage_image;
        private View itemView;

        MyAnswerHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvQuestionNum_text = (TextView) itemView.findViewById(R.id.tv_item_my_answer_list_question);
            tvUserAnswer_text = (TextView) itemView.findViewById(R.id.tv_item_my_answer_list_answer);

            tvQuestionNum_image = itemView.findViewById(R.id.tv_item_image_my_answer_list_question);
            ivUseranswerImage_image = itemView.findViewById(R.id.iv_item_image_my_answer_list_answer);
        }

        public void initData(QuestionEntity bean, int position) {
            if ("0".equals(bean.getIs_correct())) {
                // Cleared first because a recycled holder may still show the previous row's
                // answer, and some branches below set no text.
                tvUserAnswer_text.setText("");
                tvQuestionNum_text.setText(String.format("第%s题", bean.getQuestionId()));
                // Type 1 reads blanks from the map under keys "1" up to its size, in order, skips
                // empty values and joins the rest with commas. For example,
                // {"1":"a","2":"","3":"c"} shows "a,c", and keys outside that numbering are not
                // read.
                if (bean.getType() == 1) {
                    String userAnwser = "";
                    if (bean.getUserFillBlankAnswer() != null && bean.getUserFillBlankAnswer().size() > 0) {
                        List<String> listAnswer = new ArrayList<>();
                        Map<String, String> userFillBlankAnswer = bean.getUserFillBlankAnswer();
                        for (int i = 1; i <= userFillBlankAnswer.size(); i++) {
                            String s = userFillBlankAnswer.get(String.valueOf(i));
                            if (!XesStringUtils.isEmpty(s)) {
                                listAnswer.add(s);
                            }
                        }
                        if (listAnswer.size() > 0) {
                            for (int m = 0; m < listAnswer.size() - 1; m++) {
                                userAnwser += listAnswer.get(m) + ",";
                            }
                            userAnwser += listAnswer.get(listAnswer.size() - 1);
                        }
                        if (!XesStringUtils.isEmpty(userAnwser)) {
                            tvUserAnswer_text.setText(userAnwser);
                        }
                    }
                } else if (bean.getType() == 2) {
                    // Type 2 joins the answer list with commas and no trailing comma. The text is
                    // set on every pass and ends as the full string, so ["A","C"] gives "A,C".
                    String answer = "";
                    if (bean.getUserAnswer() != null && bean.getUserAnswer().size() > 0) {
                        for (int i = 0; i < bean.getUserAnswer().size(); i++) {
                            answer = i == bean.getUserAnswer().size() - 1 ? answer + bean.getUserAnswer().get(i) : answer + bean.getUserAnswer().get(i) + ",";
                            tvUserAnswer_text.setText(answer);
                        }
                    }
                } else if (bean.getType() == 4) {
                    // Type 4 shows only the last list element, which the cast requires to be a
                    // CharSequence.
                    if (bean.getUserAnswer() != null && bean.getUserAnswer().size() > 0) {
                        for (int i = 0; i < bean.getUserAnswer().size(); i++) {
                            tvUserAnswer_text.setText((CharSequence) bean.getUserAnswer().get(bean.getUserAnswer().size() - 1));
                        }
                    }

                }

            } else {
                tvQuestionNum_image.setText(String.format("第%s题", bean.getQuestionId()));

                // Voice questions get a fixed background, and the image drawable is cleared so a
                // recycled photo does not remain.
                if (bean.getType() == 4) {
                    //说明是语音题
                    ivUseranswerImage_image.setBackgroundResource(R.drawable.bg_myanswer_voice_image);
                    ivUseranswerImage_image.setImageDrawable(null);
                } else {
                    //说明是拍照或手写题
                    ArrayList<String> urlList = PaperTestObjectiveBll.getInstance(mContext).getTakePhotoUrl("", mHomeworkId, bean);
                    // Only the first path returned for this question is used. It is written back
                    // to the entity through setLocalImageUrl, replacing any earlier value.
                    String imageUrl = "";
                    if (!XesEmptyUtils.isEmpty(urlList)) {
                        imageUrl = urlList.get(0);
                    }
                    bean.setLocalImageUrl(imageUrl);
                    File file = new File(imageUrl);
                    // An existing file is loaded with Glide's disk cache disabled, so the image is
                    // decoded from the file rather than a cached copy. Otherwise load(null) leaves
                    // the default image shown.
                    if (file.exists()) {
                        ImageLoader.with(ContextManager.getContext())
                                .load(file).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeHolder(R.drawable.bg_default_image)
                                .error(R.drawable.bg_default_image)
                                .into(ivUseranswerImage_image);
                    } else {
                        ImageLoader.with(ContextManager.getContext())
                                .load(null)
                                .placeHolder(R.drawable.bg_default_image)
                                .error(R.drawable.bg_default_image)
                                .into(ivUseranswerImage_image);

                    }

                }


            }
        }
    }
}
