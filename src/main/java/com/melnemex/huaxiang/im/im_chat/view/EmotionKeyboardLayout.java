/*
 * Shows an emoji panel as a custom ViewGroup. It inflates its own layout as its single child and
 * fills an 8-column grid with the strings from FaceUtil.getFaceList(). Taps are handed to the
 * host: a grid tap passes the tapped string to MyClickListener, and the delete image calls
 * DeleteClickListener. Each visibility change sends "show" or "dismiss" to ChangeClickListener.
 * The click and delete listeners are called without a null check, so both must be set before the
 * panel can be tapped; the change listener is optional.
 */
package com.melnemex.huaxiang.im.im_chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.adapter.EmotionAdapter;
import com.melnemex.huaxiang.im.im_chat.utils.FaceUtil;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EmotionKeyboardLayout extends ViewGroup {
    private NestedScrollView mRootView;

    private RecyclerView mRv_All;
    private ImageView ivFaceDelete;
    private ArrayList<String> mEmotionList = new ArrayList();
    private EmotionAdapter mAdapter;
    private DeleteClickListener mDeleteClickListner;
    private MyClickListener mMyClickListener;
    private EditText mEditText;
    private ChangeClickListener mChangeClickListener;

    public EmotionKeyboardLayout(Context context) {
        super(context);
        init();
    }


    public interface DeleteClickListener {
        void onDeleteEmotion();
    }

    public interface MyClickListener {
        void onClickEmotion(String str);
    }


    public void setOnChangeClickListener(ChangeClickListener changeClickListener) {
        mChangeClickListener = changeClickListener;
    }

    public interface ChangeClickListener {
        void onChangeEmotion(String str);
    }

    /**
     * listAll is the same list handed to the adapter in initAllEmotion, so the adapter position
     * indexes the tapped emoji directly.
     */
    private void onEmotionItemClick(List<String> listAll, BaseQuickAdapter adapter, View view, int position) {
        mMyClickListener.onClickEmotion(listAll.get(position));
    }

    public void setOnClickPicListener(MyClickListener myClickListener) {
        mMyClickListener = myClickListener;
    }

    private void onDeleteClick(View view) {
        mDeleteClickListner.onDeleteEmotion();
    }

    public void setOnDeleteClickListener(DeleteClickListener fixedClickListener) {
        mDeleteClickListner = fixedClickListener;
    }

    public EmotionKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public EmotionKeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }


    private void init() {
        // Inflating with this as the root attaches the layout as child 0, which onMeasure and
        // onLayout size. It also returns this, so the lookups below search inside the panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.emotion_keyboard, this);
        mRootView = (NestedScrollView) view.findViewById(R.id.rl_emotion_keyboard);
        mRv_All = (RecyclerView) view.findViewById(R.id.all_face_rv);
        ivFaceDelete = (ImageView) view.findViewById(R.id.face_delete);
        ivFaceDelete.setOnClickListener(
                v ->
                        onDeleteClick(v));
        initAllEmotion();
    }

    private void initAllEmotion() {
        // The span count of 8 must match the first argument of the item decoration below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 8);
        mRv_All.setLayoutManager(manager);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(8, 30, false);
        mRv_All.addItemDecoration(commonItemDecoration);
        // The list is read once at construction; the grid does not pick up later changes to the
        // face set.
        List<String> listAll = FaceUtil.getFaceList();
        mAdapter = new EmotionAdapter(R.layout.emotion_item_layout, listAll);
        mRv_All.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((final BaseQuickAdapter adapter, final View view, final int position) ->
                onEmotionItemClick(listAll, adapter, view, position));

    }

    public void bindEditText(EditText editText) {
        mEditText = editText;
    }


    // Places the single child inside this view's padding.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int marginLeft;
        int marginTop;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // With no child there is nothing to place, so the method returns before getChildAt(0)
        // would yield null.
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        marginLeft = getPaddingLeft();
        marginTop = getPaddingTop();
        // For a measured size of 1080x600 and 20px padding on every side, the child is laid out at
        // (20, 20, 1060, 580), which is exactly the size given in onMeasure.
        child.layout(marginLeft, marginTop, w - getPaddingLeft() - getPaddingRight() + marginLeft, h - getPaddingTop() - getPaddingBottom() + marginTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes this view's own size first, because the child's size below is
        // derived from getMeasuredWidth and getMeasuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // With EXACTLY specs the child fills the inner area, whatever its own layout params
            // say: 1080 wide minus 40 of padding forces 1020.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }


    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE reports "show"; both INVISIBLE and GONE report "dismiss". Android also
        // calls this method when an ancestor's visibility changes, passing that ancestor as
        // changedView.
        if (visibility == VISIBLE) {
            if (mChangeClickListener != null) {
                mChangeClickListener.onChangeEmotion("show");
            }
        } else {
            if (mChangeClickListener != null) {
                mChangeClickListener.onChangeEmotion("dismiss");
            }
        }
    }
}
