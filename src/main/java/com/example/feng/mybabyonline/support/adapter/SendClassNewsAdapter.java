package com.example.feng.mybabyonline.support.adapter;

import com.example.feng.mybabyonline.ui.classes.SendClassNewsActivity;

/**
 * @desction 添加班级动态图片的适配器: the add cell and the picked images, as AddAlbumPhotoAdapter shows them
 */
public class SendClassNewsAdapter extends AddAlbumPhotoAdapter {

    /**
     * Adds no behaviour; only limits the constructor to SendClassNewsActivity.
     */
    public SendClassNewsAdapter(SendClassNewsActivity activity) {
        super(activity);
    }
}
