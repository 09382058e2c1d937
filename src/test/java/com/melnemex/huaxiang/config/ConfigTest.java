/*
 * Checks that the main screen stores the server's web page addresses once it is started after
 * sign-in. The stored config is polled until it appears, and each address is then compared with
 * the login base URL plus "/h5/" and a page name.
 */
package com.melnemex.huaxiang.config;

import static org.junit.Assert.assertEquals;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;

import org.junit.Test;

public class ConfigTest extends AppTest {

    /** Web addresses: once a user is signed in, the main screen stores the server's page addresses. */
    @Test
    public void mainScreenStoresTheWebAddresses() throws Exception {
        signIn("13800000002", "222222");
        // Signing in alone leaves the config unset; only starting the main screen fills it.
        assertEquals(null, AppConfig.getConfigInfo(context));
        start(MainActivity.class);
        waitFor(() -> AppConfig.getConfigInfo(context) != null);

        H5UrlBean.DataBean data = AppConfig.getConfigInfo(context).getData();
        String base = AppConfig.LOGIN_BASEURL + "/h5/";
        assertEquals(base + "workflow", data.getWorkflow());
        assertEquals(base + "taskUrl", data.getTaskUrl());
        assertEquals(base + "invite", data.getInvite());
    }
}
