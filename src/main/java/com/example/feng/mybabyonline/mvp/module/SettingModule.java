/*
 * Supplies a SettingActivity screen with a presenter bound to that activity and an image picker
 * set up for single selection. The constructor stores the activity, and both providers read it.
 * The picker's crop box is sized from the activity's display metrics, so the module needs a live
 * activity when that provider runs.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.TypedValue;

import com.example.feng.mybabyonline.mvp.presenter.SettingPresenter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.init.SettingActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Provides;

@dagger.Module
public class SettingModule {
    /**
     * Read by both providers: it is passed to the presenter and used for display metrics.
     */
    private SettingActivity activity;
    @PerFragment
    public SettingModule(SettingActivity activity) {
        this.activity = activity;
    }

    @PerActivity //Singleton
    @Provides
    public SettingPresenter provideSettingPresenter() {
        return new SettingPresenter(activity);
    }

    @PerActivity
    @Provides
    public ImagePicker provideImagePicker(){
        // This is the same shared picker the two send modules configure for multi-select; calling
        // this provider switches it to single selection.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
         // No select limit is set here, so the picker keeps whatever limit another provider last
         // applied.
         imagePicker.setMultiMode(false);                      //单选select_photo
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        Integer width = 280;
        Integer height = 280;
        // 280 dp is converted to pixels by multiplying by density and truncating; for example, at
        // density 1.5 this gives 420 px for both sides.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(width);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The output image is fixed at 800 by 800 pixels, the same as in the send modules.
        imagePicker.setOutPutX(800);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);

        return imagePicker;
    }

}
