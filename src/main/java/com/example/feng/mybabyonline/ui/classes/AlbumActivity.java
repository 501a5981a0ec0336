/*
 * Hosts the album screen: setRootViewId gives the layout, and initData replaces whatever sits in
 * the content container with a new AlbumFragment. There is nothing to inject.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.ui.album.AlbumFragment;

/**
 * 成长相册：放AlbumFragment，返回键和结果都由fragment自己处理
 */
public class AlbumActivity extends BaseActivity {

    @Override
    protected int setRootViewId() {
        return R.layout.activity_footprintcopy;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new AlbumFragment()).commit();
    }

    @Override
    protected void setupInjector() {

    }
}
