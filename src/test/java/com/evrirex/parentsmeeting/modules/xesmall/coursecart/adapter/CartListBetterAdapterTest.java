package com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The course cart's list as the cart screen fills it: a course in the cart shows as a row with its name.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CartListBetterAdapterTest {

    @Test
    public void aCourseInTheCartShowsItsName() {
        Ui.useHandedOverApplication();
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        CartCourseEntity course = new CartCourseEntity();
        course.setCourseName("暑期数学培优");
        List<CartItemUIEntity> rows = new ArrayList<>();
        rows.add(new CartItemUIEntity(11, 0, course));
        RecyclerView list = new RecyclerView(cart);
        list.setLayoutManager(new LinearLayoutManager(cart));
        list.setAdapter(new CartListBetterAdapter(cart, rows));
        cart.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(Ui.text(list, "暑期数学培优"));
    }
}
