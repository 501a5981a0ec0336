/*
 * Generic envelope for a server reply holding a code, a description and a payload of type T, with
 * a nested Serializable holder for the page count.
 */
package com.example.feng.mybabyonline.api;

import java.io.Serializable;

/**
 * 服务器返回的结果：result_code、result_desc、result_data
 */
public class ResultModle<T> implements Serializable {
    public int result_code;
    public String result_desc;
    public T result_data;

    /**
     * 分页信息，对应返回json中的pageResult
     */
    public static class PageResult implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
