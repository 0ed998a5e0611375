/*
 * Feeds a RecyclerView of listening-practice result rows. Each entry becomes one row with an audio
 * player view, the passage text, a practice number, and one inflated sub-view per question that
 * marks the student's choice and the correct option among three fixed option rows. Binding gets a
 * player for the entry's audio from the LisReadPlayerManager singleton. It then hands the player
 * view to the init listener and routes play clicks to the play listener, so both listeners must be
 * registered before the first bind. Question sub-views are rebuilt from scratch on every bind, and
 * the last row hides its divider.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageOption;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageQueInfo;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.ExpandableTextView;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.PlayAndProViewLischo;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;

import java.util.List;

public class LisChoAnsResDetailListAdp extends RecyclerView.Adapter {

    private Context mContext;
    private List<LisChoAnsPerPageEntity> lisChoAnsPerPageEntities;
    /**
     * Last player view whose play button sent a false playAudio flag; it is assigned inside the
     * click callback set up at bind time.
     */
    private PlayAndProViewLischo curPlayAndProViewLischo;
    /**
     * Holds the most recently bound holder; each onBindViewHolder call overwrites it first and
     * works through it for the rest of that bind.
     */
    private MyRecyViewHolder viewHolder;
    private OnPlayAudioListener onPlayAudioListener;
    private OnPlayAudioInitListener onPlayAudioInitListener;
    /**
     * Reassigned to a freshly inflated question view on every loop pass, and each one is added to
     * the row's question list before the next is inflated.
     */
    private View queView;

    public LisChoAnsResDetailListAdp(Context context, List<LisChoAnsPerPageEntity> lisChoAnsPerPageEntities) {
        this.mContext = context;
        this.lisChoAnsPerPageEntities = lisChoAnsPerPageEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_lischo_ans_det_res, null);
        return new LisChoAnsResDetailListAdp.MyRecyViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (LisChoAnsResDetailListAdp.MyRecyViewHolder) holder;
        ListenReadConfig.logger.i("print_set_viewHolder.tvPraNum_tag::" + position);
        LisChoAnsPerPageEntity lisChoAnsPerPageEntity = lisChoAnsPerPageEntities.get(position);
        // The entry's stored seek position feeds only the progress view below, while the player
        // request passes its own fixed arguments.
        long curPlayerSeek = lisChoAnsPerPageEntity.curPlayerSeek;
        SimpleExoPlayer simpleExoPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisChoAnsPerPageEntity.audio, 1, 1, 0L);
        // Tagging the view with its adapter position lets listeners that receive this view tell
        // which entry it belongs to.
        viewHolder.playAndProViewLischo.setTag(position);
        viewHolder.playAndProViewLischo.setProgress(curPlayerSeek);
        viewHolder.playAndProViewLischo.setPlayer(simpleExoPlayer, 1, 1, lisChoAnsPerPageEntity.audio);
        // The progress maximum is the duration the player reports at bind time.
        viewHolder.playAndProViewLischo.setMax(simpleExoPlayer.getDuration());
        ListenReadConfig.logger.i("print_player_audio_init");
        // Called unconditionally on every bind, so addOnPlayAudioInitListener must have run before
        // the first item is bound.
        onPlayAudioInitListener.onPlayAudioInit(viewHolder.playAndProViewLischo);
        viewHolder.playAndProViewLischo.setOnClickPlayBt(new PlayAndProViewLischo.OnClickPlayListener() {
            @Override
            public void onClick(boolean playAudio, PlayAndProViewLischo inTag) {
                // Only a false playAudio flag records the view and notifies onPlayAudioListener;
                // clicks reporting true do nothing here.
                if (!playAudio) {
                    curPlayAndProViewLischo = inTag;
                    onPlayAudioListener.onPlayAudio(inTag);
                    ListenReadConfig.logger.i("print_player_setOnClickPlayBt");
                }
            }
        });
        viewHolder.cho_res_details_yuanwen.setText(lisChoAnsPerPageEntity.audioContent);
        // The practice number is one-based: position 0 shows 1 and position 4 shows 5.
        viewHolder.tvPraNums.setText(mContext.getString(R.string.tv_pra_num_text, position + 1));
        // Clearing first keeps a rebind from appending a second copy of every question view to the
        // same row.
        viewHolder.llQuestionList.removeAllViews();
        for (int i = 0; i < lisChoAnsPerPageEntity.questionInfo.size(); i++) {
            LisChoAnsPerPageQueInfo lisChoAnsPerPageQueInfo = lisChoAnsPerPageEntity.questionInfo.get(i);
            queView = View.inflate(mContext, R.layout.item_lischo_ans_sml_test_res, null);
            TextView tvQueNum = (TextView) queView.findViewById(R.id.tv_listen_choose_answer_test_item_num);
            TextView tvQueTests = (TextView) queView.findViewById(R.id.tv_listen_choose_answer_test_item_test);
            TextView ctOne = (TextView) queView.findViewById(R.id.ct_listen_choose_answer_one);
            TextView ctTwo = (TextView) queView.findViewById(R.id.ct_listen_choose_answer_two);
            TextView ctThree = (TextView) queView.findViewById(R.id.ct_listen_choose_answer_three);
            ImageView right1 = (ImageView) queView.findViewById(R.id.right1);
            ImageView right2 = (ImageView) queView.findViewById(R.id.right2);
            ImageView right3 = (ImageView) queView.findViewById(R.id.right3);

            TextView tv_text_ans_status = (TextView) queView.findViewById(R.id.tv_listen_choose_answer_test_item_test_status);
            LinearLayout selectOne = queView.findViewById(R.id.select_one);
            LinearLayout selectTwo = queView.findViewById(R.id.select_two);
            LinearLayout selectThree = queView.findViewById(R.id.select_three);
            RelativeLayout rl_right1 = queView.findViewById(R.id.right1_layout);
            RelativeLayout rl_right2 = queView.findViewById(R.id.right2_layout);
            RelativeLayout rl_right3 = queView.findViewById(R.id.right3_layout);
            TextView ctOnes = queView.findViewById(R.id.ct_listen_choose_answer_ones);
            TextView ctTwos = queView.findViewById(R.id.ct_listen_choose_answer_twos);
            TextView ctThrees = queView.findViewById(R.id.ct_listen_choose_answer_threes);

            // A new question view starts from its inflated state, and the status label is switched
            // to visible only when the student's textAnswer is empty.
            if (TextUtils.isEmpty(lisChoAnsPerPageQueInfo.textAnswer)) {//结果未写
                if (lisChoAnsPerPageQueInfo.textAnswer.equals("")) {
                    tv_text_ans_status.setVisibility(View.VISIBLE);
                }
            }

            setSpan("", lisChoAnsPerPageQueInfo.testInfo, tvQueTests);

            // ans is the first correct answer, or "" when the answer list is empty, which sends
            // the second switch to its default branch.
            String ans = "";
            if (lisChoAnsPerPageQueInfo.answer.size() > 0) {
                ans = lisChoAnsPerPageQueInfo.answer.get(0);
            }
            // First pass marks the student's own pick by its row: a match with ans (ignoring case)
            // gets a green row and the right icon, and the other two rows get the empty icon. A
            // mismatch tints that row red instead. Labels are compared exactly, so a textAnswer
            // outside "A", "B" and "C" marks nothing.
            switch (lisChoAnsPerPageQueInfo.textAnswer){
                case "A":
                    if (ans.equalsIgnoreCase(lisChoAnsPerPageQueInfo.textAnswer)) {
                        rl_right2.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x));
                        rl_right3.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x));
                        rl_right1.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_right_icon_normal3x));//根据不同情况展示不同icon
                        selectOne.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green));
                        ctTwo.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x),null);
                        ctThree.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x),null);
                    } else {
                        ctOne.setTextColor(0xFFFF5E50);
                        ctOnes.setTextColor(0xFFFF5E50);
                        ctOne.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
                        selectOne.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
                    }
                    break;
                case "B":
                    if (ans.equalsIgnoreCase(lisChoAnsPerPageQueInfo.textAnswer)) {
                        rl_right1.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x));
                        rl_right3.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x));
                        selectTwo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green));
                        rl_right2.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_right_icon_normal3x));
                        ctOne.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x),null);
                        ctThree.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x),null);
                    } else {
                        ctTwo.setTextColor(0xFFFF5E50);
                        ctTwos.setTextColor(0xFFFF5E50);
                        ctTwo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
                        selectTwo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
                    }
                    break;
                case "C":
                    if (ans.equalsIgnoreCase(lisChoAnsPerPageQueInfo.textAnswer)) {
                        rl_right2.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x));
                        rl_right1.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x));
                        selectThree.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green));
                        rl_right3.setBackground(mContext.getResources().getDrawable(R.drawable.find_tingkou_right_icon_normal3x));
                        ctOne.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x),null);
                        ctTwo.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.find_tingkou_kong_icon_normal3x),null);
                    } else {
                        ctThree.setTextColor(0xFFFF5E50);
                        ctThrees.setTextColor(0xFFFF5E50);
                        ctThree.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
                        selectThree.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
                    }
                    break;
                default:
                    break;
            }

            // Second pass turns the correct option green whatever the student chose. For example,
            // with textAnswer "B" and ans "A", row two stays red from the first pass, and row
            // one's content and label turn green here.
            switch (ans){
                case "A":
                    initCkOption(ctOne, ctTwo, ctThree);
                    ctOnes.setTextColor(Color.parseColor("#6cbf4c"));
                    break;
                case "B":
                    initCkOption(ctTwo, ctOne, ctThree);
                    ctTwos.setTextColor(Color.parseColor("#6cbf4c"));
                    break;
                case "C":
                    initCkOption(ctThree, ctOne, ctTwo);
                    ctThrees.setTextColor(Color.parseColor("#6cbf4c"));
                    break;
                default:
                    break;
            }

            // Options fill the three fixed rows by index: option 0 goes to row one, 1 to row two
            // and 2 to row three. Options past the third are skipped, and rows without an option
            // keep their layout text.
            for (int a = 0; a < lisChoAnsPerPageQueInfo.options.size(); a++) {
                LisChoAnsPerPageOption lisChoAnsPerPageOption = lisChoAnsPerPageQueInfo.options.get(a);
                if (a == 0) {
                    // The label goes into its own view, and the content is prefixed with ". " in
                    // the neighbouring view.
                    ctOne.setText(". " + lisChoAnsPerPageOption.content);
                    ctOnes.setText( lisChoAnsPerPageOption.label);

                } else if (a == 1) {
                    ctTwos.setText( lisChoAnsPerPageOption.label);
                    ctTwo.setText(". " + lisChoAnsPerPageOption.content);
                } else if (a == 2) {
                    ctThrees.setText( lisChoAnsPerPageOption.label);
                    ctThree.setText(". " + lisChoAnsPerPageOption.content);
                }
            }
            // The question number gets a trailing dot, so questionIndex 3 shows as "3.".
            tvQueNum.setText(lisChoAnsPerPageQueInfo.questionIndex + ".");
            viewHolder.llQuestionList.addView(queView);
        }
        // Only the final entry hides its divider; because each position has its own view type,
        // this holder is reused only for that same position.
        if (position + 1 == lisChoAnsPerPageEntities.size()) {
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     *  初始化改变选择项
     *
     * @param changeOption
     * @param changeOption2
     * @param changeOption3
     */
    private void initCkOption(TextView changeOption , TextView changeOption2 , TextView changeOption3) {
        changeOption.setTextColor(Color.parseColor("#6cbf4c"));
        // The style is applied after the green color, so a textColor defined in textNormalStyle
        // would take precedence over it.
        changeOption.setTextAppearance(mContext, R.style.textNormalStyle);
    }

    @Override
    public int getItemCount() {
        return lisChoAnsPerPageEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView pools holders
        // per position and never hands one row's holder to a different row.
        return position;
    }

    /**
     * Single-slot setter: a second call replaces the earlier listener instead of adding another.
     */
    public void addOnPlayAudioListener(OnPlayAudioListener onPlayAudioListener) {
        this.onPlayAudioListener = onPlayAudioListener;
    }

    /**
     * Single-slot setter as well; the listener it stores is invoked on every bind.
     */
    public void addOnPlayAudioInitListener(OnPlayAudioInitListener onPlayAudioInitListener) {
        this.onPlayAudioInitListener = onPlayAudioInitListener;
    }

    /**
     * Looks up the item layout's subviews once per holder so each bind reuses them.
     */
    class MyRecyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llQuestionList;
        private ExpandableTextView cho_res_details_yuanwen;
        private TextView tvPraNums;
        private final PlayAndProViewLischo playAndProViewLischo;
        private final View divider;

        public MyRecyViewHolder(View itemView) {

            super(itemView);
            llQuestionList = (LinearLayout) itemView.findViewById(R.id.ll_item_lischo_ans_det_res_queInfo);
            cho_res_details_yuanwen = (ExpandableTextView) itemView.findViewById(R.id.cho_res_details_yuanwen);
            tvPraNums = (TextView) itemView.findViewById(R.id.tv_pra_num);
            playAndProViewLischo = (PlayAndProViewLischo) itemView.findViewById(R.id.play_view_in_lischo_res_item);
            divider = itemView.findViewById(R.id.view_divider_list_listenread);
        }
    }

    /**
     * Receives the player view whose play button reported a false playAudio flag.
     */
    public interface OnPlayAudioListener {
        void onPlayAudio(PlayAndProViewLischo item);
    }

    /**
     * Receives each player view right after it has been given its player, progress and maximum
     * during a bind.
     */
    public interface OnPlayAudioInitListener {
        void onPlayAudioInit(PlayAndProViewLischo initView);
    }

    /**
     * Shows word prefixed with a drawable built from checkType when BusinessUtils returns one, and
     * word alone when it returns null.
     */
    public void setSpan(String checkType, String word, TextView testText) {
        Drawable drawable = BusinessUtils.createGrouponDrawable(checkType, 4, 4, 4, Color.parseColor("#f13232"), Color.parseColor("#f13232"), 11);
        if (drawable != null) {
            VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
            SpannableString spannableString = new SpannableString(checkType + " " + word);
            // The image span covers just the checkType characters, leaving the space and word as
            // plain text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
            // span.
            spannableString.setSpan(vericalImageSpan, 0, checkType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            testText.setText(spannableString);
        } else {
            testText.setText(word);
        }
    }
}
