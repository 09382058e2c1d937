/*
 * Stands for the picture editor; it edits nothing. Only im_chat/MessageActivity opens it (extras
 * "IMAGE_URI", "IMAGE_SAVE_PATH" = a file name, "IMAGE_SAVE_TEMPORARY_PATH" = the local copy of the
 * picture), and nothing opens MessageActivity. After a picture from here has been shared (fromType
 * "editpic"), the share screens delete that temporary file and close this screen through
 * mActivity, which points at the open instance while it lives.
 */
package com.melnemex.huaxiang.image;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnemex.huaxiang.utils.StringUtil;

import java.io.File;

public class IMGEditActivity extends AppCompatActivity {

    public static IMGEditActivity mActivity;

    private String mTemporaryPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mTemporaryPath = getIntent().getStringExtra("IMAGE_SAVE_TEMPORARY_PATH");
    }

    /**
     * Deletes the picture kept at "IMAGE_SAVE_TEMPORARY_PATH", if there is one.
     */
    public void deleteTemporaryFile() {
        if (StringUtil.isSpace(mTemporaryPath)) {
            return;
        }
        File file = new File(mTemporaryPath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
