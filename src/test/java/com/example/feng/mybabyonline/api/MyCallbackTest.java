/*
 * Tests how MyCallback.convertSuccess reads hand-built OkHttp responses. The JSON result_code
 * decides the outcome: result_data comes back parsed into the callback's type argument, pageResult
 * goes to onPageResult, or an OkGoException carries the code and a message. A SESSIONSTATUS header
 * of TIMEOUT instead makes it return null and log in again with the user saved through
 * PreferencesUtil. The last test catches that re-login on a local ServerSocket, which it sets as
 * the JVM's HTTP proxy through system properties.
 */
package com.example.feng.mybabyonline.api;

import android.os.Looper;

import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.lzy.okgo.exception.OkGoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyCallback turns the server's ResultModle envelope into data or an error per result_code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCallbackTest {

    /**
     * The request URL and JSON media type are fixed. The body is the raw envelope text, and the
     * SESSIONSTATUS header is added only when sessionStatus is non-null.
     */
    private static Response response(String body, String sessionStatus) {
        Response.Builder builder = new Response.Builder()
                .request(new Request.Builder().url("http://localhost/api/base/service.do").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body));
        if (sessionStatus != null) {
            builder.header("SESSIONSTATUS", sessionStatus);
        }
        return builder.build();
    }

    /**
     * fail sits inside the try, but its AssertionError is not an OkGoException, so it escapes the
     * catch and fails the test. Only a thrown OkGoException with a matching status code returns
     * its message.
     */
    private static String errorOf(int code, String desc) throws Exception {
        MyCallback<String> callback = new MyCallback<String>() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        };
        try {
            // desc is spliced into the JSON unescaped, so callers must pass text without quotes or
            // backslashes.
            callback.convertSuccess(response("{\"result_code\":" + code + ",\"result_desc\":\"" + desc + "\"}", null));
            fail("code " + code + " should fail");
            // fail always throws; this return only satisfies Java's rule that every path yields a
            // value.
            return null;
        } catch (OkGoException e) {
            assertEquals(code, e.getStatusCode());
            return e.getMessage();
        }
    }

    @Test
    public void successParsesResultDataIntoTheGenericType() throws Exception {
        MyCallback<User> callback = new MyCallback<User>() {
            @Override
            public void onSuccess(User user, Call call, Response response) {
            }
        };
        // id arrives as the JSON string "7" and schoolId as the number 3, matching the String and
        // int getters checked below.
        User user = callback.convertSuccess(response(
                "{\"result_code\":0,\"result_data\":{\"id\":\"7\",\"userName\":\"张三\",\"schoolId\":3}}", null));
        assertEquals("7", user.getId());
        assertEquals("张三", user.getUserName());
        assertEquals(3, user.getSchoolId());
    }

    @Test
    public void pageResultIsHandedToOnPageResult() throws Exception {
        // A one-element array lets the anonymous class write the value back; -1 tells "never
        // called" apart from a real page count.
        final int[] totalPage = {-1};
        MyCallback<String> callback = new MyCallback<String>() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }

            @Override
            public void onPageResult(ResultModle.PageResult pageResult) {
                totalPage[0] = pageResult.getTotalPage();
            }
        };
        String data = callback.convertSuccess(response(
                "{\"result_code\":0,\"result_data\":\"ok\",\"pageResult\":{\"totalPage\":4}}", null));
        // One response delivers both the data and the page result.
        assertEquals("ok", data);
        assertEquals(4, totalPage[0]);
    }

    @Test
    public void eachErrorCodeHasItsMessage() throws Exception {
        // Only code 108 passes its expected text as desc. The others pass an empty desc, so their
        // messages cannot come from the body. Code 8 is not among the listed codes and gets the
        // fallback message.
        assertEquals("服务器繁忙，请稍后再试", errorOf(1, ""));
        assertEquals("该手机已经被注册过，请更换后再试", errorOf(101, ""));
        assertEquals("账号不存在", errorOf(102, ""));
        assertEquals("账号无效被冻结", errorOf(103, ""));
        assertEquals("用户名或密码错误", errorOf(104, ""));
        assertEquals("验证码错误", errorOf(105, ""));
        assertEquals("手机号码有误，请检查", errorOf(106, ""));
        assertEquals("审核未通过", errorOf(108, "审核未通过"));
        assertEquals("播放已经结束", errorOf(302, ""));
        assertEquals("未知异常", errorOf(8, ""));
    }

    @Test
    public void verifyAgainGivesNoData() throws Exception {
        MyCallback<User> callback = new MyCallback<User>() {
            @Override
            public void onSuccess(User user, Call call, Response response) {
            }
        };
        // Code 107 neither throws nor yields data: convertSuccess returns null.
        assertNull(callback.convertSuccess(response("{\"result_code\":107,\"result_desc\":\"已发送验证码\"}", null)));
    }

    /**
     * On a timed-out session the saved phone and password log in again, once. The re-login goes
     * through a proxy on this machine only.
     */
    @Test
    public void sessionTimeoutLogsInAgainWithTheSavedUser() throws Exception {
        // The instance is built with the Robolectric application before the static saveUser call.
        new PreferencesUtil(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setPhone("13800000000");
        user.setPassword("secret");
        PreferencesUtil.saveUser(user);

        // Port 0 lets the OS pick a free port. The 10 s timeout makes accept fail the test rather
        // than hang if no re-login arrives.
        ServerSocket proxy = new ServerSocket(0);
        proxy.setSoTimeout(10000);
        // These properties route the JVM's plain-HTTP connections through the socket. They are
        // cleared in finally so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        try {
            MyCallback<User> callback = new MyCallback<User>() {
                @Override
                public void onSuccess(User u, Call call, Response response) {
                }
            };
            // Code 0 alone would be success, yet the TIMEOUT header makes convertSuccess return
            // null.
            assertNull(callback.convertSuccess(response("{\"result_code\":0}", "TIMEOUT")));

            Socket socket = proxy.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = in.readLine();
            int length = 0;
            // Headers end at the first empty line. substring(15) skips the 15 characters of
            // "content-length:" to reach the number.
            for (String line; !(line = in.readLine()).isEmpty(); ) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            char[] body = new char[length];
            // One read may return fewer chars than asked, so this loops until the form is
            // complete. Counting chars as bytes holds only for an ASCII body such as this form.
            for (int read = 0; read < length; ) {
                read += in.read(body, read, length - read);
            }
            OutputStream out = socket.getOutputStream();
            // The proxy refuses the re-login with a 403 that again reports SESSIONSTATUS TIMEOUT,
            // then closes the connection.
            out.write("HTTP/1.1 403 Forbidden\r\nSESSIONSTATUS: TIMEOUT\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
            out.flush();
            socket.close();

            assertTrue(requestLine, requestLine.contains("/macs_kindy/api/parents/login"));
            String form = new String(body);
            assertTrue(form, form.contains("phone=13800000000"));
            assertTrue(form, form.contains("password=secret"));

            // The re-login is refused too: it is not tried again.
            proxy.setSoTimeout(50);
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    proxy.accept().close();
                    fail("logged in again");
                } catch (SocketTimeoutException expected) {
                }
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.close();
        }
    }
}
