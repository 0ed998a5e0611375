/*
 * Lists the answer options of one quiz page. Each row shows a letter label, the option text and a
 * right or wrong mark, plus a play button when a local audio file exists for that option. Row data
 * comes from the inherited item list, and each audio path is derived from the constructor's
 * localUrl and pageIndex plus the row position. Taps on a row go to the listener passed in. Taps
 * on the play button run play, which toggles playback through AudioPlayerManager and keeps the
 * button's selected state in step with the player callbacks.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookQuizEntity;

import java.io.File;

public class OptionAdapter extends AbstractIRecyclerAdapter<BookQuizEntity.TdataBean, OptionAdapter.OptionHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and read by OptionHolder for text colors.
     * Binding therefore relies on a holder having been created first, which RecyclerView does
     * before any bind.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Letter labels indexed by row position: position 0 shows A and position 2 shows C. Only
     * positions 0 to 7 have a label.
     */
    private String[] options = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
    /**
     * Together with pageIndex and a row position, this selects the option's audio file in
     * initData.
     */
    private String localUrl;
    private int pageIndex;

    public OptionAdapter(String localUrl,int pageIndex,OnItemCLickListener listener) {
        super(listener);
        this.localUrl = localUrl;
        this.pageIndex = pageIndex;
    }

    @Override
    public OptionAdapter.OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new OptionAdapter.OptionHolder(inflater.inflate(R.layout.item_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionAdapter.OptionHolder holder, int position) {
        holder.initData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Pressing play on the option that is already playing stops it. In every other case audioPath
     * starts with a fresh callback bound to imageView.
     */
    public void play(String audioPath, final ImageView imageView) {
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        // State 4: the same audio is currently playing, so tapping again stops it
        if (audioPlayerManager.getState() == 4
                && audioPlayerManager.getDataSource().equals(audioPath)) {
            audioPlayerManager.release();
            audioPlayerManager.resetDataResource();
        } else {
            // The callback only changes imageView: it is selected while playing and cleared on
            // completion, pause, stop or error. The null checks let play run without a view to
            // update.
            audioPlayerManager.start(audioPath, 100, new PlayerCallback() {
                @Override
                public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onPlaying(dataSource, audioPlayerManager);
                    if (imageView != null) {
                        imageView.setSelected(true);
                    }
                }

                @Override
                public void onGetMaxDuration(int duration) {
                    super.onGetMaxDuration(duration);
                }

                @Override
                public void onProgress(int progress, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onProgress(progress, dataSource, audioPlayerManager);
                }

                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    if (imageView != null) {
                        imageView.setSelected(false);
                    }
                }

                @Override
                public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onPause(dataSource, audioPlayerManager);
                    if (imageView != null) {
                        imageView.setSelected(false);
                    }
                }

                @Override
                public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onStop(dataSource, audioPlayerManager);
                    if (imageView != null) {
                        imageView.setSelected(false);
                    }
                }

                @Override
                public void onError(String errorMsg, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onError(errorMsg, dataSource, audioPlayerManager);
                    if (imageView != null) {
                        imageView.setSelected(false);
                    }
                }
            });
        }
    }


    /**
     * Holds one row's views. initData resets visibility, colors and listeners on every bind,
     * because a recycled holder keeps whatever the previous row set.
     */
    class OptionHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvOption;
        private ImageView ivMark;
        private RelativeLayout rlRoot;
        private ImageView ivPlay;

        OptionHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content_option_quiz_englishbook);
            tvOption = (TextView) itemView.findViewById(R.id.tv_option_quiz_englishbook);
            ivMark = itemView.findViewById(R.id.iv_mark_quiz_englishbook);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root_quiz_englishbook);
            ivPlay = itemView.findViewById(R.id.iv_play_option_answer_englishbook);
        }

        public void initData(final BookQuizEntity.TdataBean bean, final int position) {
            tvOption.setText(options[position]);
            tvContent.setText(bean.title);
            // The path depends on localUrl, pageIndex and this row's position, so option B on page
            // 3 asks for (localUrl, 3, 1).
            final String audioPath = EnglishBookApiAlls.getQuizAudioPath(localUrl, pageIndex, position);
            // The play button takes the mark's place only when the path is non-empty and the file
            // exists on disk. Otherwise the mark slot is made visible for the answer state applied
            // below.
            if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
                ivPlay.setVisibility(View.VISIBLE);
                ivMark.setVisibility(View.INVISIBLE);
            }else{
                ivPlay.setVisibility(View.GONE);
                ivMark.setVisibility(View.VISIBLE);
            }
            // selectState 1 shows a right answer in green with the right icon, and 2 a wrong one
            // in red with the wrong icon. Any other value gives a neutral row and hides the mark,
            // even when there is no audio.
            switch (bean.selectState) {
                default:
                    rlRoot.setBackgroundResource(R.drawable.shape_rectangle_e0e1ef_r22_s1);
                    ivMark.setVisibility(View.INVISIBLE);
                    tvContent.setTextColor(context.getColor(R.color.COLOR_212831));
                    tvOption.setTextColor(context.getColor(R.color.color_ADB4BE_englishbook));
                    break;
                case 1:
                    rlRoot.setBackgroundResource(R.drawable.shape_rectangle_ffeffaf0_r22);
                    ivMark.setImageResource(R.drawable.englishbook_answer_right_icon);
                    // The mark appears only when no play button does, so an option with audio
                    // shows its answer state through background and colors alone.
                    if(ivPlay.getVisibility() != View.VISIBLE){
                        ivMark.setVisibility(View.VISIBLE);
                    }
                    tvContent.setTextColor(context.getColor(R.color.color_2DB742_englishbook));
                    tvOption.setTextColor(context.getColor(R.color.color_2DB742_englishbook));
                    break;
                case 2:
                    ivMark.setImageResource(R.drawable.englishbook_answer_wrong_icon);
                    rlRoot.setBackgroundResource(R.drawable.shape_rectangle_ffffeeed_r22);
                    if(ivPlay.getVisibility() != View.VISIBLE){
                        ivMark.setVisibility(View.VISIBLE);
                    }
                    tvContent.setTextColor(context.getColor(R.color.COLOR_FF5E50));
                    tvOption.setTextColor(context.getColor(R.color.COLOR_FF5E50));
                    break;
            }

            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and rlRoot captured at bind time are handed to the inherited
                    // listener.
                    onItemCLickListener.onItemClick(position, rlRoot);
                }
            });
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the path computed during this bind; play then decides whether to start
                    // or stop.
                    play(audioPath, ivPlay);
                }
            });
        }
    }
}
