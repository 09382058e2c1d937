/*
 * Lets the user choose which of a team's labels apply to one member, then submits that choice.
 * initData wires the toolbar, reads the team id, user id and the member's current labels from the
 * launching intent, then calls getLabel. getLabel loads every team label into mList and marks
 * those whose postId matches a current label. The list is then built or refreshed. Each label's
 * isSelected flag holds the selection state: item taps flip it, and confirm sends the selected
 * postIds. On success, confirm returns the selected records with result code 2.
 */
package com.melnemex.huaxiang.activity.team

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.LabelUserTagAdapter
import com.melnemex.huaxiang.activity.team.bean.LabelBean
import com.melnemex.huaxiang.activity.team.bean.LabelUserBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil

/*
 * 标签赋予
 * */
class UserTag_AssignmentActivity : BaseActivity() {

    var mGroupId: String? = null
    var mUserId: String? = null
    /**
     * Shared by the adapter, the tap handler and the confirm handler, so all three see the same
     * records and flags.
     */
    var mList = ArrayList<LabelBean.DataBean.RecordsBean>()
    /**
     * The member's existing labels, used only to pre-mark matching entries in mList by postId.
     */
    var mSelectedData = ArrayList<LabelUserBean.DataBean.RecordsBean.PostListBean>()
    var mAdapter: LabelUserTagAdapter? = null

    private fun getLabel() {
        var params1 = JSONObject()
        params1.put("current", 1)
        // A page size this large asks for every label in one request, so no paging is handled.
        params1.put("size", 9999)
        params1.put("teamId", mGroupId)

        GroupMapper.getLabelData(params1.toString(), object : OkGoStringCallBack<LabelBean>(
            mContext, LabelBean::class.java, true
        ) {
            override fun onSuccess2Bean(bean: LabelBean) {
                // Clearing before adding means a reload replaces the list with the server response
                // instead of appending to it.
                val kept = if (mAdapter != null) mList.filter { it.isSelected }.map { it.postId } else null
                mList.clear()
                mList.addAll(bean.data.records)
                kept?.let { ids -> mList.forEach { if (it.postId in ids) it.isSelected = true } }

                // The confirm button is hidden when the team has no labels.
                if (mList.size > 0) {
                    findViewById<TextView>(R.id.right_text).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.right_text).visibility = View.GONE
                }

                // Every pair is compared, so 2 current labels and 10 team labels make 20 checks; a
                // postId that appears twice just sets the flag again.
                if (kept == null) for (j in 0 until mSelectedData.size) {
                    for (e in 0 until mList.size) {
                        if (mSelectedData[j].postId == mList[e].postId) {
                            mList[e].isSelected = true
                        }
                    }
                }

                // The first load builds the adapter; later loads reuse it, since it already holds
                // this same mList.
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else initAdapter()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        val layoutManager1 = LinearLayoutManager(mContext)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_role).layoutManager = layoutManager1
        findViewById<RecyclerView>(R.id.rv_role).isNestedScrollingEnabled = false
        // The adapter receives mList itself rather than a copy, so changes to mList appear after
        // notifyDataSetChanged.
        mAdapter = LabelUserTagAdapter(R.layout.role_item_layout, mList)
        findViewById<RecyclerView>(R.id.rv_role).adapter = mAdapter
        val noDataView =
            LayoutInflater.from(mContext).inflate(R.layout.empty_label_layout, null, false)
        mAdapter!!.setEmptyView(noDataView)

        // A tap only flips the flag locally; nothing reaches the server until confirm.
        mAdapter!!.setOnItemClickListener { _, _, i ->

            mList[i].isSelected = !mList[i].isSelected
            mAdapter!!.notifyDataSetChanged()
        }

    }

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.label_assignment)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.right_text).text = getString(R.string.ensure)
        findViewById<TextView>(R.id.right_text).setTextColor(resources.getColor(R.color.colorBlue_1784FF))
        findViewById<TextView>(R.id.right_text).setOnClickListener {
            if (StringUtil.isFastClick()) {
                val body = JSONObject()
                body["teamId"] = mGroupId
                body["userId"] = mUserId

                // Collects the postId of each selected label in list order; if none are selected,
                // an empty array is sent.
                val list = JSONArray()
                for (e in 0 until mList.size) {
                    if (mList[e].isSelected) {
                        list.add(mList[e].postId)
                    }
                }
                body["postIdList"] = list
                GroupMapper.assignLabel(
                    body.toString(), object : OkGoStringCallBack<BaseBean>(
                        mContext, BaseBean::class.java, true
                    ) {
                        override fun onSuccess2Bean(bean: BaseBean?) {
                            // The caller gets the full selected records, not just ids, under the
                            // key "data".
                            val list2 = ArrayList<LabelBean.DataBean.RecordsBean>()
                            for (e in 0 until mList.size) {
                                if (mList[e].isSelected) {
                                    list2.add(mList[e])
                                }
                            }
                            val intent = Intent()
                            intent.putExtra("data", list2)
                            setResult(2, intent)
                            finish()
                        }
                    })
            }
        }

        // The intent extras are read before getLabel because the label request needs mGroupId;
        // "data" must carry the member's current labels as a serializable list.
        mGroupId = intent.getStringExtra("groupId")
        mUserId = intent.getStringExtra("userId")
        mSelectedData =
            intent.getSerializableExtra("data") as ArrayList<LabelUserBean.DataBean.RecordsBean.PostListBean>
        getLabel()

        findViewById<LinearLayout>(R.id.rl_addLabel).setOnClickListener {
            val intent = Intent(mContext, AddLabelActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            // Request code 2 is matched in onActivityResult to reload labels after one is added.
            startActivityForResult(intent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 2 returning result 2 triggers a reload; any other combination leaves the
        // list unchanged.
        when (requestCode) {
            2 -> when (resultCode) {
                2 -> getLabel()
            }
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_permission_assignment
    }
}
