package com.example.feng.mybabyonline.support.permission;

/**
 * One of the three methods is called per permission name, depending on whether it was granted,
 * refused, or refused with "don't ask again".
 */
public interface OnPermissionCallback {
    /**
     * 以允许
     *
     * @param permission 权限名字
     */
    void onRequestAllow(String permission);

    /**
     * 拒绝了此权限
     *
     * @param permission 权限名字
     */
    void onRequestRefuse(String permission);

    /**
     * 不在询问此权限。
     *
     * @param permission 权限名字
     */
    void onRequestNoAsk(String permission);
}
