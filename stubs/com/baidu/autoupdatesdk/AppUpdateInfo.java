// Stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk): a new version on offer. The
// check here never finds one (see BDAutoUpdateSDK), so none is ever made.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
    private String appChangeLog;

    public String getAppChangeLog() {
        return appChangeLog;
    }
}
