/*
 * Lets the user pick group-chat members department by department inside one team. The launching
 * intent supplies the current selection, the team id and a department; the screen loads that
 * department's sub-departments and users into two lists. Tapping a user toggles that user in the
 * selection. Ticking a sub-department fetches all its members and adds or removes them. Tapping a
 * sub-department opens another instance of this screen for it, and that instance returns its
 * updated selection with result code 2. The current user is always shown ticked, cannot be
 * toggled, and is stripped from the selection. Going back returns the selection the same way.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptUserAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupChatDeptActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;

    /**
     * Sub-departments shown in rv_dept; the adapter holds this same list, so it is only ever
     * cleared and refilled in place.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData=new ArrayList<>();
    private GroupChatDeptAdapter mDeptAdapter;

    /**
     * Users directly in this department; each one's mSelected flag drives its tick in rv_user, and
     * the list is shared with the adapter the same way.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData=new ArrayList<>();
    private GroupChatDeptUserAdapter mDeptUserAdapter;

    /**
     * The running selection: received under "data", edited here, and returned on back; it is
     * replaced entirely when a child screen returns.
     */
    private ArrayList<MembersBean.DataBean.RecordsBean> mSelectedData;
    private UserInfoBean userInfo;
    private String mGroupId;
    private String mDeptId;
    private String mDeptName;

    @Override
    public int bindLayout() {
        return R.layout.activity_group_chat_dept;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mSelectedData = (ArrayList<MembersBean.DataBean.RecordsBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        // The department name from the intent becomes the toolbar title.
        titleToolBar.setText(mDeptName);

        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back button through onBackPressed so it also returns the
                // selection.
                onBackPressed();
            }
        });

        // Used throughout to recognise the current user by user id.
        userInfo = AppConfig.getUserInfo(mContext);

        // The adapters must exist before getDeptData, because its callback notifies them and
        // initOperation uses mDeptUserAdapter.
        initAdapter();
        getDeptData();

    }

    /**
     * Three passes in order: untick everyone except the current user, tick users found in
     * mSelectedData, then tick the current user. For example, users A, B and self with selection
     * [B] end as A off, B on, self on. The last pass keeps self ticked even though self is removed
     * from the selection.
     */
    private void initOperation() {
        //去除所有自己 是否被选
        for (int i=0;i<mUserData.size();i++){
            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                mUserData.get(i).setmSelected(false);
            }
        }
        //在已选择的人里面看 有没有那个用户 有则选中
        for (int i=0;i<mUserData.size();i++){
            for (int a=0;a<mSelectedData.size();a++){
                if (mUserData.get(i).getUserId().equals(mSelectedData.get(a).getUserId())){
                    mUserData.get(i).setmSelected(true);
                }
            }
        }
        //如果是自己则选中 且不可取消
        for (int i=0;i<mUserData.size();i++){
            if (mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                mUserData.get(i).setmSelected(true);
            }
        }
        mDeptUserAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dept.setLayoutManager(linearLayoutManager);
        rv_dept.setNestedScrollingEnabled(false);
        mDeptAdapter = new GroupChatDeptAdapter(R.layout.group_chat_dept_item_layout, mData);
        rv_dept.setAdapter(mDeptAdapter);

        mDeptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击部门item
                Intent intent = new Intent(mContext, GroupChatDeptActivity.class);
                intent.putExtra("data",mSelectedData);
                intent.putExtra("group",mGroupId);
                intent.putExtra("deptId",mData.get(position).getDeptId());
                intent.putExtra("deptName",mData.get(position).getName());
                startActivityForResult(intent,2);
            }
        });
        mDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_select child toggles the department, and the flag flips before the
                // network reply, which lets addDeptUser's callback tell whether the tick still
                // stands.
                if (view.getId() == R.id.iv_select) {
                    if (mData.get(position).getSelected()){
                        //已选 点击未选
                        mData.get(position).setSelected(false);
                        removeDeptUser(mData.get(position).getDeptId());
                    }else {
                        //未选 点击已选
                        mData.get(position).setSelected(true);
                        addDeptUser(mData.get(position).getDeptId());
                    }

                    mDeptAdapter.notifyDataSetChanged();


                }
            }
        });

        LinearLayoutManager linearLayoutManagerUser = new LinearLayoutManager(mContext);
        linearLayoutManagerUser.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(linearLayoutManagerUser);
        rv_user.setNestedScrollingEnabled(false);
        mDeptUserAdapter = new GroupChatDeptUserAdapter(R.layout.group_chat_depeuser_item_layout, mUserData,"look");
        rv_user.setAdapter(mDeptUserAdapter);
        mDeptUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows for the current user ignore taps, so self can never be unticked.
            if (!mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())){
                if (mUserData.get(position).ismSelected()){
                    //已选 点击未选
                    mUserData.get(position).setmSelected(false);
                    // Removes selection entries whose user id matches the tapped user.
                    for (int i=0;i<mSelectedData.size();i++){
                        if (mUserData.get(position).getUserId().equals(mSelectedData.get(i).getUserId())){
                            mSelectedData.remove(i);
                        }
                    }

                }else {
                    //未选 点击已选
                    mUserData.get(position).setmSelected(true);
                    // The new selection entry carries only the name, avatar and user id copied
                    // from the row.
                    MembersBean.DataBean.RecordsBean bean=new MembersBean.DataBean.RecordsBean();
                    bean.setName(mUserData.get(position).getName());
                    bean.setAvatar(mUserData.get(position).getAvatar());
                    bean.setUserId(mUserData.get(position).getUserId());
                    mSelectedData.add(bean);
                    //删除重复的人
                    removeDuplicate_1(mSelectedData);

                }
                mDeptUserAdapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * Fetches the first page, up to 1000 members, of the department within this team, filtering by
     * empty name and phone, and merges them into the selection.
     */
    private void addDeptUser(String deptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", "1");
        params.put("name", "");
        params.put("deptId", deptId);
        params.put("phone","");
        params.put("size", "1000");
        params.put("teamId", mGroupId);
        String jsonParam = JSON.toJSONString(params);

        GroupMapper.getGroupMembers(jsonParam, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                // Skipped when the department has been unticked since the request was sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (deptId.equals(mData.get(i).getDeptId()) && !mData.get(i).getSelected()) {
                        return;
                    }
                }
                // Appended records go to the end, and removeDuplicate_1 keeps the first
                // occurrence, so entries already selected win over fetched duplicates.
                mSelectedData.addAll(bean.getData().getRecords());
                //删除重复的人
                removeDuplicate_1(mSelectedData);
                //去除所有自己
                for (int i=0;i<mSelectedData.size();i++){
                    // The current user is kept out of the selection; the visible tick for self
                    // comes from initOperation instead.
                    if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                        mSelectedData.remove(i);
                    }
                }
                // Only ticks visible users found in the selection; it never unticks anyone.
                for (int i=0;i<mSelectedData.size();i++){
                    for (int a=0;a<mUserData.size();a++){
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(a).getUserId())){
                            mUserData.get(a).setmSelected(true);
                        }
                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Uses the same member query as addDeptUser, then removes those members from the selection and
     * unticks them on screen.
     */
    private void removeDeptUser(String deptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", "1");
        params.put("name", "");
        params.put("deptId", deptId);
        params.put("phone","");
        params.put("size", "1000");
        params.put("teamId", mGroupId);
        String jsonParam = JSON.toJSONString(params);

        GroupMapper.getGroupMembers(jsonParam, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                //先删除
                for (int i=0;i<bean.getData().getRecords().size();i++){
                    for (int a=0;a<mSelectedData.size();a++){
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(a).getUserId())){
                            // The break removes only the first selection entry with that user id.
                            mSelectedData.remove(a);
                            break;
                        }
                    }
                }

                // Unticks visible users who belong to the department, except the current user,
                // whose tick must stay on.
                for (int i=0;i<mUserData.size();i++){
                    for (int a=0;a<bean.getData().getRecords().size();a++){
                        if (mUserData.get(i).getUserId().equals(bean.getData().getRecords().get(a).getUserId())){
                            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                                mUserData.get(i).setmSelected(false);
                            }
                        }
                    }
                }

                mDeptUserAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child screen's selection replaces this one entirely, self is removed again, and
        // initOperation redraws the ticks from it.
        if (requestCode == 2 && resultCode == 2) {
            mSelectedData = (ArrayList<MembersBean.DataBean.RecordsBean>) data.getSerializableExtra("data");
            for (int i=0;i<mSelectedData.size();i++){
                if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                    mSelectedData.remove(i);
                }
            }
            initOperation();
        }
    }

    @Override
    public void onBackPressed() {
        // Hands back the selection under "data" with result code 2, which a parent instance of
        // this screen matches in its own onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("data",mSelectedData);
        setResult(2, intent);
        super.onBackPressed();
    }

    // 删除ArrayList中重复元素，保持顺序
    private void removeDuplicate_1(ArrayList<MembersBean.DataBean.RecordsBean> arlList) {
        //先内循环 从左边开始，一个和它下边的比较 如果相同就删除下边那个（索引大的那个），然后从左边索引从头开始，知道循环到最后
        for (int i = 0; i < arlList.size() - 1; i++) {
            //后面一个和前面一个比较
            for (int j = arlList.size() - 1; j > i; j--) { //倒序
                // For each i, j walks from the end down to i+1 and removes later entries with the
                // same user id; going backward keeps the not-yet-visited indexes valid. For
                // example, [A,B,A,C,B] becomes [A,B,C,B] at i=0, then [A,B,C] at i=1.
                if (arlList.get(i).getUserId().equals(arlList.get(j).getUserId())) {
                    //如果有相同的 就删除本集合的后面索引相等的那一个
                    arlList.remove(j);
                }
            }
        }
    }

    /**
     * Loads the sub-department and user lists of mDeptId within the team. It refills the shared
     * lists in place so the adapters keep their references, then applies the selection through
     * initOperation.
     */
    private void getDeptData() {
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                mData.clear();
                mUserData.clear();
                mData.addAll(bean.getData().getDeptList());
                mUserData.addAll(bean.getData().getUserList());
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
                initOperation();

            }
        });


    }

}
