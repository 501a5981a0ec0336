/*
 * Holds every server endpoint, the Android request codes that tell returning screens apart, and a
 * small amount of process-wide state for the program to share. The endpoints are full address
 * strings, all on the single host and port that CUSTOMER_IP and BASE_IP also hold without a
 * scheme, so moving the server means editing every string. Most members are compile-time constants
 * that callers inline. Only dir and Last_code_time are resolved at run time.
 */
package com.example.feng.mybabyonline;

import com.example.uilibrary.utils.FileUtil;

public class Constants {
    /**
     * The service-center page is the only address here that ends in an .html page instead of an
     * API path or a resource folder.
     */
    public static final String PROTOL_ADDRESS = "http://203.0.113.13:9012/macs_kindy/system/serviceCenter.html";
    public static final String BASE_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/base/service.do";

    //获取验证码连接
    public static final String GET_VALIDATE_CODE_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/phoneMessage/sendMessageForPhone";
    //验证手机
    public static final String VALIDATE_PHONE_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/parents/onlyForPhone";
    public static final String DownLoad_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/square/downLoadVideoForPhone";
    //验证验证码
    public static final String VALIDATE_VALIDATE_CODE_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/phoneMessage/validateCodeForPhone";

    /**
     * This is the same string as VALIDATE_PHONE_ADDRESS, so either name reaches one endpoint.
     */
    public static final String CHECK_PHONE = "http://203.0.113.13:9012/macs_kindy/api/parents/onlyForPhone";

    //获取小孩照片地址
    public static final String GET_BABY_HEAD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/child/";

    //获取班级动态
    public static final String GET_CLASS_NEWS_ADDRESS = "http://203.0.113.13:9012/macs_kindy/gradeGroup/";


    //获取招生
    public static final String GET_SCHOOL_NEWS_ADDRESS = "http://203.0.113.13:9012/macs_kindy/schoolGroup/";


    //获取视频资料库
    public static final String GET_VIDEO_ADDRESS = "http://203.0.113.13:9012/macs_kindy/video/";

    //获取幼儿成长记录
    public static final String GET_RECORD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/childGrowthImage/";

    //获取家长头像
    public static final String GET_PARENT_HEAD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/parents/";

    //获取老师头像
    public static final String GET_TEACHER_HEAD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/teacher/";

    //获取菜单图片
    public static final String GET_DISHES_ADDRESS = "http://203.0.113.13:9012/macs_kindy/menuImage/";

    //获取相册图片
    public static final String GET_ALBUM_ADDRESS = "http://203.0.113.13:9012/macs_kindy/childAlbum/";

    //获取学校相册
    public static final String GET_SCHOOL_ALBUM_ADDRESS = "http://203.0.113.13:9012/macs_kindy/schoolAlbum/";

    //获取幼儿背景图
    public static final String GET_BABY_BG_ADDRESS = "http://203.0.113.13:9012/macs_kindy/childBackgroundImage/";

    //获取频道视频图片
    public static final String GET_CHANNEL_ADDRESS = "http://203.0.113.13:9012/macs_kindy/channel/";

    //获取班级群殴视频图片
    public static final String GET_CLASS_DYNAMIC_VIDEO_IMG_URL = "http://203.0.113.13:9012/macs_kindy/gradeGroup/video/";

    //获取班级群殴视频地址
    public static final String GET_CLASS_DYNAMIC_VIDEO_PLAY_URL = "http://203.0.113.13:9012/macs_kindy/gradeGroup/video/";


    //登录接口
    public static final String LOGIN_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/parents/login";

    //注册接口
    public static final String SIGN_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/parents/addForPhone";

    //上传用户头像接口
    public static final String UPLOAD_PARENT_HEAD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/parents/uploadParentsForPhone";

    public static final String CUSTOMER_IP = "203.0.113.13:9012";

    //上传班级新闻
    public static final String UPLOAD_CLASS_NEWS_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/gradeGroup/uploadGradeGroup";

    //上传宝宝成长记录
    public static final String UPLOAD_RECORD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/childGrowth/uploadChildGrowth";

    //上传宝宝头像
    public static final String UPLOAD_BABY_HEAD_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/child/uploadChild";

    //上传宝宝背景图
    public static final String UPLOAD_BABY_BG_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/child/uploadChildBackground";

    public static final String BASE_IP = "203.0.113.13:9012";
    /**
     * This base sits outside the macs_kindy context path that the other resource folders use.
     */
    public static final String AttenImage = "http://203.0.113.13:9012/face/";


    //上传频道图片
    public static final String UPLOAD_CHANNEL_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/video/channelImage";

    //上传相册
    public static final String UPLOAD_ALBUM_ADDRESS = "http://203.0.113.13:9012/macs_kindy/api/childAlbum/uploadChildAlbum";

