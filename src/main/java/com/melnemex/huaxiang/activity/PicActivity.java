/*
 * Shows the pictures named in the "list" extra (URLs, or local paths), one per page, with an "n/m"
 * counter. Every caller passes "pos" as the String "1", read here as the 1-based page to open
 * first. tv_down saves the picture on screen into the app's external Download folder through
 * FileMapper and says where; a non-blank "type" extra (a preview of one's own upload) hides it, as
 * in VideoActivity. iv_backs closes the screen.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.PhotoViewPager;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicActivity extends BaseActivity {

    @BindView(R.id.vp_pic)
    PhotoViewPager vpPic;
    @BindView(R.id.iv_backs)
    RelativeLayout ivBacks;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_down)
    TextView tvDown;

    private final ArrayList<String> mList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_pic;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        ArrayList<String> list = intent.getStringArrayListExtra("list");
        if (list != null) {
            mList.addAll(list);
        }
        if (!StringUtil.isSpace(intent.getStringExtra("type"))) {
            tvDown.setVisibility(View.GONE);
        }

        int current = 0;
        String pos = intent.getStringExtra("pos");
        if (!StringUtil.isSpace(pos)) {
            try {
                current = Integer.parseInt(pos.trim()) - 1;
            } catch (NumberFormatException ignored) {
            }
        }
        current = Math.max(0, Math.min(current, mList.size() - 1));

        vpPic.setAdapter(new PicAdapter(mList));
        vpPic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        vpPic.setCurrentItem(current, false);
        showNum(current);
    }

    private void showNum(int position) {
        tvNum.setText(mList.isEmpty() ? "0/0" : (position + 1) + "/" + mList.size());
    }

    @OnClick({R.id.iv_backs, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_backs:
                finish();
                break;
            case R.id.tv_down:
                downloadCurrent();
                break;
        }
    }

    /**
     * The app's own external files folder needs no storage permission. The file keeps the last
     * segment of the URL as its name, e.g. ".../file/a1b2.png" is saved as "a1b2.png".
     */
    private void downloadCurrent() {
        if (mList.isEmpty()) {
            return;
        }
        String url = mList.get(vpPic.getCurrentItem());
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (StringUtil.isSpace(fileName)) {
            fileName = "pic_" + System.currentTimeMillis() + ".jpg";
        }
        ToastUtils.showShortToast(mContext, "开始下载...");
        FileMapper.downLoadFile(url, new FileCallback(dir.getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                ToastUtils.showShortToast(mContext, "已保存到" + response.body().getAbsolutePath());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.showShortToast(mContext, "下载失败");
            }
        });
    }

    /**
     * One ImageView per picture, loaded with Glide.
     */
    private static class PicAdapter extends PagerAdapter {
        private final List<String> mUrls;

        PicAdapter(List<String> urls) {
            mUrls = urls;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext()).load(mUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
