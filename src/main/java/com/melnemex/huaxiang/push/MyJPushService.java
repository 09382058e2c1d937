/*
 * Empty subclass of JPush's JCommonService; all behavior is inherited from it.
 */
package com.melnemex.huaxiang.push;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
