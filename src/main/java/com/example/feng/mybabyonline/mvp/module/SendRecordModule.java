/*
 * Supplies the parts of a SendRecordActivity screen. A presenter and an adapter are both bound to
 * the activity. A refresh manager shows the adapter as a three-column grid in the FRefreshLayout
 * passed in. An image picker is set up for multi-select of up to 9 images. The constructor must
 * store the activity and layout first, because every provide method reads one of them.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.TypedValue;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.SendRecordPresenter;
import com.example.feng.mybabyonline.support.adapter.SendRecordAdapter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.record.SendRecordActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Provides;

@dagger.Module
public class SendRecordModule {
    /**
     * Source of the presenter, the adapter and the display metrics for the crop box.
     */
    private SendRecordActivity activity;
    /**
     * Host view for the grid built in provideFRefreshManager.
     */
    private FRefreshLayout fRefreshLayout;

    @PerActivity //Singleton
    public SendRecordModule(SendRecordActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @PerActivity //Singleton
    @Provides
    public SendRecordPresenter provideSendRecordPresenter() {
        return new SendRecordPresenter(activity);
    }

    @PerActivity //Singleton
    @Provides
    public SendRecordAdapter provideSendRecordAdapter(){
        return new SendRecordAdapter(activity);
    }

    @PerActivity //Singleton
    @Provides
    public FRefreshManager provideFRefreshManager(SendRecordPresenter sendRecordPresenter, SendRecordAdapter sendRecordAdapter){
        // Three-column MyGridLayoutManager with spacing 2. setIsShowEmptyEnable(false) disables
        // the empty display. build() ends the chain and yields the returned manager.
        return new FRefreshManager(Fapp.application, sendRecordAdapter,fRefreshLayout)
                .setLayoutManager(new MyGridLayoutManager(Fapp.application, 3))
                .spaceDecoration(2)
                .setIsShowEmptyEnable(false)
                .build();
    }

    @PerActivity
    @Provides
    public ImagePicker provideImagePicker(){
        // The same shared picker is configured by SendClassNewsModule and SettingModule, so this
        // provider's settings last only until another one runs.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setMultiMode(true);                      //多选
        // Caps a selection at 9 images, below the 15 allowed in SendClassNewsModule.
        imagePicker.setSelectLimit(9);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // 280 is in dp and is converted to pixels for the current screen below.
        Integer width = 280;
        Integer height = 280;
        // Pixels equal dp times density, truncated by the cast; for example, 280 dp becomes 560 px
        // at density 2.0 and 770 px at 2.75.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(width);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The saved file is 800 by 800 pixels, independent of the crop box size above.
        imagePicker.setOutPutX(800);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);

        return imagePicker;
    }
}
