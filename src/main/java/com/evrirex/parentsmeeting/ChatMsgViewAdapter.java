/*
 * Turns a list of MessageEntity into chat rows for a list view. getItemViewType sorts each message
 * into one of ten row kinds by its content type and by whether it came from someone else. getView
 * inflates the matching layout once per recycled view and caches its child views in a
 * ChatMsgViewHolder tag. Per-kind bind methods then fill the row on every call. Three BitmapUtils
 * loaders handle chat pictures, head pictures and question-card pictures, each with its own
 * placeholders. Voice and picture content is fetched lazily, and results are written back to the
 * database row found by mid or lid before the adapter redraws. Click handlers cast the Context to
 * ChatActivity, so the adapter must be built with one.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.evrirex.parentsmeeting.core.db.DBManager;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.download.DownFile;
import com.evrirex.parentsmeeting.download.VoiceDownLoadHelper;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.util.AudioPlayer;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.util.NetWorkHelper;
import com.evrirex.parentsmeeting.util.ParseMsgUtil;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.MyOnClickListener;
import com.evrirex.xesalib.escape.RegularE;
import com.evrirex.xesalib.photo.PhotoProcessKit;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.xesalib.time.TimeUtil;
import com.evrirex.xesalib.uifit.UIKit;
import com.evrirex.xesalib.view.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
	/**
	 * View type ids returned by getItemViewType. ListView requires every id to be below
	 * getViewTypeCount, and TYPECOUNT is 10, so ids 0 to 9 fit. Id 0 is the unsupported-message
	 * row and GROUP is 5. headLongClickListener is read on each bind, so a listener set later
	 * reaches only rows bound after that.
	 */
	public static final int COME_TEXT = 1;	public static final int COME_IMG = 2;	public static final int COME_VOICE = 3;	public static final int COME_QUESTION=4;	public static final int SELF_TEXT = 6;	public static final int SELF_IMG = 7;	public static final int SELF_VOICE = 8;	public static final int SELF_QUESTION = 9;	public static final int GROUP = 5;	public static final int TYPECOUNT = 10;	private HeadLongClickListener headLongClickListener;
	/**
	 * The caller's list is used directly and not copied, so any change made to it must be followed
	 * by notifyDataSetChanged.
	 */
	public List<MessageEntity> messageList; 
	/**
	 * Bound to the Looper of the thread that builds the adapter. Download callbacks post through
	 * it so that redraws leave the worker thread.
	 */
	private Handler handler = new Handler();
	private LayoutInflater mInflater;	private BitmapUtils chatImgBitmapUtils;	private BitmapUtils headImgBitmapUtils;
	private BitmapUtils chatImgPopBitmapUtils;//购买消息图片
	/**
	 * PHOTO_DIR is static and is reassigned by every constructor call; it is null when no storage
	 * is available. ctx is cast to ChatActivity by the resend and photo click handlers.
	 */
	private BaseApplication baseApplication;	private AlertDialogHelper alertDialogHelper;	private static File PHOTO_DIR;	private ShareDataManager shareDataManager;	private MyUserInfoEntity myInfo;		 Context ctx;
	 DBManager dbManager;//数据库管理类
	
	/**
	 * Sets up the three loaders before anything else uses them. The chat picture loader caps
	 * decoded size at a third of the display width and a quarter of its height, so a 1080 x 1920
	 * display gives 360 x 480. All three decode to RGB_565, which uses 2 bytes per pixel instead
	 * of 4 and has no alpha channel.
	 */
	public ChatMsgViewAdapter(Context context,
			BaseApplication baseApplication, List<MessageEntity> coll, ShareDataManager shareDataManager,DBManager dbManager) {
		
		this.ctx = context;
		chatImgBitmapUtils = new BitmapUtils(ctx);
		chatImgBitmapUtils.configDefaultLoadingImage(R.drawable.chat_img_default);
		chatImgBitmapUtils.configDefaultLoadFailedImage(R.drawable.chat_img_missing);
		chatImgBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565)
			.configDefaultBitmapMaxSize(new BitmapSize(baseApplication.getDiaplayWidth()/3,baseApplication.getDiaplayHeight()/4));
		headImgBitmapUtils= new BitmapUtils(ctx);
		headImgBitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
		headImgBitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
		headImgBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
		chatImgPopBitmapUtils= new BitmapUtils(ctx);
		chatImgPopBitmapUtils.configDefaultLoadingImage(R.drawable.chat_img_money);
		chatImgPopBitmapUtils.configDefaultLoadFailedImage(R.drawable.chat_img_money);
		chatImgPopBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
		this.baseApplication = baseApplication;
		messageList = coll;
		mInflater = LayoutInflater.from(context);
		
		alertDialogHelper = new AlertDialogHelper(context,baseApplication);
		// When this is null only a toast is shown, and construction goes on.
		PHOTO_DIR = FileManagementUtil.getDefaultImageCatchFile();
		if(PHOTO_DIR==null){
			Toast.makeText(ctx, "存储卡不存在", Toast.LENGTH_SHORT).show();
		}
		this.shareDataManager = shareDataManager;	
		this.dbManager=dbManager;		
		// Read once and kept. getItemViewType compares message names against this snapshot,
		// whereas selfHeadImgShow reads the current user info anew on every bind.
		myInfo=shareDataManager.getMyUserInfoEntity();
	}

	@Override
	public int getCount() {
		// Reads the shared list live, so its size must match what the view last saw when
		// notifyDataSetChanged is called.
		return messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever messages are inserted above a row.
		return position;
	}

	/**
	 * Content type 4 becomes GROUP whoever sent it. A row counts as incoming only when isComMsg is
	 * set and its name differs from the parsed name in myInfo; everything else uses the SELF_
	 * layouts. Content types 1, 2, 5 and 7 map to text, image, voice and question, and any other
	 * value maps to view type 0, the row for unsupported messages.
	 */
	@Override
	public int getItemViewType(int position) {
		// Content types 4, 1, 2, 5 and 7 are the only ones given their own rows.
		int messageEntityType = messageList.get(position).getMessageContentType();
		int t = 0;
		// This return comes before the sender check, so getName is never called for content type
		// 4.
		if(messageEntityType==4){
			messageEntityType=GROUP;
			return messageEntityType;
		}
		// 接收方消息
		if(messageList.get(position).isComMsg()&&!messageList.get(position).getName().equals(StringUtil.nameParser(myInfo.getUserName()))){
			
			if (messageEntityType == 1) {
				t = COME_TEXT;
			} else if (messageEntityType == 2) {
				t = COME_IMG;				
			} else if (messageEntityType == 5){
				t = COME_VOICE;				
			} else if(messageEntityType==7){
				t=COME_QUESTION;
			}		
		}else{ // 发送方消息: 1.是发送的消息 2没有消息名
			if (messageEntityType == 1) {
				t = SELF_TEXT;
			}  else if (messageEntityType == 2) {
				t = SELF_IMG;				
			} else if(messageEntityType == 5){
				t = SELF_VOICE;
			} else if(messageEntityType==7){
				t=SELF_QUESTION;
			}
			
		}
		// Stays 0 for any content type other than 1, 2, 5 or 7, on either side.
		return t;
	}
	@Override
	public int getViewTypeCount() {
		
		// Must stay above the largest id in the constants: 9 is the largest, so 10 is the count.
		return TYPECOUNT;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The entity is final so that the listeners created during binding capture this row's
		// message.
		final MessageEntity entity = messageList.get(position);
		final int type = getItemViewType(position);
		ChatMsgViewHolder viewHolder;
		// ListView only hands back a convertView of the same view type, so the cached holder
		// fields always match the layout chosen here. Inflating with a null parent drops the root
		// layout parameters from the XML.
		if (convertView == null) {
			viewHolder = new ChatMsgViewHolder();
			switch(type){
				case COME_TEXT :
					convertView = mInflater.inflate(R.layout.come_text, null);
					viewHolder.view=convertView.findViewById(R.id.rl_come_text_content);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvUserLevelname=(TextView)convertView.findViewById(R.id.tv_user_levelname);
					viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.tv_username_text);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					// Caps the text bubble at 60 percent of display width; on a 1080 px display
					// that is (int)648.0 = 648 px.
					viewHolder.tvContent.setMaxWidth((int)(baseApplication.getDiaplayWidth()*0.6));
					
					break;
				case COME_IMG :
					convertView = mInflater.inflate(R.layout.come_img, null);
					viewHolder.view=convertView.findViewById(R.id.rl_come_img_content);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvUserLevelname=(TextView)convertView.findViewById(R.id.tv_user_levelname);
					viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.tv_username_text);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvImage = (ImageView) convertView.findViewById(R.id.tv_chatimg);
					viewHolder.tvImgReceiveProgressBar=(ProgressBar)convertView.findViewById(R.id.pb_img_receive_progress_bar);
					// The placeholder is set once at inflate time. Later binds rely on dealImg to
					// replace it.
					try {
						Drawable drawable = ctx.getResources().getDrawable(R.drawable.chat_img_default);
						Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						viewHolder.tvImage.setImageBitmap(bitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					
				case COME_VOICE :
					
					convertView = mInflater.inflate(R.layout.come_voice, null);
					viewHolder.view=convertView.findViewById(R.id.rl_come_voice_content);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvUserLevelname=(TextView)convertView.findViewById(R.id.tv_user_levelname);
					viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.tv_username_text);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvVoiceStateImg = (ImageView) convertView.findViewById(R.id.tv_chatVoice_state_img);
					viewHolder.tvVoiceView = convertView.findViewById(R.id.tv_chatVoice);
					viewHolder.tvVoiceDurationText = (TextView) convertView.findViewById(R.id.tv_chatVoice_duration_text);
					viewHolder.tvVoiceReceiveProgressBar=(ProgressBar)convertView.findViewById(R.id.tv_voice_receive_progress_bar);
					viewHolder.tvVoiceReadPoint=(ImageView) convertView.findViewById(R.id.tv_chatVoice_read_point);
					break;
			// The incoming question card binds the rlPop, ivMoney and tvPop views used by
			// dealComMsgQuestion.
			case COME_QUESTION:
				convertView = mInflater.inflate(R.layout.come_question, null);
				viewHolder.view=convertView.findViewById(R.id.rl_come_question_content);
				viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
				viewHolder.tvUserLevelname=(TextView)convertView.findViewById(R.id.tv_user_levelname);
				viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.tv_username_text);
				viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
				viewHolder.rlPop = (RelativeLayout) convertView.findViewById(R.id.rl_pop);
				viewHolder.ivMoney = (ImageView) convertView.findViewById(R.id.iv_chatcontent_money);
				viewHolder.tvPop = (TextView) convertView.findViewById(R.id.tv_chatcontent_content);
				break;
			// The group row caches only its text view. No head or time views exist here, which is
			// why the bind step and hideOrDisplayTime do not touch them for this type.
			case GROUP:
				convertView = mInflater.inflate(R.layout.chat_group, null);
				viewHolder.tvGroup=(TextView)convertView.findViewById(R.id.tv_chat_group_content);
				break;
				// The self layouts have no level or user-name views, so those holder fields stay
				// null. comeMsgOnPreExcute is never reached for these types.
				case SELF_TEXT :
					convertView = mInflater.inflate(R.layout.self_text, null);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					viewHolder.tvTextProgressBar=(ProgressBar)convertView.findViewById(R.id.tv_text_progress_bar);
					viewHolder.tvTextErrorIcon=(ImageView)convertView.findViewById(R.id.tv_text_error_icon);
					viewHolder.tvContent.setMaxWidth((int)(baseApplication.getDiaplayWidth()*0.6));
					break;
				case SELF_IMG :
					convertView = mInflater.inflate(R.layout.self_img, null);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvImage = (ImageView) convertView.findViewById(R.id.tv_chatimg);
					viewHolder.tvImgProgressBar=(ProgressBar)convertView.findViewById(R.id.tv_img_progress_bar);
					viewHolder.tvImageErrorIcon=(ImageView)convertView.findViewById(R.id.tv_img_error_icon);
					break;
				case SELF_VOICE :
					convertView = mInflater.inflate(R.layout.self_voice, null);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvVoiceView = convertView.findViewById(R.id.tv_chatVoice);
					viewHolder.tvVoiceStateImg = (ImageView) convertView.findViewById(R.id.tv_chatVoice_state_img);
					viewHolder.tvVoiceDurationText = (TextView) convertView.findViewById(R.id.tv_chatVoice_duration_text);
					viewHolder.tvVoiceErrorIcon=(ImageView)convertView.findViewById(R.id.tv_voice_error_icon);
					viewHolder.tvVoiceProgressBar=(ProgressBar)convertView.findViewById(R.id.tv_voice_progress_bar);
					break;
				case SELF_QUESTION:
					Toast.makeText(ctx, "SELF_QUESTION+++++", Toast.LENGTH_LONG).show();
					convertView = mInflater.inflate(R.layout.come_question, null);
					viewHolder.view=convertView.findViewById(R.id.rl_come_question_content);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvUserLevelname=(TextView)convertView.findViewById(R.id.tv_user_levelname);
					viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.tv_username_text);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.rlPop = (RelativeLayout) convertView.findViewById(R.id.rl_pop);
					viewHolder.ivMoney = (ImageView) convertView.findViewById(R.id.iv_chatcontent_money);
					viewHolder.tvPop = (TextView) convertView.findViewById(R.id.tv_chatcontent_content);
					break;
				// View type 0 reuses the incoming text layout so that OtherCondition can write
				// into tvContent and comeMsgOnPreExcute finds its level and name views.
				default :
					convertView = mInflater.inflate(R.layout.come_text, null);
					viewHolder.view=convertView.findViewById(R.id.rl_come_text_content);
					viewHolder.tvHeadImage=(CircleImageView) convertView.findViewById(R.id.tv_user_head);
					viewHolder.tvUserLevelname=(TextView)convertView.findViewById(R.id.tv_user_levelname);
					viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.tv_username_text);
					viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
					viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					viewHolder.tvContent.setMaxWidth((int)(baseApplication.getDiaplayWidth()*0.6));
					break;
			}// switch 			
			// Stored so that the next call with this convertView skips inflation and findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatMsgViewHolder) convertView.getTag();
		}
		
		 // Runs on every call, because recycled rows keep whatever the previous message set. Each
		 // bind method must therefore reset the visibilities, text and listeners it uses.
		 switch(type){
			case COME_TEXT :{
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				// The returned level label picks the bubble background inside comeText, comeImg
				// and comeVoice.
				String lnName_text=comeMsgOnPreExcute(viewHolder, entity, ctx,headLongClickListener);
				comeText(viewHolder, entity, lnName_text);
				break;
			}
			case COME_IMG :{
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				String lnName_img=comeMsgOnPreExcute(viewHolder, entity, ctx,headLongClickListener);
				comeImg(viewHolder,entity,lnName_img);
				break;
			}
			case COME_VOICE :{
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				String lnName_voice = comeMsgOnPreExcute(viewHolder, entity, ctx,headLongClickListener);
				comeVoice(viewHolder,entity,lnName_voice);
				
				break;
			}
			case COME_QUESTION:{
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				// The label returned here is not used, because the question card has a single
				// background.
				comeMsgOnPreExcute(viewHolder, entity, ctx,headLongClickListener);
				comeQuestion(viewHolder, entity);
				
			}
			
			break;
			case SELF_TEXT : 
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				selfText(viewHolder,entity);
				
				break;
			case SELF_IMG : 
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				// Clears the picture left by a recycled row before selfImg decides whether to
				// decode a local file or start a network load.
				viewHolder.tvImage.setImageResource(R.drawable.chat_img_default);
				selfImg(viewHolder,entity);
				break;
			case SELF_VOICE :
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				selfVoice(viewHolder,entity);
				break;
			case GROUP:
				// Group rows show only the raw message content.
				viewHolder.tvGroup.setText(entity.getMessageContent());
				break;
			case SELF_QUESTION:
				Toast.makeText(ctx, "SELF_QUESTION----", Toast.LENGTH_LONG).show();
				headImageClick(viewHolder, entity, ctx,headLongClickListener);
				comeQuestion(viewHolder, entity);
				break;
				
			default:{
				// The name and level are still filled before the fallback text is written.
				comeMsgOnPreExcute(viewHolder,entity, ctx, headLongClickListener);
				OtherCondition(viewHolder);
			}
		 }				
		// Applies to every row type. It returns at once for content type 4, which is the only
		// source of GROUP rows.
		hideOrDisplayTime(entity, viewHolder);
		return convertView;
	}
	/**
	 * 判断暂时不支持的消息类型
	 * @param viewHolder
	 */
	private void OtherCondition(ChatMsgViewHolder viewHolder) {
		
		// Fixed fallback text for content types with no layout of their own.
		viewHolder.tvContent.setText("[当前版本不能显示该消息，请立刻更新至最新版 http://app.example/down.html ]");
	}

	/**
	 * sendType drives the status icons: 1 hides both, 2 shows the sending spinner, 3 shows the
	 * error icon with a resend prompt, and any other value hides both. The bubble then shows the
	 * duration and a play icon, and playback is started on click.
	 */
	private void selfVoice(ChatMsgViewHolder viewHolder,
			final MessageEntity entity) {
		selfHeadImgShow(viewHolder,entity);
		final ChatMsgViewHolder holder = viewHolder;
		if (entity.getSendType() == 1) {
			viewHolder.tvVoiceProgressBar.setVisibility(View.GONE);
			viewHolder.tvVoiceErrorIcon.setVisibility(View.GONE);
		} else if(entity.getSendType() == 2){
			viewHolder.tvVoiceProgressBar.setVisibility(View.VISIBLE);
			viewHolder.tvVoiceErrorIcon.setVisibility(View.GONE);
		} else if(entity.getSendType() == 3){
			viewHolder.tvVoiceProgressBar.setVisibility(View.GONE);
			viewHolder.tvVoiceErrorIcon.setVisibility(View.VISIBLE);
		// The resend listener is attached only in the failed state; in every other state the icon
		// is hidden.
		viewHolder.tvVoiceErrorIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirming the dialog hands the same entity back to ChatActivity.sendVoiceAgain.
				AlertDialogHelper alertDialogHelper = new AlertDialogHelper(ctx,baseApplication);
				alertDialogHelper.createDialog(4,"是否重新发送该消息?",false);
					alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {
						
						@Override
						public void onClick() {
							((ChatActivity)ctx).sendVoiceAgain(entity);
						}
					});
				}
			});
		}else{
			viewHolder.tvVoiceProgressBar.setVisibility(View.GONE);
			viewHolder.tvVoiceErrorIcon.setVisibility(View.GONE);
		}
		// The message content holds the duration, shown with a trailing double quote; content 5
		// shows as 5".
		viewHolder.tvVoiceDurationText.setText(entity.getMessageContent() + "\"");
		viewHolder.tvVoiceStateImg.setBackgroundResource(R.drawable.chat_voice_to_playing_img);
		// The play flag lives on the entity, not on the view. A redraw during playback therefore
		// restarts the animation on whichever row now shows this message.
		if (entity.isVoiceIsplay()) {
			holder.tvVoiceStateImg.setBackgroundResource(R.drawable.voice_right_anim);
			final AnimationDrawable selfVoiceAnimationDrawable = (AnimationDrawable) holder.tvVoiceStateImg.getBackground();
			if (selfVoiceAnimationDrawable != null && !selfVoiceAnimationDrawable.isRunning()) {
				selfVoiceAnimationDrawable.start();
			}
		} else {
			viewHolder.tvVoiceStateImg.setImageResource(R.drawable.chat_voice_to_playing_img);
		}
		// MyOnClickListener carries the entity as object. A click switches to the animated
		// background, marks the entity as playing and hands the local path to
		// AudioPlayer.audioPlayerControl.
		viewHolder.tvVoiceView.setOnClickListener(new MyOnClickListener(entity) {

			// Kept per listener so that playComplete stops the same animation this click started.
			AnimationDrawable selfVoiceAnimationDrawable = null;
			@Override
			public void myOnClick(View arg0, final Object object) {
				holder.tvVoiceStateImg.setImageResource(R.drawable.chat_voice_to_download_img);
				holder.tvVoiceStateImg.setBackgroundResource(R.drawable.voice_right_anim);
				selfVoiceAnimationDrawable = (AnimationDrawable) holder.tvVoiceStateImg.getBackground();
				selfVoiceAnimationDrawable.start();
				((MessageEntity) object).setVoiceIsplay(true);
				AudioPlayer.audioPlayerControl(entity.getLocalResourceUrl(), ctx, new AudioPlayer.AudioPlayerListening() {

					@Override
					public void playComplete() {
						((MessageEntity) object).setVoiceIsplay(false);
						if (selfVoiceAnimationDrawable != null) {
							selfVoiceAnimationDrawable.stop();
							selfVoiceAnimationDrawable.selectDrawable(0);
						}

						notifyDataSetChanged();
					}

				});
			}
		});
	}

	/**
	 * Fills the outgoing picture row. It shows the own head picture, loads the image through
	 * dealImg with iscome false, sets the sendType status icons and opens the full picture on
	 * click.
	 */
	private void selfImg(ChatMsgViewHolder viewHolder,
			final MessageEntity entity) {
		selfHeadImgShow(viewHolder,entity);
		// The statistics call is made with true before dealImg and with false after it.
		BaiduStatisticsUtil.chatImgStatistics("selfImg", true);	
		dealImg(entity,viewHolder,false);
		BaiduStatisticsUtil.chatImgStatistics("selfImg", false);
		if (entity.getSendType() == 1) {
			viewHolder.tvImgProgressBar.setVisibility(View.GONE);
			viewHolder.tvImageErrorIcon.setVisibility(View.GONE);
		} else if(entity.getSendType() == 2){
			viewHolder.tvImgProgressBar.setVisibility(View.VISIBLE);
			viewHolder.tvImageErrorIcon.setVisibility(View.GONE);
		} else if(entity.getSendType() == 3){
			viewHolder.tvImgProgressBar.setVisibility(View.GONE);
			viewHolder.tvImageErrorIcon.setVisibility(View.VISIBLE);
		// The resend listener exists only in the failed state, as in selfVoice. Confirming calls
		// ChatActivity.sendImageAgain.
		viewHolder.tvImageErrorIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlertDialogHelper alertDialogHelper = new AlertDialogHelper(ctx,baseApplication);
				alertDialogHelper.createDialog(4, "是否重新发送该消息?",false);
					alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {
						
						@Override
						public void onClick() {
							((ChatActivity)ctx).sendImageAgain(entity);
						}
					});
				}
			});
		}else{
			viewHolder.tvImgProgressBar.setVisibility(View.GONE);
			viewHolder.tvImageErrorIcon.setVisibility(View.GONE);
		}
		// The click is not handled here. It is posted as a message to selfImgHandler, which opens
		// the viewer on a later pass of that handler's loop.
		viewHolder.tvImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.obj=entity;
				selfImgHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Opens PhotoDetailActivity for an outgoing picture, but only when the entity has a local
	 * path. Messages with a null obj are ignored.
	 */
	private Handler selfImgHandler = new  Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				MessageEntity entity=(MessageEntity)msg.obj;

				if (entity.getLocalResourceUrl() != null) {
					Intent i = new Intent();
					// With isNetImg false the viewer gets a single "path" extra. comeImg instead
					// sends isNetImg true with smallPath and bigPath.
					i.putExtra("isNetImg", false);
					i.putExtra("path", entity.getLocalResourceUrl());
					i.setClass(ctx, PhotoDetailActivity.class);	
					ctx.startActivity(i);
					((ChatActivity)ctx).overridePendingTransition(R.anim.photo_in, R.anim.slide_in_right);
				}	
			}
		}
		
	};
	/**
	 * Fills the outgoing text row. The head picture and status icons come first, then the content
	 * is turned into styled text, then a copy-on-long-press listener is added and links are
	 * rebuilt.
	 */
	private void selfText(ChatMsgViewHolder viewHolder,
			final MessageEntity entity) {
		selfHeadImgShow(viewHolder,entity);
		if (entity.getSendType() == 1) {
			viewHolder.tvTextProgressBar.setVisibility(View.GONE);
			viewHolder.tvTextErrorIcon.setVisibility(View.GONE);
		} else if(entity.getSendType() == 2){
			viewHolder.tvTextProgressBar.setVisibility(View.VISIBLE);
			viewHolder.tvTextErrorIcon.setVisibility(View.GONE);
		} else if(entity.getSendType() == 3){
			viewHolder.tvTextProgressBar.setVisibility(View.GONE);
			viewHolder.tvTextErrorIcon.setVisibility(View.VISIBLE);
		// The listener is attached only in the failed state, and confirming resends through
		// ChatActivity.sendMessageAgain.
		viewHolder.tvTextErrorIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlertDialogHelper alertDialogHelper = new AlertDialogHelper(ctx,baseApplication);
				alertDialogHelper.createDialog(4, "是否重新发送该消息?",false);
					alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {
						
						@Override
						public void onClick() {
							((ChatActivity)ctx).sendMessageAgain(entity);
						}
					});
				}
			});
		}else{
			viewHolder.tvTextProgressBar.setVisibility(View.GONE);
			viewHolder.tvTextErrorIcon.setVisibility(View.GONE);
		}
		// The content passes through RegularE.dealed and then ParseMsgUtil.convetToHtml. The last
		// argument is the display width divided by 16 in integer arithmetic, so a 1080 px display
		// passes 67.
		viewHolder.tvContent.setText(ParseMsgUtil.convetToHtml(RegularE.dealed(entity.getMessageContent()),
				ctx, baseApplication.getDiaplayWidth() / 16));	
		viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				copyText(v);
				// Returning false leaves the long press unconsumed, so other long-press handling
				// on the view still runs.
				return false;
			}
		});
		// Must run after setText, because urlClick reads the spans from the text that is now in
		// tvContent.
		urlClick(viewHolder);
	}

	/**
	 * Fills the question card from the message, then the sender's head picture, falling back to
	 * the default picture when no URL is given.
	 */
	private void comeQuestion(ChatMsgViewHolder viewHolder,
			final MessageEntity entity) { 
		dealComMsgQuestion(entity,viewHolder);
		if(!StringUtil.isEmpty(entity.getHeadImgUrl())){
			headImgBitmapUtils.display(viewHolder.tvHeadImage, entity.getHeadImgUrl());	
		}else{
			viewHolder.tvHeadImage.setImageResource(R.drawable.defult_head_img);
		}	
	}

	/**
	 * Two states depend on localResourceUrl. When it is null, a download is started and a spinner
	 * is shown. Otherwise a click listener plays the file and, on the first play, clears the
	 * unread dot. Both states then restore the animation from the play flag and pick the bubble
	 * from the level label.
	 */
	private void comeVoice(final ChatMsgViewHolder viewHolder,
			final MessageEntity entity,
			String lnName_voice) {
		viewHolder.tvVoiceStateImg.setBackgroundResource(R.drawable.chat_voice_from_playing_img);
		viewHolder.tvVoiceDurationText.setText(entity.getMessageContent() + "\"");	
		
		// Drops the listener from a recycled row, so a bubble that is still downloading cannot
		// play the previous message's file.
		viewHolder.tvVoiceView.setOnClickListener(null);
		final ChatMsgViewHolder v= viewHolder; 
		if (entity.getLocalResourceUrl() == null) {
			viewHolder.tvVoiceReceiveProgressBar.setVisibility(View.VISIBLE);
			viewHolder.tvVoiceReadPoint.setVisibility(View.GONE);
			// A new thread and download start on every bind while localResourceUrl is still null,
			// since nothing here records that one is already running.
			new Thread() {
				public void run() {
					// The file name is the current time in milliseconds plus .mp3, inside the
					// default voice directory.
					final String mp3File = FileManagementUtil.getDefaultVoiceSavePathDir() + File.separator + System.currentTimeMillis() + ".mp3";
					DownFile mDownFile = new DownFile();
					mDownFile.setDownUrl(entity.getSmallResourceUrl());
					mDownFile.setDownPath(mp3File);
					VoiceDownLoadHelper.downLoadUitl(ctx, mDownFile, new VoiceDownLoadHelper.DownLoadState() {

						@Override
						public void onDownloadSuccess() {
							// The path is set on the in-memory entity first, so the redraw below
							// takes the playable branch. The copy in the database is then found by
							// mid and updated, if it exists.
							entity.setLocalResourceUrl(mp3File);
							//更新　ＤＢ
							MessageEntity messageEntity = dbManager.getMessageDao().findMessageEntityByMid(entity.getMid());
							if (messageEntity != null) {
								messageEntity.setLocalResourceUrl(mp3File);
								dbManager.getMessageDao().update(messageEntity);
							}
							// Posted through handler so that the adapter is told of the change on
							// the handler's thread, not on the download thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									notifyDataSetChanged();
								}
							});
						}

						@Override
						public void onDownloadFailed() {
							// After 6000 ms, and only if the network check passes, the list is
							// redrawn. That bind finds the path still null and starts a new
							// download. Without a network nothing happens until some other redraw.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(!NetWorkHelper.checkNetState(ctx)){
										
									}else{
										ChatMsgViewAdapter.this.notifyDataSetChanged();
									}
									
								}
							}, 6000);
						}

					});
				}
			}.start();
		} else {						
			viewHolder.tvVoiceReceiveProgressBar.setVisibility(View.GONE);
			// For incoming voice, sendType 2 marks an unplayed message and shows the unread dot.
			if(entity.getSendType()==2){
				viewHolder.tvVoiceReadPoint.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvVoiceReadPoint.setVisibility(View.GONE);
			}
			
			viewHolder.tvVoiceView.setOnClickListener(new MyOnClickListener(entity) {

				AnimationDrawable animationDrawable;
				@Override
				public void myOnClick(View arg0, final Object object) {
					// A null or empty path only shows a toast and resets the icon; no playback is
					// attempted.
					if(TextUtils.isEmpty(entity.getLocalResourceUrl())){
						//用户删除了语音
						  v.tvVoiceStateImg.setBackgroundResource(R.drawable.chat_voice_from_playing_img); 
						  Toast.makeText(ctx, "语音已经被用户清理", Toast.LENGTH_SHORT).show();
						  
					}else {						
						
						v.tvVoiceStateImg.setBackgroundResource(R.drawable.chat_voice_from_download_img);
						v.tvVoiceStateImg.setBackgroundResource(R.drawable.voice_left_anim);
						animationDrawable = (AnimationDrawable) v.tvVoiceStateImg.getBackground();
						animationDrawable.start();
						((MessageEntity) object).setVoiceIsplay(true);
						// Playback works as in selfVoice: the flag is cleared, the animation is
						// rewound to frame 0 and the list is redrawn on completion.
						AudioPlayer.audioPlayerControl(entity.getLocalResourceUrl(), ctx, new AudioPlayer.AudioPlayerListening() {			
							@Override
							public void playComplete() {
								((MessageEntity) object).setVoiceIsplay(false);
								if (animationDrawable != null) {
									animationDrawable.stop();
									animationDrawable.selectDrawable(0);
								}
								notifyDataSetChanged();
							}			
						});
						// The first play moves sendType from 2 to 1. The change is made on the
						// entity, on the dot, and on the database row found by mid. A failed
						// database update is only printed, so the in-memory change still stands.
						if(entity.getSendType()==2){
							
							entity.setSendType(1);
							v.tvVoiceReadPoint.setVisibility(View.GONE);
							try {
								MessageEntity	messageEntity=dbManager.getMessageDao().findMessageEntityByMid(entity.getMid());							
									if(messageEntity!=null){
										messageEntity.setSendType(1);
										dbManager.getMessageDao().update(messageEntity);
									}							
							
							} catch (Exception e) {
								e.printStackTrace();
							
							}
						}
					}					
				}
			});
		}
		// Replays the animation for a message that is still playing after a redraw, because the
		// flag survives view recycling.
		if (entity.isVoiceIsplay()) {
			v.tvVoiceStateImg.setBackgroundResource(R.drawable.voice_left_anim);
			AnimationDrawable animationDrawable = (AnimationDrawable) v.tvVoiceStateImg.getBackground();
			if (animationDrawable != null && !animationDrawable.isRunning()) {
				animationDrawable.start();
			}
			
		} else {
			
			viewHolder.tvVoiceStateImg.setBackgroundResource(R.drawable.chat_voice_from_playing_img);
		}
		// The "老师" label from comeMsgOnPreExcute selects the alternate bubble background. Any
		// other label, including "", selects the default one.
		if ("老师".equals(lnName_voice)) {
			viewHolder.tvVoiceView.setBackgroundResource(R.drawable.message_bubble_teacher_left_bg);
		} else {
			viewHolder.tvVoiceView.setBackgroundResource(R.drawable.message_bubble_left_bg);
		}			
		if(!StringUtil.isEmpty(entity.getHeadImgUrl())){
			headImgBitmapUtils.display(viewHolder.tvHeadImage, entity.getHeadImgUrl());	
		}else{
			viewHolder.tvHeadImage.setImageResource(R.drawable.defult_head_img);
		}
	}
	
	/**
	 * Fills the incoming picture row through dealImg with iscome true. A click opens
	 * PhotoDetailActivity with both remote URLs, and the level label selects the frame.
	 */
	private void comeImg(ChatMsgViewHolder viewHolder,
			final MessageEntity entity, String lnName_img) {
		BaiduStatisticsUtil.chatImgStatistics("comeImg", true);	
		dealImg(entity,viewHolder,true);
		BaiduStatisticsUtil.chatImgStatistics("comeImg", false);
			viewHolder.tvImage.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent();
					i.putExtra("isNetImg", true);
					i.putExtra("smallPath", entity.getSmallResourceUrl());
					i.putExtra("bigPath", entity.getBigResourceUrl());
					i.setClass(ctx, PhotoDetailActivity.class);	
					ctx.startActivity(i);
					((ChatActivity)ctx).overridePendingTransition(R.anim.photo_in, R.anim.slide_in_right);
				}
			});
		// Same label rule as in comeVoice, applied to the picture frame.
		if ("老师".equals(lnName_img)) {
			viewHolder.tvImage.setBackgroundResource(R.drawable.message_bubble_teacher_img_left_bg);
		} else {
			viewHolder.tvImage.setBackgroundResource(R.drawable.message_bubble_img_left_bg);
		}
		if(!StringUtil.isEmpty(entity.getHeadImgUrl())){
			headImgBitmapUtils.display(viewHolder.tvHeadImage, entity.getHeadImgUrl());	
		}else{
			viewHolder.tvHeadImage.setImageResource(R.drawable.defult_head_img);
		}	
	}

	/**
	 * Fills the incoming text row in the same order as selfText: styled text, bubble chosen by
	 * label, copy on long press, link rebuild, then the head picture.
	 */
	private void comeText(ChatMsgViewHolder viewHolder,
			final MessageEntity entity,String lnName_text) {
		viewHolder.tvContent.setText(ParseMsgUtil.convetToHtml(RegularE.dealed(entity.getMessageContent()),
				ctx, baseApplication.getDiaplayWidth() / 16));
		if ("老师".equals(lnName_text)) {
			viewHolder.tvContent.setBackgroundResource(R.drawable.message_bubble_teacher_left_bg);
		} else {
			viewHolder.tvContent.setBackgroundResource(R.drawable.message_bubble_left_bg);
		}
		viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				copyText(v);
				return false;
			}
		});
		// Must follow setText, for the same reason as in selfText.
		urlClick(viewHolder);
		if(!StringUtil.isEmpty(entity.getHeadImgUrl())){
			headImgBitmapUtils.display(viewHolder.tvHeadImage, entity.getHeadImgUrl());	
		}else{
			viewHolder.tvHeadImage.setImageResource(R.drawable.defult_head_img);
		}	
	}
	
	
	/**
	 * The nickname is split on "<:>". A value such as "Wang<:>老师" shows the name Wang, hides the
	 * level text, gives the head a green border and returns "老师". "Li<:>学员" shows 学员 as the level
	 * text and gives a blue border. A plain "Zhang" hides the level text and returns "".
	 */
	public String comeMsgOnPreExcute(ChatMsgViewHolder viewHolder,
			MessageEntity entity, Context ctx, HeadLongClickListener headLongClickListener) {	
		String lnName_text;
		// getNickanme() must not be null. A nickname that is only "<:>" splits into an empty
		// array, because Java drops trailing empty strings, so the raw nickname is shown as the
		// name instead.
		String[] nickNames = entity.getNickanme().split("<:>");
		viewHolder.tvUserLevelname.setVisibility(View.VISIBLE);
		
		if (nickNames.length>1) {
			lnName_text = nickNames[1];
			if(!"老师".equals(lnName_text)){		
				viewHolder.tvUserLevelname.setText(lnName_text);
				viewHolder.tvUserLevelname.setVisibility(View.VISIBLE);
				viewHolder.tvHeadImage.setBorderColor(Color.parseColor("#70b8e1"));
			}else{
				viewHolder.tvUserLevelname.setVisibility(View.GONE);
				viewHolder.tvHeadImage.setBorderColor(Color.parseColor("#79bd8f"));				
			}			
		}else{
			viewHolder.tvUserLevelname.setVisibility(View.GONE);
			lnName_text = "";
		}	
		// Skips holders whose layout has no user-name view.
		if (viewHolder.tvUserName != null) {
			if(nickNames.length>0){
				viewHolder.tvUserName.setText(nickNames[0]);							
			}else{
				viewHolder.tvUserName.setText(entity.getNickanme());
			}
		}			
		return lnName_text;
	}

	/**
	 * 	小头像的长按和点击事件
	 * @param viewHolder
	 * @param entity
	 * @param ctx
	 * @param headLongClickListener
	 */
	private void headImageClick(final ChatMsgViewHolder viewHolder,
			final MessageEntity entity,final Context ctx, final HeadLongClickListener headLongClickListener) {
		
		// Returning true consumes the long press, so the click listener below does not also fire.
		// The listener passed in is the one current at bind time.
		viewHolder.tvHeadImage.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(headLongClickListener!=null){
					headLongClickListener.longClick(entity);
				}
				return true;
			}
		});
		
		viewHolder.tvHeadImage.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				// The whole entity travels as an extra, which compiles only because MessageEntity
				// is Serializable or Parcelable.
				i.putExtra("guest", entity);
				i.setClass(ctx, GuestActivity.class);			
				ctx.startActivity(i);
			}
		});
		
}	
	

	
	/**
	 * Reads the current user's head picture anew on each bind, unlike the myInfo snapshot, and
	 * falls back to the default picture when it is empty.
	 */
	private void selfHeadImgShow(ChatMsgViewHolder viewHolder,
			MessageEntity entity) {
		
		if(!StringUtil.isEmpty(shareDataManager.getMyUserInfoEntity().getHeadImg())){
			headImgBitmapUtils.display(viewHolder.tvHeadImage, shareDataManager.getMyUserInfoEntity().getHeadImg());	
		}else{
		viewHolder.tvHeadImage.setImageResource(R.drawable.defult_head_img);
		} 
	}

	/**
	 * The clipboard service object is a subclass of the deprecated text ClipboardManager, so this
	 * cast succeeds. Any exception ends in a failure toast, not a crash.
	 */
	private void copyText(View v) {
		try {
				ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(((TextView) v).getText());
			Toast.makeText(ctx, "文本已经复制至剪贴版", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(ctx, "文本复制至剪贴版失败，请稍后重试", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the text so that "tel:" links keep their standard URLSpan, while every other link
	 * also gets a MyURLSpan over the same range. Text that is not Spannable, such as plain text
	 * without links, is left as it is.
	 */
	private void urlClick(ChatMsgViewHolder viewHolder) {
		CharSequence text = viewHolder.tvContent.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) viewHolder.tvContent.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			// The builder copies the text together with its existing spans, so the new spans are
			// added on top of that copy. Setting the copy back is what makes them take effect.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (final URLSpan url : urls) {
				if (url.getURL().startsWith("tel:")) {
					style.setSpan(url, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			viewHolder.tvContent.setText(style);
		}
	}
		
	/**
	 * Each field is filled only when the layout of the holder's type contains that view; all other
	 * fields stay null. Bind code must touch only the fields its own type sets.
	 */
	public static class ChatMsgViewHolder {
		public  View view;
		public  boolean isComMsg = true;
		public CircleImageView	tvHeadImage;//头像
		public TextView tvUserLevelname;//学员或者 老师
		public TextView tvUserName;
		public TextView tvSendTime;
		public TextView tvContent;
		public ImageView tvImage;
		public ProgressBar tvVoiceReceiveProgressBar;//进度条
		public View tvVoiceView; //语音视图
		public ImageView tvVoiceStateImg;  //语音播放 图标
		public TextView tvVoiceDurationText;//语音显示时间
		public TextView tvGroup;
		public ProgressBar tvTextProgressBar;//文本发送提示
		public ProgressBar tvImgProgressBar;//图片发送提示
		public ProgressBar tvImgReceiveProgressBar;//图片接收提示
		public ProgressBar tvVoiceProgressBar;//语音发送提示
		public ImageView tvImageErrorIcon;
		public ImageView tvTextErrorIcon;
		public ImageView tvVoiceErrorIcon;
		public ImageView tvVoiceReadPoint;//语音已读或则未读
		public RelativeLayout rlPop;
		public ImageView ivMoney;
		public TextView tvPop;
		

	}

	/**
	 * Opens a link with the custom action instead of the standard view action. A URL containing
	 * "AxhSignup/detail" gets the user's enstuId and "/1" appended, so ".../AxhSignup/detail/42"
	 * with id 7 becomes ".../AxhSignup/detail/42/7/1". Failures, such as no activity handling the
	 * action, are printed and otherwise ignored.
	 */
	private class MyURLSpan extends ClickableSpan { 
		private String mUrl;
		public MyURLSpan(String url) {
			mUrl = url;
		}
		@Override
		public void onClick(View widget) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEWXUEERSIJZH");
				Uri content_url;
				if (mUrl.contains("AxhSignup/detail")) {
					content_url = Uri.parse(mUrl + "/" + shareDataManager.getMyUserInfoEntity().getEnstuId()+"/1");
				} else {
					content_url = Uri.parse(mUrl);
				}
				intent.setData(content_url);
				ctx.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Takes effect on rows bound after this call, because headImageClick captures the field's
	 * value at bind time.
	 */
	public void setHeadLongClickListener(HeadLongClickListener headLongClickListener) {
		this.headLongClickListener = headLongClickListener;
	}
	/**
	 * Called with the row's message when its head picture is long-pressed.
	 */
	public interface HeadLongClickListener {
		void longClick(MessageEntity entity);
	}
	
	/**
	 * The card text is the message content, and the picture comes from bigResourceUrl through the
	 * question-card loader. A tap opens smallResourceUrl with "/", the enstuId and "/1" appended,
	 * using the same custom action as MyURLSpan.
	 */
	private void dealComMsgQuestion(final MessageEntity entity,ChatMsgViewHolder viewHolder) {
		viewHolder.tvPop.setText(entity.getMessageContent());
		chatImgPopBitmapUtils.display(viewHolder.ivMoney, entity.getBigResourceUrl());	
		viewHolder.rlPop.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEWXUEERSIJZH");
					Uri content_url;
					content_url = Uri.parse(entity.getSmallResourceUrl() + "/" + shareDataManager.getMyUserInfoEntity().getEnstuId() + "/1");
					intent.setData(content_url);
					ctx.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	
		
	}
	
	/**
	 * @param iscome 是否为接收方消息
	 */
	private void dealImg(final MessageEntity entity, final ChatMsgViewHolder viewHolder,final boolean iscome) {		
		// When a local file exists, cached bytes on the entity are used or read once from storage,
		// scaled by pxCoefficient of the display width, and decoded again on each bind. Otherwise
		// the small URL is loaded from the network; on success the original bitmap is saved as a
		// timestamped .tmp file in PHOTO_DIR. That path and the scaled bytes go to the database
		// row found by mid for incoming pictures or by lid for outgoing ones.
		if (entity.getLocalResourceUrl() != null && new File(entity.getLocalResourceUrl()).exists()) {
			if(iscome){viewHolder.tvImgReceiveProgressBar.setVisibility(View.GONE);}
			// Nothing is needed when bytes are already cached on the entity.
			if (entity.getLocalBitmap() != null) {					
			} else {
				if (new File(entity.getLocalResourceUrl()).exists()) {
					byte[] bmpBuffer = PhotoProcessKit.getBitmapByteArrayZoomImgFromSD(new File(entity.getLocalResourceUrl()),UIKit.pxCoefficient(baseApplication.getDiaplayWidth()));
					if (bmpBuffer != null) {
						entity.setLocalBitmap(bmpBuffer);
					}
				}
			}
			
			if (entity.getLocalBitmap() != null) {
				viewHolder.tvImage.setImageBitmap(BitmapFactory.decodeByteArray(entity.getLocalBitmap(), 0, entity.getLocalBitmap().length));
			} else {
				// When no bytes could be produced, incoming rows show the missing-picture image.
				// Outgoing rows keep the placeholder set in getView.
				if(iscome){
					Drawable drawable = ctx.getResources().getDrawable(R.drawable.chat_img_missing);
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					viewHolder.tvImage.setImageBitmap(bitmap);
				}
			}
		} else {	
			if(iscome){viewHolder.tvImgReceiveProgressBar.setVisibility(View.VISIBLE);}			
			chatImgBitmapUtils.display(viewHolder.tvImage, entity.getSmallResourceUrl(), new BitmapLoadCallBack<View>() {
				@Override
				public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
											BitmapLoadFrom from) {
					if(iscome){viewHolder.tvImgReceiveProgressBar.setVisibility(View.GONE);}
					Bitmap originalBitmap = bitmap;
					// The scaled copy is shown. The unscaled original is what gets written to the
					// file.
					Bitmap bitmap1 = PhotoProcessKit.zoomImg(bitmap, UIKit.pxCoefficient(baseApplication.getDiaplayWidth()));					
					((ImageView) container).setImageBitmap(bitmap1);
					try{
						if(iscome){
							if (entity.getMid() != null) {
								MessageEntity messageEntity = dbManager.getMessageDao().findMessageEntityByMid(entity.getMid());
								if (messageEntity != null) {								
									File saveFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".tmp");
									FileOutputStream out = new FileOutputStream(saveFile);
									try {
										out.write(PhotoProcessKit.bitmap2Bytes(originalBitmap));
										out.flush();
									} finally {
										out.close();
									}
									// Only the database copy gets the new path and bytes. The
									// in-memory entity keeps its old values, so later binds of the
									// same entity take this network branch again.
									messageEntity.setLocalResourceUrl(saveFile.getPath());
									messageEntity.setLocalBitmap(PhotoProcessKit.bitmap2Bytes(bitmap1));
									dbManager.getMessageDao().update(messageEntity);
								}
							}
						}else{
							if(entity.getLid() != null){
							MessageEntity messageEntity = dbManager.getMessageDao().findMessageEntityByLid(entity.getLid());
							if(messageEntity != null){
								File saveFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".tmp");
								FileOutputStream out = new FileOutputStream(saveFile);
								try {
									out.write(PhotoProcessKit.bitmap2Bytes(originalBitmap));
									out.flush();
								} finally {
									out.close();
								}
								messageEntity.setLocalResourceUrl(saveFile.getPath());
								messageEntity.setLocalBitmap(PhotoProcessKit.bitmap2Bytes(bitmap1));
								dbManager.getMessageDao().update(messageEntity);
							}
						}
					}
					}catch (Exception e) {
						// A failed save still hides the spinner. The picture already shown stays
						// in place.
						if(iscome){viewHolder.tvImgReceiveProgressBar.setVisibility(View.GONE);}
						e.printStackTrace();
					}
				}
				@Override
				public void onLoadFailed(View container, String uri, Drawable drawable) {
					if(iscome){viewHolder.tvImgReceiveProgressBar.setVisibility(View.GONE);}
					// The drawable here is the loader's configured failure image, which is a
					// BitmapDrawable.
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					((ImageView) container).setImageBitmap(bitmap);
				}
			});

		}
	}

	

	/**
	 * Skips content type 4. A null time or the hideTime flag hides the label. Otherwise
	 * getTimeNoSecond is formatted by StringPatternWithoutY, falling back to the raw value on a
	 * ParseException. When the part before the first space equals the date part of
	 * TimeUtil.getDateFormat(), the label becomes 今天 followed by the time part.
	 */
	protected void hideOrDisplayTime(MessageEntity entity, ChatMsgViewHolder viewHolder) {
		if (entity.getMessageContentType() != 4) {
			if (entity.getTime() == null) {
				viewHolder.tvSendTime.setVisibility(View.GONE);
			} else {
				if (entity.isHideTime()) {
					viewHolder.tvSendTime.setVisibility(View.GONE);
				} else {
					String displayTime = entity.getTimeNoSecond();
					String tempTime;
					try {
						tempTime = TimeUtil.StringPatternWithoutY(displayTime);
					} catch (ParseException e) {
						e.printStackTrace();
						tempTime = displayTime;
					}
					// getTimeNoSecond() must not be null here. The comparison is a plain string
					// match, so both sources must write the date part in the same format.
					String[] entityTimeDate = displayTime.split(" ");
					String today = TimeUtil.getDateFormat().split(" ")[0];
					if (today.equals(entityTimeDate[0])) {
						// A value with no space has no time part, so the formatted text is kept
						// even when the date matches today.
						if (entityTimeDate.length > 1) {
							tempTime = "今天 " + entityTimeDate[1];
						}
					}
					viewHolder.tvSendTime.setText(tempTime);
					viewHolder.tvSendTime.setVisibility(View.VISIBLE);
				}
			}
		}
	}


	
}
