/*
 * A ListView adapter that shows one download row per VideoSection, taking its status text, speed,
 * size and progress from the item's download fields. Each bind reuses a DownloadHolder and
 * attaches a DownLoadView that is cached per SegmentSet in itemWithView, so the same item keeps
 * one DownLoadView while rows are recycled. Before the new DownLoadView is attached, the one that
 * owned the recycled holder is detached. Checkbox changes are written back into the item's select
 * byte and then passed to changeListener. The isEdit and isAnimator flags control checkbox
 * visibility and indentation. The destroy methods detach DownLoadViews from holders and drop them
 * from the cache.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.entity.CorrectTeacherGroup;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.entity.DownloadHolder;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager.DownLoadView;
import com.evrirex.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownItemAdapter extends BaseAdapter{
	static final String down="download";
	Context context;
    Resources resources;
    LayoutInflater inflater;
	/**表现为编辑状态的时候显示选择框*/
	public boolean isEdit=false;
	/**结束删除 或结束编辑的时候需要动画把CheckBox显示或消失*/
	public boolean isAnimator=false;
	/**
	 * The constructor replaces this with the caller's list reference, so later changes to that
	 * list show up after a notify.
	 */
	private ArrayList<VideoSection> segmentSets=new ArrayList<VideoSection>();
	/**
	 * Keyed by the SegmentSet through its equals and hashCode, so an equal item bound again finds
	 * the same DownLoadView instead of a new one.
	 */
	private HashMap<SegmentSet, DownLoadView> itemWithView = new HashMap<SegmentSet, DownLoadView>();

    private String TAG="DownItemAdapter";
    /**
     * Called from the row checkbox listener after the item's select byte has been updated, with
     * the row position and the new checked state.
     */
    public static interface OnItemCheckedChangeListener{
        public void onItemCheckedChanged(int position, boolean checked);
    }
    public OnItemCheckedChangeListener changeListener;
    /**
     * Display density, used to turn the 54 and 18 dp indents into pixels; at density 2.0 they
     * become 108 and 36 px.
     */
    float density ;

	public DownItemAdapter(Context context,
                           ArrayList<VideoSection> segmentSets) {
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		this.segmentSets=segmentSets;
        this.resources = context.getResources();
        density = resources.getDisplayMetrics().density;
	}

	@Override
	public int getCount() {
		return segmentSets.size();
	}

	@Override
	public VideoSection getItem(int position) {
		return segmentSets.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids carry no meaning for this adapter.
		return 0;
	}
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=null;
        DownloadHolder holder;
        // A new row inflates the layout and caches its views in a DownloadHolder stored as the
        // view tag. A recycled row reads the holder back from that tag.
        if(convertView==null)
        {
            holder=new DownloadHolder();
            view = inflater.inflate(R.layout.item_localcourse_alldownloading,parent, false);

            // 获取控件
            holder.selectCheck = (CheckBox) view.findViewById(R.id.cb_localcourse_alldown_delete);//复选框
            holder.headlayout = (ViewGroup) view.findViewById(R.id.rl_localcourse_alldown_head);
            holder.urlText = (TextView) view.findViewById(R.id.tv_localcourse_alldown_sectionname);//部分的名字
            holder.speedText=(TextView) view.findViewById(R.id.tv_localcourse_alldown_speed);//速度
            holder.sizeText=(TextView) view.findViewById(R.id.tv_localcourse_alldown_size);//总大小
            holder.bar = (ProgressBar) view.findViewById(R.id.probar_localcourse_alldown_progress);
            holder.statusText = (TextView) view.findViewById(R.id.tv_localcourse_alldown_status);
            holder.target = (CircleImageView)view.findViewById(R.id.iv_localcourse_alldown_daimajia_slider);
            holder.description = (TextView)view.findViewById(R.id.tv_localcourse_finish_teachername);
            //进行绑定
            view.setTag(holder);
        }
        else{
            view= convertView;//如果能直接从缓存区获取
            holder=(DownloadHolder) convertView.getTag();
        }
        VideoSection	 videoSection=getItem(position);
        // Only the first corrected teacher group is shown, giving one avatar and one nickname per
        // row.
        List<VideoCourseEntity.TeacherGroupEntity> lstCorrectTeacherGroup = CorrectTeacherGroup.getlstCorrectTeacherGroup(videoSection.getvCourseTeacherData());
        // When there is no teacher group, the avatar is reset to the default and the name is cleared.
        if(lstCorrectTeacherGroup!=null&&lstCorrectTeacherGroup.size()>0) {
            VideoCourseEntity.TeacherGroupEntity entity = lstCorrectTeacherGroup.get(0);
            CircleImageView target = holder.target;
            ImageLoader.with(context)
                    .load(entity.headImgUrl)
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(target);
            holder.description.setText(entity.teacherNickName);
        } else {
            holder.target.setImageResource(R.drawable.ic_default_head_square);
            holder.description.setText("");
        }
        // Returns the cached DownLoadView for this item, or creates one, with its item reference
        // refreshed.
        DownLoadView downLoad = getDownLoad(videoSection);

        DownLoadView weakdownLoad = holder.weakdownLoad;
        if(weakdownLoad!=null){
            // The previous DownLoadView is released only if it still points at this holder. This
            // stops it from updating a row that now shows another item, and leaves it alone if
            // another holder has already claimed it.
            if(weakdownLoad.holder==holder){
                weakdownLoad.setHolder(null);
            }
		}

        //注意每次调用一定要传进行来，因为现在已经不是new 实例了，没那么强的联系
        holder.weakdownLoad=downLoad;
        downLoad.setHolder(holder);

        // A successful item always shows as complete, whatever its downstate.
        if(videoSection.isSuccess()){
            holder.statusText.setText("下载完成");
            holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
            holder.speedText.setVisibility(View.GONE);
        }else{

			// Downstate 5 is a failed connection (red), 2 is downloading with the bps speed shown,
			// 1 is paused and refined by pauseType, and 4 is complete. Any other value sets
			// neither the text nor the visibility.
			switch (videoSection.getDownstate()) {
                case 5:
                    holder.statusText.setText("连接失败");
                    holder.statusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                    holder.speedText.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("正在下载");
                    holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
                    holder.speedText.setTextColor(resources.getColor(R.color.COLOR_999999));
                    holder.speedText.setText(videoSection.bps);
                    break;
                case 1:
                    // Pause type 3 is waiting in the queue (grey), 2 is no network (red) and 1 is
                    // paused by the user (red).
                    switch (videoSection.pauseType) {
                        case 3:
                            holder.statusText.setTextColor(resources
                                    .getColor(R.color.COLOR_999999));
                            holder.statusText.setText("等待下载");
                            holder.speedText.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.statusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                            holder.statusText.setText("网络没连接");
                            holder.speedText.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.statusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                            holder.statusText.setText("已暂停");
                            holder.speedText.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case 4:
                    holder.statusText.setText("下载完成");
                    holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
                    holder.speedText.setVisibility(View.GONE);
                    break;
            }
        }


        //添加监听
		holder.selectCheck.setOnCheckedChangeListener(null);
		// The old listener is removed first, so that restoring the checked state from select does
		// not fire a callback that writes the item back or notifies changeListener.
		holder.selectCheck.setChecked(videoSection.select == 1);
		holder.selectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item comes from the checkbox tag set near the end of getView, so it is
                // always the section currently bound to this recycled checkbox.
                SegmentSet segmentSet=(SegmentSet) buttonView.getTag();

				if(segmentSet!=null) {
					segmentSet.select = (byte) (isChecked ? 1 : 0);
                    if (changeListener!=null){
                        changeListener.onItemCheckedChanged(position,isChecked);
                    }
				}
			}
		});
        //章和章节设置
        if (videoSection.getvSectionOrder() == 0) {
            holder.urlText.setText(videoSection.getvSectionName());
        } else {
            if (!TextUtils.isEmpty(videoSection.getvSectionName())) {
                Pattern pattern = Pattern.compile("^第\\d+讲");
                Matcher matcher = pattern.matcher(videoSection.getvSectionName());
                if (matcher.lookingAt()) {
                    holder.urlText.setText(videoSection.getvSectionName());
                } else {
                    holder.urlText.setText("第"+videoSection.getvSectionOrder()+"讲 "+videoSection.getvSectionName());
                }
            } else {
                holder.urlText.setText("第"+videoSection.getvSectionOrder()+"讲 "+videoSection.getvSectionName());
            }
        }

		// The keyed tag is compared by reference. Only when the row switches to a different
		// section object is the tag replaced, the width set to Integer.MAX_VALUE and the plain tag
		// cleared.
		if(holder.urlText.getTag(R.id.tv_localcourse_alldown_sectionname)!=videoSection){
			holder.urlText.setTag(R.id.tv_localcourse_alldown_sectionname,videoSection);
			holder.urlText.setWidth(Integer.MAX_VALUE);
			holder.urlText.setTag(null);
		}
		// FLV items take their size from the section size and others from totalsize. A size of 0
		// shows an empty string instead of a formatted "0 B".
		if(videoSection instanceof SegmentSetFlv){
			if(videoSection.getvSectionSize()==0){
				holder.sizeText.setText("");
			}else{
				holder.sizeText.setText(Formatter.formatFileSize(context,videoSection.getvSectionSize()));
			}
		}else{
			if ( videoSection.totalsize == 0) {
				holder.sizeText.setText("");
			} else {
				holder.sizeText.setText(Formatter.formatFileSize(context, videoSection.totalsize));
			}
		}
        //设置进度
		if(videoSection.isSuccess()) {
            holder.bar.setProgress(100);
        }else{
            holder.bar.setProgress(videoSection.getProgress());
        }
        //根据编辑状态设置复选框和缩进
        int padding;
        int targetVisible;
        // Outside an animation, edit mode shows the checkbox with a 54 dp head indent, and normal
        // mode hides it with an 18 dp indent. During an animation only visibility is forced, so
        // the animation can drive alpha and padding.
        if(!isAnimator){
            if(isEdit){/*** 是编辑状态**/
                if(holder.selectCheck.getAlpha()!=1){
                    // Views before Honeycomb have no setAlpha, so a zero-length 1→1 AlphaAnimation
                    // with fillAfter holds the checkbox fully opaque instead.
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
                        AlphaAnimation animation=new AlphaAnimation(1,1);/*从1到1*/
                        animation.setDuration(0);//瞬间完成
                        animation.setFillAfter(true);//动画结束后保持状态
                        holder.selectCheck.startAnimation(animation);
                    }else{
                        holder.selectCheck.setAlpha(1);
                    }

                }
                padding = (int) (54*density);
                targetVisible=View.VISIBLE;
            }else{/*** 非编辑状态**/
                padding =(int) (18*density);
                targetVisible=View.INVISIBLE;
            }
            holder.selectCheck.setVisibility(targetVisible);
            holder.headlayout.setPadding(padding,0,0,0);
        }else{
            targetVisible=View.VISIBLE;
            holder.selectCheck.setVisibility(targetVisible);
        }
        // The checkbox listener reads the bound item from this tag, so the tag must be set on
        // every bind.
        holder.selectCheck.setTag(videoSection);
        notifyDataSetChanged();
        downLoad.download();
        return view;
    }

    /**
     * On a cache hit, setItem refreshes the view's item, because an equal key can be a different
     * object carrying newer state.
     */
    private DownLoadView getDownLoad(SegmentSet downLoadItem){
        DownLoadView downLoad=itemWithView.get(downLoadItem);
        if (downLoad==null){
            downLoad=new DownLoadView(downLoadItem);
            itemWithView.put(downLoadItem,downLoad);
        }else {
            downLoad.setItem(downLoadItem);
        }
        return downLoad;
    }

	/**
	 * Removes the item's cached DownLoadView and detaches it from any holder, so it stops writing
	 * into list rows.
	 */
	public void destroy(SegmentSet downLoadItem){
        DownLoadView downLoad=itemWithView.get(downLoadItem);
        if(downLoad!=null){
            itemWithView.remove(downLoadItem);
            downLoad.setHolder(null);
        }

	}
    /**
     * Holders are detached while the key set is only read, and the map is cleared after the loop,
     * which avoids modifying the map during iteration.
     */
    public void destroy(){
        Set<SegmentSet> segmentSets = itemWithView.keySet();
        for (SegmentSet segmentSet:segmentSets){
            DownLoadView downLoadView=itemWithView.get(segmentSet);
            downLoadView.setHolder(null);
        }
        itemWithView.clear();
	}
}
