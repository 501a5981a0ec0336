/*
 * Prepares the record fragment's dependencies: a presenter and an adapter built on the fragment, a
 * refresh manager tying the adapter to the supplied refresh layout, and an image picker sized from
 * the fragment's screen width. The refresh manager needs the presenter and adapter first and
 * routes pull-to-refresh and load-more back to them. The picker's crop box and output size are
 * both derived from the display metrics read at the moment it is provided.
 */
package com.example.feng.mybabyonline.mvp.module;

import android.util.DisplayMetrics;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.RecordPresenter;
import com.example.feng.mybabyonline.support.adapter.RecordAdapter;
import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.record.RecordFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import dagger.Provides;

/**
 * 该module 服务于 档案fragment组件
 */

@dagger.Module
public class RecordModule {
    private RecordFragment fragment;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public RecordModule(RecordFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout=fRefreshLayout;
    }

    @PerFragment
    @Provides
    public RecordPresenter provideRecordPresenter(){
        return new RecordPresenter(fragment);
    }

    @PerFragment
    @Provides
    public RecordAdapter provideRecordAdapter(){
        return new RecordAdapter(fragment);
    }

    @PerFragment
    @Provides
    public FRefreshManager provideFRefreshManager(final RecordPresenter presenter, final RecordAdapter adapter){
         // The empty view is switched off for this list. The adapter parameter is final because
         // the load-more listener calls it directly.
         return new FRefreshManager(Fapp.application,adapter,fRefreshLayout)
                .setIsShowEmptyEnable(false)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.getData(true);
                    }
                })
                .setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // On load-more the adapter's loading indicator is shown first, and only
                        // then is the presenter asked for data with false; pull-to-refresh skips
                        // this step.
                        adapter.showLoadMoreLoding();
                        presenter.getData(false);
                    }
                })
                .build();
    }

    @PerFragment
    @Provides
    public ImagePicker provideImagePicker(){
        // The settings below are applied to the object getInstance() returns: single-select mode,
        // no camera entry and a rectangular crop box.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
        // The box is 4/5 of the screen width at a 16:9 ratio, and integer division truncates. A
        // 1080-pixel-wide screen gives w = 1080*4/5 = 864 and h = 864*9/16 = 486, while a
        // 1000-pixel screen gives 800 by 450.
        int w = dm.widthPixels*4/5;
        int h = w*9/16;
        imagePicker.setFocusWidth(w);  // 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(h);   // 裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The saved image matches the box, 864 by 486 for the example above.
        imagePicker.setOutPutX(w);       //保存文件的宽度。单位像素
        imagePicker.setOutPutY(h);       //保存文件的高度。单位像素
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        return imagePicker;
    }

}
