/*
 * Builds and refreshes the foreground notification for a PlayerService, reposting it under one
 * fixed id through startForeground each time. init must run first: it stores the service, caches a
 * default cover bitmap, sets the click target, subscribes to the service's player-state LiveData
 * and creates a MediaSessionManager, after which each pause or title change rebuilds the
 * notification. showNotification chooses between a MediaStyle notification bound to the media
 * session and a custom RemoteViews layout, depending on screenOff. Cover art is loaded by Glide
 * into a BitmapCache keyed by URL, and each finished load calls showNotification again so the new
 * cover appears. All state lives in this singleton object and is shared by every call.
 */
package com.garrora.publish.video.exo.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.view.CustomRoundedCornersTransformation

object PlayerNotification {
    val TAG = "PlayerNotification"

    /**
     * 音乐服务通知通道 id、name
     */
    var CHANNEL_ONE_ID = "com.garrora.public"
    var CHANNEL_ONE_NAME = "示例书屋"
    /**
     * Every startForeground call passes this same id, so each rebuild replaces the one
     * notification instead of adding another.
     */
    var NOTIFICATION_ID = 1

    /**
     * Set only by init; showNotification, setTargetActivity and getPendingIntent all read it and
     * throw if init has not run.
     */
    private lateinit var mService: PlayerService
    /**
     * Starts as paused and is overwritten by the isPause observer; it picks the play or pause icon
     * and the playing flag sent to the media session.
     */
    var isPause = true
    private var defaultIcon: Bitmap? = null
    /**
     * When null, coverCacheKey returns null and both notification styles fall back to the default
     * icon.
     */
    internal var mAlbumMusic: AlbumMusic? = null
    private var title = ""
    private var bitmapCache: BitmapCache = BitmapCache()
    /**
     * The URL picked from coverUrls by PlayerUtils.getValidImageUrl; it is the cache key only when
     * the track has no coverUrl.
     */
    private var coverUrlsImageUrl: String? = null

    /**
     * Placeholder values passed to updateMetaData until the duration and progress observers
     * deliver real ones.
     */
    private var duration = 100L
    private var progress = 0L
    /**
     * While true, showNotification always takes the custom-layout branch and returns before the
     * MediaStyle code.
     */
    private var screenOff = true
    private var mediaSessionManager: MediaSessionManager? = null
    private lateinit var targetIntent: Intent
    /**
     * Main-thread handler handed to MediaSessionManager.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stores the flag and redraws at once, so the switch between the two styles is visible
     * immediately.
     */
    private fun setScreenOff(screenOff: Boolean) {
        PlayerNotification.screenOff = screenOff
        showNotification()
    }

    fun init(mService: PlayerService) {
        this.mService = mService
        // The drawable is converted to a bitmap once and also stored in the cache under "default".
        defaultIcon = mService.resources.getDrawable(R.drawable.exo_eeeeee_10r_bg)?.toBitmap()
        defaultIcon?.let {
            bitmapCache.put("default",it)
        }
        // Must come before the MediaSessionManager is built, because getPendingIntent reads the
        // lateinit targetIntent and would throw if it were unset.
        setTargetActivity(PlayerServiceActivity::class.java)

        mService.playerState?.isPause?.observeForever {
            // A null value counts as not paused, so the play button then shows the pause icon.
            isPause = it == true
            showNotification()
        }

        mService.playerState?.title?.observeForever {
            title = it
            // Passes the new title directly rather than relying on the stored field.
            showNotification(it)
        }

        mService.playerState?.progress?.observeForever {
            // Progress is only stored here; it reaches the media session on the next rebuild.
            progress = it
        }

        // 根据播放器是否在播放同步暂停状态，以便更新通知栏按钮
        mService.playerState?.currentPosition?.observeForever {
            // Derives the pause state from playWhenReady on every position update; LiveData
            // dispatches even an unchanged value, so each tick re-enters the isPause observer and
            // rebuilds the notification.
            if (mService.player?.playWhenReady == true) {
                //播放状态
                mService.playerState?.isPause?.value = false
            } else {
                //暂停状态
                mService.playerState?.isPause?.value = true
            }
        }

        mService.playerState.duration?.observeForever {
            duration = it
        }

        // Receives the pending intent for the default target set just above.
        mediaSessionManager = MediaSessionManager(
            mService.applicationContext,
            handler,
            PlayerServiceActivity::class.java,
            getPendingIntent()
        )
    }

