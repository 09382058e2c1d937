/*
 * Shows one article's details: its title, tags, author and team, its body in a WebView, and two
 * horizontal lists of users who have and have not read it. initData sets up the toolbar and builds
 * both adapters over this activity's own lists, then requests the article by the id passed in the
 * intent. The success callback fills the views and appends to those lists before notifying the
 * adapters. If the current user is not among the readers, a second request fetches their group
 * profile and adds it before the read list is shown. A successful load sets result 2; an error
 * body with code "22" sets result 3 and closes the screen, and the WebView follows the activity's
 * resume, pause and destroy.
 */
package com.melnemex.huaxiang.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity
import com.melnemex.huaxiang.activity.team.bean.GroupUserInfoBean
import com.melnemex.huaxiang.adapter.ReadUserAdapter
import com.melnemex.huaxiang.adapter.UnReadUserAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.WebUtils
import com.melnemex.huaxiang.bean.ArticleDetailsBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_article_details.*

class ArticleDetailsActivity : BaseActivity() {
    // Read from the "id" intent extra and sent unchanged as articleId, so it may be null.
    var mArticleId: String? = null
    // Set from the response's teamId and passed as the "group" extra when a user is tapped, so it
    // stays null until the details load.
    var mGroupId: String? = null
    var mUserInfoBean: UserInfoBean? = null
    // Both lists are shared with the adapters built in initAdapter; callbacks change them in place
    // and must then call notifyDataSetChanged.
    var mUnReadUserList = ArrayList<ArticleDetailsBean.DataBean.UnreadUserBean>()
    var mReadUserList = ArrayList<ArticleDetailsBean.DataBean.ReadUserVosBean>()
    var mUnReadUserAdapter: UnReadUserAdapter? = null
    var mReadUserAdapter: ReadUserAdapter? = null

    override fun bindLayout(): Int {
        return R.layout.activity_article_details
    }

