package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A fill-in-the-blank question's boxes (WriteBlankPager's adapter, one box a right answer): what the student types
 * goes into the answer at the box's place and the pager hears of each change; the answer the question business
 * sends to the room's submit path (plugin 3's property, as the pager reads it) holds the typed blanks by number,
 * full-width characters made plain. (The pager itself does not open: see the report on QuestionEntity.blankCount.)
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class WriteBlankAdapterTest {

    private boolean studentSet;
    private String stuIdBefore;

    @Test
    public void typedBlanksGoIntoTheAnswerThatIsSent() throws Exception {
        Ui.useHandedOverApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] answers = new String[3];
        List<String> heard = new ArrayList<>();
        WriteBlankAdapter adapter = new WriteBlankAdapter(false, answers, () -> heard.add("changed"), null, null);
        RecyclerView boxes = new RecyclerView(activity);
        boxes.setLayoutManager(new LinearLayoutManager(activity));
        boxes.setAdapter(adapter);
        activity.setContentView(boxes);
        shadowOf(Looper.getMainLooper()).idle();
        boxes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        boxes.layout(0, 0, 1080, 1920);
        assertEquals(3, boxes.getChildCount());

        ((EditText) boxes.getChildAt(0)).setText("１２");
        ((EditText) boxes.getChildAt(2)).setText("tree");
        assertEquals(Collections.nCopies(2, "changed"), heard);
        assertEquals("１２", adapter.getUserAnswers()[0]);
        assertEquals(null, adapter.getUserAnswers()[1]);
        assertEquals("tree", adapter.getUserAnswers()[2]);

        stuIdBefore = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        studentSet = true;
        UserBll.getInstance().getMyUserInfoEntity().setStuId("3003");
        LiveGetInfo room = new LiveGetInfo();
        LivePlugin question = new LivePlugin();
        question.moduleId = 3;
        question.properties.put(BusinessHttpConfig.QUESTION_SUBMIT_KEY, System.getProperty("evrirex.host") + "/question/submitBlank");
        room.getLivePlugins().add(question);
        String submitUrl = room.getProperties(3, BusinessHttpConfig.QUESTION_SUBMIT_KEY);
        new QuestionBusiness(new LiveHttpManager(activity)).postQuestionAnswer(0, submitUrl, "55", 0, 1, "3003",
                "9001", 1, "77", 2, adapter.getUserAnswers(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                    }
                });

        JSONObject kept = new JSONObject(QuestionManager.getInstance().getAnswerState("9001").getAnswerData());
        assertEquals("{\"1\":\"12\",\"3\":\"tree\"}", kept.getJSONObject("answer").toString());
        assertTrue(Ui.waitFor(() -> posted(submitUrl).contains("\"3\":\"tree\"")));
        assertTrue(posted(submitUrl).contains("\"1\":\"12\""));
    }

    @After
    public void restoreTheStudent() {
        if (studentSet) {
            UserBll.getInstance().getMyUserInfoEntity().setStuId(stuIdBefore);
            // the answer kept as not submitted (the app's database outlives the test): each later room sent it again
            QuestionManager.getInstance().dropAnswerStateTable();
        }
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
