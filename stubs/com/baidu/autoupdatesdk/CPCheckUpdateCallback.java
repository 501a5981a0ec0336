// Stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk): the answer of an update check;
// both arguments null means there is no update.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {

    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
