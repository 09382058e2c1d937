/*
 * Hosts the contact picker used for sending a card. Three tabs swap fragments in fl_card, and a
 * search icon opens SearchContactsActivity. The target id and conversation type from the launching
 * Intent are handed to each fragment through setType: the recent-contacts fragment gets them at
 * start, and the friend and structure fragments on each click of their tab. A search result with
 * code 5 is passed back unchanged as this activity's own result.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.imkit.business_card.fragment.FriendCardFragment;
import com.melnemex.huaxiang.imkit.business_card.fragment.RecentContactsFragment;
import com.melnemex.huaxiang.imkit.business_card.fragment.StructureCardFragment;
import com.melnemex.huaxiang.utils.FragmentHelper;

import java.util.ArrayList;

public class CardActivity extends BaseActivity {
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.contacts_card)
    TextView contactsCard;
    @BindView(R.id.friend_card)
    TextView friendCard;
    @BindView(R.id.structure_card)
    TextView structureCard;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_card)
    FrameLayout flCard;

    /**
     * Request code for the search screen; onActivityResult reacts only to this one.
     */
    private int SEARCH_CODE = 2;
    /**
     * Only a search result with code 5 is forwarded, and it is returned with that same code, which
     * BusinessCardPlugin checks for.
     */
    private int SEARCH_RESULT_CODE = 5;
    private RecentContactsFragment recentContactsFragment;
    private FriendCardFragment friendCardFragment;
    private StructureCardFragment structureCardFragment;
    /**
     * Order matters: indexes 0, 1 and 2 passed to FragmentHelper.switchFragment mean recent
     * contacts, friends and structure, matching the tab cases in onClick.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String mTargetId;
    private String mChatType;

    @Override
    public int bindLayout() {
        return R.layout.activity_card2;
    }

    @Override
    public void initData() {
        titleToolBar.setText("请选择联系人");
        Intent intent = getIntent();
        mTargetId = intent.getStringExtra("targetId");
        // conversationType arrives as the enum's name string, the way BusinessCardPlugin puts it.
        mChatType = intent.getStringExtra("conversationType");
        recentContactsFragment = new RecentContactsFragment();
        // Only the recent-contacts fragment is configured here because it is shown first; the
        // other two get setType when their tab is clicked.
        recentContactsFragment.setType(mTargetId, mChatType);
        friendCardFragment = new FriendCardFragment();
        structureCardFragment = new StructureCardFragment();
        fragments.add(recentContactsFragment);
        fragments.add(friendCardFragment);
        fragments.add(structureCardFragment);
        FragmentHelper.switchFragment(getSupportFragmentManager(), fragments, 0, R.id.fl_card, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_CODE) {
            if (resultCode == SEARCH_RESULT_CODE) {
                // The chosen contact's "extra" string is copied into a fresh Intent and returned
                // with code 5, the form BusinessCardPlugin reads.
                String extra = data.getStringExtra("extra");
                Intent intent = new Intent();
                intent.putExtra("extra", extra);
                setResult(SEARCH_RESULT_CODE, intent);
                // Finishing right away closes the picker so the caller's result handler runs with
                // the choice.
                finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.backsToolBar, R.id.contacts_card, R.id.friend_card, R.id.structure_card, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.iv_search:
                // Search runs as a separate activity, and its selection comes back through
                // onActivityResult with SEARCH_CODE.
                startActivityForResult(new Intent(mContext, SearchContactsActivity.class), SEARCH_CODE);
                break;
            case R.id.contacts_card:
                // Each tab case restyles all three tabs: the chosen one gets the selected shape
                // and white text, the other two the plain shape and dark text. Only then is the
                // matching fragment index shown.
                contactsCard.setBackgroundResource(R.drawable.group_chat_selected_shape);
                friendCard.setBackgroundResource(R.drawable.group_chat_select_shape);
                structureCard.setBackgroundResource(R.drawable.group_chat_select_shape);
                contactsCard.setTextColor(getResources().getColor(R.color.colorWhite));
                friendCard.setTextColor(getResources().getColor(R.color.color_Black_333333));
                structureCard.setTextColor(getResources().getColor(R.color.color_Black_333333));
                FragmentHelper.switchFragment(getSupportFragmentManager(), fragments, 0, R.id.fl_card, 0, 0);
                break;
            case R.id.friend_card:
                contactsCard.setBackgroundResource(R.drawable.group_chat_select_shape);
                friendCard.setBackgroundResource(R.drawable.group_chat_selected_shape);
                structureCard.setBackgroundResource(R.drawable.group_chat_select_shape);
                contactsCard.setTextColor(getResources().getColor(R.color.color_Black_333333));
                friendCard.setTextColor(getResources().getColor(R.color.colorWhite));
                structureCard.setTextColor(getResources().getColor(R.color.color_Black_333333));
                // setType is called on every click, before the switch, so the fragment holds the
                // current target and type when it is displayed.
                friendCardFragment.setType(mTargetId, mChatType);
                FragmentHelper.switchFragment(getSupportFragmentManager(), fragments, 1, R.id.fl_card, 0, 0);
                break;
            case R.id.structure_card:
                contactsCard.setBackgroundResource(R.drawable.group_chat_select_shape);
                friendCard.setBackgroundResource(R.drawable.group_chat_select_shape);
                structureCard.setBackgroundResource(R.drawable.group_chat_selected_shape);
                contactsCard.setTextColor(getResources().getColor(R.color.color_Black_333333));
                friendCard.setTextColor(getResources().getColor(R.color.color_Black_333333));
                structureCard.setTextColor(getResources().getColor(R.color.colorWhite));
                structureCardFragment.setType(mTargetId, mChatType);
                FragmentHelper.switchFragment(getSupportFragmentManager(), fragments, 2, R.id.fl_card, 0, 0);
                break;
        }
    }
}
