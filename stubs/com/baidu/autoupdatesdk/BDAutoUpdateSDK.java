// Stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk): Baidu's update service is not
// reachable here, so the check answers that there is no update (the callback gets null info),
// a download fails and nothing is installed.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

public class BDAutoUpdateSDK {

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback) {
        // Answers synchronously; Baidu's SDK asks its server first.
        callback.onCheckUpdateCallback(null, null);
    }

    public static void cpUpdateDownload(Context context, AppUpdateInfo info, CPUpdateDownloadCallback callback) {
        callback.onFail(new IllegalStateException("no update service here"), "下载失败");
    }

    public static void cpUpdateInstall(Context context, String apkPath) {
        Log.i("BDAutoUpdateSDK", "no installer here, not installing " + apkPath);
    }
}