     /**
      * A call with no arguments resolves to this overload, so it reuses the title last stored by
      * the title observer.
      */
     fun showNotification() {
        showNotification(title)
    }

    fun showNotification(title: String?= null) {

        // With the screen off, the custom layout replaces the MediaStyle path entirely.
        if (screenOff) {
            showScreenOffNotification(title)
            return
        }

        // The default icon stays unless the current cover key already has a cached bitmap; for
        // example, cover "a" shows the default until Glide puts "a" in the cache, and the next
        // rebuild then shows it.
        var bitmap = defaultIcon

        val coverKey = coverCacheKey()
        if (coverKey != null) {
            val cacheBitmap: Bitmap? = bitmapCache.get(coverKey)
            if (cacheBitmap != null) {
                bitmap = cacheBitmap
            }
        }

        // isPause is inverted to give the playing flag; the title comes from the track, not from
        // the title argument.
        mediaSessionManager?.updateMetaData(
            !isPause,
            bitmap,
            mAlbumMusic?.title,
            mService.album?.subTitle,
            duration,
            progress
        )

        /**
         * 创建自定义RemoteViews，需要传入包名和对应的XML布局
         */
        val remoteViews: RemoteViews =
            RemoteViews(mService.packageName, R.layout.exo_service_notification1)

        // A class name from the album overrides the click target; Class.forName throws
        // ClassNotFoundException if the name does not resolve.
        mService.album?.targetActivity?.let {
            val targetActivity = Class.forName(it)
            setTargetActivity(targetActivity)
        }

        // The compact view shows action indices 0, 1 and 2, which are previous, play/pause and
        // next in the order added below.
        val builder = NotificationCompat.Builder(mService)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSessionManager?.mediaSession)
                    .setShowActionsInCompactView(0, 1, 2)
            ).setContentIntent(getPendingIntent())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.exo_ic_launch)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)

        builder.setLargeIcon(bitmap)

        // A non-empty argument wins; otherwise the current LiveData title is used, so
        // showNotification("") shows playerState.title.value.
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title)
        } else {
            builder.setContentTitle(mService.playerState.title.value)
        }
        /**
         * 通过判断播放器是否播放决定播放按钮的样式
         */
        val playBtnBackground =
            if (!isPause) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        val playBtnText = if (!isPause) "暂停" else "播放"

        // The order of these three actions must match the indices passed to
        // setShowActionsInCompactView.
        builder.addAction(
            android.R.drawable.ic_media_previous,
            "上一首",
            mService.prevIntent
        ).addAction(playBtnBackground, playBtnText, mService.playIntent)
            .addAction(
                android.R.drawable.ic_media_next,
                "下一首",
                mService.nextIntent
            )

        // On Android 8.0 and later the channel id must be on the builder before build, or the
        // notification is not shown.
        setChannelId(mService, builder)

        val notification: Notification = builder.build()
        notification.defaults = Notification.DEFAULT_SOUND
        // Using the same id both updates the posted notification and keeps the service in the
        // foreground.
        mService.startForeground(NOTIFICATION_ID, notification)
    }

    /**
     *  锁屏时  自定义布局显示
     * @param title String
     */
    @Throws(ClassNotFoundException::class)
    fun showScreenOffNotification(title: String?= null) {
        // 通知的普通布局
        val remoteViewsExpand =
            RemoteViews(mService.packageName, R.layout.exo_service_notification)

        // Fixed order of play, previous, next; both layouts must contain all three view ids.
        val iconIds = intArrayOf(R.id.iv_play, R.id.iv_prev, R.id.iv_next)

        // 点击pendingIntent
        remoteViewsExpand.setOnClickPendingIntent(iconIds[0], mService.playIntent)
        remoteViewsExpand.setOnClickPendingIntent(iconIds[1], mService.prevIntent)
        remoteViewsExpand.setOnClickPendingIntent(iconIds[2], mService.nextIntent)
        // 通知的展开布局
        val remoteViewsCollapse =
            RemoteViews(mService.packageName, R.layout.exo_service_notification1)

        // 点击pendingIntent
        remoteViewsCollapse.setOnClickPendingIntent(iconIds[0], mService.playIntent)
        remoteViewsCollapse.setOnClickPendingIntent(iconIds[1], mService.prevIntent)
        remoteViewsCollapse.setOnClickPendingIntent(iconIds[2], mService.nextIntent)

        //默认图
        var bitmap = defaultIcon

       // Same cover lookup as the MediaStyle path, falling back to the default icon.
       val coverKey = coverCacheKey()
       if (coverKey != null) {
           val cacheBitmap: Bitmap? = bitmapCache.get(coverKey)
           if (cacheBitmap != null) {
               bitmap = cacheBitmap
           }
       }

        remoteViewsExpand.setImageViewBitmap(
            R.id.iv_image,
            bitmap
        )
        remoteViewsCollapse.setImageViewBitmap(
            R.id.iv_image,
            bitmap
        )

        // An empty title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            remoteViewsExpand.setTextViewText(R.id.tv_title, title)
            remoteViewsCollapse.setTextViewText(R.id.tv_title, title)
        }

        // 根据深色模式选择标题颜色和按钮图标
        if (PlayerUtils.isDarkMode(mService)) {
            // Only the first layout gets an explicit title color in dark mode.
            remoteViewsExpand.setTextColor(R.id.tv_title, Color.WHITE)
            // Shows the pause icon while playing and the start icon while paused.
            val imagePlayResId : Int = if (!isPause) R.drawable.exo_album_pause else R.drawable.exo_album_start
            val imagePreviousResId = R.drawable.exo_album_previous1
            val imageNextResId = R.drawable.exo_album_next1
            remoteViewsExpand.setImageViewResource(iconIds[0], imagePlayResId)
            remoteViewsExpand.setImageViewResource(iconIds[1], imagePreviousResId)
            remoteViewsExpand.setImageViewResource(iconIds[2], imageNextResId)
            remoteViewsCollapse.setImageViewResource(iconIds[0], imagePlayResId)
            remoteViewsCollapse.setImageViewResource(iconIds[1], imagePreviousResId)
            remoteViewsCollapse.setImageViewResource(iconIds[2], imageNextResId)
        } else {
            remoteViewsExpand.setTextColor(
                R.id.tv_title,
                mService.getColor(R.color.common_color_333333)
            )
            val imgPlayResId =
                if (!isPause) R.drawable.exo_notification_pause else R.drawable.exo_notification_play
            val imgPrevResId = R.drawable.exo_notification_previous
            val imgNextResId = R.drawable.exo_notification_next
            remoteViewsExpand.setImageViewResource(iconIds[0], imgPlayResId)
            remoteViewsExpand.setImageViewResource(iconIds[1], imgPrevResId)
            remoteViewsExpand.setImageViewResource(iconIds[2], imgNextResId)
            remoteViewsCollapse.setImageViewResource(iconIds[0], imgPlayResId)
            remoteViewsCollapse.setImageViewResource(iconIds[1], imgPrevResId)
            remoteViewsCollapse.setImageViewResource(iconIds[2], imgNextResId)
        }

        mService.album?.targetActivity?.let {
            val targetActivity = Class.forName(it)
            setTargetActivity(targetActivity)
        }

        // The first layout is the normal content view and the second is the expanded one; setWhen
        // stamps each rebuild with the current time.
        val builder = NotificationCompat.Builder(mService)
            .setContentIntent(getPendingIntent())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCustomContentView(remoteViewsExpand)
            .setCustomBigContentView(remoteViewsCollapse)
            .setWhen(System.currentTimeMillis())
            .setColorized(true)
            .setSmallIcon(R.drawable.exo_ic_launch)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)

        /**
         * 通过判断播放器是否播放决定播放按钮的样式
         */
        val playBtnBackground =
            if (!isPause) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        val playBtnText = if (!isPause) "暂停" else "播放"

        builder.addAction(
            android.R.drawable.ic_media_previous,
            "上一首",
            mService.prevIntent
        ).addAction(playBtnBackground, playBtnText, mService.playIntent)
            .addAction(
                android.R.drawable.ic_media_next,
                "下一首",
                mService.nextIntent
            )

        setChannelId(mService, builder)

        val notification = builder.build()
        notification.defaults = Notification.DEFAULT_SOUND
        mService.startForeground(NOTIFICATION_ID, notification)
    }


    /**
     * 创建通知通道并设置给通知构建类
     * @param mService     上下文
     * @param builder   通知构建类
     */
    private fun setChannelId(mService: PlayerService, builder: NotificationCompat.Builder) {
        /*
         * 适配8.0机制
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*
             * 创建通知通道
             */
            // 通道ID
            val channelId: String = CHANNEL_ONE_ID
            // 通道名称
            val channelName: CharSequence = CHANNEL_ONE_NAME
            // 通道重要度
            val importance = NotificationManager.IMPORTANCE_HIGH
            // 创建通道
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            // LED灯 是否显示
            notificationChannel.enableLights(false)
            //设置桌面图标提示：不显示关联的桌面图标消息
            notificationChannel.setShowBadge(false)
            // 设置通知的显示位置
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // 注册通知通道
            (mService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(notificationChannel)
            // Creating a channel whose id already exists keeps the existing channel, so repeating
            // this on every rebuild is harmless; below 8.0 no channel is set.
            builder.setChannelId(channelId)
        }
    }

    /**
     * 点击通知 跳转
     */
    fun setTargetActivity(targetActivity: Class<*>) {
        // Each call replaces the intent outright; later getPendingIntent calls use the newest one.
        targetIntent = Intent(mService, targetActivity)
        targetIntent.putExtra(
            "xt_player_view_type",
            2
        )
    }

    /**
     * Android 12 requires an explicit mutability flag, so the immutable flag is chosen there;
     * request code 0 is shared by every call.
     */
    fun getPendingIntent(): PendingIntent {
        // Android 12 及以上使用 FLAG_IMMUTABLE，否则使用 FLAG_UPDATE_CURRENT
        val flage =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(
            mService, 0, targetIntent,
            flage
        )
    }

    /**
     * coverUrl is preferred; otherwise a URL is resolved from coverUrls through a callback.
     */
    internal fun initAlbumMusicBitmap() {
        if (mAlbumMusic?.coverUrl != null) {
            getImageBitmap(mAlbumMusic!!.coverUrl!!)
        } else if (mAlbumMusic != null && mAlbumMusic?.coverUrls != null) {
            // Cleared first so the previous track's resolved URL is not used as the cache key
            // while the lookup is pending.
            coverUrlsImageUrl = null
            PlayerUtils.getValidImageUrl(
                mAlbumMusic!!.coverUrls!!
            ) { url ->
                coverUrlsImageUrl = url
                getImageBitmap(url)
            }
        }
    }

    /**
     * Null with no track; otherwise coverUrl, else the resolved coverUrls URL, which may still be
     * null before the callback runs.
     */
    private fun coverCacheKey(): String? =
        if (mAlbumMusic == null) null else mAlbumMusic?.coverUrl ?: coverUrlsImageUrl

    /**
     * A cache hit redraws immediately without loading.
     */
    internal fun getImageBitmap(url: String) {
        val cacheBitmap = bitmapCache.get(url)
        if (cacheBitmap != null) {
            showNotification()
            return
        }

        // Glide's memory and disk caches are both skipped, so BitmapCache is the only cache for
        // covers; corners are rounded by 20dp converted to pixels.
        Glide.with(mService.applicationContext)
            .asBitmap()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(url)
            .transform(
                CustomRoundedCornersTransformation(
                    ScreenUtil.dip2px(20f)
                )
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Stored under the requested URL; showNotification looks up the current key,
                    // so a late result for an earlier track only fills the cache.
                    bitmapCache.put(url, resource)
                    showNotification()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 无需处理
                }
            })
    }



    /**
     * After this the large icon is null until init runs again.
     */
    fun release() {
        defaultIcon = null
        bitmapCache.evictAll()
        mediaSessionManager?.release()
    }


    /**
     * 获取通知权限
     */
    fun isNotificationEnable(context: Context): Boolean {
        var areNotificationsEnabled = true
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below Android 7.0 there is no query, so notifications are assumed enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        }
        return areNotificationsEnabled
    }

    /**
     * 打开通知设置界面
     * @param context
     */
    fun openNotificationSetting(context: Context) {
        // Opens the per-app notification settings screen by its action string and package extra;
        // older versions only get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val action = "android.settings.APP_NOTIFICATION_SETTINGS"
            val intent = Intent(action)
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            context.startActivity(intent)
        } else {
            ToastUtils.show("请到APP设置中进行设置！")
        }
    }
}
