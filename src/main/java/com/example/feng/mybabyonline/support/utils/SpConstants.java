package com.example.feng.mybabyonline.support.utils;

/**
 * SharedPreferences常量
 */

public interface SpConstants {

    //用户电话号码
    String phone = "phone";

    //用户密码
    String password = "password";

    //用户登陆状态
    String loginStatus = "loginStatus";
}
