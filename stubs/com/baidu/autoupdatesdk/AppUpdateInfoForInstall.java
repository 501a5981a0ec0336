// Stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk): an update already downloaded and
// ready to install. The check here never finds one (see BDAutoUpdateSDK).
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
    private String installPath;

    public String getInstallPath() {
        return installPath;
    }
}
