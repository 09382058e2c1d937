/*
 * Binds RecommendDetailActivity's view fields and click handling to its layout. The constructor
 * looks up each id under a root view and casts it into the activity's field. Seven of the views
 * also get a debouncing listener that forwards every tap to the activity's single onClick(View).
 * Those seven views are kept in private fields so that unbind can later null the activity's
 * fields, detach the listeners and drop the references.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendDetailActivity_ViewBinding implements Unbinder {
    private RecommendDetailActivity target;

    /**
     * The clickable views are held here only so that unbind can remove their listeners.
     */
    private View viewBackToolBar;

    private View viewIvOption;

    private View viewComment;

    private View viewLlComment;

    private View viewLlGiveLike;

    private View viewLlCollection;

    private View viewLlGroup;

    @UiThread
    public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendDetailActivity_ViewBinding(final RecommendDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up once with findRequiredView and then cast with castView, so
        // the same View object both fills the field and receives the listener. Lookup throws if
        // the id is missing, and the cast throws if the type differs.
        view = Utils.findRequiredView(source, R.id.back_toolBar, "field 'backToolBar' and method 'onClick'");
        target.backToolBar = Utils.castView(view, R.id.back_toolBar, "field 'backToolBar'", RelativeLayout.class);
        viewBackToolBar = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first one's re-enable runnable has run, so a quick double tap reaches onClick once. All
        // seven views call the same target.onClick, which has to tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
        target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
        viewIvOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling use the one-step findRequiredViewAsType.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        // The comment view follows the same find, cast, store and listen steps as the toolbar
        // views above.
        view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
        target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        viewLlComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivGivelike = Utils.findRequiredViewAsType(source, R.id.iv_givelike, "field 'ivGivelike'", ImageView.class);
        target.tvGivelikeNum = Utils.findRequiredViewAsType(source, R.id.tv_givelike_num, "field 'tvGivelikeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_giveLike, "field 'llGiveLike' and method 'onClick'");
        target.llGiveLike = Utils.castView(view, R.id.ll_giveLike, "field 'llGiveLike'", LinearLayout.class);
        viewLlGiveLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
        target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        viewLlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        // The field is typed as ScrollView, so the view under nestedScroll must be a ScrollView or
        // a subclass of it, or the lookup throws.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScrollView'", ScrollView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.floatButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'floatButton'", ImageView.class);
        target.mVisContent = Utils.findRequiredViewAsType(source, R.id.vis_content, "field 'mVisContent'", LinearLayout.class);
        // llGroup is the last clickable view and is stored in viewLlGroup so that unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        viewLlGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
        // countDownTime is bound into mDownTime, so the field name and the id differ.
        target.mDownTime = Utils.findRequiredViewAsType(source, R.id.countDownTime, "field 'mDownTime'", TextView.class);
    }

    /**
     * The activity's fields are nulled first, and then each stored view loses its listener. This
     * matters because every anonymous listener captures target, and a listener left on a view
     * would keep the activity reachable through that view.
     */
    @Override
    @CallSuper
    public void unbind() {
        RecommendDetailActivity target = this.target;
        // target is nulled immediately after this check, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backToolBar = null;
        target.ivOption = null;
        target.rlTop = null;
        target.title = null;
        target.authorName = null;
        target.time = null;
        target.source = null;
        target.commentNum = null;
        target.rvComment = null;
        target.comment = null;
        target.tvCommentNum = null;
        target.llComment = null;
        target.ivGivelike = null;
        target.tvGivelikeNum = null;
        target.llGiveLike = null;
        target.ivCollection = null;
        target.tvCollectionNum = null;
        target.llCollection = null;
        target.rlBottom = null;
        target.root = null;
        target.smart = null;
        target.nestedScrollView = null;
        target.mWebView = null;
        target.floatButton = null;
        target.mVisContent = null;
        target.llGroup = null;
        target.ivDot = null;
        target.mDownTime = null;

        // Each stored view is used without a null check, which relies on the constructor having
        // finished and assigned all seven.
        viewBackToolBar.setOnClickListener(null);
        viewBackToolBar = null;
        viewIvOption.setOnClickListener(null);
        viewIvOption = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewLlComment.setOnClickListener(null);
        viewLlComment = null;
        viewLlGiveLike.setOnClickListener(null);
        viewLlGiveLike = null;
        viewLlCollection.setOnClickListener(null);
        viewLlCollection = null;
        viewLlGroup.setOnClickListener(null);
        viewLlGroup = null;
    }
}
