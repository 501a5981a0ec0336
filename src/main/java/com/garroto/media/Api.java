/*
 * Builds XML command messages for the media platform, sends them through a Channel and copies
 * fields from each reply into beans the caller supplies. Each request starts from
 * GenerateCommonRoot or GenerateCommonCTLRoot, which build an M root holding a C command, a Res
 * and a Param, and return an inner element. Extra Res entries go into an OSets element under the
 * same root. RequestCommonResp serializes the whole owner document and waits for the reply.
 * ParseCommonResponse then checks the reply's error codes and OptID, and puts the reply's Param
 * element into p[0]. Request methods return E_OK on success, a nonzero code from the channel or
 * the reply, or -1 when they catch an exception.
 */
package com.garroto.media;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garroto.media.bean.OSSVodFileInfo;
import com.garroto.media.bean.ResInfo;
import com.garroto.media.bean.StreamInfo;
import com.garroto.media.bean.TokenPair;
import com.garroto.media.bean.VodFileFilter;
import com.garroto.media.bean.VodFileInfo;
import com.garroto.media.util.MD5;
import com.garroto.media.util.UploadFile;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import static com.garroto.media.C.*;

/**
 * 系统接口 支持 流媒体点流处理
 *
 */
public class Api {
    /**
     * Success value, compared against the channel's return code and against the SPError and Error
     * attributes of replies.
     */
    public static final int E_OK = 0;
    public static final int E_WOULDBLOCK = 1;

