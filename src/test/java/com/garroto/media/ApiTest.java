/*
 * Calls the Api request helpers over a TestChannel that holds queued replies and records what is
 * sent. Each test queues replies, makes a call, and checks the returned code, the route, and XPath
 * readings of the first request. Returned codes cover success, a reply to another command (-2), a
 * server error code passed through, and a malformed file entry (-1). The last test checks the MD5
 * helper on a known input.
 */
package com.garroto.media;

import android.app.Application;

import com.garroto.media.bean.ResInfo;
import com.garroto.media.bean.StreamInfo;
import com.garroto.media.bean.VodFileFilter;
import com.garroto.media.bean.VodFileInfo;
import com.garroto.media.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTest {
    /**
     * A new channel per test instance, so replies and recorded requests never carry over between
     * tests.
     */
    private final TestChannel channel = new TestChannel();

    @Test
    public void liveStreamIsRequestedFromTheUnitAndItsAddressRead() throws Exception {
        channel.replies.add(TestChannel.reply("C_RES_StartStream_PullMode", "0",
                "<Param IP=\"127.0.0.1\" Port=\"9919\" UDPPort=\"9920\" Token=\"tk\"/>"));
        StreamInfo si = new StreamInfo();

        // The last argument, 1, appears below as the request's Stream attribute, and the ResInfo
        // index 2 as Idx.
        assertEquals(Api.E_OK, Api.requestLiveStream(channel, new ResInfo("PU-1", C.ST, 2), si, false, 1));

        assertEquals(C.ROUTE_PU + " PU-1", channel.routes.get(0));
        assertEquals("ComReq EP-1", channel.xpath(0, "concat(/M/@Type, ' ', /M/C/@EPID)"));
        assertEquals("IV 2 C_RES_StartStream_PullMode 1", channel.xpath(0, "concat(//Res/@Type, ' ', //Res/@Idx, ' ', //Res/@OptID, ' ', //Res/@Stream)"));
        // The address fields of StreamInfo are filled from the attributes of the reply's Param
        // element.
        assertEquals("127.0.0.1:9919/9920 tk", si.mIP + ":" + si.mPort + "/" + si.mUDPPort + " " + si.mToken);
    }

    @Test
    public void schedulerRequestNamesTheUnitAndChecksTheReply() throws Exception {
        // With platform and priority set, the request goes to the scheduler route with no unit id.
        // The unit moves into OSets instead, and the priority becomes the Prio attribute.
        channel.platform = true;
        channel.priority = 3;
        channel.replies.add(TestChannel.reply("C_RES_StartStream_PullMode", "0", "<Param IP=\"127.0.0.1\" Port=\"1\" Token=\"t\"/>"));
        channel.replies.add(TestChannel.reply("C_SCHEDULER_StartStream", "1014", ""));
        ResInfo ri = new ResInfo("PU-1", C.ST, 0);

        // a reply to another command, then the server's own error code
        assertEquals(-2, Api.requestLiveStream(channel, ri, new StreamInfo(), false, 0));
        assertEquals(1014, Api.requestLiveStream(channel, ri, new StreamInfo(), false, 0));

        // Index 0 is the first of the two calls.
        assertEquals(C.ROUTE_VTDU_Scheduler + " null", channel.routes.get(0));
        assertEquals("3", channel.xpath(0, "/M/C/@Prio"));
        assertEquals("C_SCHEDULER_StartStream AUTO", channel.xpath(0, "concat(/M/C/Res/@OptID, ' ', /M/C/Res/Param/@TransMode)"));
        assertEquals("201 PU-1 IV", channel.xpath(0, "concat(/M/OSets/Res/@OType, ' ', /M/OSets/Res/@OID, ' ', /M/OSets/Res/@Type)"));
    }

    @Test
    public void vodQueryListsTheFilesOfTheReplyUpToABadOne() throws Exception {
        channel.replies.add(TestChannel.reply("C_SG_QueryRecordFiles", "0", "<Param>"
                + "<File Name=\"a.mp4\" Path=\"/sd/rec/\" Size=\"2048\" Begin=\"3600\" End=\"7200\"/>"
                + "<File Name=\"b.mp4\" Path=\"/sd/rec/\" Size=\"1024\" Begin=\"7200\" End=\"9000\"/></Param>"));
        channel.replies.add(TestChannel.reply("C_SG_QueryRecordFiles", "0", "<Param>"
                + "<File Name=\"c.mp4\" Path=\"/\" Size=\"1\" Begin=\"0\" End=\"1\"/><File Name=\"d.mp4\"/></Param>"));
        VodFileFilter filter = new VodFileFilter();
        filter.mBegin = 0;
        filter.mEnd = 86400;
        filter.mCount = 10;
        filter.mType = 1;
        List<VodFileInfo> files = new ArrayList<>();

        assertEquals(Api.E_OK, Api.queryVodFiles(channel, new ResInfo("PU-1", C.SG, 0), filter, files));
        // The filter's count, begin, end and type appear on Param, joined by LogicMode OR.
        assertEquals("SG C_SG_QueryRecordFiles 10 0 86400 1 OR", channel.xpath(0, "concat(//Res/@Type, ' ', //Res/@OptID, ' ', "
                + "//Param/@Count, ' ', //Param/@Begin, ' ', //Param/@End, ' ', //Param/@Type, ' ', //Param/@LogicMode)"));
        assertEquals(2, files.size());
        VodFileInfo b = files.get(1);
        // Files keep reply order. Path and name are stored apart, and a local record has mCloud
        // false.
        assertEquals("/sd/rec/b.mp4 1024 7200-9000 false", b.mPath + b.mName + " " + b.mSize + " " + b.mBegin + "-" + b.mEnd + " " + b.mCloud);

        // a file without Size ends the query with -1; the files before it stay
        files.clear();
        // c.mp4 is added before d.mp4, whose missing Size stops the query with -1.
        assertEquals(-1, Api.queryVodFiles(channel, new ResInfo("PU-1", C.SG, 0), filter, files));
        assertEquals(1, files.size());
    }

    @Test
    public void ptzTurnIsSentWithoutWaiting() throws Exception {
        // No reply is queued, yet the call returns 0, because the turn is sent without waiting for
        // an answer.
        assertEquals(0, Api.ctrlPTZTurn(channel, "C_PTZ_TurnLeft", new ResInfo("PU-1", C.PTZ, 1)));

        assertEquals(C.ROUTE_PU + " PU-1", channel.routes.get(0));
        assertEquals("PTZ 1 C_PTZ_TurnLeft 0 50", channel.xpath(0, "concat(//Res/@Type, ' ', //Res/@Idx, ' ', //Res/@OptID, ' ', "
                + "//Param/@Degree, ' ', //Param/@Speed)"));
        // XPath turns a missing attribute into the empty string, so this shows a PTZ request
        // carries no Prio.
        assertEquals("", channel.xpath(0, "/M/C/@Prio"));
    }

    @Test
    public void md5OfAKnownInput() {
        // The expected value is the standard MD5 digest of "abc", written by byteArray2String as
        // lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Api.byteArray2String(MD5.encrypt("abc".getBytes())));
    }
}
