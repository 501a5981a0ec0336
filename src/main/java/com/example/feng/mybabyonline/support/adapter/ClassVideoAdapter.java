/*
 * Shows camera channels (VideoInfo) as list rows with a snapshot image, a channel name and an
 * open-hours label. Taps on a row's card go to one OnItemClick listener. Each holder sizes its row
 * to a 4:3 box from the screen width, and setData fills the views and sets the click handler.
 * getSelectString turns a channel's time slots into the open-hours text. getIsOpen tests the
 * current time against the same slots.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.bean.VideoManagerSwitch;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.text.ScrollTextView;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能：摄像头列表适配器
 */
public class ClassVideoAdapter extends BaseAdapter<VideoInfo> {

    /**
     * Passed to ShowImageUtil as the loading context for channel snapshots.
     */
    private BaseFragment fragment;

    private OnItemClick onItemClick;

    /**
     * May be null; the card tap checks it when the tap happens.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ClassVideoAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<VideoInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new VideoGroundHolder(parent, viewType);
    }




    class VideoGroundHolder extends BaseViewHolder<VideoInfo> {

        @BindView(R.id.thumb_image)
        ImageView thumbImage;
        @BindView(R.id.video_name_tv)
        TextView videoNameTv;
        @BindView(R.id.video_btn)
        CardView videoBtn;
        @BindView(R.id.open_time_tv)
        ScrollTextView openTimeTv;
        @BindView(R.id.top_bar)
        LinearLayout topBar;

        public VideoGroundHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_video);
            ButterKnife.bind(this, itemView);
            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // Row height is three quarters of the screen width in pixels, using integer division:
            // a 1080 px wide screen gives 810 px, and so does 1081.
            int height=width*3/4;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Replaces the row root's layout params with full width and that fixed height, so
            // every row gets the same box whatever the layout file sets.
            view.setLayoutParams(params);
        }

        @Override
        public void setData(final VideoInfo data, final int position) {
            try {
                openTimeTv.setText(getSelectString(data.getVideoManagerSwitch()));
                // The snapshot URL is the channel folder path plus getFrameAddress, with
                // bg_play_control passed along as the drawable resource.
                ShowImageUtil.showImage(fragment,false, "http://203.0.113.10:9012/macs_kindy/channel/" + data.getFrameAddress(), thumbImage, R.mipmap.bg_play_control);
                videoNameTv.setText(MyCommonUtil.getTextString(data.getChannelName()));

                // Only the card reports taps, with the bound channel and its position.
                videoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });

            } catch (Exception e) {
                LogUtil.e("VideoGroundAdapter.java", "setData(行数：72)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(VideoInfo data, int position);
    }

    /* 把开放时间段拼成"HH:mm-HH:mm"并用逗号分隔，没有时间段即全天开放 */
    private String getSelectString(List<VideoManagerSwitch> temp) {
        // Null or empty slots mean the channel is open all day.
        if (MyCommonUtil.isEmpty(temp))
            return "全天开放";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < temp.size(); i++) {
                // Keeps the first five characters of each start and end: slots 08:30:00 to
                // 11:00:00 and 14:00:00 to 17:00:00 give 08:30-11:00,14:00-17:00.
                stringBuilder.append(temp.get(i).getStartDate().substring(0,5) + "-"
                        + temp.get(i).getEndtDate().substring(0, 5) + ",");
            }
            // Drops the trailing comma left by the loop.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        } catch (Exception e) {
            // A time string shorter than five characters throws here; the text built so far is
            // returned, still ending in its comma.
            LogUtil.e("StringUtil.java", "getSelectString(行数：571)-->>[temp]" + e);
        }
        return stringBuilder + "";
    }

    /* 当前时间是否处于某个开放时间段内，没有时间段即视为开放 */
    private boolean getIsOpen(List<VideoManagerSwitch> temp) {
        // No slots counts as open, matching the all-day label.
        if (MyCommonUtil.isEmpty(temp))
            return true;
        try {
            // Read once, so every slot is compared against the same instant.
            long curTime = System.currentTimeMillis();

            for (int i = 0; i < temp.size(); i++) {
                // Each slot time is prefixed with today's date as yyyy-MM-dd and a space before
                // DateUtil parses it, so slots are checked for today only.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                long startTime = DateUtil.str2Date(format + " "
                        + temp.get(i).getStartDate()).getTime();
                long endTime = DateUtil.str2Date(format + " "
                        + temp.get(i).getEndtDate()).getTime();

                LogUtil.e("StringUtil.java", "getSelectString(行数：571)-->>curTime  " + curTime);
                LogUtil.e("StringUtil.java", "getSelectString(行数：571)-->>startTime  " + startTime);
                LogUtil.e("StringUtil.java", "getSelectString(行数：571)-->>endTime   " + endTime);

                // Both ends are inclusive, and the first matching slot ends the search.
                if (curTime <= endTime && curTime >= startTime) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any parse failure aborts the loop, and the method then reports closed.
            LogUtil.e("StringUtil.java", "getSelectString(行数：571)-->>[temp]" + e);
        }
        return false;
    }


}
