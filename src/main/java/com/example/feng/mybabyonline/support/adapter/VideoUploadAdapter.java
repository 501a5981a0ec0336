/*
 * Lists local video files as cards showing a thumbnail and the file name, and reports card taps
 * with the file and position. The constructor takes a BaseView whose attachView result serves two
 * purposes: it creates one shared thumbnail loader, and in setData it is cast to BaseActivity as
 * the image-loading context. Each holder sets its row height to half the screen width. setData
 * starts both an image load from the file's Uri and an async thumbnail load into the same view.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.support.utils.MyVideoThumbLoader;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.io.File;

@SuppressWarnings("ALL")
public class VideoUploadAdapter extends BaseAdapter<File> {

    private BaseView baseView;
    private MyVideoThumbLoader myVideoThumbLoader;

    public VideoUploadAdapter(BaseView baseView) {
        this.baseView = baseView;
        // One loader is shared by every holder; it is created here, so attachView is already
        // called when the adapter is built.
        myVideoThumbLoader = new MyVideoThumbLoader(baseView.attachView());
    }

    /**
     * Read by each card's handler at tap time, so it may stay null or be set after binding.
     */
    private OnItemClick onItemClick;

    @Override
    public BaseViewHolder<File> initViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoGroundHolder(viewGroup, viewType);
    }

    class VideoGroundHolder extends BaseViewHolder<File> {
        @BindView(R.id.thumb_image)
        ImageView thumbImage;
        @BindView(R.id.video_name_tv)
        TextView videoNameTv;
        @BindView(R.id.video_btn)
        CardView videoBtn;

        public VideoGroundHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_video_upload);
            ButterKnife.bind(this, itemView);

            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Height is half the screen width in whole pixels; for example, a 720-pixel-wide
            // screen gives 360.
            int screenWidth = dm.widthPixels / 2;
            int ItemHeight = screenWidth;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ItemHeight);
            view.setLayoutParams(params);
        }


        @Override
        public void setData(final File data, final int position) {
            try {
                // If attachView does not return a BaseActivity, this cast throws; the catch below
                // then only logs it and the row stays unfilled.
                ShowImageUtil.showNomalImage((BaseActivity) baseView.attachView(),
                        Uri.fromFile(data), thumbImage);
                videoNameTv.setText(MyCommonUtil.getTextString(data.getName()));
                // The file path is set as the image view's tag before the thumbnail request, which
                // receives the same path and view.
                thumbImage.setTag(data.getPath());

                // Both the Uri image load above and this thumbnail load target thumbImage.
                myVideoThumbLoader.showThumbByAsynctack(data.getPath(), thumbImage);


                videoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position);
                        }
                    }
                });

            } catch (Exception e) {
                // Binding errors, including a null file, are logged and swallowed rather than
                // thrown to the list.
                LogUtil.e("VideoUploadAdapter.java", "setData(行数：81)-->>[data, position]" + e);
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(File fileUrl, int position);
    }
}
