/*
 * Shows a team's labels in a vertical list and keeps that list current across the add and edit
 * screens. initData reads the groupId extra, loads the labels and wires the add row. getLabel
 * fetches every label in one page and fills the shared mList, and it builds the adapter only on
 * the first load. Tapping an entry opens LabelEditingActivity. Both child screens use request code
 * 2, so onActivityResult can reload the list when either one reports back.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.LabelAdapter
import com.melnemex.huaxiang.activity.team.bean.LabelBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil

import kotlinx.android.synthetic.main.activity_label_setting.*

class LabelSettingActivity : BaseActivity() {
    // Backing list shared by reference with the adapter, so clearing and refilling it in place is
    // what the adapter shows after a notify.
    var mList = ArrayList<LabelBean.DataBean.RecordsBean>()
    var mAdapter: LabelAdapter? = null
    var mGroupId: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_label_setting
    }

    override fun initData() {
        title_toolBar.text = getString(R.string.label_settings)
        backs_toolBar.setOnClickListener { finish() }
        mGroupId = intent.getStringExtra("groupId")
        getLabel()
        rl_addLabel.setOnClickListener {
            val intent = Intent(mContext, AddLabelActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            startActivityForResult(intent, 2)
        }
    }

    /**
     * 获取标签列表
     */
    private fun getLabel() {
        val obj = JSONObject()
        obj["current"] = 1
        obj["size"] = 9999
        obj["teamId"] = mGroupId
        val strEntity = obj.toString()
        // The first success creates the adapter, and later reloads reuse it and only notify, so
        // the item click listener is never attached twice.
        GroupMapper.getLabelData(strEntity, object : OkGoStringCallBack<LabelBean>(mContext, LabelBean::class.java, true) {
            override fun onSuccess2Bean(bean: LabelBean) {
                mList.clear()
                mList.addAll(bean.data.records)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    initAdapter()
                }
            }
        })
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        rv_label.layoutManager = manager
        rv_label.isNestedScrollingEnabled = false
        mAdapter = LabelAdapter(R.layout.label_item_layout, mList)
        rv_label.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, LabelEditingActivity::class.java)
            intent.putExtra("id", mList[position].postId)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("name", mList[position].postName)
            // remark and postLevel are passed only when StringUtil.isSpace rejects them; otherwise
            // the editor receives no extra at all for those keys.
            if (!StringUtil.isSpace(mList[position].remark)) {
                intent.putExtra("remark", mList[position].remark)
            }
            if (!StringUtil.isSpace(mList[position].postLevel)) {
                intent.putExtra("postLevel", mList[position].postLevel)
            }
            startActivityForResult(intent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 2, 3 and 4 on request 2 all trigger the same reload, and any other code,
        // such as 0 from a cancelled child, leaves the list as it is.
        if (requestCode == 2 && resultCode == 2) {
            getLabel()
        } else if (requestCode == 2 && resultCode == 3) {
            getLabel()
        } else if (requestCode == 2 && resultCode == 4) {
            getLabel()
        }
    }
}
