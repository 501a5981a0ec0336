/*
 * Holds only the code and description of a server reply; JsonCallback parses Void-typed replies
 * into it, and toResultModle copies both into a data-less ResultModle.
 */
package com.example.feng.mybabyonline.api;

import java.io.Serializable;

public class SimpleResultModle implements Serializable {
    public int result_code;
    public String result_desc;

    /**
     * 转换成不带数据的ResultModle
     *
     * @return ResultModle
     */
    public ResultModle toResultModle() {
        ResultModle lzyResponse = new ResultModle();
        lzyResponse.result_code = result_code;
        lzyResponse.result_desc = result_desc;
        return lzyResponse;
    }
}
