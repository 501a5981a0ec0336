package com.example.feng.mybabyonline.support.rxbus;

/**
 * LOADED_VIDEO_PIC_CODE and BACK_PRESSED_CODE share the value 1003, so a subscriber that filters
 * only on the code cannot tell these two events apart.
 */
public class RxConstants {

    /**
     * 加载评论完成的RxBus代码
     */
    public static final int LOADED_ALL_COMMENT_CODE = 1000;

    /**
     * 加载评论完成的RxBus代码,为空用户的RxBus消息内容
     */
    public static final String LOADED_ALL_COMMENT_MSG = "我是有底线的QAQ";

    /**
     * 已经加载数据完成的 RxBus 消息Code
     */
    public static final int LOADED_DATA_CODE = 1002;

    /**
     * msg  传入的对片的下标
     */
    public static final int LOADED_VIDEO_PIC_CODE = 1003;

    /**
     * msg 被点击的 VideoView 的下标
     */
    public static final int ACCEPT_VIDEO_DATAID = 0;

    /**
     * 用户触发了返回键的 RxBus 消息Code
     */
    public static final int BACK_PRESSED_CODE = 1003;

    /**
     * 用户触发了返回键的的 RxBus 消息内容
     */
    public static final String BACK_PRESSED_DATA = "backPressed";
}
