/*
 * Handles the result of an update check from the auto-update SDK. It installs a package that is
 * already downloaded, asks the user about a new version, or, if requested, reports that there is
 * none. Choosing the plain upgrade starts a download whose callbacks drive a progress
 * notification: onStart builds it through showData, onPercent updates that builder and re-posts it
 * under ID 100, and completion installs the APK and cancels the notification. A failed download is
 * reported by starting DownLoadIntentService, which posts under the same ID. The builder and
 * manager fields are the state that showData shares with these callbacks.
 */
package com.example.feng.mybabyonline.support.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.uilibrary.utils.LogUtil;

/**
 * 功能: 升降级的时候进行处理
 */

public class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

    Context context;
    NotificationManager nm;
    /**
     * Created in showData. onPercent reuses it, so each progress update keeps the ticker, icon and
     * title set there.
     */
    private Notification.Builder mBuilder;
    private int progress;
    private static final int NOTIFICATION_ID_DOWNLOAD = 100;
    //没有新版本时是否提示用户
    boolean isShowNoUpdate = false;

    //直接升级的时候，传递 进度条activity进去
    BaseActivity baseActivity;

    public MyCPCheckUpdateCallback(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Pass true to get a toast when the check returns neither an installable package nor new
     * version info.
     */
    public MyCPCheckUpdateCallback(BaseActivity baseActivity, boolean isShowNoUpdate) {
        this.baseActivity = baseActivity;
        this.isShowNoUpdate = isShowNoUpdate;
    }

    @Override
    public void onCheckUpdateCallback(final AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {
        // A non-empty install path means a package is already downloaded, so it is installed
        // directly and no dialog appears. This case is checked before info.
        if (infoForInstall != null && !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
            LogUtil.e("TempActivity.java", "onCheckUpdateCallback(行数：374)-->>[info, infoForInstall]" + info + "   ;    " + infoForInstall);
            BDAutoUpdateSDK.cpUpdateInstall(baseActivity.getApplicationContext(), infoForInstall.getInstallPath());
        } else if (info != null) {
            new AlertDialog.Builder(baseActivity)
                    .setTitle("您有新版本要更新")
                    .setMessage(Html.fromHtml(info.getAppChangeLog()))
                    .setNeutralButton("普通升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download starts with the callbacks below, and the dialog is
                            // dismissed right after the call, without waiting for any callback.
                            BDAutoUpdateSDK.cpUpdateDownload(baseActivity, info, new CPUpdateDownloadCallback() {

                                @Override
                                public void onStart() {
                                    // showData must run first so that mBuilder and nm exist. Until
                                    // then, onPercent's null check makes progress updates do
                                    // nothing.
                                    showData();
                                    progress = 0;
                                    baseActivity.showShortToast("开始下载，可在通知栏查看进度");
                                }

                                @Override
                                @RequiresApi(api = 16)
                                public void onPercent(int percent, long rcvLen, long fileSize) {
                                    if (mBuilder != null && nm != null) {
                                        // Max 100 with percent as the current value: percent 42
                                        // gives a bar 42% full with the text "42%", re-posted
                                        // under the same ID.
                                        mBuilder.setProgress(100, percent, false);
                                        mBuilder.setContentText(percent + "%");
                                        nm.notify(NOTIFICATION_ID_DOWNLOAD, mBuilder.build());
                                    }
                                }

                                @Override
                                public void onDownloadComplete(String apkPath) {
                                    // Installs from the downloaded path, then removes the progress
                                    // notification.
                                    BDAutoUpdateSDK.cpUpdateInstall(baseActivity.getApplicationContext(), apkPath);
                                    if (nm != null) {
                                        nm.cancel(NOTIFICATION_ID_DOWNLOAD);
                                    }
                                }

                                @Override
                                public void onStop() {
                                }

                                @Override
                                public void onFail(Throwable t, String msg) {
                                    // The failure text goes to the service, which posts it under
                                    // the same ID 100 and so replaces the progress notification.
                                    Intent intent = new Intent(baseActivity.getApplication(), DownLoadIntentService.class);
                                    intent.putExtra("progress", "下载失败");
                                    baseActivity.startService(intent);
                                }
                            });
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true).show();
        } else if (isShowNoUpdate) {
            baseActivity.showShortToast("当前已是最新版本");
        }
    }

    /**
     * 初始化通知数据
     */
    private void showData() {
        context = baseActivity.getApplicationContext();
        Log.e("111", "showData: 当前度值" + progress);
        try {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Starts at 0 of 100 with no content text; onPercent fills in both later.
            mBuilder = new Notification.Builder(context)
                    .setTicker("版本更新")
                    .setProgress(100, 0, false)
                    .setSmallIcon(R.mipmap.ic_app)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());//设置该通知发生的时间

            Notification notification = null;
            if (Build.VERSION.SDK_INT >= 16) {
                notification = mBuilder.build();
            }
            nm.notify(NOTIFICATION_ID_DOWNLOAD, notification);
        } catch (Exception e) {
            Log.e("111", "MyCPCheckUpdateCallback--showData: 异常" + e);
        }

    }
}
