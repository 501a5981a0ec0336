/*
 * Supplies the parts of a SendClassNewsActivity screen. A presenter and an adapter are both bound
 * to the activity. A refresh manager lays the adapter out as a three-column grid inside the
 * FRefreshLayout passed in. An image picker is set up for multi-select with a 15-image cap. Each
 * provide method reads the activity or layout stored by the constructor, so those must be set
 * before any provider runs.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.TypedValue;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.SendClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.SendClassNewsAdapter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.classes.SendClassNewsActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Provides;

@dagger.Module
public class SendClassNewsModule {
    /**
     * Source of the presenter, the adapter and the display metrics used to size the crop box.
     */
    private SendClassNewsActivity activity;
    /**
     * Host view for the grid built in provideFRefreshManager.
     */
    private FRefreshLayout fRefreshLayout;


    @PerActivity //Singleton
    public SendClassNewsModule(SendClassNewsActivity activity,FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;

    }
    @PerActivity //Singleton
    @Provides
    public SendClassNewsPresenter provideSendClassNewsPresenter() {
        return new SendClassNewsPresenter(activity);
    }

    @PerActivity //Singleton
    @Provides
    public SendClassNewsAdapter provideSendClassNewsAdapter(){
        // Unlike the school list adapter, this one is constructed around the activity.
        return new SendClassNewsAdapter(activity);
    }

    @PerActivity //Singleton
    @Provides
    public FRefreshManager provideFRefreshManager(SendClassNewsPresenter sendClassNewsPresenter, SendClassNewsAdapter sendClassNewsAdapter){
        // Uses a three-column MyGridLayoutManager with spacing 2 between cells.
        // setIsShowEmptyEnable(false) disables the empty display. build() closes the chain and
        // yields the manager.
        return new FRefreshManager(Fapp.application, sendClassNewsAdapter,fRefreshLayout)
                .setLayoutManager(new MyGridLayoutManager(Fapp.application, 3))
                .spaceDecoration(2)
                .setIsShowEmptyEnable(false)
                .build();
    }

    @PerActivity
    @Provides
    public ImagePicker provideImagePicker(){
        // getInstance hands back the shared picker that SendRecordModule and SettingModule also
        // configure, so the settings in force are those of whichever provider ran last.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setMultiMode(true);                      //多选
        // Caps a selection at 15 images, against 9 in SendRecordModule.
        imagePicker.setSelectLimit(15);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // 280 is a size in dp, converted to pixels for this screen just below.
        Integer width = 280;
        Integer height = 280;
        // applyDimension multiplies by the screen density and the cast drops the fraction; for
        // example, 280 becomes 280 at density 1.0, 420 at 1.5 and 840 at 3.0.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(width);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The saved image is fixed at 800 by 800 pixels whatever the crop box size computed above.
        imagePicker.setOutPutX(800);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);

        return imagePicker;
    }
}
