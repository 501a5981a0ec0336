/*
 * An IntentService that turns each received intent's "progress" string extra into one status-bar
 * notification with a fixed ID. onHandleIntent runs on the service's worker thread, stores the
 * application context, and passes the text to showData, which builds and posts the notification.
 * Because the ID never changes, each new intent replaces the notification posted by the previous
 * one. The lifecycle overrides only delegate to the superclass.
 */
package com.example.feng.mybabyonline.support.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.example.feng.mybabyonline.R;

/**
 * 功能: 通过BaiduUpdate更新版本时，在通知栏显示消息的后台服务
 */

public class DownLoadIntentService extends IntentService {
    private static final String TAG = "DownLoadIntentService";
    /**
     * Overwritten in showData on every call, so a manager passed to the three-argument constructor
     * does not survive the first intent.
     */
    NotificationManager nm;
    Context context;
    /**
     * Same value, 100, as the update callback's ID, so a post here replaces that callback's
     * download progress notification.
     */
    private static final int NOTIFICATION_ID_DOWNLOAD = 100;

    public DownLoadIntentService(String name) {
        super(name);
    }

    /**
     * No-argument constructor, which the system needs to instantiate a service declared in the
     * manifest.
     */
    public DownLoadIntentService() {
        super("DownLoadIntentService");
    }


    public DownLoadIntentService(String name, NotificationManager nm) {
        super(name);
        this.nm = nm;
    }

    @Override
    public void setIntentRedelivery(boolean enabled) {
        super.setIntentRedelivery(enabled);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 从Intent中取出要在通知栏显示的内容
        try {
            // Must be set before showData runs, because showData reads context for the system
            // service, the resources and the builder.
            context = getApplicationContext();
            String data = intent.getStringExtra("progress");
            Log.e("111", "DownLoadIntentService--onHandleIntent:--data-- " + data);
            showData(data);
        } catch (Exception e) {
            Log.e("111", "DownLoadIntentService--onHandleIntent(行数：82)-->>[异常]" + e);
        }
    }

    private void showData(String data) {
        Log.e("111", "DownLoadIntentService--showData(String data) 方法里的data值是-- " + data);
        try {
            nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // Broadcast PendingIntent wrapping an empty Intent with request code 100;
            // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent instead of creating
            // another one.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID_DOWNLOAD, new Intent(),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder mBuilder = new Notification.Builder(context)
                    .setTicker("版本更新")
                    .setSmallIcon(R.mipmap.ic_app)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(TextUtils.isEmpty(data) ? "" : data)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis());//设置该通知发生的时间

            Notification notification = null;
            if (Build.VERSION.SDK_INT >= 16) {
                notification = mBuilder.build();
            }
            nm.notify(NOTIFICATION_ID_DOWNLOAD, notification);
            Log.e("111", "DownLoadIntentService--showData-->>[data]" + data);
        } catch (Exception e) {
            Log.e("111", "DownLoadIntentService--showData(行数：105)-->>异常" + e);
        }

    }
}