    /**
     * This is the same upload address as UPLOAD_GRADE_GROUP_VIDEO, despite the image name.
     */
    public static final String UPLOAD_GRADE_GROUP_IMAGE =  "http://203.0.113.13:9012/macs_kindy/api/gradeGroup/uploadGradeGroupVideo";

    //监听返回
    public static final int ADD_PHOTO_REQUEST_CODE = 1;
    /**
     * Each request code must differ from every other, since an onActivityResult handler can only
     * tell which flow returned by this number. The run 1–30 is sequential, and 66, 102, 208 and
     * 300 sit outside it. A new code must avoid all of these values.
     */
    public static final int UPDATE_PHOTO_REQUEST_CODE = 2;
    public static final int ADD_BABY_REQUEST_CODE = 3;
    public static final int UPDATE_BABY_REQUEST_CODE = 4;
    public static final int CITY_REQUEST_CODE = 5;
    public static final int SCHOOL_REQUEST_CODE = 6;
    public static final int CLASS_REQUEST_CODE = 7;
    public static final int JOIN_CLASS_SUCCESS_REQUEST_CODE = 8;
    public static final int ADD_CLASS_NEWS_PHOTO_REQUEST_CODE = 9;
    public static final int SUCCESS_SEND_CLASS_NEWS_REQUEST_CODE = 10;
    public static final int SUCCESS_SEND_RECORD_REQUEST_CODE = 11;
    public static final int CHANGE_DEFAULT_BABY_REQUEST_CODE = 12;
    public static final int SELECT_USER_HEAD_REQUEST_CODE = 13;
    public static final int REQUEST_CODE_SELECT_VIDEO = 102;
    public static final int SELECT_BABY_BG_REQUEST_CODE = 14;
    public static final int ADD_ALBUM_REQUEST_CODE = 15;
    public static final int ADD_ALBUM_PHOTO_REQUEST_CODE = 16;
    public static final int SUCCESS_ADD_ALBUM_PHOTO_REQUEST_CODE = 17;
    public static final int SELECT_ALBUM_REQUEST_CODE = 18;
    public static final int UPDATE_USER_REQUEST_CODE = 19;
    public static final int SIGN_SUCCESS_REQUEST_CODE = 20;
    public static final int CODE_SUCCESS_SELECT_PARENT = 21;
    public static final int LOOK_BABY = 22;
    public static final int SWITCH_SUCCESS = 23;
    public static final int BABY_ADD_TO_SCHOOL_SUCCESS = 24;
    public static final int BABY_DELETE_FROM_SCHOOL_SUCCESS = 25;
    public static final int CLASS_SHOW_PAGE_TWO = 26;
    public static final int PAY_SUCCESS = 27;
    public static final int BABY_COUNT_CHANGED = 28;
    public static final int NEW_NOTIFACTION = 29;
    public static final int Try_NOTIFACTION = 30;
    public static final int CODE_SUCCESS_UPLOAD_VIDEO = 208;
    public static final int UPDATE_PHOTO_REQUEST_CODE_JS = 66;


    public static final int REQUEST_CODE_EDIT_ALBUM_NAME = 300;

    /**
     * Not a compile-time constant, so reading it triggers class initialization, which calls
     * FileUtil with Fapp.application. That field must therefore be assigned before dir is first
     * read. "/Supervision" is appended to the returned cache path.
     */
    public static final String dir = FileUtil.getDiskCacheDir(Fapp.application)+"/Supervision";
    /**
     * 60 * 1000 is 60000 milliseconds, the one minute the trailing note names. The int product is
     * widened to long on assignment.
     */
    public static final long CODE_LAST_TIME = 60*1000;//1分钟
    public static final String UPLOAD_GRADE_GROUP_VIDEO = "http://203.0.113.13:9012/macs_kindy/api/gradeGroup/uploadGradeGroupVideo";
    /**
     * Mutable and not final, so one value is shared by the whole process. It starts at 0 and is
     * lost when the process ends.
     */
    public static long Last_code_time;

    /**
     * This holds the same address as UPLOAD_RECORD_ADDRESS, so template images and growth records
     * post to one endpoint.
     */
    public static final String UPDATAFORTEMPLATEIMAGE="http://203.0.113.13:9012/macs_kindy/api/childGrowth/uploadChildGrowth";
    //上传视频底图接口
    public static final String UPLOAD_VIDEO_GROUND_IMAGE_ADDRESS="http://203.0.113.13:9012/macs_kindy/api/square/uploadFramForPhone";
    //上传视频接口
    public static final String UPLOAD_VIDEO_GROUND_VIDEO_ADDRESS="http://203.0.113.13:9012/macs_kindy/api/square/uploadForPhone";

}
