/*
 * Lists school news posts in a RecyclerView, one ClassNewsInfo per SchoolNewsHolder. The
 * constructor reads the logged-in user once from PreferencesUtil. setData uses that user to decide
 * whether a post shows its delete button. It also builds the avatar URL from the post type, the
 * author label from the name or the masked phone, and the picture grid from the post's image list.
 * Row taps and delete taps go to the listener set with setOnItemClick, which is read when the tap
 * happens.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.ninergridview.NineGridView;
import com.example.uilibrary.ninergridview.NineGridViewClickAdapter;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.StringUtil;

import java.util.ArrayList;

/**
 * 功能：学校时事适配器，RecyclerView的适配器
 * Like ClassNewsAdapter without likes and comments; images come from the school group path.
 */
public class SchoolNewsAdapter extends BaseAdapter<ClassNewsInfo> {

    /**
     * This is the context for loading avatars.
     */
    private BaseActivity activity;
    /**
     * This is the stored login, read once in the constructor. A later change to the stored user is
     * not seen by this adapter.
     */
    private User user;
    private OnItemClick onItemClick;

    public SchoolNewsAdapter(BaseActivity activity) {
        this.activity = activity;
        // Built only so that the static getUser below can read the stored login.
        new PreferencesUtil(activity);
        user = PreferencesUtil.getUser();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<ClassNewsInfo> initViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same SchoolNewsHolder and item_school_news layout.
        return new SchoolNewsHolder(parent, viewType);
    }

    class SchoolNewsHolder extends BaseViewHolder<ClassNewsInfo> {
        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.createTime_tv)
        TextView createTimeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.nine_grid)
        NineGridView nineGrid;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;

        public SchoolNewsHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_school_news);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ClassNewsInfo data, final int position) {
            try {
                contentTv.setText(MyCommonUtil.getTextString(data.getInfo()));

                // type==0 家长发布，type==1 老师发布；没有头像时显示默认头像。
                if (!TextUtils.isEmpty(data.getUserIcon())) {
                    // An icon on a post whose type is neither 0 nor 1 loads nothing, so the avatar
                    // keeps whatever the recycled row showed before.
                    if (data.getType() == 0)
                        ShowImageUtil.showHeadImage(activity, "http://203.0.113.10:9012/macs_kindy/parents/" + data.getUserIcon(), headImage);
                    else if (data.getType() == 1)
                        ShowImageUtil.showHeadImage(activity, "http://203.0.113.10:9012/macs_kindy/teacher/" + data.getUserIcon(), headImage);
                } else {
                    // The default avatar goes through the same loader, passed as a resource id
                    // instead of a URL.
                    ShowImageUtil.showHeadImage(activity, Integer.valueOf(R.mipmap.ic_parent_head), headImage);
                }

                // When the user name is empty, the phone number is shown after passing through
                // StringUtil.hidePhone.
                nameTv.setText(MyCommonUtil.isEmpty(data.getUserName()) ?
                        StringUtil.hidePhone(data.getPhone()) : data.getUserName());
                createTimeTv.setText(DateUtil.getMillon(data.getCreateTime()));

                // 只有家长自己发布的时事才能删除
                if (user.getId().equalsIgnoreCase("" + data.getUserId()) && data.getType() == 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    // Both branches set the visibility because rows are recycled. Without the GONE
                    // case, a delete button from an earlier post could stay visible.
                    deleteBtn.setVisibility(View.GONE);
                }

                // A new list is built on every bind. With null images it stays empty, and the grid
                // gets an empty adapter.
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                ImageInfo info;
                if (data.getImages() != null) {
                    for (int i = 0; i < data.getImages().size(); i++) {
                        info = new ImageInfo();
                        // The thumbnail and the full-size image use the same URL, so enlarging a
                        // picture loads the same file.
                        info.setThumbnailUrl("http://203.0.113.13:9012/macs_kindy/schoolGroup/"
                                + data.getImages().get(i).getImageAddress());
                        info.setBigImageUrl("http://203.0.113.13:9012/macs_kindy/schoolGroup/"
                                + data.getImages().get(i).getImageAddress());
                        imageInfo.add(info);
                    }
                }
                // Setting a fresh adapter replaces any pictures left over from the row's previous
                // post.
                nineGrid.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));

                // Here the whole itemView takes the tap, not an inner layout as in the other
                // adapters.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onDeleteClick(data, position);
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is logged and swallowed. Views set after the failing
                // step keep the recycled row's old content.
                LogUtil.e("SchoolNewsAdapter.java", "setData(行数：78)-->>[data, position]" + e);
            }
        }
    }

    /**
     * These are callbacks for a tap on the post and for its delete button. Both receive the item
     * and its position at bind time.
     */
    public interface OnItemClick {
        void onItemClick(ClassNewsInfo data, int position);

        void onDeleteClick(ClassNewsInfo data, int position);
    }
}
