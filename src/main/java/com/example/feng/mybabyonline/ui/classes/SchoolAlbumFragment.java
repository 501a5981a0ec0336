/*
 * Shows the default baby's school albums as a paged pull-to-refresh list, and opens a detail
 * screen when an album is tapped. Albums need a school id, which two chained requests find: the
 * baby's id gives a class id, and that class id gives class info holding the school id. Receiving
 * the school id triggers the first refresh. Refresh and load-more both go through getData, which
 * posts a page request and hands the result to success or failure handlers that update the adapter
 * and the layout. curPage and maxPage, updated from each response, decide when load-more stops.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.os.Bundle;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.adapter.SchoolAlbumAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 校园相册
 */
public class SchoolAlbumFragment extends BaseFragment{
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    SchoolAlbumAdapter adapter;
    FRefreshManager fRefreshManager;
    /**
     * curPage counts pages already shown. maxPage starts at 10 and is replaced by the server's
     * total page count after each album response.
     */
    private int curPage = 1;
    private int maxPage = 10;

    //user
    private User user;
    private PreferencesUtil preferencesUtil;
    /**
     * Stays empty until getSchoolId's callback fills it, and getData checks it before anything
     * else.
     */
    String schoolId;
    @Override
    protected int initView() {
        return R.layout.fragment_class_news;
    }

