/*
 * Pages through class video channels in a ViewPager, with one item_class_video card per channel
 * showing its frame image and name. Tapping a card asks ClassVideoPresenter for that channel's
 * play URL. setNewData replaces the channel list, and the add, remove, set and clear methods edit
 * it in place, each followed by notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, each notification makes the pager rebuild its pages from the current list. Most
 * mutators are synchronized on the adapter, and all of them log exceptions instead of throwing.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;
import com.example.feng.mybabyonline.support.other.MyCardLayout;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {

    private List<VideoInfo> mData;
    private LayoutInflater inflater;
    private BaseFragment context;
    private ClassVideoPresenter presenter;

    public HorizontalPagerAdapter(BaseFragment context, ClassVideoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context.getActivity());
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        return MyCommonUtil.isEmpty(mData) ? 0 : mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so after notifyDataSetChanged the pager destroys and
        // re-instantiates them; otherwise in-place edits to mData would not redraw pages already
        // shown.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Not attached during inflation; it is added to the container explicitly below, and that
        // same view is the key returned to the pager.
        final View view = inflater.inflate(R.layout.item_class_video, container, false);
        try {
            final MyCardLayout cardLayout = view.findViewById(R.id.card_view);
            final ImageView bgImage = view.findViewById(R.id.bg_image);
            final TextView videoNameTv = view.findViewById(R.id.video_name_tv);
            // The image URL is a fixed server path followed by the channel's frame address.
            ShowImageUtil.showVideoImage(context, "http://203.0.113.13:9012/macs_kindy/channel/" + mData.get(position).getFrameAddress(), bgImage);
            videoNameTv.setText(MyCommonUtil.getTextString(mData.get(position).getChannelName()));

            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // The channel is looked up at click time by the index this page was built
                        // for; that index stays current because any data change rebuilds the
                        // pages.
                        presenter.getPlayUrl(mData.get(position), position, position);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e("HorizontalPagerAdapter.java", "instantiateItem(行数：52)-->>[container, position]" + e);
        }

        // The page is added even if binding threw, so the pager still gets a view for this
        // position.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so matching a view to its key
        // is an equality check.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 设置新的数据集合
     */
    public synchronized void setNewData(@Nullable List<VideoInfo> data) {
        try {
            // null becomes an empty list, so later mutators have a list to edit; a non-null list
            // is held as is, not copied.
            mData = data == null ? new ArrayList<VideoInfo>() : data;
            notifyDataSetChanged();
            compatibilityDataSizeChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "setNewData(行数：420)-->>[data]" + e);
        }

    }

    /**
     * 在数据集合后拼接新的数据
     *
     * @param data 新的数据集合元素
     */
    public synchronized void addData(@NonNull VideoInfo data) {
        try {
            // Relies on mData having been set by setNewData; otherwise the exception is caught and
            // logged and nothing changes.
            mData.add(data);
            notifyDataSetChanged();
            compatibilityDataSizeChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "addData(行数：446)-->>[position, data]" + e);
        }
    }

    /**
     * 删除一个数据
     *
     * @param position 要删除的数据位置
     */
    public synchronized void remove(@IntRange(from = 0) int position) {
        try {
            // An out-of-range position throws inside the try, so the error is logged with the
            // position and size and the list stays as it was.
            mData.remove(position);
            notifyDataSetChanged();
            compatibilityDataSizeChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "remove(行数：491)-->>[position]" + position + "  size:" + mData.size() + e);
        }
    }

    /**
     * 清空整个数据
     */
    public void clearData() {
        try {
            mData.clear();
            notifyDataSetChanged();
            compatibilityDataSizeChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "clearData(行数：489)-->>[]" + e);
        }
    }

    /**
     * 替换指定数据
     */
    public synchronized void setData(@IntRange(from = 0) int index, @NonNull VideoInfo data) {
        try {
            // Replaces one element in place; the page count stays the same.
            mData.set(index, data);
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "setData(行数：504)-->>[index, data]" + e);
        }

    }

    /**
     * 在指定位置插入数据
     *
     * @param position 插入的位置
     * @param newData  数据集合
     */
    public synchronized void addData(@IntRange(from = 0) int position, @NonNull Collection<? extends VideoInfo> newData) {
        try {
            // Inserts at the given index and shifts later channels right; an index equal to the
            // size appends.
            mData.addAll(position, newData);
            notifyDataSetChanged();
            compatibilityDataSizeChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "addData(行数：520)-->>[position, newData]" + e);
        }
    }

    /**
     * 在数据集合后拼接新的数据
     *
     * @param newData 新的数据集合
     */
    public synchronized void addData(@NonNull Collection<? extends VideoInfo> newData) {
        try {
            mData.addAll(newData);
            notifyDataSetChanged();
            compatibilityDataSizeChanged();
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "addData(行数：536)-->>[newData]" + e);
        }
    }

    /**
     * 适配mData处理size()方法空指针
     */
    private synchronized void compatibilityDataSizeChanged() {
        try {
            if (mData != null) {
                mData.size();
            }
        } catch (Exception e) {
            Log.e("BaseAdapter.java", "compatibilityDataSizeChanged(行数：550)-->>[]" + e);
        }

    }

    /**
     * 获取数据集合
     */
    @NonNull
    public List<VideoInfo> getData() {
        // Returns the live list, so edits made through it skip notifyDataSetChanged and do not
        // refresh the pager.
        return mData;
    }

}
