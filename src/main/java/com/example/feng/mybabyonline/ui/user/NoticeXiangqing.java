/*
 * Shows the detail of one notice from the title, time and content strings passed as intent extras,
 * and closes on the back button.
 */
package com.example.feng.mybabyonline.ui.user;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.uilibrary.utils.MyCommonUtil;

public class NoticeXiangqing extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tvv)
    TextView titleTvv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    String title,time,content;

    @Override
    protected int setRootViewId() {
        return R.layout.xiangqing_notice;
    }

    @Override
    protected void initData() {

        titleTvv.setText("公告详情");

        try{
            title=getIntent().getStringExtra("title");
            time=getIntent().getStringExtra("time");
            content=getIntent().getStringExtra("content");
            // The three text views are filled only when both title and content are present. The
            // time is set as received, while title and content go through
            // MyCommonUtil.getTextString.
            if(title!=null && content!=null){
                timeTv.setText(time);
                titleTv.setText(MyCommonUtil.getTextString(title));
                contentTv.setText(MyCommonUtil.getTextString(content));
            }

        }catch (Exception e){
            // Failures while reading the extras are logged, and the screen still sets up its back
            // button.
            Log.e("111", "initData: 数据异常");
        }


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty because this screen has no injected fields.
     */
    @Override
    protected void setupInjector() {

    }

}