    @Override
    protected void initData() {
        try {
            preferencesUtil = new PreferencesUtil(getActivity());
            user = preferencesUtil.getUser();

            // The adapter is built first because FRefreshManager takes it as a constructor
            // argument.
            adapter = new SchoolAlbumAdapter(this);
            adapter.setOnItemClick(new SchoolAlbumAdapter.OnItemClick() {
                @Override
                public void onItemClick(AlbumInfo data, int position) {
                   Bundle bundle = new Bundle();
                    bundle.putSerializable("albumInfo",data);
                    openActivity(ShowSchoolAlbumActivity.class,bundle);
                }
            });
            // Pull-to-refresh asks for page 1. Load-more first puts the footer into its loading
            // state, then asks for the next page.
            fRefreshManager = new FRefreshManager( getActivity(), adapter, frefreshLayout)
                    .dividerDecoration(getResources().getColor(R.color.divider_black), 1f, 0, 0)
                    .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            getData(true);
                        }
                    })
                    .setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            adapter.showLoadMoreLoding();
                            getData(false);
                        }
                    })
                    .build();
            // The progress view stays up while the id lookup runs; that lookup ends in
            // getData(true).
            frefreshLayout.showProgressView();
            getClassId(preferencesUtil.getDefaultBaby());
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "initData(行数：81)-->>[]" + e);
        }
    }

    public void getData(boolean isRefresh) {
        // Until the school id is known, the lookup chain restarts instead of sending a request.
        // Because the chain finishes with getData(true), a load-more made here turns into a
        // refresh.
        if(MyCommonUtil.isEmpty(schoolId)){//先获取班级ID
            getClassId(preferencesUtil.getDefaultBaby());
            return;
        }
        // With curPage 3 and maxPage 3, load-more sends no request and passes null to
        // loadMoreSuccess, which marks the list as having no more data.
        if (!isRefresh && curPage >= maxPage) {
            loadMoreSuccess(null);
            return;
        }
        // The user is read again from preferences on each call, and the method stops without
        // feedback if none is stored.
        if ((user = preferencesUtil.getUser()) == null)
            return;
        JSONObject requestJsonObject = new JSONObject();
        JSONObject pageJsonObject = new JSONObject();
        try {
            requestJsonObject.put("orderBy", "createTime");
            requestJsonObject.put("order", "desc");
            requestJsonObject.put("pageSize", "15");
            // After three pages are loaded, load-more asks for pageNo 4, while a refresh always
            // asks for 1.
            requestJsonObject.put("pageNo", isRefresh ? 1 : curPage + 1);
            pageJsonObject.put("requestCode", "GET_SCHOOL_ALBUMS_LIST");
            // The paging object goes into the request as a JSON string rather than as a nested
            // object.
            pageJsonObject.put("page", requestJsonObject.toString());
            pageJsonObject.put("schoolId",schoolId);
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }

        // A missing user id is reported through the failure handler that matches the kind of
        // request.
        if (user == null || MyCommonUtil.isEmpty(user.getId())) {
            if (isRefresh)
                refreshFaild(getString(R.string.error_login_out_time));
            else
                loadMoreFaild(getString(R.string.error_login_out_time));
        }
        // A fragment no longer attached to an activity sends no request.
        if (getActivity() == null)
            return;

        OkGo.<List<AlbumInfo>>post().tag(getTagName()).upJson(pageJsonObject).execute(new MyCallback<List<AlbumInfo>>(this) {
            @Override
            public void onSuccess(List<AlbumInfo> albumInfos, Call call, Response response) {
                try {
                    // curPage resets to 1 on refresh and grows only after a successful load-more,
                    // so a failed load-more retries the same page next time.
                    if (isRefresh) {
                        curPage = 1;
                        refreshSuccess(albumInfos);
                    } else {
                        curPage++;
                        loadMoreSuccess(albumInfos);
                    }
                } catch (Exception e) {
                    LogUtil.e("SchoolAlbumFragment.java", "onSuccess(行数：125)-->>[albumInfos, call, response]" + e);
                }
            }

            @Override
            public void onPageResult(ResultModle.PageResult pageResult) {
                super.onPageResult(pageResult);
                // The total page count returned by the server becomes the limit that the load-more
                // checks compare against.
                maxPage = pageResult.getTotalPage();
            }

            @Override
            public void onMyError(int code, String errorMsg) {
                try {
                    if (isRefresh)
                        refreshFaild("错误代码：" + code + "," + errorMsg);
                    else
                        loadMoreFaild("错误代码：" + code + "," + errorMsg);
                } catch (Exception e) {
                    LogUtil.e("RecordPresenter.java", "onMyError(行数：131)-->>[code, errorMsg]" + e);
                }
            }
        });
    }

    /**
     * Ends the refresh animation, then replaces the whole list with the first page.
     */
    public void refreshSuccess(List<AlbumInfo> albumList) {
        try {
            fRefreshManager.refreshComplete();
            adapter.setNewData(albumList);
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "refreshSuccess(行数：72)-->>[albumList]" + e);
        }
    }

    public void loadMoreSuccess(List<AlbumInfo> albumList) {
        try {
            adapter.addData(albumList);
            // The adapter is marked as having no more data once the last page is reached.
            if (albumList == null || albumList.isEmpty() || curPage >= maxPage)
                adapter.showLoadMoreNone();
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "loadMoreSuccess(行数：81)-->>[albumList]" + e);
        }
    }

    /**
     * Shows the error, switches the layout to its empty view and ends the refresh animation.
     */
    public void refreshFaild(String error) {
        try {
            showSnackBar(error);
            frefreshLayout.showEmptyView();
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "refreshFaild(行数：99)-->>[error]" + e);
        }
    }

    /**
     * Shows the error briefly and puts the adapter's footer into its failed state.
     */
    public void loadMoreFaild(String error) {
        try {
            showShortToast(error);
            adapter.showLoadMoreFaild();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "loadMoreFaild(行数：109)-->>[error]" + e);
        }
    }
    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    protected void setupInjector() {

    }

    /**
     * First link of the lookup chain: it posts the baby's id, and the response string is passed on
     * as the class id to getSchoolId.
     */
    public void getClassId(BabyInfo babyInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
            jsonObject.put("childId", babyInfo.getId());
        } catch (Exception e) {
            LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
        }
        if (getActivity() == null)
            return;

        OkGo.<String>post().tag(getTagName())
                .upJson(jsonObject).
                execute(new MyCallback<String>(SchoolAlbumFragment.this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //通过返回的班级ID获取schoolId
                        getSchoolId(s);
                    }
                });

    }

    /**
     * Second link: it fetches class info for the class id, stores its school id and starts the
     * first refresh. On error it only shows a toast, so schoolId stays empty and the next getData
     * starts the chain again.
     */
    public void getSchoolId(String classId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_ID");
            jsonObject.put("gradeId", classId);
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }
        if (getActivity() == null)
            return;
        OkGo.<ClassInfo>post().tag(getTagName())
                .upJson(jsonObject).
                execute(new MyCallback<ClassInfo>(SchoolAlbumFragment.this) {
                    @Override
                    public void onSuccess(ClassInfo classInfo, Call call, Response response) {
                        // Appending "" turns the school id into a string for the emptiness check
                        // and the request body.
                        schoolId = classInfo.getSchoolId()+"";
                        //获取校园相册
                       getData(true);

                    }
                    @Override
                    public void onMyError(int code, String errorMsg) {
                        showShortToast("错误代码：" + code + "," + errorMsg);
                    }
                });
    }
}
