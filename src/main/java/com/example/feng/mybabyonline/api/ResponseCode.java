package com.example.feng.mybabyonline.api;

/**
 * Values of result_code in the server wrapper; both callbacks switch on them, so each value must
 * stay distinct or the switch statements will not compile.
 */
public class ResponseCode {

    /*
     * RESULT_SUCCESS    成功(并附带数据)
     * RESULT_FAIL       服务器繁忙
     * RESULT_VERIFY_ERROR    审核失败
     * RESULT_VERIFY_AGAIN    需要重新审核
     *
     * RESULT_ACCOUNT_EXIST     注册的账号存在
     * RESULT_ACCOUNT_NOT_EXIST 账号不存在
     * RESULT_ACCOUNT_FREEZE    账号被冻结
     * RESULT_ACCOUNT_OR_PW_ERROR     账号密码错误
     * RESULT_VALIDATE_CODE_ERROR     验证码错误
     * RESULT_VALIDATE_PHONE_ERROR    手机号码错误
     * RESULT_SHOULD_CLOSE_VIDEO 需要关闭视频
     */

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_VERIFY_ERROR = 108;
    public static final int RESULT_VERIFY_AGAIN = 107;

    public static final int RESULT_ACCOUNT_EXIST = 101;
    public static final int RESULT_ACCOUNT_NOT_EXIST = 102;
    public static final int RESULT_ACCOUNT_FREEZE = 103;
    public static final int RESULT_ACCOUNT_OR_PW_ERROR = 104;
    public static final int RESULT_VALIDATE_CODE_ERROR = 105;
    public static final int RESULT_VALIDATE_PHONE_ERROR = 106;
    public static final int RESULT_SHOULD_CLOSE_VIDEO = 302;
}
