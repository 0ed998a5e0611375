/*
 * Collects a feedback report (a 5 to 500 character description, a problem scene chosen on a
 * separate screen, up to five images and a phone number) and hands it to PersonalBll.feedBack,
 * closing the screen once the callback reports success. onCreate reads the JSON extra, looks up
 * views, seeds content, images and a masked phone from the intent and user info, then attaches
 * listeners. lstImages is shared by reference with the grid adapter; an empty string in it is the
 * add-image cell, which setImageInfo appends while fewer than five images are held. Picker results
 * return through onActivityResult, told apart by request code 188 for images and
 * FEEDBACK_SELECT_TYPE for the scene.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.string.AesUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.FeedBackEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FeedBackActivity extends XesBaseActivity {
    /**
     * Request code sent to FeedBackTypeActivity and matched in onActivityResult; distinct from
     * 188, which the image picker uses.
     */
    private final static int FEEDBACK_SELECT_TYPE = 1002;
    EditText etContent;
    EditText etUserPhone;
    Button btnSubmit;
    GridView gvFeedBackType;
    /**
     * Image paths shown by mAdapter, which holds this same list, so edits here appear after
     * notifyDataSetChanged; may end with one empty string as the add cell.
     */
    ArrayList<String> lstImages = new ArrayList<>();
    FeedBackGridAdapter mAdapter;
    int imageCount = 0;
    TextView tvFeedBackType;
    /**
     * Indexes of the chosen scene, passed back to the type screen for preselection and sent with
     * the report; groupName stays empty until a scene is picked, and sendContent refuses to submit
     * while it is.
     */
    int selectGroup = 0, selectChild = 0;
    String groupName = "";
    String childName = "";
    List<FeedBackEntity> mLstFeedBack;
    TextView tvContentLength, tvImagesSize;
    /**
     * Counter colours: colorFull when a limit is reached or near, colorNormal otherwise; loaded in
     * initData before setImageInfo first reads them.
     */
    int colorFull, colorNormal;
    /**
     * Makes setGridColum compute the column count once, on the first grid tap.
     */
    boolean isCountSet;
    private DataLoadEntity mDataLoadEntityMain;
    private PersonalBll mPersonalBll;
    private String imageUrl;
    /**
     * helpCenterStatistics value from the JSON extra; feeds page-view params and the submit click
     * source, and stays empty when absent.
     */
    private String helpCenterSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EventBus.getDefault().register(this);
        parserJsonParams();
        // initView must come before initData and initListener, since both use the views it looks
        // up.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        etContent = findViewById(R.id.et_person_feedback_content);
        btnSubmit = findViewById(R.id.btn_person_feedback_submit);
        gvFeedBackType = findViewById(R.id.gv_feedback_type);
        tvFeedBackType = findViewById(R.id.tv_feed_back_type_select);
        tvContentLength = findViewById(R.id.tv_feed_back_content_text_length);
        tvImagesSize = findViewById(R.id.tv_feed_back_content_image_length);
        etUserPhone = findViewById(R.id.et_person_feedback_user_phone);
        // On any focus change, a prefilled masked number (one containing ****) is cleared so a
        // full number can be typed; other text is left as is.
        etUserPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Editable editable = etUserPhone.getText();
                if (editable != null) {
                    String str = editable.toString();
                    if (!TextUtils.isEmpty(str)) {
                        if (str.contains("****")) {
                            etUserPhone.setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * A missing extra, an empty string or unparsable JSON leaves helpCenterSource empty; optString
     * also yields an empty string when the key is absent.
     */
    private void parserJsonParams() {
        Intent intent = getIntent();
        try {
            if (intent.hasExtra("extrakey_jsonparam")) {
                String jsonStr = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonStr);
                helpCenterSource = jsonObject.optString("helpCenterStatistics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view tracking params hold just the help-center source.
        HashMap<String, String> map = new HashMap<>();
        map.put("helpCenterSource", helpCenterSource);
        return map;
    }

    private void initData() {
        colorFull = getResources().getColor(R.color.COLOR_F13232);
        colorNormal = getResources().getColor(R.color.COLOR_999999);
        mPersonalBll = new PersonalBll(mContext);
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            etContent.setText(msg);
        }
        mTitleBar = new AppTitleBar(this, "意见反馈");
        mTitleBar.setHideBottomLine();
        // An optional imagePath extra becomes the first image, before setImageInfo appends the add
        // cell after it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String imagePath = bundle.getString("imagePath");
            if (!TextUtils.isEmpty(imagePath)) {
                lstImages.add(imagePath);
            }
        }
        setImageInfo();
        initPhone();
    }

    /**
     * Masks an 11-character mobile by replacing indexes 3 to 6, so 13800001111 becomes
     * 138****1111; any other length leaves the field empty. This runs before the formatting
     * watcher is attached, so the masked text gets no spaces.
     */
    private void initPhone() {
        String strPhone = UserBll.getInstance().getMyUserInfoEntity().getMobile();
        if (!TextUtils.isEmpty(strPhone) && strPhone.length() == 11) {
            // mask the middle four digits
            StringBuffer stringBuffer = new StringBuffer(strPhone);
            stringBuffer.replace(3, 7, "****");
            etUserPhone.setText(stringBuffer);

        }
    }

    /**
     * Drops empty entries (including the previous add cell), shows the image count out of 5,
     * appends a fresh add cell only below five images, and then creates or refreshes the adapter.
     * With two images plus a cell: the cell is removed, 2/5 is shown, and the cell is re-added,
     * giving three grid cells.
     */
    private void setImageInfo() {
        if (lstImages.size() > 0) {
            for (int i = 0; i < lstImages.size(); i++) {
                if (TextUtils.isEmpty(lstImages.get(i))) {
                    lstImages.remove(i);
                }
            }

        }

        // Counted after empties are removed, so the add cell never counts toward the five.
        tvImagesSize.setText("" + lstImages.size() + "/5");
        if (lstImages.size() >= 5) {
            tvImagesSize.setTextColor(colorFull);
        } else {
            tvImagesSize.setTextColor(colorNormal);
            // empty entry acts as the "add image" slot
            lstImages.add("");
        }

        // The adapter keeps a reference to lstImages, so later calls only need
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new FeedBackGridAdapter(mContext, lstImages);
            gvFeedBackType.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        gvFeedBackType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Columns are sized on the first tap, once the window has a measured visible
                // frame.
                setGridColum();
                // An empty entry is the add cell and opens the picker; a real image opens the
                // viewer on a copy with empties filtered out. The add cell sits last, so the grid
                // position still indexes the filtered copy.
                if (TextUtils.isEmpty(lstImages.get(position))) {
                    onOpenImageSelect();
                } else {
                    ArrayList<String> lstImage = new ArrayList<String>();
                    for (int i = 0; i < lstImages.size(); i++) {
                        if (!TextUtils.isEmpty(lstImages.get(i))) {
                            lstImage.add(lstImages.get(i));
                        }
                    }
                    ImageListActivity.openImagelist(mContext, lstImage, position);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendContent();
            }
        });

        tvFeedBackType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current indexes are passed so the type screen can preselect them; the choice
                // comes back under FEEDBACK_SELECT_TYPE.
                FeedBackTypeActivity.openFeedBackType(FeedBackActivity.this, selectGroup, selectChild, FEEDBACK_SELECT_TYPE);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed length, so outer spaces are ignored; switches to colorFull from
                // 496 characters, within four of the 500 limit sendContent enforces.
                tvContentLength.setText("" + etContent.getText().toString().trim().length() + "/500");
                if (etContent.getText().toString().trim().length() >= 500 - 4) {
                    tvContentLength.setTextColor(colorFull);
                } else {
                    tvContentLength.setTextColor(colorNormal);
                }
            }
        });

        etUserPhone.addTextChangedListener(new TextWatcher() {
            // Length and inserted count recorded before each change, compared in afterTextChanged.
            private int strLength;
            int afterStr = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strLength = s.length();
                afterStr = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                // format as "xxx xxxx xxxx"
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Reset only when formatting changed the text, so the nested callback that setText
                // fires produces an equal string and stops.
                if (!sb.toString().equals(s.toString())) {
                    //处理光标一起移动的问题
                    int index = start + 1;
                    if (sb.length() > start && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    etUserPhone.setText(sb.toString());
                    etUserPhone.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Trims and moves the cursor to the end when the length recorded earlier exceeds
                // the current one by exactly one and that change reported one inserted character;
                // the nested callbacks from setText in onTextChanged can overwrite both fields
                // first.
                if (strLength == arg0.length() + 1 && afterStr == 1) {
                    etUserPhone.setText(etUserPhone.getText().toString().trim());
                    etUserPhone.setSelection(etUserPhone.length());
                }
            }
        });
    }

    /**
     * Reaching here means the add cell is present, so 5 - size + 1 equals the free slots: two
     * images plus the cell gives size 3 and allows three more. Results come back under request
     * code 188, and a missing gallery activity shows a toast instead.
     */
    private void onOpenImageSelect() {
        try {
            PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(5 - lstImages.size() + 1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    , 0.7f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    , 400, 400)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(true)
                    .isGif(true)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(70)// 裁剪压缩质量 默认100 int
                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                    .forResult(188);
        } catch (ActivityNotFoundException e) {
            XesToastUtils.showToast("没有找到照片");
        }
    }

    /**
     * Checks run in order (description length, a Chinese character, scene, non-empty phone, phone
     * shape), and the first failure shows a toast and returns before any request is sent.
     */
    private void sendContent() {
        String content = etContent.getText().toString().trim();
        // Raw field text, still holding the spaces the watcher inserted.
        String phone = etUserPhone.getText().toString();
        // Spaces are stripped unless the value is at least 11 characters with an asterisk after
        // index 0, which keeps a masked prefill intact. 138 1234 5678 has no asterisk, so it
        // becomes 13812345678.
        if (TextUtils.isEmpty(phone) || phone.length() < 11 || phone.indexOf("*") <= 0) {
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replaceAll(" ", "");
            } else {
                phone = "";
            }
        }
        // Trimmed description must be 5 to 500 characters.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            XesToastUtils.showToast("请填写5个字以上的问题描述");
            return;
        }
        if (content.length() > 500) {
            XesToastUtils.showToast("请完善问题描述，输入内容为5-500字");
            return;
        }
        // Needs at least one character in the range U+4E00 to U+9FA5; text made only of digits,
        // Latin letters or symbols is rejected.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(content);
        if (!m.find()) {
            XesToastUtils.showToast("输入内容无效，请用文字描述您遇到的问题");
            return;
        }
        if (TextUtils.isEmpty(groupName)) {
            XesToastUtils.showToast("请选择问题场景");
            return;
        }
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            XesToastUtils.showToast("请输入手机号");
            return;
        }
        // The stripped number must start with 1 and be at least 11 characters; the masked prefill
        // 138****1111 also passes.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() < 11) {
            XesToastUtils.showToast("请填写正确的手机号");
            return;
        }
        // Loading state handed to the business call to show the default loading tip.
        mDataLoadEntityMain = new DataLoadEntity(mContext).setLoadingTip(R.string.loading_tip_default);

        // a masked number is not sent
        String phoneEnc = phone.contains("*") ? "" : AesUtils.aesPKCS7PaddingEncrypt(phone, "YOUR_AES_KEY").replace("\n", "");
        // lstImages is passed as held, so it can end with the empty add-cell entry.
        mPersonalBll.feedBack(phoneEnc, selectGroup, groupName, selectChild, lstImages, content, mDataLoadEntityMain, feedBackCallBack);


        // The click event fires as soon as the request starts, not on success; sourceFrom is
        // customer for help-center source 1 or 2 and default otherwise.
        HashMap<String, String> map = new HashMap<>();
        String sourceFrom = "default";
        if (("1".equals(helpCenterSource) || "2".equals(helpCenterSource))) {
            sourceFrom = "customer";
        }
        map.put("sourceFrom", sourceFrom);
        XrsBury.clickBury4id("click_05_29_018", map);
    }

    /**
     * Only success is overridden here, and it closes the screen.
     */
    AbstractBusinessDataCallBack feedBackCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // A result other than RESULT_OK is ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(mIntent);
                if (selectList != null && selectList.size() > 0) {
                    // GIFs keep their original path; other images are decoded to compare sides,
                    // and an aspect ratio beyond 3:1 keeps the original, so 300x1000 keeps it
                    // (1000 > 900) while 800x600 uses the compressed path.
                    for (LocalMedia localMedia : selectList) {
                        String strpath = localMedia.getPath();
                        String type = XesImageUtils.getImageType(strpath);
                        if (!"GIF".equals(type)) {
                            Bitmap bitmap = XesImageUtils.getBitmap(strpath);
                            int bitWidth = bitmap.getWidth();
                            int bitHeight = bitmap.getHeight();
                            // very long or very wide images keep the original
                            if (bitWidth > bitHeight * 3 || bitHeight > bitWidth * 3) {
                                strpath = localMedia.getPath();
                            } else {
                                strpath = localMedia.getCompressPath();
                            }
                        }
                        lstImages.add(strpath);
                    }

                    // New paths were appended after the old empty cell; setImageInfo removes it
                    // and adds one back at the end.
                    setImageInfo();
                }
            } else if (requestCode == FEEDBACK_SELECT_TYPE) {
                // Stores the scene; a non-empty groupName unblocks submission, and childName
                // becomes the selector label.
                selectGroup = mIntent.getIntExtra("selectGroup", 0);
                groupName = mIntent.getStringExtra("groupName");
                selectChild = mIntent.getIntExtra("selectChild", 0);
                childName = mIntent.getStringExtra("childName");
                tvFeedBackType.setText(childName);
            }
        }
    }

    /**
     * Columns are the visible window width minus 40dp divided by 70dp, using integer division: a
     * 1080px frame at density 3 gives (1080 - 120) / 210 = 4.
     */
    private void setGridColum() {
        if (isCountSet) {
            return;
        }
        Rect frame = new Rect();
        Rect frame1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame1);
        int chatbodyWidth = frame1.width() - XesDensityUtils.dp2px(40);
        int itemWith = XesDensityUtils.dp2px(70);
        int colum = chatbodyWidth / itemWith;
        gvFeedBackType.setNumColumns(colum);
        isCountSet = true;
    }

    /**
     * Grid over the shared image list; getItem and getItemId both return the position.
     */
    private class FeedBackGridAdapter extends BaseAdapter {
        List<String> lstFeedBack;

        public FeedBackGridAdapter(Context mContext, List<String> lstFeedBack) {
            this.lstFeedBack = lstFeedBack;
        }

        @Override
        public int getCount() {
            return lstFeedBack.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * View lookups cached in each cell's tag so recycled cells skip findViewById.
         */
        class Holder {
            private ImageView ivImage;
            private ImageView ivSelect, ivImageHint;
            private RelativeLayout llContent;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_feedback_type, null);
                holder = new Holder();
                holder.ivImage = convertView.findViewById(R.id.iv_item_feedback_image);
                holder.ivSelect = convertView.findViewById(R.id.iv_item_feedback_type_select);
                holder.llContent = convertView.findViewById(R.id.ll_item_feedback_type_content);
                holder.ivImageHint = convertView.findViewById(R.id.iv_item_feedback_image_none);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            setData(lstFeedBack.get(position), holder, position);
            return convertView;
        }

        private void setData(String strFeedBack, final Holder holder, final int position) {
            // The image's id-keyed tag records the loaded path, so a recycled cell already showing
            // that path is not reloaded; the add cell stores an empty string, so any real path
            // differs and loads.
            if (!TextUtils.isEmpty(strFeedBack) && !TextUtils.equals(strFeedBack, String.valueOf(holder.ivImage.getTag(holder.ivImage.getId())))) {
                holder.ivImage.setTag(holder.ivImage.getId(), null);
                holder.ivImage.setPadding(0, 0, 0, 0);
                ImageLoader.with(mContext).load(strFeedBack).into(holder.ivImage);

                holder.ivImage.setTag(holder.ivImage.getId(), strFeedBack);
                holder.ivImageHint.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                // The delete tap removes the position captured when this cell was bound from the
                // shared list, then setImageInfo restores the add cell and refreshes the grid.
                holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lstFeedBack.remove(position);
                        setImageInfo();
                    }
                });
            } else if (TextUtils.isEmpty(strFeedBack)) {
                holder.ivSelect.setVisibility(View.GONE);
                holder.ivImage.setTag(holder.ivImage.getId(), "");
                holder.ivImageHint.setVisibility(View.VISIBLE);
                Drawable drawableUp = getResources().getDrawable(R.drawable.shape_corners_4dp_white_border_f1f1f1_1dp);
                ImageLoader.with(mContext).load(drawableUp).into(holder.ivImage);
            }
        }
    }

    /**
     * Starts the screen with no extras, so no preset message, image or help-center source.
     */
    public static void openFeedBack(Context context) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, FeedBackActivity.class);
        context.startActivity(mIntent);
    }
}
