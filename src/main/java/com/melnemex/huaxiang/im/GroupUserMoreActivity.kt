/*
 * Lists the members of a group. initData reads the group id, then runs initAdapter before getData.
 * The adapter is bound to mUserData once. The network callback later appends the members to that
 * same list and calls notifyDataSetChanged, so the list object must be changed in place and never
 * replaced.
 */
package com.melnemex.huaxiang.im

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.adapter.GroupUserMoreAdapter
import com.melnemex.huaxiang.im.bean.GroupInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper

/** 群聊成员页面 **/
class GroupUserMoreActivity : BaseActivity() {

    var mToUid: String? = null
    var mAdapter: GroupUserMoreAdapter? = null
    /**
     * The adapter holds this list by reference, so only in-place changes reach the RecyclerView.
     */
    var mUserData = ArrayList<GroupInfoBean.DataBean.UserVosBean>()

    override fun bindLayout(): Int {
        return R.layout.activity_group_user_more
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.group_chat_personnel)
        mToUid = intent.getStringExtra("toUid")

        //创建adapter
        initAdapter()

        //获取群成员信息
        getData()
    }

    //请求群聊资料
    private fun getData() {
        val params = HashMap<String, String>()
        params["id"] = mToUid.toString()
        RongImMapper.getGroupInfo(JSON.toJSONString(params), object : OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean::class.java, false) {
            override fun onSuccess2Bean(bean: GroupInfoBean) {
                // Members are appended, not replaced, so calling getData a second time would list
                // everyone twice; initData calls it once.
                mUserData.addAll(bean.data.userVos)
                // mAdapter is already set here because initAdapter runs before getData in
                // initData.
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_moreUser).layoutManager = manager
        mAdapter = GroupUserMoreAdapter(R.layout.groupuser_more_item_layout, mUserData)
        findViewById<RecyclerView>(R.id.rv_moreUser).adapter = mAdapter
    }

}
