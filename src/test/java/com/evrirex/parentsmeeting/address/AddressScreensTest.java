package com.evrirex.parentsmeeting.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$addressmanager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.address.activity.AddressEditActivity;
import com.evrirex.parentsmeeting.address.activity.AddressManagerActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The address list as the gift and order screens open it through its route (useType 1: pick an address), the
 * editor it opens to add one (its input checks), and what the list hands back to its caller when the editor
 * returns: a saved address goes straight through; deleting the picked address with none left answers delAction -1.
 * The editor opened with no extras, as its own opener does, adds a new address; the back key over unsaved input
 * leaves it open under its warning.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AddressScreensTest {

    @Test
    public void routeOpensTheListWhoseAddButtonOpensTheCheckingEditor() throws Exception {
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, routed("0")).setup().get();
        list.findViewById(R.id.btn_address_manager_empty_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddressEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("useType", 0));

        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class, add).setup().get();
        TextView save = editor.findViewById(R.id.btn_address_edit_save);
        assertEquals("保存并使用", save.getText().toString());
        ((EditText) editor.findViewById(R.id.et_address_edit_name)).setText("张三");
        ((EditText) editor.findViewById(R.id.et_address_edit_phone)).setText("23800001111");
        // XesToastUtils drops a toast within 2 s of the last one (another screen's, in a run of many tests)
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        save.performClick();
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "请输入11位的手机号") != null));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void editorResultsAreHandedBackToTheCaller() throws Exception {
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, routed("7")).setup().get();
        Intent saved = new Intent().putExtra("addressEntity", "{\"addressId\":\"8\"}");
        shadowOf(list).receiveResult(editorOpenedBy(list), Activity.RESULT_OK, saved);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("{\"addressId\":\"8\"}", shadowOf(list).getResultIntent().getStringExtra("addressEntity"));

        AddressManagerActivity picked = Robolectric.buildActivity(AddressManagerActivity.class, routed("7")).setup().get();
        Intent deleted = new Intent().putExtra("actionType", -1).putExtra("delAddressId", "7");
        shadowOf(picked).receiveResult(editorOpenedBy(picked), Activity.RESULT_OK, deleted);
        assertFalse(picked.isFinishing());
        picked.finish();
        assertEquals(-1, shadowOf(picked).getResultIntent().getIntExtra("delAction", 0));
    }

    @Test
    public void editorOpenedWithoutExtrasAddsANewAddress() throws Exception {
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class, routed("0")).setup();
        AddressEditActivity.openAddressEditActivity(list.get());
        ActivityController<AddressEditActivity> editor = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        assertNotNull(Ui.text(editor.get().getWindow().getDecorView(), "添加收货地址"));
        editor.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void theBackKeyOverUnsavedInputKeepsTheEditorOpen() throws Exception {
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class, routed("0")).setup();
        ActivityController<AddressEditActivity> editor = Robolectric.buildActivity(AddressEditActivity.class,
                editorOpenedBy(list.get())).setup();
        ((EditText) editor.get().findViewById(R.id.et_address_edit_name)).setText("张三");
        // as the device's back key: a down and an up event to the screen's window
        View window = editor.get().getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // the warning asks first, and the page stays with what was typed
        assertFalse(editor.get().isFinishing());
        editor.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** The editor as the list's add button opens it, for a result. */
    private static Intent editorOpenedBy(AddressManagerActivity list) {
        list.findViewById(R.id.btn_address_manager_empty_add).performClick();
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /**
     * The intent the address route makes for a caller that picks an address (as GiftDetailActivity does): the
     * router's group table names the screen (ARouter itself finds no tables without a dex file).
     */
    private static Intent routed(String addressId) {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$addressmanager().loadInto(atlas);
        RouteMeta route = atlas.get("/addressmanager/Manager/xrsmodule");
        assertEquals(AddressManagerActivity.class, route.getDestination());
        return new Intent(RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtra("addressID", addressId).putExtra("useType", 1);
    }
}
