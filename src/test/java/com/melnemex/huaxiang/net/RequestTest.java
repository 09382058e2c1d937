package com.melnemex.huaxiang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.urls.UserMapper;

import org.junit.Test;

/** The rules of the app's request callback that every screen's request rests on. */
public class RequestTest extends AppTest {

    private UserInfoBean received;
    private String failedBody;

    private void requestUserInfo() throws Exception {
        UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(context, UserInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(UserInfoBean bean) {
                received = bean;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                failedBody = String.valueOf(response.body());
            }
        });
        waitFor(() -> received != null || failedBody != null);
    }

    /** Code 200 hands the parsed bean on; the request carries the stored token. */
    @Test
    public void successGivesTheBean() throws Exception {
        signIn("13800000005", "555555");
        requestUserInfo();
        assertEquals("陈静", received.getData().getNickName());
        assertNull(failedBody);
    }

    /** Another code shows the server's message and goes to onError with the reply's body. */
    @Test
    public void refusalShowsMessageAndReachesOnError() throws Exception {
        requestUserInfo();
        assertNull(received);
        assertEquals("未登录", lastToast());
        assertEquals(401, com.alibaba.fastjson.JSON.parseObject(failedBody).getIntValue("code"));
    }

    /** A request that gets no reply shows the retry toast. */
    @Test
    public void networkFailureShowsRetry() throws Exception {
        AppConfig.BASEURL = "http://127.0.0.1:1";
        requestUserInfo();
        assertNull(received);
        assertEquals("请稍后重试!", lastToast());
    }
}
