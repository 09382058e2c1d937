/*
 * Lists the members of a team and lets the user change each member's roles. On start, getData
 * fetches members through GroupMapper.getRoleUserList into mList, and the first successful fetch
 * builds the adapter around that same list. Tapping another member's row stores its index in mPos
 * and opens RoleActivity with request code 2. When RoleActivity returns result 2, onActivityResult
 * rewrites that row's roles in place. The search field reruns getData with the typed name, and
 * clearing the field reloads the whole list.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.AssignmentListAdapter
import com.melnemex.huaxiang.activity.team.bean.AssignmentListBean
import com.melnemex.huaxiang.activity.team.bean.RoleBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.KeyBoardUtils
import com.melnemex.huaxiang.utils.StringUtil
import kotlinx.android.synthetic.main.activity_role_assignment.*

//成员角色分配
class RoleAssignmentActivity : BaseActivity() {

    var mGroupId: String? = null
    var mAdapter: AssignmentListAdapter? = null
    var mList = ArrayList<AssignmentListBean.DataBean.RecordsBean>()

    var mUserInfo: UserInfoBean? = null

    // Index into mList of the row sent to RoleActivity. The click listener sets it and
    // onActivityResult reads it, so it must stay valid while RoleActivity is open.
    var mPos = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result 2 for request 2 is handled, so any other result leaves the row's roles as
        // they were.
        if(requestCode == 2 && resultCode == 2){
            val list = data?.getSerializableExtra("data") as ArrayList<RoleBean.DataBean.RecordsBean>
            // The returned selection replaces the old roles rather than merging with them. Each
            // RoleBean record is copied into a new RoleListBean holding only roleId and roleName.
            mList[mPos].roleList.clear()
            for (i in 0..list.size -1){
                val roleListBean = AssignmentListBean.DataBean.RecordsBean.RoleListBean();
                roleListBean.roleId = list[i].roleId
                roleListBean.roleName = list[i].roleName
                mList[mPos].roleList.add(roleListBean)
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    // Asks for page 1 with size 9999, so every member whose name matches comes back in one page.
    // An empty searchContent means no name filter. mBoolean is handed straight to
    // OkGoStringCallBack.
    private fun getData(searchContent: String, mBoolean: Boolean) {
        val json = JSONObject()
        json["current"] = "1"
        json["size"] = "9999"
        json["teamId"] = mGroupId
        json["name"] = searchContent
        GroupMapper.getRoleUserList(json.toString(), object :
            OkGoStringCallBack<AssignmentListBean>(mContext, AssignmentListBean::class.java, mBoolean) {
            override fun onSuccess2Bean(bean: AssignmentListBean?) {
                // Clears and refills the same list object the adapter holds, so
                // notifyDataSetChanged is enough to show the new rows.
                mList.clear()
                mList.addAll(bean?.data?.records!!)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    // The adapter is created only on the first successful fetch, and later fetches
                    // reuse it.
                    initAdapter()
                }
            }
        })
    }
    // Binds the adapter to mList itself, not to a copy. The empty-search layout is shown whenever
    // mList is empty.
    fun initAdapter(){
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        rv_roleUser.layoutManager = manager
        mAdapter = AssignmentListAdapter(R.layout.assign_item_layout, mList)
        rv_roleUser.adapter = mAdapter
        val view = LayoutInflater.from(mContext).inflate(R.layout.empty_search_phone_layout, null, false)
        mAdapter!!.emptyView = view
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (StringUtil.isFastClick()) {
                // The current user's own row does not open the role editor. Kotlin's nullable
                // equals treats two nulls as equal, so a row with a null userId is also skipped
                // when the user info has no userId.
                if (!mUserInfo?.data?.userId.equals(mList[i].userId)) {
                    mPos = i
                    val intent =Intent(mContext,RoleActivity::class.java)
                    intent.putExtra("teamId",mGroupId)
                    intent.putExtra("userId",mList[i].userId)
                    // Sends the row's current roles under "data" along with the team and user ids.
                    intent.putExtra("data",mList[i].roleList as ArrayList<AssignmentListBean.DataBean.RecordsBean.RoleListBean>)
                    startActivityForResult(intent,2)
                }
            }
        }
    }

    override fun initData() {
        mGroupId = intent.getStringExtra("teamId")
        backs_toolBar.setOnClickListener { finish() }

        mUserInfo = AppConfig.getUserInfo(mContext)
        title_toolBar.text = getString(R.string.role_assignment)

        // On the keyboard's search action, hides the keyboard and queries with the field's text.
        // Returning true marks the action as handled, while other actions return false.
        edit_searchUser.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(edit_searchUser, mContext)
                getData(edit_searchUser.text.toString(),false)
                return@OnEditorActionListener true
            }
            false
        })
        edit_searchUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Emptying the field, for example by deleting the last character, reloads the
            // unfiltered list. Non-empty edits wait for the search action.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isEmpty()) {
                    getData("",false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Initial unfiltered load, the only call that passes true to the callback.
        getData("",true);
    }

    override fun bindLayout(): Int = R.layout.activity_role_assignment

}
