/*
 * Shows one class member's footprint by hosting a RecordFragment in R.id.content and handing it
 * the ClassMemberInfo passed in the intent extra "data".
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.ui.record.RecordFragment;

/*
* Description:孩子足迹的展示页面activity
*/
public class FootprintActivity extends BaseActivity {

    @Override
    protected int setRootViewId() {
        return R.layout.activity_footprintcopy;
    }

    @Override
    protected void initData() {
        ClassMemberInfo data=getIntent().getParcelableExtra("data");//接收传入的ClassMemberInfo
        // replace keeps a single fragment in the container; whatever setBean returns is the
        // fragment that gets added.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new RecordFragment().setBean(data)).commit();
    }

    @Override
    protected void setupInjector() {

    }
}
