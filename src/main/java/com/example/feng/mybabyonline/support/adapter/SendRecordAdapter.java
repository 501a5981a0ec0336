package com.example.feng.mybabyonline.support.adapter;

import com.example.feng.mybabyonline.ui.record.SendRecordActivity;

/**
 * @desction 添加成长记录图片的适配器: the add cell and the picked images, as AddAlbumPhotoAdapter shows them
 */
public class SendRecordAdapter extends AddAlbumPhotoAdapter {

    /**
     * Same as the base; only the constructor is narrowed to SendRecordActivity.
     */
    public SendRecordAdapter(SendRecordActivity activity) {
        super(activity);
    }
}
