/*
 * Hosts a FlutterKnowledgeFragment for the column ids passed in the intent, and links the activity
 * to the Flutter side through a KnowFlutterStrategy. The strategy is installed as the single
 * global FlutterBridge strategy, and it answers column-info requests with both ids as JSON. On
 * destroy, the activity removes the strategy only if it is still the installed one.
 * FlutterImageEvent messages from EventBus open an image preview. Back presses go to the Flutter
 * page while the strategy's isInterceptBack flag is set.
 */
package com.garrora.publish.course.knowledge;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.garrora.book.matisse.Matisse;
import com.garrora.book.matisse.MimeType;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.event.FlutterImageEvent;
import com.garrora.publish.common.utils.Glide4Engine;
import com.garrora.publish.course.R;
import com.garrora.publish.flutter.bridge.FlutterBridge;
import com.garrora.publish.flutter.bridge.strategy.KnowFlutterStrategy;
import com.garrora.publish.framework.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlutterKnowledgeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_knowledge;
    }

    private String column_id;//大专栏id
    private String min_column_id;//小专栏id
    private String source;
    private KnowFlutterStrategy knowFlutterStrategy;

    @Override
    protected void onViewCreate() {
        super.onViewCreate();

        // Missing extras give null, and null is passed to the fragment and the callback unchanged.
        column_id = getIntent().getStringExtra("column_id");
        min_column_id = getIntent().getStringExtra("min_column_id");
        FlutterKnowledgeFragment fragment = FlutterKnowledgeFragment.instance(column_id, min_column_id);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flContent, fragment);
        transaction.commit();

        knowFlutterStrategy = new KnowFlutterStrategy();
        // FlutterBridge holds one strategy slot, so a later activity that sets its own strategy
        // replaces this one.
        FlutterBridge.getInstance().flutterStrategy = knowFlutterStrategy;

        // The callback replies with a JSON object of both ids. For example, column_id "12" and
        // min_column_id "5" give keys big_column_id "12" and min_column_id "5". The lambda returns
        // null to satisfy the callback's return type.
        knowFlutterStrategy.setGetColumnInfoFunction(result -> {
            HashMap<String, String> result1 = new HashMap<>();
            result1.put("min_column_id", min_column_id);
            result1.put("big_column_id", column_id);
            String jsonWrapper = GsonUtil.getInstance().objToJson(result1);
            result.success(jsonWrapper);
            return null;
        });

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops this activity from clearing a strategy that a newer activity
        // has since installed.
        if (FlutterBridge.getInstance().flutterStrategy == knowFlutterStrategy) {
            FlutterBridge.getInstance().flutterStrategy = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true registers the activity with EventBus, which is what lets onMessageEvent
        // receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlutterImageEvent event) {
        try {
            // A TypeToken keeps the generic list type, so Gson parses event.url as a JSON array of
            // strings. The preview then starts at the first entry, index 0.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> images = (ArrayList<String>) GsonUtil.getInstance()
                    .fromJson(event.url, listType);
            Matisse.from(FlutterKnowledgeActivity.this)
                    .choose(MimeType.ofImage())
                    .imageEngine(new Glide4Engine());
            Matisse.showPreView(this, images, 0);
        } catch (Exception e) {
            // Any parse or preview failure is only printed, and nothing is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // knowFlutterStrategy is assigned in onViewCreate, so this relies on that method having
        // run. While the flag is set, the "knowledgeList" Flutter page is told to show its dialog,
        // and the activity stays open.
        if (knowFlutterStrategy.isInterceptBack) {
            FlutterBridge.getInstance().fire("knowledgeList","showKnowledgeDialog","");
            return;
        }
        super.onBackPressed();
    }
}
