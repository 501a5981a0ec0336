/*
 * Base OkGo callback that turns a server reply, a JSON envelope of result_code, result_data,
 * result_desc and pageResult, into the subclass's generic type T. On the worker thread,
 * convertSuccess reads the body once and checks the session header and 403 status. It then parses
 * the envelope with parseResultModle and maps each result code to a Gson-parsed T, a null, or an
 * OkGoException with a code and message. On the UI thread, onError either starts a background
 * re-login or passes the code and message to onMyError, which shows them in the BaseView when one
 * was given.
 */
package com.example.feng.mybabyonline.api;

import android.provider.Settings;
import android.text.TextUtils;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.utils.MyLogger;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyCallback<T> extends AbsCallback<T> {
    /**
     * Optional view for error snackbars; it is null with the no-argument constructor, and then
     * onMyError shows nothing.
     */
    private BaseView baseView;
    /**
     * Set only on the internal callback built by loginAgain, so that callback's own timeout, 403
     * or expired session does not start another login and recurse.
     */
    private boolean isRelogin;

    public MyCallback() {
    }

    /**
     * A request timeout is treated like an expired session and starts a re-login.
     */
    @Override
    public void onTimeOut() {
        loginAgain();
    }

    public MyCallback(BaseView baseView) {
        this.baseView = baseView;
    }



    /**
     * 该方法是子线程处理，不能做ui相关的工作
     */
    @Override
    public T convertSuccess(Response response) throws Exception {
        ResultModle<T> resultModle = new ResultModle<>();
        resultModle.result_code = -1;
        // The body can be read only once, so it is captured as a string before any branch, and
        // every later step works from stringBody.
        String stringBody = response.body().string();
        String sessionstatus = response.header("SESSIONSTATUS");
        // An expired session (header TIMEOUT) or HTTP 403 starts a re-login and yields null
        // instead of parsing the body.
        if ("TIMEOUT".equals(sessionstatus) || response.code() == 403) {
            loginAgain();
            return null;
        }

        //只获取Result对象
        resultModle = parseResultModle(stringBody, resultModle);

        // Logs the raw result_data string before any conversion.
        if (resultModle != null) {
            MyLogger.jLog().i(resultModle.result_data);
        }
        // 子类声明的泛型实参,即result_data要解析成的类型
        Type genType = getClass().getGenericSuperclass();
        // Requires getClass() to extend MyCallback directly with a concrete argument: new
        // MyCallback<User>(view) {...} gives User, and the re-login callback gives String.
        // Otherwise the cast or the index fails.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        // parseResultModle returns null only for an empty body, which is reported as error 1008.
        if (resultModle == null) {
            response.close();
            throw OkGoException.INSTANCE(1008, "类转换错误");
        }

        // Java matches case labels regardless of order, so default, though placed before
        // RESULT_SUCCESS, catches only codes with no case, including the -1 preset when the body
        // has no result_code.
        switch (resultModle.result_code) {
            case ResponseCode.RESULT_VERIFY_AGAIN:
                // Ends the call with null and no exception, so no error message appears; the
                // response is closed only when data is present and T is not String.
                if (resultModle.result_data != null && type != String.class) {
                    response.close();
                }
                return null;
            case ResponseCode.RESULT_VERIFY_ERROR:
                // Uses the server's own result_desc as the message, unlike the fixed messages
                // below.
                if (resultModle.result_data != null && type != String.class) {
                    response.close();
                }
                throw OkGoException.INSTANCE(resultModle.result_code, resultModle.result_desc);
            case ResponseCode.RESULT_VALIDATE_CODE_ERROR:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "验证码错误");
            case ResponseCode.RESULT_ACCOUNT_OR_PW_ERROR:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "用户名或密码错误");
            case ResponseCode.RESULT_ACCOUNT_FREEZE:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "账号无效被冻结");
            case ResponseCode.RESULT_ACCOUNT_NOT_EXIST:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "账号不存在");
            case ResponseCode.RESULT_ACCOUNT_EXIST:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "该手机已经被注册过，请更换后再试");
            case ResponseCode.RESULT_FAIL:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "服务器繁忙，请稍后再试");
            case ResponseCode.RESULT_SHOULD_CLOSE_VIDEO:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "播放已经结束");
            case ResponseCode.RESULT_VALIDATE_PHONE_ERROR:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "手机号码有误，请检查");
            default:
                response.close();
                throw OkGoException.INSTANCE(resultModle.result_code, "未知异常");
            case ResponseCode.RESULT_SUCCESS:
                // Only non-String T with data present goes through Gson. For example, T = User and
                // result_data '{"phone":"1"}' returns a User, T = String returns that JSON text
                // unchanged, and missing data returns null.
                if (resultModle.result_data != null && type != String.class) {
                    //按泛型类型解析result_data
                    T simpleBean = new Gson().fromJson(resultModle.result_data.toString(), type);
                    resultModle.result_data = simpleBean;
                } else {
                    resultModle.result_desc = "ResultModle's data is null";
                }
                response.close();
                return (T) resultModle.result_data;
        }
    }



    private void loginAgain() {
        // Skips the request when this callback is itself the re-login callback.
        if (isRelogin) {
            return;
        }
        // Re-sends the stored phone and password plus the device's ANDROID_ID as macImei; the
        // reply is ignored, since onSuccess is empty.
        User user = PreferencesUtil.getUser();
        PostRequest params = OkGo.post("http://203.0.113.13:9012/macs_kindy/api/parents/login")
                .params("phone", user.getPhone())
                .params("macImei", Settings.Secure.getString(Fapp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                .params("password", user.getPassword());
        MyCallback<String> reloginCallback = new MyCallback<String>() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        };
        // The flag must be set before execute so that any failure of this request hits the guard
        // in loginAgain.
        reloginCallback.isRelogin = true;
        params.execute(reloginCallback);
    }

    /**
     * 用JSONObject解析出result_code、result_data、result_desc,有pageResult时回调onPageResult
     * @param s            String
     * @param resultModle 解析结果写入的对象
     * @return ResultModle,字符串为空时返回null
     * @throws JSONException JSONException
     */
    public ResultModle parseResultModle(String s, ResultModle resultModle) throws JSONException {

        // A null or empty body gives null, which convertSuccess turns into error 1008; a body that
        // is not JSON throws JSONException.
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(s);
        // Each key overwrites the preset only when present, so a missing result_code leaves -1.
        if (jsonObject.has("result_code")) {
            resultModle.result_code = jsonObject.getInt("result_code");
        }
        if (jsonObject.has("result_data")) {
            // getString also returns objects and arrays as their JSON text, which convertSuccess
            // later parses with Gson.
            resultModle.result_data = jsonObject.getString("result_data");
        }
        if (jsonObject.has("result_desc")) {
            resultModle.result_desc = jsonObject.getString("result_desc");
        }
        if (jsonObject.has("pageResult")) {
            String page = jsonObject.getString("pageResult");
            // An empty pageResult skips the callback and returns the envelope at once.
            if (MyCommonUtil.isEmpty(page)) {
                return resultModle;
            }
            ResultModle.PageResult pageResult = new Gson()
                    .fromJson(jsonObject.getString("pageResult"), ResultModle.PageResult.class);
            // Called from convertSuccess, so this runs on the worker thread.
            onPageResult(pageResult);
        }
        return resultModle;
    }

    /**
     * Hook for paging info, empty by default; overrides must not touch the UI, because it runs on
     * the worker thread.
     */
    public void onPageResult(ResultModle.PageResult pageResult) {
    }

    /**
     * 该方法是UI线程处理，可以做ui相关的工作
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        // Wrapped in try so a failure in a handler or in the view is only logged rather than
        // thrown out of the UI callback.
        try {
            super.onError(call, response, e);
            // response can be null, for example when no reply arrived, so it is checked before
            // reading the header or status.
            String sessionstatus = response == null ? null : response.header("SESSIONSTATUS");
            if ("TIMEOUT".equals(sessionstatus) || (response != null && response.code() == 403)) {
                loginAgain();
            } else {
                // An OkGoException from convertSuccess carries the server's result code and
                // message; any other exception is shown as code 1000 with its own message.
                if (e instanceof OkGoException) {
                    OkGoException okGoingException = (OkGoException) e;
                    //显示状态码和异常信息
                    onMyError(okGoingException.getStatusCode(), okGoingException.getMessage());
                } else {
                    //未经过处理的错误
                    onMyError(1000, e.getMessage());
                }
            }
        } catch (Exception ew) {
            LogUtil.e("MyCallback.java", "onError(行数：98)-->>[call, response, e]" + ew);
        }
    }

    public void onMySuccess(String json) {
    }

    public void onMyError(int code, String errorMsg) {
        try {
            // Example: error 1008 shows '错误代码：1008,类转换错误'.
            if (baseView != null) {
                baseView.showSnackBar("错误代码：" + code + "," + errorMsg);
            }
        } catch (Exception e) {
            LogUtil.e("MyCallback.java", "onMyError(行数：145)-->>[code, errorMsg]" + e);
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
    }
}
