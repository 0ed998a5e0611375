package com.evrirex.parentsmeeting.modules.reader.weight.dialog

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdInviteInfo
import com.evrirex.ui.dialog.BaseAlertDialog

/**
 * @description 邀请列表弹窗: the friends invited and the days each one earned. The caller passes
 * the number of rows to show (1 to 3) as type.
 */
class RdInviteDialog(context: Context?, application: Application?, isSystem: Boolean, type: Int) :
    BaseAlertDialog(context, application, isSystem, type) {

    private var recyclerView: RecyclerView? = null
    private var tvEmpty: TextView? = null
    private val friendAdapter = FriendAdapter()

    init {
        // The base builds its layout before the fields above are set, so it is built again here.
        createDialog(initDialogLayout(type), false)
    }

    override fun initDialogLayout(type: Int): View {
        val layout: View = mInflater.inflate(R.layout.rd_dialog_invite, null)
        recyclerView = layout.findViewById(R.id.recyclerView)
        tvEmpty = layout.findViewById(R.id.tvEmpty)
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        layout.findViewById<ImageView>(R.id.ivClose).setOnClickListener { cancelDialog() }
        return layout
    }

    /**
     * Shows the invited friends; an empty list shows the empty hint instead.
     */
    fun setData(list: List<RdInviteInfo>) {
        recyclerView?.adapter = friendAdapter
        friendAdapter.setNewData(list)
        tvEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }
}
