/*
 * A RecyclerView that builds its own vertical LinearLayoutManager and CtDiscoverAdapter in every
 * constructor, then forwards data and shared-info calls to that adapter. Because init runs in each
 * constructor, the adapter exists before any setter can be called.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.CtDiscoverAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

import java.util.List;

public class CtPracticeEnglishHeader extends RecyclerView {

    /**
     * Created by bindAdapter during construction; each forwarding method returns without doing
     * anything while it is null.
     */
    private CtDiscoverAdapter adapter;

    public CtPracticeEnglishHeader(Context context) {
        super(context);
        init();
    }

    public CtPracticeEnglishHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CtPracticeEnglishHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        bindAdapter();
    }

    public void addData(List<CtDiscoverAdaptable> adaptableList){
        if(adapter == null){
            return;
        }
        adapter.addData(adaptableList);
    }

    public void setData(List<CtDiscoverAdaptable> adaptableList){
        if(adapter == null){
            return;
        }
        adapter.setData(adaptableList);
    }

    public void setDiscoverShared(CtDiscoverShared ctDiscoverShared) {
        if(adapter == null){
            return;
        }
        adapter.setmDiscoverShared(ctDiscoverShared);
    }

    private void bindAdapter(){
        adapter = new CtDiscoverAdapter();
        // LinearLayoutManager lays the items out as a vertical, non-reversed list by default.
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }
}
