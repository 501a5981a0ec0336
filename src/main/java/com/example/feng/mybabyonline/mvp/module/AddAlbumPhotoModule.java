/*
 * Supplies the album-photo screen's objects: a presenter and an adapter built around the activity,
 * a list manager that places the adapter in a three-column grid inside the refresh layout, and an
 * image picker set up for multi-select cropping. The activity and refresh layout given to the
 * constructor are the module's only state, and the providers read them when called. The list
 * manager's provider receives the presenter and adapter from the other two bindings, so all three
 * share those instances within one scope.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.TypedValue;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPhotoPresenter;
import com.example.feng.mybabyonline.support.adapter.AddAlbumPhotoAdapter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.AddAlbumPhotoActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Module;
import dagger.Provides;

@Module
public class AddAlbumPhotoModule {

    private AddAlbumPhotoActivity activity;
    /**
     * Only the list manager provider uses this layout; it is the view the manager fills.
     */
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public AddAlbumPhotoModule(AddAlbumPhotoActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerActivity
    public AddAlbumPhotoPresenter provideAddAlbumPhotoPresenter() {
        return new AddAlbumPhotoPresenter(activity);
    }

    @Provides
    @PerActivity
    public AddAlbumPhotoAdapter provideAddAlbumPhotoAdapter() {
        return new AddAlbumPhotoAdapter(activity);
    }

    @Provides
    @PerActivity
    public FRefreshManager provideFRefreshManager(AddAlbumPhotoPresenter presenter, AddAlbumPhotoAdapter adapter) {
        // Uses the application object as context, lays the adapter out in a three-column grid with
        // spacing of 1, and turns off the empty view before build().
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout)
                .setLayoutManager(new MyGridLayoutManager(Fapp.application,3))
                .spaceDecoration(1)
                .setIsShowEmptyEnable(false)
                .build();
    }


    /**
     * 图片选择器的配置
     */
    @Provides
    @PerActivity
    public ImagePicker provideImagePicker() {
        // getInstance hands back the library's shared picker, so these settings replace any set
        // earlier, such as AddBabyModule's single-select mode, and last until something changes
        // them again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        // Multi-select is on, and the next line caps it at 15 picked images.
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(15);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        // The crop box is set as 280 dp and turned into pixels for the current screen; at a
        // density of 2.0 it becomes 560 px, and the int cast drops any fraction.
        Integer width = 280;
        Integer height = 280;

        //将dp转为px
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                activity.getResources().getDisplayMetrics());

        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height); //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The saved size stays a fixed 800 x 800 whatever the crop box measures in pixels on this
        // device.
        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);//保存文件的高度。单位像素
        return imagePicker;
    }
}