    /**
     * 向调度服务请求令牌对及连接地址。
     */
    public static int requestTokenPair(Channel mc, TokenPair tp) {
        int result = -1;
        try {
            // Empty ID, type ST and index 0 make the Res address the ST resource instead of a
            // device.
            ResInfo pu = new ResInfo("", ST, 0);
            Element param = GenerateCommonCTLRoot(mc, C_SCHEDULER_RequestTokenPair, pu);

            Element p[] = { param };
            // Passing the expected OptID makes ParseCommonResponse return -2 if the reply belongs
            // to a different operation.
            result = RequestCommonResp(p, ROUTE_VTDU_Scheduler, null, new String[] { C_SCHEDULER_RequestTokenPair }, mc);
            if (result == E_OK) {
                tp.mIP = p[0].getAttribute(IP);
                // A missing Port attribute reads as an empty string, so parseInt throws and the
                // outer catch returns -1 after mIP is already set.
                tp.mPort = Integer.parseInt(p[0].getAttribute(Port));
                try {
                    // UDPPort is optional: a missing or non-numeric value becomes 0 and does not
                    // fail the request.
                    tp.mUDPPort = Integer.parseInt(p[0].getAttribute(UDPPort));
                } catch (Exception e) {
                    tp.mUDPPort = 0;
                }
                tp.mToken1 = p[0].getAttribute(Token1);
                tp.mToken2 = p[0].getAttribute(Token2);
            }


        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过CSS信令请求上传文件，获取文件长度和 ID
     */
    public static int requestUploadFile(Channel mc, StreamInfo tp, UploadFile.UploadFileContext upfile) {
        int result = -1;

        try {
            Element param = GenerateCommonCTLRoot(mc, C_CSS_UploadFile, new ResInfo(null, ST, 0));
            // The ID is sent empty and ReserveDay is fixed at 30; the server answers with the
            // file's ID and length.
            XMLHelper.addAttrs(param, ID, "", Name, upfile.mRequest.mName, ReserveDay, 30, Time, upfile.mRequest.mTime, IP, tp.mIP, Port, tp.mPort, Token,
                    tp.mToken);
            // Null or empty reasons are skipped, and each other reason becomes its own Reason
            // child holding the text.
            for (String reason : upfile.mRequest.mReason) {
                if (!TextUtils.isEmpty(reason)) {
                    Element rs = XMLHelper.createElement(param, Reason);
                    XMLHelper.createText(rs, reason);
                }
            }

            Element p[] = { param };
            result = RequestCommonResp(p, ROUTE_CSS_Scheduler, null, new String[] { C_CSS_UploadFile }, mc);
            if (result == E_OK) {
                // Length must be an integer; if it is not, the catch returns -1 and mID stays
                // unset.
                upfile.mResponse.mLength = Integer.parseInt(p[0].getAttribute(Length));
                upfile.mResponse.mID = p[0].getAttribute(ID);
            }

        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 请求点播录像文件流.
     */
    public static int requestVodFile(Channel cmd, ResInfo ri, VodFileInfo vfi, StreamInfo si, boolean oneLAN) {
        int result = -1;
        try {
            // The scheduler route is taken only when the channel is a platform and the caller is
            // off the LAN. For example, isPlatform true with oneLAN false goes through the
            // scheduler, and any other combination goes directly to the device.
            boolean pullMode = cmd.isPlatform() && !oneLAN;
            Element param;
            if (pullMode) {
                // 经调度服务打开通道，由存储网关推送录像
                param = GenerateCommonCTLRoot(cmd, C_SCHEDULER_OpenChannel, new ResInfo(null, ST, 0));
                // OSets is attached to the M root, as a sibling of the C command, not inside the
                // Param.
                Element msg = param.getOwnerDocument().getDocumentElement();

                Element osets = XMLHelper.createElement(msg, OSets);
                // This Res names the device by OID and carries the SG operation that the scheduler
                // forwards.
                Element res = XMLHelper.createElement(osets, C.Res, OType, ROUTE_PU, OID, ri.mPuid, Type, SG, Idx, 0, OptID, C_SG_VODFile_PushMode);

                // param is reassigned, so the file attributes below land on the OSets Param and
                // the CTL Param stays empty.
                param = XMLHelper.createElement(res, C.Param);
                // Path and name are joined with no separator, and the start time goes from
                // milliseconds to seconds, e.g. 1500000 becomes 1500.
                XMLHelper.addAttrs(param, Name, vfi.mPath + vfi.mName, Direction, 1, StartTime, vfi.mStartTime / 1000);

                if (!TextUtils.isEmpty(si.mPrivacyPassword)) {
                    XMLHelper.addAttrs(param, C.Password, si.mPrivacyPassword);
                }

            } else {
                // 直接向存储网关拉取录像
                param = GenerateCommonCTLRoot(cmd, C_SG_VODFile_PullMode, new ResInfo(null, SG, 0));
                XMLHelper.addAttrs(param, Name, vfi.mPath + vfi.mName, Direction, 1, StartTime, vfi.mStartTime / 1000);

                if (!TextUtils.isEmpty(si.mPrivacyPassword)) {
                    XMLHelper.addAttrs(param, C.Password, si.mPrivacyPassword);
                }
            }

            Element p[] = { param };
            int type = pullMode ? ROUTE_VTDU_Scheduler : ROUTE_PU;
            // A one-element array holding null accepts any OptID; ParseCommonResponse fills the
            // slot with the reply's value.
            result = RequestCommonResp(p, type, ri.mPuid, new String[] { null }, cmd);
            if (result == E_OK) {
                si.mIP = p[0].getAttribute(IP);
                si.mPort = Integer.parseInt(p[0].getAttribute(Port));
                si.mToken = p[0].getAttribute(Token);
            }
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过云存储请求点播录像文件流.
     */
    public static int requestCSSVodFile(Channel cmd, ResInfo ri, VodFileInfo vfi, StreamInfo si) {
        int result = -1;
        try {

            TokenPair tp = new TokenPair();
            // A token pair is requested first; its address and Token1 go into the CSS request, so
            // the storage side knows where to push the stream.
            result = (requestTokenPair(cmd, tp));
            if (result == E_OK) {
                si.mIP = tp.mIP;
                si.mPort = tp.mPort;
                si.mToken = tp.mToken1;

                Element param = GenerateCommonCTLRoot(cmd, C_CSS_VODFile, new ResInfo(null, ST, 0));
                // Throws ClassCastException unless vfi is an OSSVodFileInfo; the catch turns this
                // into -1.
                OSSVodFileInfo cvfi = (OSSVodFileInfo) vfi;
                XMLHelper.addAttrs(param, ID, cvfi.mID,
                        C.Pathname, String.format("%s%s", vfi.mPath, vfi.mName),
                        C.Speed, 0,
                        Direction, 1,
                        Start, vfi.mStartTime / 1000,
                        Duration, 0,
                        IP, si.mIP,
                        Port, si.mPort,
                        C.Token, si.mToken);

                Element p[] = { param };
                int type = ROUTE_CSS_Scheduler;
                result = RequestCommonResp(p, type, ri.mPuid, new String[] { null }, cmd);
                if (result == E_OK) {
                    // Only on success does the caller's token switch to Token2, the other half of
                    // the pair. On failure si still holds the address and Token1.
                    si.mToken = tp.mToken2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }

        return result;
    }

    /**
     * 查看一个区间段的所有有录像的文件.
     */
    public static int queryVodFiles(Channel cmd, ResInfo ri, VodFileFilter vff, List<VodFileInfo> vfis) {
        int result = -1;
        try {
            // ri is used as given, so the Res carries the caller's resource type and index.
            Element param = GenerateCommonCTLRoot(cmd, C_SG_QueryRecordFiles, ri);
            XMLHelper.addAttrs(param, Idx, ri.mResIdx, Count, vff.mCount, Begin, vff.mBegin, End, vff.mEnd, Type, vff.mType, "LogicMode", "OR");

            Element p[] = { param };
            result = RequestCommonResp(p, ROUTE_PU, ri.mPuid, new String[] { C_SG_QueryRecordFiles }, cmd);
            if (result == E_OK) {
                Element file = XMLHelper.getFirstChildElement(p[0]);
                // Each child element of the reply Param becomes one entry appended to vfis. The
                // list is not cleared, and entries added before a parse failure stay in it.
                while (file != null) {
                    VodFileInfo sfi = createVodFile(file);
                    vfis.add(sfi);

                    file = XMLHelper.getNextSibling(file);
                }
            }
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查看一个区间段云存储中的所有录像文件.
     */
    public static int queryCSSVodFiles(Channel mc, ResInfo si, VodFileFilter vff, List<VodFileInfo> files) {
        int result = -1;
        try {
            // 获取指定时间段录像文件列表
            Element param = GenerateCommonCTLRoot(mc, C_CSS_QueryStorageFiles, new ResInfo(null, ST, 0));
            // Offset 0 and a Count of Integer.MAX_VALUE ask for every file in the range.
            XMLHelper.addAttrs(param, Offset, 0, Count, String.valueOf(Integer.MAX_VALUE), Begin, vff.mBegin, End, vff.mEnd, Type, 0);

            Element msg = param.getOwnerDocument().getDocumentElement();
            Element osets = XMLHelper.createElement(msg, OSets);
            // The device whose recordings are listed is named here, in OSets, while the command
            // itself targets ST.
            Element res = XMLHelper.createElement(osets, C.Res, OType, ROUTE_PU, OID, si.mPuid, Type, si.mResType, Idx, si.mResIdx);

            // Only the owner document of p[0] is used when sending, so passing the OSets Res still
            // sends the whole message.
            Element p[] = { res };
            result = RequestCommonResp(p, ROUTE_CSS_Scheduler, null, new String[] { C_CSS_QueryStorageFiles }, mc);
            if (result == E_OK) {
                Element file = XMLHelper.getFirstChildElement(p[0]);
                while (file != null) {
                    VodFileInfo sfi = createCSSVodFile(file);
                    files.add(sfi);

                    file = XMLHelper.getNextSibling(file);
                }
            }
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 向资源发送命令，请求视频流.
     */
    public static int requestLiveStream(Channel cmd, ResInfo ri, StreamInfo si, boolean onLAN, int streamId) {
        int result = -1;
        try {
            // Overwrites the caller's resource type with IV, and the caller keeps that change.
            ri.mResType = IV;
            // The command root is built by hand because the Res needs a custom Type, OptID and
            // Stream id.
            Element ctl = GenerateCommonRoot("C", cmd.getPriority(), cmd.getEPID());
            Element res = null, param;
            boolean pullMode = cmd.isPlatform() && !onLAN;
            if (pullMode) {
                // 经调度服务开始取流
                res = XMLHelper.createElement(ctl, C.Res, Type, ST, Idx, 0, OptID, C_SCHEDULER_StartStream, Stream, streamId);
                param = XMLHelper.createElement(res, C.Param, TransMode, AUTO);
                if (!TextUtils.isEmpty(si.mPrivacyPassword)) {
                    XMLHelper.addAttrs(param, C.Password, si.mPrivacyPassword);
                }
                // The parent of the C element is the M root created in GenerateCommonRoot.
                final Element msg = (Element) ctl.getParentNode();
                final Element osets = XMLHelper.createElement(msg, OSets);
                XMLHelper.createElement(osets, C.Res, OType, ROUTE_PU, OID, ri.mPuid, Type, ri.mResType, Idx, ri.mResIdx);
                final Element p[] = { ctl };
                result = RequestCommonResp(p, ROUTE_VTDU_Scheduler, null, new String[] { C_SCHEDULER_StartStream }, cmd);
                if (result == E_OK) {
                    si.mIP = p[0].getAttribute(C.IP);
                    si.mPort = Integer.parseInt(p[0].getAttribute(Port));
                    si.mToken = p[0].getAttribute(Token);
                }
                // Returns early, so UDPPort is not read on the scheduler path.
                return result;
            } else {
                // 直接向资源拉取视频流
                res = XMLHelper.createElement(ctl, C.Res, Type, ri.mResType, Idx, ri.mResIdx, OptID, C_RES_StartStream_PullMode, Stream, streamId);
                param = XMLHelper.createElement(res, C.Param);
                if (!TextUtils.isEmpty(si.mPrivacyPassword)) {
                    XMLHelper.addAttrs(param, C.Password, si.mPrivacyPassword);
                }
                Element p[] = { ctl };
                // A null optIDs skips the OptID check in ParseCommonResponse.
                result = RequestCommonResp(p, ROUTE_PU, ri.mPuid, null, cmd);
                if (result != E_OK) {
                    return result;
                }
                si.mIP = p[0].getAttribute(C.IP);
                si.mPort = Integer.parseInt(p[0].getAttribute(Port));
                si.mToken = p[0].getAttribute(Token);

                try {
                    // UDPPort is optional; if it is missing or not a number, si.mUDPPort keeps its
                    // previous value.
                    si.mUDPPort = Integer.parseInt(p[0].getAttribute(UDPPort));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 向资源发送云台转动命令,左转，右转，下转，上转
     */
    public static int ctrlPTZTurn(Channel cmd, String optID, ResInfo ri) {
        int result = -1;
        try {
            Element c = GenerateCommonRoot("C", cmd.getPriority(), cmd.getEPID());
            // Degree 0 and Speed 50 are fixed for every turn command.
            Element res = XMLHelper.createElement(c, C.Res, Type, PTZ, Idx, ri.mResIdx, OptID, optID);
            XMLHelper.createElement(res, C.Param, Degree, 0, Speed, 50);

            // No reply is read, so the result is only the channel's send status. Runtime
            // exceptions are not caught here and reach the caller.
            result = requestNoResp(c, ROUTE_PU, ri.mPuid, cmd);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 向资源发送云台变倍命令
     */
    public static int ctrlPTZZoom(Channel cmd, String optID, ResInfo ri) {
        int result = -1;
        try {
            Element c = GenerateCommonRoot("C", cmd.getPriority(), cmd.getEPID());
            // Zoom commands carry only the OptID, with no Param element.
            XMLHelper.createElement(c, C.Res, Type, PTZ, Idx, ri.mResIdx, OptID, optID);

            result = requestNoResp(c, ROUTE_PU, ri.mPuid, cmd);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 发送智能分析控制命令
     */
    public static int ctrlIA(Channel cmd, String optID, ResInfo ri) {
        int result = -1;
        try {
            Element c = GenerateCommonRoot("C", cmd.getPriority(), cmd.getEPID());
            Element res = XMLHelper.createElement(c, C.Res, Type, ST, Idx, ri.mResIdx, OptID, optID);
            // Only the literal StartIA operation gets a Param, whose IVIdx repeats the resource
            // index. A null optID throws out of the method.
            if (optID.equals("C_ST_StartIA")) {
                XMLHelper.createElement(res, C.Param, "IVIdx", ri.mResIdx);
            }

            result = requestNoResp(c, ROUTE_PU, ri.mPuid, cmd);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 取设备私有密钥
     */
    public static int getPrivacyPassword(Context context, Channel cmd, ResInfo ri, String password[]) {
        int result = -1;
        try {
            // Changes the caller's resource type to ST before the Res is built from ri.
            ri.mResType = ST;

            Element c = GenerateCommonCTLRoot(cmd, C_ST_GetPrivacyPassword, ri);
            // Sends a hash derived from this phone's device ID; the device's Password from the
            // reply is returned through password[0].
            XMLHelper.addAttrs(c, Password, generatePrivacyPassword(context));

            Element p[] = { c };
            result = RequestCommonResp(p, ROUTE_PU, ri.mPuid, null, cmd);
            if (result == E_OK) {
                password[0] = p[0].getAttribute(Password);
            }
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }
        return result;
    }

    public static Element GenerateCommonCTLRoot(Channel cmd, String optID, ResInfo ri) throws ParserConfigurationException, IOException {
        // Same as the four-argument form with stream 0.
        return GenerateCommonCTLRoot(cmd, optID, ri, 0);
    }

    /**
     * Returns the Param element, not the root, so callers reach the M root through
     * getOwnerDocument().getDocumentElement().
     */
    public static Element GenerateCommonCTLRoot(Channel mc, String optID, ResInfo ri, int stream) throws ParserConfigurationException, IOException {
        Element cmd = GenerateCommonRoot("C", mc.getPriority(), mc.getEPID());

        Element res = XMLHelper.createElement(cmd, C.Res, Type, ri.mResType, Idx, ri.mResIdx, OptID, optID, Stream, stream);
        return XMLHelper.createElement(res, C.Param);
    }

    /**
     * Returns the C element whose parent is a new M root of Type ComReq. Prio is written only when
     * positive, so prio 0 leaves it out.
     */
    public static Element GenerateCommonRoot(String type, int prio, String epid) throws ParserConfigurationException {
        final Element root = XMLHelper.createElement(null, M, Type, ComReq);
        final Element cmd = XMLHelper.createElement(root, C.CMD, Type, type, EPID, epid);

        if (prio > 0) {
            XMLHelper.addAttrs(cmd, Prio, prio);
        }

        return cmd;
    }

    public static int RequestCommonResp(Element p[], int dstType, String dstID, final String optIDs[], Channel mc) throws InterruptedException,
            ParserConfigurationException, SAXException, IOException {

        final Element cmd = p[0];
        // msg serves as both input and output: it holds the request body, and the channel replaces
        // msg[0] with the reply.
        String msg[] = { XMLHelper.node2string(cmd.getOwnerDocument()) };
        int result = mc.requestWithResponse(dstType, dstID, msg);
        if (result == E_OK) {
            // A failing channel code is returned as is, and the reply is parsed only on success.
            result = ParseCommonResponse(msg[0], optIDs, p);
        }

        return result;
    }

    public static int requestNoResp(Element cmd, int dstType, String dstID, Channel mc) throws IOException, SAXException, ParserConfigurationException {
        // The whole owner document is serialized, whichever element cmd is.
        String msgBody = XMLHelper.node2string(cmd.getOwnerDocument());
        return mc.sendRequestNoResponse(dstType, dstID, msgBody);
    }

    /**
     * 解析通用响应消息
     */
    private static int ParseCommonResponse(String msgBody, final String[] optID, Element out[]) throws ParserConfigurationException, SAXException,
            IOException {
        try {
            Element root = XMLHelper.parseXML(msgBody);
            // A reply whose root element is not M gives -1.
            if (!M.equals(root.getTagName())) {
                return -1;
            }

            Element cmd = XMLHelper.getFirstChildElement(root);
            // SPError is read from the first child of the root. A nonzero value is returned as is,
            // and an empty or non-numeric value ends up as -1 through the catch.
            String errorCode = cmd.getAttribute(SPError);
            int error = Integer.parseInt(errorCode);
            if (error == E_OK) {
                Element res = XMLHelper.getFirstChildElement(cmd);
                // With SPError 0, the first child of the C element is treated as the Res and its
                // Error attribute is checked the same way.
                errorCode = res.getAttribute(Error);

                error = Integer.parseInt(errorCode);
                if (error == E_OK) {
                    // A null optID skips the check, and a null slot is filled with the reply's
                    // OptID. A set slot must match: expecting C_CSS_UploadFile and getting another
                    // OptID returns -2.
                    if (optID != null) {
                        if (optID[0] == null) {
                            optID[0] = res.getAttribute(OptID);
                        } else if (!optID[0].equals(res.getAttribute(OptID))) {
                            return -2;
                        }
                    }

                    // out[0] may become null if the Res has no child element; callers then fail in
                    // getAttribute and return -1.
                    Element param = XMLHelper.getFirstChildElement(res);
                    out[0] = param;
                    return E_OK;
                }
            }

            return error;
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    public static VodFileInfo createVodFile(Element file) {
        VodFileInfo vfi = new VodFileInfo();
        vfi.mName = file.getAttribute(Name);
        vfi.mPath = file.getAttribute(C.Path);
        // Size, Begin and End must be integer attributes, or NumberFormatException reaches the
        // caller.
        vfi.mSize = Integer.parseInt(file.getAttribute(Size));
        vfi.mBegin = Integer.parseInt(file.getAttribute(Begin));
        vfi.mEnd = Integer.parseInt(file.getAttribute(End));
        vfi.mProgress = 0;
        // false marks a recording stored on the device, as opposed to one in cloud storage.
        vfi.mCloud = false;

        return vfi;
    }

    public static OSSVodFileInfo createCSSVodFile(Element file) {
        OSSVodFileInfo vfi = new OSSVodFileInfo();
        vfi.mName = file.getAttribute(Name);
        vfi.mPath = file.getAttribute(C.Path);
        vfi.mSize = Integer.parseInt(file.getAttribute(Size));
        vfi.mBegin = Integer.parseInt(file.getAttribute(Begin));
        vfi.mEnd = Integer.parseInt(file.getAttribute(End));
        vfi.mProgress = 0;
        // true marks a cloud-storage entry, which also carries the PUID, ResIdx and ID needed to
        // play it back.
        vfi.mCloud = true;

        vfi.mPUID = file.getAttribute(PUID);
        vfi.mResIdx = Integer.parseInt(file.getAttribute(ResIdx));
        vfi.mID = file.getAttribute(ID);

        return vfi;
    }

    public static String generatePrivacyPassword(Context context) {
        // getDeviceId needs the phone-state permission on Android; a null ID is concatenated as
        // the text "null".
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tel.getDeviceId();

        // The device ID plus a fixed suffix is MD5-hashed, and the 16-byte digest is turned into
        // 32 lowercase hex characters.
        return byteArray2String(MD5.encrypt((deviceId + " = MCHelper.generateCommonSETRoot(mc, F_ST_EnableGuard, new MCHelper.ResInfo(pu.getPuid(), pu.getResType(), pu.getResIdx()));\n"
                + "            Element p = TSXMLHelper.createElement(res, C.Param, C.Value, enabled ? \"1\" : \"0\");\n"
                + "            Element[] para").getBytes()));
    }

    public static String byteArray2String(byte[] bys) {
        // Accepts only 16-byte input, the size of an MD5 digest.
        if (bys.length != 16) {
            throw new RuntimeException("invalid array length : " + bys.length);
        }

        // Boxing into Byte[] lets the bytes pass as the Object varargs of String.format. %02x
        // prints a negative Byte as its unsigned value, so -1 becomes "ff" and 15 becomes "0f".
        Byte[] arrBytes = new Byte[16];
        for (int i = 0; i < arrBytes.length; i++) {
            arrBytes[i] = bys[i];
        }

        return String.format("%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x", (Object[]) arrBytes);
    }
}
