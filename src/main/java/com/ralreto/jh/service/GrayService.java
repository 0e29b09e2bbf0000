/*
 * A started, unbound service that does no work of its own. START_STICKY asks the system to
 * recreate it after killing it, and onBind returning null refuses binding.
 */
package com.ralreto.jh.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 启动页开启的常驻服务（灰色保活）：不绑定，被系统回收后要求重启。
 */
public class GrayService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