    override fun initData() {
        backs_toolBar.setOnClickListener { finish() }
        title_toolBar.text = "文章详情"
        mArticleId = intent.getStringExtra("id")
        mUserInfoBean = AppConfig.getUserInfo(mContext)
        // Adapters are built before the request so that the callback's safe-call
        // notifyDataSetChanged reaches existing adapters rather than being skipped.
        initAdapter()
        val jsonObject = JSONObject()
        jsonObject["articleId"] = mArticleId
        StudyMapper.viewDetails(jsonObject.toString(), object : OkGoStringCallBack<ArticleDetailsBean>(mContext, ArticleDetailsBean::class.java, false) {
            override fun onSuccess2Bean(articleDetailsBean: ArticleDetailsBean) {
                val intent = Intent()
                // Result code 2 with an empty intent is set on every successful load, before any
                // view is filled.
                setResult(2, intent)
                title_details.text = articleDetailsBean.data.title
                if (articleDetailsBean.data.labelName.isEmpty()) {
                    rl_tag.visibility = View.GONE
                } else {
                    rl_tag.visibility = View.VISIBLE
                    // Labels are joined with "、", so ["a","b","c"] becomes "a、b、c"; an empty first
                    // label is replaced by the next one because lname is still empty.
                    var lname = ""
                    for (i in articleDetailsBean.data.labelName.indices) {
                        if (lname.isNullOrEmpty()) {
                            lname = articleDetailsBean.data.labelName[i]
                        } else {
                            lname = lname + "、" + articleDetailsBean.data.labelName[i]
                        }
                    }
                    tag_details.text = lname
                }
                company.text = articleDetailsBean.data.teamName
                name_time_details.text = articleDetailsBean.data.nickName + "    " + articleDetailsBean.data.createTime
                GlideUtils.glideRoundedImage(mContext, articleDetailsBean.data.avatar, head_details)
                initWebView(articleDetailsBean.data.content)
                // Both counts are the server's list sizes, taken before any entry for the current
                // user is appended.
                unReadNum_details.text = "未读 (" + articleDetailsBean.data.unreadUsers.size + ")"
                readUser_details.text = "已读 (" + articleDetailsBean.data.readUserVos.size + ")"
                mGroupId = articleDetailsBean.data.teamId

                mUnReadUserList.addAll(articleDetailsBean.data.unreadUsers)
                // Works as a flag that becomes "has" once any reader's id equals the current
                // user's id.
                var boo = ""
                for (element in articleDetailsBean.data.readUserVos) {
                    if (mUserInfoBean?.data?.userId.equals(element.id)) {
                        boo = "has"
                    }
                }
                val readUserVos = articleDetailsBean.data.readUserVos
                if (boo.isEmpty()) {
                    // the current user is not in the read list yet, so fetch and append their own entry
                    val jsonMap = HashMap<String, String>()
                    // toString on a null value sends the text "null" rather than omitting the
                    // field.
                    jsonMap["teamId"] = mGroupId.toString()
                    jsonMap["userId"] = mUserInfoBean?.data?.userId.toString()
                    UserMapper.getGroupUserInfo(JSON.toJSONString(jsonMap).toString(), object : OkGoStringCallBack<GroupUserInfoBean>(mContext, GroupUserInfoBean::class.java, false) {
                        override fun onSuccess2Bean(groupUserInfoBean2: GroupUserInfoBean) {
                            val readUserVosBean = ArticleDetailsBean.DataBean.ReadUserVosBean()
                            readUserVosBean.id = groupUserInfoBean2.data.userId
                            readUserVosBean.userName = groupUserInfoBean2.data.name
                            readUserVosBean.avatar = groupUserInfoBean2.data.avatar
                            // readUserVos is the response's own list, so the fetched profile goes
                            // last; mReadUserList is filled only when this nested call succeeds.
                            readUserVos.add(readUserVosBean)
                            mReadUserList.addAll(readUserVos)
                            mReadUserAdapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    mReadUserList.addAll(articleDetailsBean.data.readUserVos)
                    mReadUserAdapter?.notifyDataSetChanged()
                }
                // The unread list is refreshed at once and does not wait for the nested profile
                // request.
                mUnReadUserAdapter?.notifyDataSetChanged()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // A null or unparsable body gives null here, which skips the code check below.
                val jsonObject1 = try { JSONObject.parseObject(response.body()?.toString()) } catch (e: Exception) { null }
                if (jsonObject1 != null && jsonObject1.containsKey("code")) {
                    val code = jsonObject1.getString("code")
                    // Only code "22" sets result 3 and finishes the activity; other errors get
                    // just the handling in super.onError.
                    if (code.equals("22")) {
                        val intent = Intent()
                        setResult(3, intent)
                        finish()
                    }
                }
            }
        })

    }

    /**
     * 加载文章详情
     */
    internal fun initWebView(content: String) {
        WebUtils.webSetting(webView_details.settings)
        webView_details.isHorizontalScrollBarEnabled = false
        webView_details.isVerticalScrollBarEnabled = false
        // A bundled asset page is loaded, and the article HTML is handed to DetailsWebViewClient
        // rather than loaded directly.
        webView_details.loadUrl( "file:///android_asset/index.html")
        webView_details.webViewClient = DetailsWebViewClient(content)
        webView_details.webChromeClient = DetailsWebChromeClient()
    }

    private fun initAdapter() {
        var linearLayoutManager1: LinearLayoutManager? = null
        linearLayoutManager1 = LinearLayoutManager(mContext)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        rv_unreadUser.layoutManager = linearLayoutManager1
        mUnReadUserAdapter = UnReadUserAdapter(R.layout.read_user_item_layout, mUnReadUserList)
        rv_unreadUser.adapter = mUnReadUserAdapter
        // The click position indexes the same list the adapter holds, and the profile screen
        // receives that user's id plus the current team id.
        mUnReadUserAdapter!!.setOnItemClickListener { _, _, position ->
            val intent1 = Intent(mContext, GroupUserInfoActivity::class.java)
            intent1.putExtra("userId", mUnReadUserList[position].id)
            intent1.putExtra("group", mGroupId)
            startActivity(intent1)
        }

        var linearLayoutManager: LinearLayoutManager? = null
        linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_readUser.layoutManager = linearLayoutManager
        mReadUserAdapter = ReadUserAdapter(R.layout.read_user_item_layout, mReadUserList)
        rv_readUser.adapter = mReadUserAdapter
        mReadUserAdapter!!.setOnItemClickListener { _, _, position ->
            val intent1 = Intent(mContext, GroupUserInfoActivity::class.java)
            intent1.putExtra("userId", mReadUserList[position].id)
            intent1.putExtra("group", mGroupId)
            startActivity(intent1)
        }
    }

    override fun onResume() {
        super.onResume()
        webView_details.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView_details.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the WebView, so nothing may use webView_details after this point.
        webView_details.destroy()
    }
}
