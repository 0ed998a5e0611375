/*
 * Provides a test screen that opens a courseware classroom from a JSON config, typed in or
 * scanned. On creation, checkbox and radio states are restored from MMKV, and each later change is
 * written back at once. The enter button copies the current flags into the static fields of
 * CheckJumpLeapHelper, then routes through ARouter to one of three classroom activities. Scanning
 * first asks for camera permission, then opens a scan screen for a result that becomes the config.
 * A second radio group fetches a component list for the chosen environment and caches it as JSON.
 */
package com.garrora.publish.monkeybook.main.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.rxjava.rxlife.RxLife
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.utils.permission.PermissionDenyDialogHelper
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MMKV.MMKVUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.leap.test.CheckJumpLeapHelper
import com.garrora.publish.monkeybook.main.api.BookApi

/**
 * 课件测试页面
 */
class CoursetTestActivity  : FragmentActivity() {

    /**
     * Holds the courseware config text. It is prefilled from the stored "result" key and
     * overwritten by each successful scan.
     */
    private lateinit var etConfig: EditText
    private lateinit var btEnterClassRoom: Button
    private lateinit var rbEnglish: RadioButton
    private lateinit var btScan: Button
    /**
     * Shows "是" or "否" after hasBrowser runs. Tapping tv_title_browser triggers that check.
     */
    private lateinit var tv_has_browser: TextView
    private lateinit var tv_title_browser: TextView


    /**
     * initView must come after setContentView, because every findViewById call in it needs the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mk_course_test_activity)
        initView()
    }

    /**
     * Clears the jump-leap, homework and picture-type flags each time this screen comes back to
     * the front, so values set by the enter button last only until then. isOpenLeapSeekBar is not
     * reset here.
     */
    override fun onResume() {
        super.onResume()
        CheckJumpLeapHelper.isJumpLeap = false
        CheckJumpLeapHelper.isHomework = false
        CheckJumpLeapHelper.pictureType = ""
    }

