/*
 * Activity that loads the selectzj layout and binds four views from it by id: two LinearLayouts,
 * an ImageView and an FRefreshLayout. initData and setupInjector have empty bodies.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class Selectzj extends BaseActivity {

  @BindView(R.id.add_btn) LinearLayout add_btn;
  @BindView(R.id.fab_btn) ImageView fab_btn;
  @BindView(R.id.frefresh_layout) FRefreshLayout frefresh_layout;
  @BindView(R.id.sure_layout) LinearLayout sure_layout;
  @Override
  protected int setRootViewId() {
    return R.layout.selectzj;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void setupInjector() {

  }

}
