/*
 * init passes the context to a private hook whose body is empty, so the call changes nothing.
 */
package com.melnemex.huaxiang.im;

import android.content.Context;

public class IMInfoProvider {

    public void init(Context mContext) {

        initInfoProvider(mContext);

    }

    // 目前不注册任何信息提供者
    private void initInfoProvider(Context mContext) {

    }

}
