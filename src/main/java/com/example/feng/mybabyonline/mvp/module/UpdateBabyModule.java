/*
 * Supplies the update baby activity's presenter and a single-image, camera-less picker set up for
 * rectangular cropping. Both use the activity given to the constructor: the presenter is built
 * from it, and the picker reads its display metrics to size the crop box.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.TypedValue;

import com.example.feng.mybabyonline.mvp.presenter.UpdateBabyPresenter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.UpdateBabyActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateBabyModule {
    private UpdateBabyActivity activity;

    @PerActivity
    public UpdateBabyModule(UpdateBabyActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public UpdateBabyPresenter provideUpdateBabyPresenter(){
        return new UpdateBabyPresenter(activity);
    }

    @Provides
    @PerActivity
    public ImagePicker provideImagePicker(){
        // getInstance returns the library's shared picker, so these settings also change it for
        // every later user.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        Integer width = 280;
        Integer height = 280;
        // Converts 280 dp to pixels by multiplying by screen density. For example, 280 x 3.0 = 840
        // px, and the int cast drops any fraction.
        int mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, activity.getResources().getDisplayMetrics());
        int mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(mWidth);
        imagePicker.setFocusHeight(mHeight);
        // The saved crop is 800 by 800 pixels however large the focus box is on screen.
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
        return imagePicker;
    }
}
