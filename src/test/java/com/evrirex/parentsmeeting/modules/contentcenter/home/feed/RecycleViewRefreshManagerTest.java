package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The feed's paging: a pull refresh whose first page fails and clears the list starts over as a first load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecycleViewRefreshManagerTest {

    @Test
    public void aClearedRefreshThatFailsReportsTheFirstLoadFailure() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        RecyclerView list = new RecyclerView(screen.get());
        list.setLayoutManager(new LinearLayoutManager(screen.get()));
        Rows rows = new Rows();
        list.setAdapter(rows);
        List<Integer> pages = new ArrayList<>();
        RecycleViewRefreshManager manager = new RecycleViewRefreshManager(screen.get(), list, rows, rows, null,
                new RecycleViewRefreshManager.IRequestListener() {
                    @Override
                    public void requestDataBySilent() {
                    }

                    @Override
                    public void requestData(int requestPage, int perPageSize) {
                        pages.add(requestPage);
                    }
                });
        AtomicBoolean firstLoadFailed = new AtomicBoolean();
        manager.setListDataListener(new IListDataListener() {
            @Override
            public void onFirstPageSuccess(int count) {
            }

            @Override
            public void onFirstPageFirstLoadFail() {
                firstLoadFailed.set(true);
            }
        });

        manager.onRefresh(false);
        manager.backFillSuccessDataToList(List.of("春晓"), 1);
        manager.performBottomRefresh();
        manager.backFillSuccessDataToList(List.of("村居"), 1);
        manager.onRefresh(false);
        manager.backFillFailStatusToList(RecycleViewRefreshManager.START_PAGE, true);

        assertEquals(List.of(1, 2, 1), pages);
        assertEquals(0, rows.getItemCount());
        assertTrue(firstLoadFailed.get());
        screen.pause().stop().destroy();
    }

    /** The rows of the list, changed as the feed's adapter changes them. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataOption {
        private final List<Object> data = new ArrayList<>();

        @Override
        public void setDataListNotify(List dataList) {
            data.clear();
            data.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public void addDataListNotify(List beanList) {
            data.addAll(beanList);
            notifyDataSetChanged();
        }

        @Override
        public void addDataListByPositionNotify(int pos, List beanList) {
            data.addAll(pos, beanList);
            notifyDataSetChanged();
        }

        @Override
        public void addDataNotify(Object bean) {
            data.add(bean);
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            data.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
