/*
 * Stacks full-width, 600-pixel-tall ImageViews into a container, each decoding the same drawable
 * anew, in batches sized by a text field, and shows the running total. A switch calls NativeBitmap
 * initialization when turned on, and a remove button empties the container. All wiring happens
 * once in initView, called from onCreate after the layout is set, so the findViewById lookups
 * depend on that order.
 */
package com.garrora.publish.dokit.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.garrora.framework.nativebitmap.NativeBitmap;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.utils.ToastUtils;

public class TestBitmapActivity extends FragmentActivity {

    private TextView tvAddNum;
    private EditText etNum;

    /**
     * Images added by the add button so far; the one placed in initView is not counted.
     */
    private int lastNum = 0;

    /**
     * Images per add click; starts at 10 and changes only when the field holds non-blank text.
     */
    private int defaultCardNum = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_test_bitmap);
        initView();
    }

    private void initView() {

        // Empty branch: API 23 to 25 pass silently, while other versions only get a toast and
        // setup continues anyway.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        }else{
            ToastUtils.show("当前系统不符合测试要求，请更换设备");
        }

        tvAddNum = findViewById(R.id.tv_add_trips);

        LinearLayout imageContainer = findViewById(R.id.image_container);

        SwitchCompat switchBtn = findViewById(R.id.switch_btn);
        switchBtn.setChecked(false);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only switching on calls init, passing AppConfig.isOnline(); switching off does
                // nothing, and each later switch-on calls init again.
                if (isChecked) {
                    NativeBitmap.INSTANCE.init(AppConfig.isOnline());
                }
            }
        });

        etNum = findViewById(R.id.et_input_num);
        etNum.setText("");
        etNum.setFocusableInTouchMode(true);
        etNum.setFocusable(true);
        etNum.requestFocus();

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank input keeps the previous batch size, so clearing a field that held 25
                // leaves 25, not 10; 10 is passed as the second argument to the parser.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    defaultCardNum = DataTransferUtil.stringToInteger(editable.toString().trim(),10);
                }
            }
        });

        ImageView imageView = new ImageView(this);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_background);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageContainer.addView(imageView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));

        findViewById(R.id.bt_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also removes the initial image, so the view count then matches lastNum.
                imageContainer.removeAllViews();
                lastNum = 0;
                setCountText();
            }
        });

        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < defaultCardNum; i++) {
                    ImageView imageView = new ImageView(TestBitmapActivity.this);
                    // Decoded again on every iteration, so each view holds its own Bitmap; a batch
                    // of 10 means ten decodes.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_background);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmap);
                    imageContainer.addView(imageView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
                }

                // For example, two clicks at batch 10 show 已添加20.
                lastNum += defaultCardNum;
                setCountText();
            }
        });
    }

    private void setCountText() {
        tvAddNum.setText("已添加" + lastNum);
    }
}
