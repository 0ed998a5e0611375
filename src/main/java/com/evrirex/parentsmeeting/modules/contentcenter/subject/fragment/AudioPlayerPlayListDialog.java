/*
 * Shows the audio play queue as a bottom sheet and keeps its rows in step with playback. open adds
 * the fragment over the activity's content view and passes the list, current id, a uniqueId, a
 * start index and the play state as arguments. onCreate keeps a copy of the list, and
 * onViewCreated sizes the container, builds the Adapter and scrolls to the start index after the
 * first layout. While the view exists, the fragment listens on the default EventBus for play-state
 * events. A tapped row posts an AudioPlayerPlayListPlayEvent rather than starting playback itself,
 * and updatePlayingId lets the caller move the highlight when the track changes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.user.fusion.util.ScreenUtils;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerListDialogEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerPlayListPlayEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AudioPlayerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayerPlayListDialog extends BaseBottomFragment {
    private RecyclerView recyclerView;
    private List<AudioZoneCardEntity.AudioEntity> playList;
    private Adapter adapter;
    /**
     * Start position to scroll to. It is read from the arguments in onViewCreated and used once,
     * by the first layout pass.
     */
    private int audioIndex;

    /**
     * Uses commitAllowingStateLoss, so the add goes through even after the activity has saved its
     * state. Each call creates a new fragment under the same tag.
     */
    public static AudioPlayerPlayListDialog open(FragmentActivity activity, ArrayList<AudioZoneCardEntity.AudioEntity> playList, String playingId, String uniqueId, int audioIndex, boolean playingState) {
        final AudioPlayerPlayListDialog fragment = new AudioPlayerPlayListDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("playList", playList);
        args.putString("playingId", playingId);
        args.putString("uniqueId", uniqueId);
        args.putInt("audioIndex", audioIndex);
        args.putBoolean("playingState", playingState);
        fragment.setArguments(args);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, fragment, "AudioPlayerPlayListDialog");
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // open. ArrayList.clone copies the list but shares the entity objects, so adding to or
        // removing from the caller's list later does not change the rows.
        ArrayList<AudioZoneCardEntity.AudioEntity> playList = getArguments().getParcelableArrayList("playList");
        if (playList != null) {
            this.playList = (List<AudioZoneCardEntity.AudioEntity>) playList.clone();
        }
    }

    @Override
    protected int provideLayout() {
        return R.layout.dialog_audio_player_play_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Height is 50dp per row plus 52dp for the rest of the sheet, kept between one fifth and
        // four fifths of the screen. On a 2000px screen at density 3, fullHeight is 1600 and
        // defaultHeight is 400. Three rows give 3*150+156 = 606, which is kept. Twelve rows give
        // 1956, which is cut to 1600. One row gives 306, which is raised to 400.
        int fullHeight = ScreenUtils.getScreenHeight() * 4 / 5;
        int defaultHeight = ScreenUtils.getScreenHeight() / 5;
        if (playList != null) {
            int currentHeight = playList.size() * XesDensityUtils.dp2px(getContext(), 50)
                    + XesDensityUtils.dp2px(getContext(), 52);
            if (currentHeight > fullHeight) {
                currentHeight = fullHeight;
            } else if (currentHeight < fullHeight && currentHeight > defaultHeight) {
                // keeps the height computed from the list size
            } else {
                currentHeight = defaultHeight;
            }

            // The computed height is applied only when the container and its layout params exist;
            // otherwise the layout's own height stays.
            View container = findViewById(R.id.container);
            if (container != null && container.getLayoutParams() != null) {
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                containerParams.height = currentHeight;
                container.setLayoutParams(containerParams);
            }
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            adapter = new Adapter(playList);
            // Without arguments the adapter keeps a null playing id, so no row is highlighted, and
            // audioIndex stays 0.
            if (getArguments() != null) {
                adapter.setPlayingId(getArguments().getString("playingId"));
                adapter.setUniqueId(getArguments().getString("uniqueId"));
                adapter.updatePlayingState(getArguments().getBoolean("playingState"));
                audioIndex = getArguments().getInt("audioIndex");
            }
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The scroll runs after the first layout, once the RecyclerView has a size and rows.
            // The listener then removes itself, so later layout changes such as row refreshes do
            // not pull the list back to the start index.
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    scrollToPlaying(audioIndex);
                    recyclerView.removeOnLayoutChangeListener(this);
                }
            });
            findViewById(R.id.close).setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    finish();
                }
            });
            // Registration happens only on the path where a list exists; the matching unregister
            // is in onDestroyView.
            EventBus.getDefault().register(this);
        } else {
            // Without a list there is nothing to show, so the sheet closes itself at once.
            finish();
        }
    }

    /**
     * SNAP_TO_START makes the smooth scroll stop with the target row aligned to the top of the
     * list, not just brought into view at the nearest edge.
     */
    private void scrollToPlaying(int index) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(index);
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Returns early when the fragment is not attached or is leaving, so a late track change from
     * the caller does not touch a torn-down view. Every row is redrawn because both the old and
     * the new highlighted rows change. The list then scrolls to the first entry whose id equals
     * the new one; when none matches, it does not scroll.
     */
    public void updatePlayingId(String id) {
        if (!isAdded() || isDetached() || isRemoving()) {
            return;
        }
        if (adapter != null) {
            adapter.setPlayingId(id);
            adapter.notifyDataSetChanged();
            if (playList != null) {
                for (int i = 0; i < playList.size(); i++) {
                    if (playList.get(i) != null && Objects.equals(playList.get(i).getId(), id)) {
                        scrollToPlaying(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly. The adapter redraws
     * only when the state actually changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChangedEvent(AudioPlayerListDialogEvent event) {
        if (adapter != null) {
            adapter.updatePlayingState(event.isPlaying);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so play-state events stop arriving once the
        // rows are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds rows from the fragment's list and marks the row whose id equals playingId.
     * setPlayingId and setUniqueId only store values, so a caller must refresh the rows after
     * setPlayingId, as updatePlayingId does.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<AudioZoneCardEntity.AudioEntity> data;
        private String playingId;
        private String uniqueId;
        private boolean isPlaying;

        public Adapter(List<AudioZoneCardEntity.AudioEntity> data) {
            this.data = data;
        }

        public void setPlayingId(String id) {
            this.playingId = id;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        /**
         * Skips the full refresh when the value is unchanged, so repeated events carrying the same
         * state redraw nothing.
         */
        public void updatePlayingState(boolean isPlaying) {
            if (this.isPlaying != isPlaying) {
                this.isPlaying = isPlaying;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows need no holder fields, because each bind looks its views up by id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_audio_player_play_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Order numbers are one-based: position 0 shows 1.
            TextView order = holder.itemView.findViewById(R.id.order);
            order.setText("" + (position + 1));

            if (data.get(position) != null) {
                TextView title = holder.itemView.findViewById(R.id.title);
                title.setText(data.get(position).getTitle());

                ImageView icon = holder.itemView.findViewById(R.id.icon);
                // There are three icon states. The current item while playing loads an animated
                // asset through ImageLoader. The current item while paused shows the static
                // playing drawable. Every other row shows the play drawable.
                if (Objects.equals(playingId, data.get(position).getId())) {
                    if (isPlaying) {
                        ImageLoader.with(icon.getContext())
                                .load(Uri.parse("file:///android_asset/ic_contentcenter_play_list_playing.gif"))
                                .into(icon);
                    } else {
                        icon.setImageResource(R.drawable.ic_contentcenter_play_list_playing);
                    }
                } else {
                    icon.setImageResource(R.drawable.ic_contentcenter_play_list_play);
                }
            }
            View divider = holder.itemView.findViewById(R.id.divider);
            // Only the last row hides its divider. The visible branch is still needed because a
            // recycled row may have hidden it before.
            if (position == (data.size() - 1)) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The position is read at click time instead of capturing position, so a row
                    // that moved since binding reports its current index. NO_POSITION means the
                    // row has no adapter position, and the tap is ignored.
                    int clickedPosition = holder.getBindingAdapterPosition();
                    if (clickedPosition != RecyclerView.NO_POSITION && data.get(clickedPosition) != null) {
                        AudioZoneCardEntity.AudioEntity audioEntity = data.get(clickedPosition);
                        AudioPlayerPlayListPlayEvent playEvent = new AudioPlayerPlayListPlayEvent(AudioPlayerUtil.convertToAudioInfo(audioEntity), uniqueId);
                        // The click is tracked only when the tapped item differs from the current
                        // one. The play event is posted in both cases, so the receiver decides
                        // what a tap on the current item does.
                        if (!Objects.equals(playingId, audioEntity.getId())) {
                            Map<String, String> map = new HashMap<>();
                            map.put("name", audioEntity.getTitle());
                            XrsBury.clickBury4id("click_q9H2ofIj", map);
                        }
                        EventBus.getDefault().post(playEvent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }
}
