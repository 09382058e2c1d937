/*
 * Shows one user's nickname and avatar and lets the current user send that user a friend request
 * with an optional remark. initData reads the "friendId" and "position" launch extras, asks
 * UserMapper.getFriendInfo for the profile and fills the name and avatar views from the reply.
 * Tapping add_friend posts a friendApply request. On success it shows a toast, returns the
 * position as the "pos" extra with result code 2, and closes. The click handler relies on the ids
 * that initData stored.
 */
package com.melnemex.huaxiang.activity.friend;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.MyFriendInfo;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.HashMap;

public class FriendRemarkActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout backsToolBar;//返回按钮图标
    @BindView(R.id.title)
    TextView titleToolBar;
    @BindView(R.id.round_head)
    RoundedImageView roundHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.add_friend)
    TextView addFriend;

    /**
     * Both come from the launch intent, and getStringExtra leaves them null when an extra is
     * missing. mPos is never read here; it is only handed back in the result.
     */
    private String mUserId,mPos;

    @Override
    public int bindLayout() {
        return com.melnemex.huaxiang.R.layout.activity_friend_remark;
    }

    @Override
    public void initData() {
        titleToolBar.setText(getString(com.melnemex.huaxiang.R.string.a_new_friend));

        Intent intent=getIntent();
        mUserId=intent.getStringExtra("friendId");
        mPos=intent.getStringExtra("position");

        // The profile lookup sends the friend's id under the key "userId", serialized to a JSON
        // string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mUserId);
        UserMapper.getFriendInfo(JSON.toJSONString(params), new OkGoStringCallBack<MyFriendInfo>
                (mContext, MyFriendInfo.class, false) {

            // Only the success path is handled, so if the lookup fails the name and avatar keep
            // whatever the layout shows.
            @Override
            protected void onSuccess2Bean(MyFriendInfo bean) {
                name.setText(bean.getData().getNickName());
                GlideUtils.glideRoundedImage(mContext,bean.getData().getAvatar(),roundHead);

            }
        });

    }

    @OnClick({R.id.back, R.id.add_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_friend:
                if(StringUtil.isFastClick()){
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("friendId",mUserId);
                    // A blank remark is left out, so the request then carries only "friendId".
                    if(!StringUtil.isSpace(editRemark.getText().toString())) {
                        params.put("name", editRemark.getText().toString());
                    }
                    UserMapper.friendApply(JSON.toJSONString(params), new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(mContext,"已申请!");
                            Intent intent=new Intent();
                            intent.putExtra("pos",mPos);
                            setResult(2,intent);
                            finish();
                        }
                    });
                }
                break;
        }

    }
}
