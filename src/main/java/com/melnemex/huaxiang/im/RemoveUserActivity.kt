/*
 * Lets the user pick group members to remove and sends the choice to the server. initData reads
 * the group id, an optional teamId and a serialized member list from the intent, and drops the
 * current user from that list. initAdapter then binds the list to a RecyclerView, where each tap
 * flips an item's isSelected flag. The confirm button reads those same flags from mList, so the
 * adapter and the submit step share one list. A successful quitGroupChat call returns result code
 * 3 and closes the screen.
 */
package com.melnemex.huaxiang.im

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.im.adapter.RemoveGroupChatUserAdapter
import com.melnemex.huaxiang.im.bean.GroupInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.ToastUtils

class RemoveUserActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_remove_user
    }


    var mToUid: String?= null
    var mTeamId: String?= null
    /**
     * This list is shared with the adapter, and selection state lives on each bean's isSelected
     * field rather than in the adapter.
     */
    private var mList = ArrayList<GroupInfoBean.DataBean.UserVosBean>()
    var mAdapter : RemoveGroupChatUserAdapter ?= null

    override fun initData() {
        val title_toolBar = this.findViewById<TextView>(R.id.title_toolBar)
        title_toolBar.text=getString(R.string.remove_group_chat_user)

        //返回
        this.findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener {
            finish()
        }

        // Without an id extra, setup stops here, so no list, adapter or confirm listener is set
        // up.
        if(intent.getStringExtra("id").isNullOrEmpty()) return

        mToUid = intent.getStringExtra("id")

        if(!intent.getStringExtra("teamId").isNullOrEmpty()){
            mTeamId = intent.getStringExtra("teamId")
        }

        // The data extra is expected to hold an ArrayList of UserVosBean, and it is cast to that
        // type unchecked.
        mList.addAll(intent.getSerializableExtra("data") as ArrayList<GroupInfoBean.DataBean.UserVosBean>)

        //将我自己剔除
        val userInfo = AppConfig.getUserInfo(mContext)
        // Walks backwards so that removeAt never shifts an index still to be visited. For example,
        // with userIds [a, me, me], index 2 and then index 1 are removed, and index 0 stays.
        for ( i in mList.size-1 downTo 0) {
            if(userInfo.data.userId== mList[i].userId){
                mList.removeAt(i)
            }
        }

        initAdapter()

        this.findViewById<TextView>(R.id.ensure_remove).setOnClickListener {

            val isSelect = (0 until mList.size).any { mList[it].isSelected }

            if (!isSelect){
                ToastUtils.showShortToastCenter(mContext,"请选择要移除的人员")
                return@setOnClickListener
            }


            val jsonObject = JSONObject()
            jsonObject.put("id",mToUid)

            val jsonArray = JSONArray()
            // Each selected member becomes {id: userId, groupId: group id}. The whole body is {id:
            // group id, members: [...]}, and mTeamId is not sent.
            for (i in 0 until mList.size){
                if (mList[i].isSelected){
                    val mObject = JSONObject()
                    mObject.put("id",mList[i].userId)
                    mObject.put("groupId",mToUid)
                    jsonArray.add(mObject)
                }
            }

            jsonObject.put("members",jsonArray)

            RongImMapper.quitGroupChat(jsonObject.toString(),object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java,false){
                override fun onSuccess2Bean(bean: BaseBean) {
                    val intent = Intent()
                    // Result code 3 tells the caller the removal went through, and the intent
                    // carries no extras.
                    setResult(3,intent)
                    finish()
                }
            })
        }
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        this.findViewById<RecyclerView>(R.id.rv_remove).layoutManager = linearLayoutManager

        mAdapter = RemoveGroupChatUserAdapter(R.layout.remove_item_layout, mList)

        this.findViewById<RecyclerView>(R.id.rv_remove).adapter = mAdapter

        //点击事件
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mList[position].isSelected = !mList[position].isSelected
            mAdapter?.notifyDataSetChanged()
        }


    }


}
