/*
 * Supplies the add-baby screen with a presenter built around its activity and an image picker set
 * for picking and cropping a single image. The activity given to the constructor is the only
 * state; the picker provider also reads it to turn the crop box size from dp into pixels. The
 * picker is obtained through getInstance and then configured, so calling this provider overwrites
 * the settings made by other modules that set up the same picker, and the reverse.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.TypedValue;

import com.example.feng.mybabyonline.mvp.presenter.AddBabyPresenter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Module;
import dagger.Provides;

@Module
public class AddBabyModule {

    /**
     * Read by both providers: passed to the presenter, and used for display metrics when sizing
     * the crop box.
     */
    private AddBabyActivity activity;

    @PerActivity
    public AddBabyModule(AddBabyActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public AddBabyPresenter provideAddBabyPresenter() {
        return new AddBabyPresenter(activity);
    }

    /**
     * 图片选择器的配置
     */
    @Provides
    @PerActivity
    public ImagePicker provideImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        // Single-select mode, so no select limit is set here; a limit set elsewhere on the shared
        // picker, such as 15 by AddAlbumPhotoModule, is left as it was.
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        // Same 280 dp crop box as the album-photo picker, scaled by screen density; at a density
        // of 3.0 it becomes 840 px.
        Integer width = 280;
        Integer height = 280;

        //将dp转为px
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                activity.getResources().getDisplayMetrics());

        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height); //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The output stays 800 x 800 pixels, independent of the device's crop box size.
        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);//保存文件的高度。单位像素
        return imagePicker;
    }



}
