/*
 * Parses an HTTP response body into the result type T that an anonymous subclass declares, finding
 * T by reflection on the generic superclass and parsing with Gson. convertSuccess runs off the UI
 * thread and either returns the parsed model or throws an OkGoException carrying the server code.
 * onError then turns any exception into a code and message for onMyError, which shows a snackbar
 * only when a BaseView was given.
 */
package com.example.feng.mybabyonline.api;

import com.example.feng.mybabyonline.app.BaseView;
import com.example.uilibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 按ResultModle格式解析返回数据的回调,泛型必须写成ResultModle<...>
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Stays null with the no-arg constructor, so onMyError then shows nothing.
     */
    private BaseView baseView;

    public JsonCallback() {
    }

    public JsonCallback(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     */
    @Override
    public T convertSuccess(Response response) throws Exception {

        // 取子类声明的泛型实参,例如 new JsonCallback<ResultModle<List<...>>>(){} 中的ResultModle<List<...>>
        Type genType = getClass().getGenericSuperclass();
        // Index 0 is T itself, e.g. ResultModle<Void> for new JsonCallback<ResultModle<Void>>(){}.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            // The first type argument of T picks the branch; for ResultModle<List<X>> it is
            // List<X>.
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

            JsonReader jsonReader = new JsonReader(response.body().charStream());

            //Void判断
            if (typeArgument == Void.class) {
                // Checked before the raw type, so any T whose first argument is Void is parsed as
                // SimpleResultModle without inspecting result_code.
                SimpleResultModle simpleResponse = new Gson().fromJson(jsonReader, SimpleResultModle.class);
                response.close();
                return (T) simpleResponse.toResultModle();
            }

            //ResultModle判断
            if (rawType == ResultModle.class) {
                ResultModle resultModle = new Gson().fromJson(jsonReader, type);
                response.close();
                // Codes 0 and 1 equal ResponseCode.RESULT_SUCCESS and RESULT_FAIL; every other
                // code, including the remaining ResponseCode values, takes the unknown branch.
                int code = resultModle.result_code;
                if (code == 0) {
                    return (T) resultModle;
                } else if (code == 1) {
                    throw OkGoException.INSTANCE(code, "服务器繁忙，请稍后再试");
                } else {
                    throw OkGoException.INSTANCE(code, "未知异常");
                }
            }

            //其他基类无法解析
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

        // Reached when T is a plain class such as String.
        throw new IllegalStateException("没有填写泛型参数");

    }

    /**
     * 该方法是UI线程处理，可以做ui相关的工作
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        try {
            // Non-OkGoException failures, such as Gson parse errors, are reported with code 1000.
            if (e instanceof OkGoException) {
                OkGoException okGoingException = (OkGoException) e;
                //显示状态码和异常信息
                onMyError(okGoingException.getStatusCode(),okGoingException.getMessage());
            } else {
                //未经过处理的错误
                onMyError(1000, e.getMessage());
            }

        } catch (Exception ew) {
            LogUtil.e("MyCallback.java", "onError(行数：98)-->>[call, response, e]" + ew);
        }
    }

    /**
     * Public and overridable; the default joins code and message into one snackbar line.
     */
    public void onMyError(int code, String errorMsg) {
        if (baseView != null) {
            baseView.showSnackBar("错误代码：" + code + "," + errorMsg);
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }
}
