/*
 * Plays the video named by the "url" intent extra in a JzvdStd player as soon as the screen opens.
 * A download button saves the video into a huaxiang folder on external storage. Tapping tv_down
 * asks for read and write storage permissions through getPermissions with VIDEO_DOWNLOAD_CODE.
 * doSomeThings carries out the download through FileMapper. A non-blank "type" extra hides the
 * download button. Pausing the screen releases every player.
 */
package com.melnemex.huaxiang.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.jzPlayer)
    JzvdStd jzPlayer;
    @BindView(R.id.iv_backs)
    RelativeLayout ivBacks;

    private String videoUrl;
    private String mType;
    private int VIDEO_DOWNLOAD_CODE = 0x01;
    @BindView(R.id.tv_down)
    TextView tvDown;

    @Override
    public int bindLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        // mType is set only when the extra is non-blank, and the same test hides tv_down, so a
        // typed launch cannot start a download from this button.
        if (!StringUtil.isSpace(intent.getStringExtra("type"))) {
            mType = intent.getStringExtra("type");
            tvDown.setVisibility(View.GONE);
        }

        //全屏时的返回键
        jzPlayer.fullscreenButton.setVisibility(View.GONE);
        jzPlayer.fullscreenButton.setOnClickListener(v -> {
            finish();
        });

        // Set up with an empty title, playback then starts immediately.
        jzPlayer.setUp(videoUrl, "");
        jzPlayer.startVideo();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every JzvdStd player, so playback does not continue
        // after the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @OnClick({R.id.iv_backs, R.id.tv_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backs:
                finish();
                break;
            case R.id.tv_down:
                ArrayList<String> list = new ArrayList<>();
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(VIDEO_DOWNLOAD_CODE, list);
                break;
        }
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
//保存的地址 sd卡 创建文件夹
        File mFile = new File(Environment.getExternalStorageDirectory(),"huaxiang");
        if (!mFile.exists()) { //判断当前文件夹是否存在
            mFile.mkdirs();//创建文件夹
        }
        // The file name is the last path segment. For a URL ending in "/v/a.mp4" it is "a.mp4".
        // split drops trailing empty strings, so a URL ending in "/v/" gives "v".
        String[] s = videoUrl.split("/");
        String fileName = s[s.length-1];
        ToastUtils.showShortToast(mContext,"开始下载...");
        // FileCallback writes the response into the huaxiang folder under fileName. Only the
        // success case shows a toast, and that toast names the folder rather than the file.
        FileMapper.downLoadFile(videoUrl, new FileCallback(mFile.getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                ToastUtils.showShortToast(mContext,"下载成功"+mFile.getAbsolutePath());


            }
        });

    }
}
