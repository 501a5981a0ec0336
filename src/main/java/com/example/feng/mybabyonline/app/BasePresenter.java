package com.example.feng.mybabyonline.app;

/**
 * MVP中Presenter的公共接口
 */
public interface BasePresenter {

    /**
     * 初始化数据
     */
    void initData();
}
