/*
 * Lists a team's members with their assigned posts, lets the user filter them by name, and
 * reassigns a member's posts. initData reads the team id, wires the search action and the
 * clear-to-reload behaviour, then loads every member. getData refills mList in place, builds the
 * adapter on the first response and only refreshes it afterwards. Tapping a row stores its index
 * in mPos and opens the assignment screen for a result. onActivityResult then overwrites that
 * row's postList, so mPos and mList must still match when the result comes back.
 */
package com.melnemex.huaxiang.activity.team

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.LabelUserAdapter
import com.melnemex.huaxiang.activity.team.bean.LabelBean
import com.melnemex.huaxiang.activity.team.bean.LabelUserBean
import com.melnemex.huaxiang.activity.team.bean.LabelUserBean.DataBean.RecordsBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.KeyBoardUtils
import kotlinx.android.synthetic.main.activity_label_assignment.*

/**
 * 职务分配
 */
class LabelAssignmentActivity : BaseActivity() {
    // Team id from the launching intent, sent with every query and forwarded to the assignment
    // screen.
    var mGroupId: String? = null
    // The one list instance handed to the adapter; it is refilled in place, never reassigned, so
    // the adapter keeps seeing current data.
    var mList = ArrayList<RecordsBean>()
    var mAdapter: LabelUserAdapter? = null
    // Index of the row last tapped; onActivityResult writes the returned posts into this row.
    var mPos: Int = 0
    override fun bindLayout(): Int {
        return R.layout.activity_label_assignment
    }

    override fun initData() {
        title_toolBar.text = getString(R.string.label_assignment)
        backs_toolBar.setOnClickListener {
            finish()
        }
        mGroupId = intent.getStringExtra("groupId")
        edit_searchUser.setOnEditorActionListener { _, actionId, _ ->
            // 3 = IME search action
            if (3 == actionId) {
                KeyBoardUtils.closeKeybord(edit_searchUser, mContext)
                getData(edit_searchUser.text.toString(), false)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        edit_searchUser.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field reloads the unfiltered list at once, without waiting for the
                // search action.
                if (s!!.isEmpty()){
                    getData("", false)
                }
            }

        })
        // An empty name matches every member, so the first load shows the whole team.
        getData("", true)
    }

    private fun getData(name: String, mBoolean: Boolean) {
        val hashMap = JSONObject()
        // Page 1 with a page size of 9999 fetches all matching members in one request, so no
        // paging is needed.
        hashMap["current"] = "1"
        hashMap["size"] = "9999"
        hashMap["teamId"] = mGroupId
        hashMap["name"] = name
        GroupMapper.getLabelUser(hashMap.toString(), object : OkGoStringCallBack<LabelUserBean>(mContext,LabelUserBean::class.java,true) {
            override fun onSuccess2Bean(bean: LabelUserBean) {
                // Clear and addAll keep the reference the adapter holds, so notifyDataSetChanged
                // is enough to show the new rows.
                mList.clear()
                mList.addAll(bean.data.records)
                // The adapter and its empty view are created only after the first successful
                // response.
                if (mAdapter != null) {
                    mAdapter?.notifyDataSetChanged()
                }else{
                    initAdapter()
                }
            }
        })
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_roleUser.layoutManager = linearLayoutManager
        mAdapter = LabelUserAdapter(R.layout.assign_item_layout, mList)
        rv_roleUser.adapter = mAdapter
        val emptyView =
            LayoutInflater.from(mContext).inflate(R.layout.empty_search_phone_layout, null, false)
        mAdapter?.emptyView = emptyView
        mAdapter?.setOnItemClickListener { _, _, position ->
            mPos = position
            val intent = Intent(mContext,UserTag_AssignmentActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("userId", mList[position].userId)
            // The member's current posts travel under the key "data", the same key that carries
            // the new selection back.
            intent.putExtra("data", mList[position].postList as ArrayList<RecordsBean.PostListBean>)
            // Request code 2 is the one onActivityResult checks for.
            startActivityForResult(intent, 2)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 2; any other outcome leaves the list
        // unchanged.
        if (requestCode == 2 && resultCode == 2) {
            val mData : ArrayList<LabelBean.DataBean.RecordsBean>  = data?.getSerializableExtra("data") as ArrayList<LabelBean.DataBean.RecordsBean>
                // Posts are replaced, not merged. For example, a member holding A and B who comes
                // back with [C] ends with only C.
                mList[mPos].postList.clear()
            for (index in mData.indices) {
                // Each returned LabelBean record is copied into a PostListBean, keeping only
                // postId and postName.
                val mPostListBean = RecordsBean.PostListBean()
                mPostListBean.postId  = mData[index].postId
                mPostListBean.postName  = mData[index].postName
                mList[mPos].postList.add(mPostListBean)
            }
            mAdapter?.notifyDataSetChanged()
        }
    }
}
