/*
 * Collects an album name and passes it to the injected presenter. setupInjector builds the Dagger
 * component around a module that holds this activity as the contract view, so the presenter can
 * call back into it. initData then sets the title and calls presenter.initData, which needs that
 * injection to have happened first. Submitting checks the field before anything is sent.
 */
package com.example.feng.mybabyonline.ui.album;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerAddAlbumComponent;
import com.example.feng.mybabyonline.mvp.contract.AddAlbumContract;
import com.example.feng.mybabyonline.mvp.module.AddAlbumModule;
import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPresenter;
import com.example.uilibrary.utils.MyCommonUtil;

import javax.inject.Inject;

/**
 * Description：添加相册
 */

public class AddAlbumActivity extends BaseActivity implements AddAlbumContract.View {

    @Inject
    AddAlbumPresenter presenter;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.album_name_edit)
    EditText albumNameEdit;


    @Override
    protected int setRootViewId() {
        return R.layout.activity_add_album;
    }


    @Override
    protected void initData() {
        titleTv.setText(R.string.add_album);
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        // The module is given this activity so the objects it provides can reach the view.
        DaggerAddAlbumComponent.builder().addAlbumModule(new AddAlbumModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                // Empty input only shows a snackbar; the presenter is called only when the field
                // has text.
                if (MyCommonUtil.isEmpty(albumNameEdit)) {
                    showSnackBar(R.string.error_input_empty);
                } else {
                    presenter.addAlbumName(MyCommonUtil.getTextString(albumNameEdit));
                }
                break;
        }
    }
}
