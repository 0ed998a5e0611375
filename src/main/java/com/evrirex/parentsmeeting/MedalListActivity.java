/*
 * Shows a profile header and medal list, either for the current user or for another user,
 * depending on the "type" in the intent's "data" bundle. onCreate loads the saved user info and
 * hides the loading and background views. initType then fills in the nickname, head image and
 * medal JSON, which is parsed into a MedalListAdapter. A scroll listener shows a floating back
 * button once the page scrolls past 200, and onResume scrolls back to the top.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;
import com.evrirex.parentsmeeting.widget.MyScrollerView;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @ClassName: MedalListActivity 
 * @Description: 此类用于显示我的信息界面对应的奖章列表界面
 */
public class MedalListActivity extends PmActvity{
	private ListView medalList;
	private MedalListAdapter adapter;
	private BitmapUtils bitmapUtils;
	private ImageView headImg , medal_img;
	private Bundle bundle;
	private TextView nickNameText,usernameText;
	private MyScrollerView scrollerView;
	private ImageView backup ;
	private UserInfoEntity entity;
	private MyUserInfoEntity myInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medal_list_layout);
		myInfo = shareDataManager.getMyUserInfoEntity();
		initView();
		bundle = getIntent().getBundleExtra("data");
		// Without the bundle the header stays empty and no list adapter is set.
		if(bundle!=null){
			initType();
		}
		setListener();
	}
	
	private void setListener(){
		findViewById(R.id.back_bt_local).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		scrollerView.setOnScrollListener(new MyScrollerView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				// The visibility checks make each change happen only when the 200 mark is crossed;
				// at exactly 200 neither branch runs and the button keeps its current state.
				if(scrollY>200 && backup.getVisibility() == View.GONE){
					backup.setVisibility(View.VISIBLE);
				}else if(scrollY<200 && backup.getVisibility() == View.VISIBLE){
					backup.setVisibility(View.GONE);
				}
			}
		});
	}
	
	private void initView(){
		findViewById(R.id.userinfo_pb).setVisibility(View.GONE);
		findViewById(R.id.mine_info_level).setVisibility(View.VISIBLE);
		findViewById(R.id.back_bt).setVisibility(View.INVISIBLE);
		headImg = (ImageView) findViewById(R.id.mine_head_img);
		medalList = (ListView) findViewById(R.id.medal_list);
		bitmapUtils = new BitmapUtils(this);
		// Head images show the default head drawable while loading and when loading fails. They
		// are decoded as RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4.
		bitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		scrollerView = (MyScrollerView) findViewById(R.id.scrollerView);
		backup = (ImageView) findViewById(R.id.back_bt_local_back);
		findViewById(R.id.backgroud).setVisibility(View.GONE);
	}
	private void initType(){
		nickNameText = (TextView) findViewById(R.id.mine_nickname_text);
		usernameText = (TextView) findViewById(R.id.mine_username_text);
		int type = bundle.getInt("type"); //0 为自己的信息，1 为好友信息（由 bundle 传入的用户实体）
		String array = null;
		switch(type){
			case 0:
				// Only the text before the first "<:>" is shown, e.g. "Amy<:>x" displays "Amy".
				nickNameText.setText(bundle.getString("nickname").split("<:>")[0]);
				// For the current user the medal JSON string comes straight from the bundle; for
				// another user it comes from the serialized UserInfoEntity.
				array = bundle.getString("medal");
				try{
					if (!StringUtil.isEmpty(myInfo.getHeadImg())) {
						bitmapUtils.display(headImg, myInfo.getHeadImg());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				headImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("isNetImg", true);
						intent.putExtra("smallPath", myInfo.getHeadImg());
						if (StringUtil.isEmpty(myInfo.getHeadImg())) {
							intent.putExtra("bigPath", "");
						} else {
							// The large image path is the text before the first '_' plus
							// "_big.jpg", e.g. "abc_small.jpg" gives "abc_big.jpg"; an empty head
							// path passes an empty large path.
							intent.putExtra("bigPath", myInfo.getHeadImg()
									.split("_")[0] + "_big.jpg");
						}
						intent.putExtra("isAnimation", true);
						intent.setClass(MedalListActivity.this, PhotoHeadActivity.class);
						startActivity(intent);
						MedalListActivity.this.overridePendingTransition(R.anim.head_in, 0);
					}
				});
				break;
			case 1:
				// The same "medal" key holds a UserInfoEntity here but a JSON string in case 0.
				entity = (UserInfoEntity) bundle.getSerializable("medal");
				nickNameText.setText(entity.getNickName().split("<:>")[0]);
				array = entity.getMedal();
				if(!StringUtil.isEmpty(entity.getHeadImg())){
					bitmapUtils.display(headImg, entity.getHeadImg());
				}
				headImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("isNetImg", true);
						if(entity!=null){
							intent.putExtra("smallPath", entity.getHeadImg());
							if (StringUtil.isEmpty(entity.getHeadImg())) {
								intent.putExtra("bigPath", "");
							} else {
								intent.putExtra("bigPath", entity.getHeadImg()
										.split("_")[0] + "_big.jpg");
							}
						}
						intent.putExtra("isAnimation", true);
						intent.setClass(MedalListActivity.this, PhotoHeadActivity.class);
						startActivity(intent);
						MedalListActivity.this.overridePendingTransition(R.anim.head_in, 0);	
					}
				});
				break;
		}
		// The medal count goes into the username text view as a label plus the array length.
		// Malformed JSON is logged and leaves the list without an adapter.
		if(array!=null){
			try {
				findViewById(R.id.mine_info_level).setVisibility(View.VISIBLE);
				JSONArray jsArray = new JSONArray(array);
				usernameText.setText("勋章  "+jsArray.length());
				adapter = new MedalListAdapter(this,jsArray);
				medalList.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Scrolls back to the top each time the screen resumes.
		scrollerView.fullScroll(View.FOCUS_UP);
	}
}