    /**
     * Binds views, restores saved states, attaches listeners and wires the buttons. Saved states
     * are applied before the listeners are attached, so restoring them writes nothing back to
     * MMKV.
     */
    private fun initView() {
        etConfig= findViewById(R.id.et_config)
        btEnterClassRoom = findViewById(R.id.bt_enter_class_room)
        rbEnglish = findViewById(R.id.rb_english)
        btScan = findViewById(R.id.bt_scan)
        val etJumpLeap: CheckBox = findViewById(R.id.cb_jump_leap) // 是否是跳级
        val etDisney: CheckBox = findViewById(R.id.cb_jump_disney) // 是否是低幼作业
        val etIsHomework: CheckBox = findViewById(R.id.cb_is_homework) // 跳级作业
        val etPBRead: CheckBox = findViewById(R.id.cb_pb_read)
        val etPBRecord: CheckBox = findViewById(R.id.cb_pb_record)  //绘本作业
        val etLayout: RadioGroup = findViewById(R.id.rg_layout) //RadioGroup
        val etSeekBar: CheckBox = findViewById(R.id.cb_open_seekbar) //seekBar
        val vertical: CheckBox = findViewById(R.id.cb_open_vertical) //横竖屏作业

        tv_title_browser = findViewById(R.id.tv_title_browser)
        tv_has_browser = findViewById(R.id.tv_has_browser)

        // ===============================================缓存数据===================================================================
        // 是否是跳级
        val isLeap =
            MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, KEY_IS_LEAP, false)
        // 是否是低幼
        val isDisney =
            MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, KEY_IS_DISNEY, false)
        // 是否是跳级作业
        val isHomework =
            MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, KEY_IS_HOMEWORK, false)
        // 是否是绘本作业
        val pictureType = MMKVUtil.getString(SCAN_COCOS_CONFIG, KEY_PB_TYPE, "")
        // Every cached value lives in the SCAN_COCOS_CONFIG store, with false or an empty string
        // as the default when nothing is stored yet.
        val openSeekbar = MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, KEY_OPEN_SEEKBAR, false)

        etJumpLeap.isChecked = isLeap
        etDisney.isChecked = isDisney
        etIsHomework.isChecked = isHomework

        // The read box starts unchecked and is set from pictureType below. The homework and Disney
        // boxes are assigned the same values again.
        etPBRead.isChecked = false
        etIsHomework.isChecked = isHomework
        etDisney.isChecked = isDisney

        etSeekBar.isChecked = openSeekbar
        // Keeps the helper's seekbar flag in step with the restored box, even before the enter
        // button is pressed.
        CheckJumpLeapHelper.isOpenLeapSeekBar = openSeekbar

        // A stored "1" checks the read box and "2" checks the record box; any other value leaves
        // both unchecked. No listener is attached yet, so the two boxes do not uncheck each other
        // here.
        if ("1" == pictureType) { // 绘本跟读
            etPBRead.isChecked = true
        } else if ("2" == pictureType) { // 绘本录音
            etPBRecord.isChecked = true
        }

        // This is the only listener that updates CheckJumpLeapHelper immediately as well as MMKV.
        etSeekBar.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, KEY_OPEN_SEEKBAR, isChecked)
            // 是否是进度条形式设置页面
            CheckJumpLeapHelper.isOpenLeapSeekBar = isChecked
        }

        // These three listeners only persist the state. The helper receives these values when the
        // enter button is clicked.
        etJumpLeap.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, KEY_IS_LEAP, isChecked)
        }
        etDisney.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, KEY_IS_DISNEY, isChecked)
        }
        etIsHomework.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, KEY_IS_HOMEWORK, isChecked)
        }

        // Read and record behave as an exclusive pair. Checking read first unchecks record, whose
        // listener then sees read already checked and skips clearing, so the stored type ends as
        // "1".
        etPBRead.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                etPBRecord.isChecked = false
                MMKVUtil.putString(
                    SCAN_COCOS_CONFIG,
                    KEY_PB_TYPE,
                    "1"
                )
            } else {
                // The stored type is cleared only when both boxes end up unchecked.
                if (!etPBRecord.isChecked) {
                    MMKVUtil.putString(
                        SCAN_COCOS_CONFIG,
                        KEY_PB_TYPE,
                        ""
                    )
                }
            }
        }
        // Mirrors the read listener: checking record unchecks read and stores "2".
        etPBRecord.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                etPBRead.isChecked = false
                MMKVUtil.putString(
                    SCAN_COCOS_CONFIG,
                    KEY_PB_TYPE,
                    "2"
                )
            } else {
                if (!etPBRead.isChecked) {
                    MMKVUtil.putString(
                        SCAN_COCOS_CONFIG,
                        KEY_PB_TYPE,
                        ""
                    )
                }
            }
        }

        // 语音测评类型
        etLayout.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_clear) {
                // Choosing rb_clear removes the entry, so the restore code below reads the default
                // -1 and selects rb_clear again.
                MMKVUtil.remove(
                    "evaluation_key",
                    "evaluation_key"
                )
            } else {
                // Maps rb_tal to 1, rb_ali to 2 and rb_tal_online to 3. Any other id falls back to
                // 1.
                val flag: Int =
                    if (checkedId == R.id.rb_tal) {
                        1
                    } else if (checkedId == R.id.rb_ali) {
                        2
                    } else if (checkedId == R.id.rb_tal_online) {
                        3
                    } else {
                        1
                    }
                MMKVUtil.putInt(
                    "evaluation_key",
                    "evaluation_key",
                    flag
                )
            }
        }
        // Restores the evaluation choice after its listener is attached, so when check() changes
        // the selection, the listener stores the same value again. For example, a stored 2 selects
        // rb_ali and writes 2; a missing key gives -1, selects rb_clear and removes the key.
        val flag: Int =
            MMKVUtil.getInt(
                "evaluation_key",
                "evaluation_key",
                -1
            )
        val checkedId: Int
        when (flag) {
            1 -> {
                checkedId = R.id.rb_tal
            }
            2 -> {
                checkedId = R.id.rb_ali
            }
            3 -> {
                checkedId = R.id.rb_tal_online
            }
            else -> {
                checkedId = R.id.rb_clear
            }
        }
        etLayout.check(checkedId)


        // Validates the config, copies the current flags into the helper, then picks a route from
        // the vertical and Disney boxes.
        btEnterClassRoom.setOnClickListener(View.OnClickListener {
            val etJsonConfig = etConfig.text.toString().trim()

            // A config that is empty after trimming shows a toast and stops the launch.
            if (TextUtils.isEmpty(etJsonConfig)) {
                ToastUtils.show("请输入课件配置")
                return@OnClickListener
            }

            if (etJsonConfig.startsWith("file://")) {
                ToastUtils.show("请输入正确课件配置")
                return@OnClickListener
            }

            // The scene type is sent as "1" when the English button is unchecked and "2" when it
            // is checked.
            val isEnglish: Boolean = rbEnglish.isChecked
            val isDisneyChecked: Boolean = etDisney.isChecked
            // The helper flags are set just before navigation. pictureType is read back from MMKV,
            // which the two picture-book listeners keep in step with the boxes.
            CheckJumpLeapHelper.isOpenLeapSeekBar = etSeekBar.isChecked
            CheckJumpLeapHelper.isJumpLeap =
                etJumpLeap.isChecked
            CheckJumpLeapHelper.isHomework = etIsHomework.isChecked
            CheckJumpLeapHelper.pictureType = MMKVUtil.getString(
                SCAN_COCOS_CONFIG,
                KEY_PB_TYPE,
                ""
            )


            // Unchecked vertical goes to the Disney or standard classroom, depending on the Disney
            // box. Every route passes the same JSON, scene type, Disney flag and an empty
            // key_my_works.
            if (!vertical.isChecked) {
                if (isDisneyChecked) {
                    // 答题 /mk/DisneyClassRoomActivity
                    ARouter.getInstance().build("/mk/DisneyClassRoomActivity")
                        .withString(
                            "key_json_config",
                            etJsonConfig
                        )
                        .withString("key_scene_type", if (!isEnglish) "1" else "2")
                        .withBoolean("key_is_disney", isDisneyChecked)
                        .withString("key_my_works", "")
                        .navigation()
                } else {
                    ARouter.getInstance().build("/mk/ClassroomActivity")
                        .withString(
                            "key_json_config",
                            etJsonConfig
                        )
                        .withString("key_scene_type", if (!isEnglish) "1" else "2")
                        .withBoolean("key_is_disney", isDisneyChecked)
                        .withString("key_my_works", "")
                        .navigation()
                }
            } else {
                // The vertical route is chosen whatever the Disney box says, though the flag is
                // still passed. It also adds cocos_view_mode "vertical".
                ARouter.getInstance().build("/mk/ClassroomVerticalActivity")
                    .withString(
                        "key_json_config",
                        etJsonConfig
                    )
                    .withString("key_scene_type", if (!isEnglish) "1" else "2")
                    .withString("key_my_works", "")

                    .withString(
                        "cocos_view_mode",
                        "vertical"
                    )
                    .withBoolean("key_is_disney", isDisneyChecked)
                    .navigation()
            }
        })

        // Each environment choice fetches the component list with a non-empty name; ids not listed
        // do nothing.
        val radioGroup =  findViewById<RadioGroup>(R.id.env_group)
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.env_dev -> getCocosComponentList("dev")
                    R.id.env_test -> getCocosComponentList("test")
                    R.id.env_pre -> getCocosComponentList("pre")
                    R.id.env_online -> getCocosComponentList("online")
                }
            }


        // The scan button goes through the permission flow, and the title view runs the browser
        // check.
        btScan.setOnClickListener { startScan() }

        tv_title_browser.setOnClickListener { hasBrowser() }

        // Prefills the last scanned config, or an empty string if none has been stored.
        etConfig.setText(MMKVUtil.getString(SCAN_COCOS_CONFIG, "result", ""))



    }


    /**
     * Requests the camera permission. On success the scanner opens; on any denial a dialog offers
     * a retry or the settings page.
     */
    private fun startScan() {
        PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                intentScan()
            }

            // A plain denial passes null for the never-ask list, so the dialog helper receives
            // only the denied permissions.
            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                permissionFailure(permissionDeny, null)
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(
                permissionDeny: List<String>,
                permissionNoAsk: List<String>
            ) {
                permissionFailure(permissionDeny, permissionNoAsk)
            }
        }, false, false, *arrayOf(PermissionStr.CAMERA))
    }

    /**
     * Started for a result, which comes back to onActivityResult under REQ_CODE_CONFIG_ZXING.
     */
    private fun intentScan() {
        ARouter.getInstance().build("/mk/CourseScanActivity")
            .navigation(this, REQ_CODE_CONFIG_ZXING)
    }

    /**
     * Button index 0 opens the scanner directly without asking for the permission again. Any other
     * index opens the settings page.
     */
    fun permissionFailure(
        permissionDeny: List<String>?,
        permissionNoAsk: List<String>?
    ) {
        PermissionDenyDialogHelper.showDialog(
            this,
            permissionDeny,
            permissionNoAsk,
            object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(
                    index: Int,
                    dialog: CommonNotificationDialog
                ) {
                    if (index == 0) {
                        intentScan()
                    } else {
                        PermissionDenyDialogHelper.goSettingPage(
                            this@CoursetTestActivity
                        )
                    }
                }
            }
        )
    }

    /**
     * Counts the activities able to handle ACTION_VIEW on a fixed web address, logs the count and
     * shows "是" when there is at least one.
     */
    private fun hasBrowser() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.baidu.com")
        )
        val list = packageManager.queryIntentActivities(intent, 0)
        BookLogger.i(M_TAG, "浏览器个数：" + list.size)
        tv_has_browser.text =
            if (list.size > 0) "是" else "否"
    }

    /**
     * Handles only the scan request when it returns RESULT_OK. It stores the text under "result"
     * so the next onCreate prefills it, and puts it in the field straight away.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_CONFIG_ZXING && resultCode == Activity.RESULT_OK) {
            val result = data!!.getStringExtra("result")
            MMKVUtil.putString(SCAN_COCOS_CONFIG, "result", result)
            etConfig.setText(result)
        }
    }




    // 切换远程配置环境
    // 切换组件版本
    fun getCocosComponentList(_env:String) {
        // A non-empty argument is used as given. An empty one maps AppConfig.MODE 1 to "dev", 2 to
        // "test", 3 to "pre" and 4 to "online"; any other mode keeps "online".
        var env:String ="online"
        if(_env.isNotEmpty()){
            env = _env
        }else {
            when (AppConfig.MODE) {
                1 -> env = "dev"
                2 -> env = "test"
                3 -> env = "pre"
                4 -> env = "online"
            }
        }
        // The request goes to the study release base URL, passes through BaseChTranformer and is
        // bound to this activity's lifecycle through RxLife.
        Api.service(UrlConfig.STUDY_RELEASE_BASE_URL, BookApi::class.java)
            .getCocosComponentList(env)
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<CocosTemplateBean?>() {
                // A non-empty bean is turned into JSON, logged and stored in BookShareDataManager
                // under "cocosComponentList". The toast naming the environment appears for any
                // non-empty bean, even when the JSON is empty.
                override fun onSuccess(cocosTemplateBean: CocosTemplateBean?) {
                    if (ObjectUtils.isNotEmpty(cocosTemplateBean)) {
                        val cocosTemplateJson = GsonUtil.getInstance().objToJson(cocosTemplateBean)
                        if (ObjectUtils.isNotEmpty(cocosTemplateJson)) {
                            BookLogger.e(
                                "cocosComponentList",
                                cocosTemplateJson
                            )
                            BookShareDataManager.getInstance().put(
                                "cocosComponentList",
                                cocosTemplateJson,
                                2
                            )
                        }
                        ToastUtils.show("请求成功，环境：$env")
                    }
                }

                override fun onBookFailure(bookException: BookException) {

                }
            })
    }

    /**
     * Keys for the cached toggles, all kept in the SCAN_COCOS_CONFIG store.
     */
    companion object{
        private const val M_TAG ="CoursetTestActivity"

        // 跳级是低幼
        private const val KEY_IS_DISNEY: String = "isDisney"

        // 跳级作业
        private const val KEY_IS_HOMEWORK: String = "isHomework"

        // 是跳级
        private const val KEY_IS_LEAP: String = "isLeap"

        /**
         * Stores "1" for picture-book reading, "2" for recording and "" for neither.
         */
        private const val KEY_PB_TYPE: String = "pb_type"

        private const val KEY_OPEN_SEEKBAR: String = "cb_open_seekbar"

        private const val SCAN_COCOS_CONFIG = "SCAN_COCOS_CONFIG"
        /**
         * Shared by intentScan and onActivityResult so that the scan result can be matched to its
         * request.
         */
        private const val REQ_CODE_CONFIG_ZXING = 101

    }



}
