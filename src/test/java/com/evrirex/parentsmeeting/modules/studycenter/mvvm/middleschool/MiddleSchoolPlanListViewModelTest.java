package com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool;

import static org.junit.Assert.assertEquals;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The middle-school plan list's paging, as the screen's list reads it: a previous page is inserted at the top by the
 * number of rows it really added, a previous page without rows adds none, and a first page opens at the card the
 * server names.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MiddleSchoolPlanListViewModelTest {

    /** Page 2: an exam card of day 2, then a plan of day 3. */
    private static final String PAGE_2 = "{\"curPage\":[2],\"totalPage\":3,\"list\":["
            + "{\"type\":24,\"planId\":\"e2\",\"day\":\"2\",\"planDetail\":{\"commonTaskList\":[{\"list\":[{}]}]}},"
            + "{\"type\":1,\"planId\":\"x\",\"day\":\"3\"}]}";

    @Test
    public void aPreviousPageWhoseLastExamJoinsTheFirstReportsTheRowsItAdded() {
        MiddleSchoolPlanListViewModel model = modelAnswering(PAGE_2,
                // page 1: a plan of day 1, then an exam card of the same day 2 as page 2's first card
                "{\"curPage\":[1],\"totalPage\":3,\"list\":[{\"type\":1,\"planId\":\"y\",\"day\":\"1\"},"
                        + "{\"type\":24,\"planId\":\"e1\",\"day\":\"2\",\"planDetail\":{\"commonTaskList\":[{\"list\":[{}]}]}}]}");
        model.loadFirstLoadPlanList();
        model.loadPrePlanList();
        // the two exam cards of day 2 are one card: y, e1, x
        assertEquals(3, model.getPlanList().getValue().getListEntity().getList().size());
        assertEquals(1, model.getPlanList().getValue().getChangedSize());
    }

    @Test
    public void aPreviousPageWithoutRowsAddsNone() {
        MiddleSchoolPlanListViewModel model = modelAnswering(PAGE_2, "{\"curPage\":[1],\"totalPage\":3}");
        model.loadFirstLoadPlanList();
        model.loadPrePlanList();
        assertEquals(MiddleSchoolPlanListViewModel.LoadDataState.SUCCESSFUL, model.getPlanListLodeState().getValue().getState());
        assertEquals(0, model.getPlanList().getValue().getChangedSize());
        assertEquals(2, model.getPlanList().getValue().getListEntity().getList().size());
    }

    @Test
    public void aFirstPageWithARepeatedPlanStillOpensAtTheServersCard() {
        // the server points at plan b, the third row; the repeated plan a is shown once
        MiddleSchoolPlanListViewModel model = modelAnswering("{\"curPage\":[1],\"totalPage\":1,\"position\":2,\"list\":["
                + "{\"type\":1,\"planId\":\"a\"},{\"type\":1,\"planId\":\"a\"},{\"type\":1,\"planId\":\"b\"}]}");
        model.loadFirstLoadPlanList();
        int position = model.getPlanList().getValue().getListEntity().getPosition();
        assertEquals("b", model.getPlanList().getValue().getListEntity().getList().get(position).getPlanId());
    }

    /** The model with a plan list server that answers each request with the next of the given pages. */
    private static MiddleSchoolPlanListViewModel modelAnswering(String... pages) {
        Deque<String> left = new ArrayDeque<>(Arrays.asList(pages));
        MiddleSchoolPlanListViewModel model = new MiddleSchoolPlanListViewModel();
        model.setRepository(new MiddleSchoolPlanListRepository(RuntimeEnvironment.getApplication()) {
            @Override
            public void getPlanList(String stuCouId, String planId, String action, String page, String from, HttpCallBack httpCallBack) {
                ResponseEntity entity = new ResponseEntity();
                entity.setmStatus(1);
                try {
                    entity.setJsonObject(new JSONObject(left.remove()));
                    httpCallBack.onPmSuccess(entity);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        return model;
    }
}
