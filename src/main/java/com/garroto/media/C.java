/*
 * Holds the element names, attribute names, literal values, operation IDs and numeric route types
 * that Api uses, through a static import, to build requests and read replies. Most of the String
 * constants double as the exact tag or attribute text written into the XML, so changing one
 * changes the wire format for every message that uses it. The int ROUTE constants are destination
 * types passed to Channel.
 */
package com.garroto.media;

/**
 * 协议常量
 *
 */
public class C {

    public static final String M = "M"; // 根元素
    public static final String Res = "Res"; // 资源描述元素
    public static final String Param = "Param"; // 信息体信息元素
    public static final String Type = "Type"; // 通用基本属性，可出现在M、C、Res、Param等元素中
    public static final String Prio = "Prio"; // 命令优先级
    /**
     * SET, GET and CTL are operation kinds for the C element's Type; Api passes the literal "C"
     * for control commands.
     */
    public static final String SET = "S"; // 设置操作
    public static final String GET = "G"; // 获取操作
    public static final String CTL = "C"; // 控制操作
    public static final String OA = "OA";// OA-组织机构，
    public static final String SC = "SC"; // SC-调度服务器，
    public static final String ST = "ST";// ST-存储/网管服务器
    public static final String WM = "WM";// WM-流媒体服务器
    /**
     * CMD is the tag of the command element, and shares its text with CTL, which is used as a Type
     * value.
     */
    public static final String CMD = "C";// 命令，
    public static final String SG = "SG";// SG-存储网关；
    public static final String IA = "IA";// 智能检测单元；
    public static final String IV = "IV";// 视频资源（通道）；
    public static final String PTZ = "PTZ";// 云台；
    public static final String ComReq = "ComReq";// 通用组件交互请求；
    public static final String ComRsp = "ComRsp";// 通用组件交互响应；
    public static final String CusReq = "CusReq";// 定制组件交互请求；
    public static final String CusRsp = "CusRsp";// 定制组件交互响应；
    public static final String AUTO = "AUTO";// 自动传输模式；

    public static final String CType = "CType";
    public static final String Direction = "Direction";// 播放方向；
    public static final String Begin = "Begin";// 起始时间；
    public static final String End = "End";// 截至时间；

    /**
     * OSets Res entries use OType for a route number such as ROUTE_PU and OID for the device ID.
     */
    public static final String OSets = "OSets"; // 请求资源部分
    public static final String OID = "OID";
    public static final String OType = "OType";

    /**
     * The attributes below are mainly read from reply Param elements, such as stream address,
     * ports and tokens.
     */
    public static final String Length = "Length";
    public static final String UDPPort = "UDPPort";
    public static final String Token1 = "Token1";
    public static final String Token2 = "Token2";
    public static final String Token = "Token";
    public static final String StartTime = "StartTime"; // 起始时间；
    public static final String Idx = "Idx"; // 资源索引，资源内唯一
    public static final String OptID = "OptID"; // 操作码，服务器收到后知道执行何种操作
    public static final String EPID = "EPID"; // 终端唯一ID

    /**
     * Replies carry SPError on the C element and Error on the Res; Api parses both as integers,
     * and 0 means success.
     */
    public static final String Error = "Error"; // 错误码
    public static final String IP = "IP";
    public static final String SPError = "SPError"; // 服务器处理错误码
    public static final String Start = "Start";
    public static final String Port = "Port";

    /**
     * Used on request Params for stream passwords and in the privacy-password exchange, in both
     * the request and the reply.
     */
    public static final String Password = "Password";

    public static final String ID = "ID";
    public static final String Name = "Name";

    /**
     * OptID values name the operation in a Res; some of them are also passed as the expected OptID
     * of the reply.
     */
    public static final String C_CSS_UploadFile = "C_CSS_UploadFile";
    public static final String C_SG_VODFile_PullMode = "C_SG_VODFile_PullMode";
    public static final String C_RES_StartStream_PullMode = "C_RES_StartStream_PullMode";
    public static final String C_SCHEDULER_RequestTokenPair = "C_SCHEDULER_RequestTokenPair";
    public static final String C_SG_QueryRecordFiles = "C_SG_QueryRecordFiles";
    /**
     * Routes are int destination types given to Channel as dstType, such as the VTDU scheduler
     * (5), CSS scheduler (14) and device (201).
     */
    public static final int ROUTE_VTDU_Scheduler = 5;
    public static final int ROUTE_CSS_Scheduler = 14;

    public static final int ROUTE_GPSC = 33;
    public static final String Stream = "Stream";

    public static final String C_SCHEDULER_StartStream = "C_SCHEDULER_StartStream";
    public static final int ROUTE_PU = 201;

    public static final String C_ST_GetPrivacyPassword = "C_ST_GetPrivacyPassword";
    public static final String C_SG_VODFile_PushMode = "C_SG_VODFile_PushMode";
    public static final String Path = "Path";
    public static final String C_SCHEDULER_OpenChannel = "C_SCHEDULER_OpenChannel";
    public static final String ReserveDay = "ReserveDay";
    public static final String Time = "Time";
    public static final String Reason = "Reason";
    public static final String C_CSS_VODFile = "C_CSS_VODFile";
    /**
     * Pathname carries the path and file name already joined.
     */
    public static final String Pathname = "Pathname";
    public static final String C_CSS_VODTime = "C_CSS_VODTime";
    public static final String Duration = "Duration";
    public static final String C_CSS_QueryStorageFiles = "C_CSS_QueryStorageFiles";
    /**
     * Count and Offset page a CSS file listing; Api asks from offset 0 for Integer.MAX_VALUE
     * entries.
     */
    public static final String Count = "Count";
    public static final String Offset = "Offset";
    /**
     * PUID, ResIdx and ID are read from each CSS file entry into OSSVodFileInfo.
     */
    public static final String PUID = "PUID";
    public static final String ResIdx = "ResIdx";
    public static final String Size = "Size";
    public static final String GPS = "GPS";
    public static final String WIFI = "WIFI";
    /**
     * SELF has the same text as ST.
     */
    public static final String SELF = "ST";
    public static final int ROUTE_CAS = 3;
    public static final String TransMode = "TransMode";
    public static final String Speed = "Speed";
    public static final String Degree = "Degree";
}
