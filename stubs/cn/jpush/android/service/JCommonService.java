/*
 * Stand-in for JPush (cn.jpush.android.service.JCommonService): the service the app declares for
 * JPush's long connection. There is no connection; it binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
