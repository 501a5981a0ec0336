/*
 * Drives the album list screen: it loads pages of the logged-in user's child albums, opens the add
 * or view screens, deletes albums and updates an album's text and images, all through JSON POST
 * requests sent with OkGo. initData reads the saved user and starts the first refresh. getData
 * uses curPage and maxPage, kept across calls, to decide whether another page exists; maxPage is
 * updated from the server's page result, and curPage moves only after a load succeeds. Results go
 * back to the fragment through its refresh, load-more, delete and edit callbacks, or through a
 * toast or snackbar.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.os.Bundle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.AlbumContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity;
import com.example.feng.mybabyonline.ui.album.AlbumFragment;
import com.example.feng.mybabyonline.ui.album.ShowAlbumActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AlbumPresenter implements AlbumContract.Presenter {

    private AlbumFragment fragment;
    private PreferencesUtil preferencesUtil;
    private User user;
    /**
     * Last page number loaded successfully: reset to 1 by a successful refresh and raised by one
     * after each successful load-more.
     */
    private int curPage = 1;
    /**
     * Total page count. It starts at 10 and is overwritten by the server's page result, so the
     * limit only reflects real data once a response has arrived.
     */
    private int maxPage = 10;

    public AlbumPresenter(AlbumFragment fragment) {
        this.fragment = fragment;
        // Built from the application context rather than from the fragment.
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // With no saved user or an empty id, the user is told the login expired and no request
            // is made.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                fragment.showShortToast(R.string.error_login_out_time);
                return;
            }
            getData(true);

        } catch (Exception e) {
            // Exceptions are only logged here; the fragment gets no failure callback.
            LogUtil.e("AlbumListPresenter.java", "initData(行数：36)-->>[]" + e);
        }
    }

    @Override
    public void getData(final boolean isRefresh) {
        // A load-more past the last known page sends no request and answers with
        // loadMoreSuccess(null). For example, with curPage 3 and maxPage 3 nothing is fetched.
        if (!isRefresh && curPage >= maxPage) {
            fragment.loadMoreSuccess(null);
            return;
        }
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                json.put("orderBy", "createTime");
                json.put("order", "desc");
                json.put("pageSize", "15");
                // A refresh always asks for page 1. A load-more asks for the page after curPage,
                // so curPage 2 requests pageNo 3. The page size is sent as the string "15".
                json.put("pageNo", isRefresh ? 1 : curPage + 1);
                jsonObject.put("requestCode", "GET_CHILD_ALBUMS_LIST");
                // The paging parameters are nested under "page" as a JSON string, not as a JSON
                // object.
                jsonObject.put("page", json.toString());
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }

            // A missing or empty login is reported through the failure callback that matches the
            // request type.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                if (fragment != null) {
                    if (isRefresh) {
                        fragment.refreshFaild(fragment.getString(R.string.error_login_out_time));
                    } else {
                        fragment.loadMoreFaild(fragment.getString(R.string.error_login_out_time));
                    }
                }
            }
            if (fragment == null) {
                return;
            }
            // The fragment's tag name is attached to the request, which lets OkGo cancel requests
            // by that tag.
            OkGo.post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<AlbumInfo>>(fragment) {
                        @Override
                        public void onSuccess(List<AlbumInfo> albumInfos, Call call, Response response) {
                            if (fragment != null) {
                                // curPage changes only here, on success, so a failed load-more
                                // leaves it unchanged and the next attempt asks for the same page
                                // again.
                                if (isRefresh) {
                                    curPage = 1;
                                    fragment.refreshSuccess(albumInfos);
                                } else {
                                    curPage++;
                                    fragment.loadMoreSuccess(albumInfos);
                                }
                            }
                        }

                        @Override
                        public void onPageResult(ResultModle.PageResult pageResult) {
                            super.onPageResult(pageResult);
                            // The server's total page count replaces maxPage; the early check at
                            // the top of getData compares against it on the next load-more.
                            maxPage = pageResult.getTotalPage();

                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            try {
                                if (fragment != null) {
                                    if (isRefresh) {
                                        // The failure text carries the numeric error code ahead of
                                        // the server message.
                                        fragment.refreshFaild("错误代码：" + code + "," + errorMsg);
                                    } else {
                                        fragment.loadMoreFaild("错误代码：" + code + "," + errorMsg);
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e("RecordPresenter.java", "onMyError(行数：131)-->>[code, errorMsg]" + e);
                            }
                        }
                    });
        } else {
            // When offline, the network error goes to the callback that matches the request type,
            // and nothing is sent.
            if (isRefresh) {
                if (fragment == null) {
                    return;
                }
                fragment.refreshFaild(fragment.getString(R.string.error_net));
            } else {
                if (fragment == null) {
                    return;
                }
                fragment.loadMoreFaild(fragment.getString(R.string.error_net));
            }
        }
    }

    @Override
    public void loadItemAlbum(AlbumInfo albumInfo, int position) {
        // A negative position stands for the add entry rather than an album and opens
        // AddAlbumActivity. Any other position passes the album under the key "albumInfo" to
        // ShowAlbumActivity.
        if (position < 0) {
            if (fragment == null) {
                return;
            }
            fragment.openActivity(AddAlbumActivity.class);
        } else {
            if (fragment == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("albumInfo", albumInfo);
            fragment.openActivity(ShowAlbumActivity.class, bundle);

        }
    }

    @Override
    public void deleteAlbum(final AlbumInfo albumInfo, final int position) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            if (fragment != null) {
                // The progress dialog is shown before the request is built.
                fragment.showProgress("删除中");
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "DELETE_CHILD_ALBUMS");
                // Only the album's id is sent, under "childAlbumIds".
                jsonObject.put("childAlbumIds", albumInfo.getId());

            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            if (fragment == null) {
                return;
            }
            OkGo.post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (fragment != null) {
                                // The same album and position are handed back so the fragment can
                                // find the entry that was deleted.
                                fragment.deleteSuccess(albumInfo, position);
                            }

                        }


                    });
        } else {
            if (fragment == null) {
                return;
            }
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }

    @Override
    public void editAlbumName(final AlbumInfo albumInfo, final int position) {

        try {
            if (NetUtil.isConnected(fragment.getContext())) {
                JSONObject jsonObject = new JSONObject();
                JSONObject json = new JSONObject();
                try {
                    StringBuilder stringBuilder = new StringBuilder();

                    // Image addresses are joined with commas and the trailing comma is then
                    // removed. Two images "a.jpg" and "b.jpg" give "a.jpg,b.jpg"; an empty list
                    // gives an empty string.
                    if (!MyCommonUtil.isEmpty(albumInfo.getImages())) {
                        for (int i = 0; i < albumInfo.getImages().size(); i++) {
                            stringBuilder.append(albumInfo.getImages().get(i).getImageAddress() + ",");
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    // The album's id is sent with its info text and its full image list, nested
                    // under "object" as a JSON string.
                    json.put("info", albumInfo.getInfo());
                    json.put("imageAddress", MyCommonUtil.getTextString(stringBuilder.toString()));
                    json.put("id", albumInfo.getId());
                    jsonObject.put("requestCode", "ADD_OR_UPDATE_CHILD_ALBUM");
                    jsonObject.put("object", json.toString());
                } catch (Exception e) {
                    LogUtil.e("SendClassNewsPresenter.java", "sendClassNews(行数：71)-->>[info, grdeImages, gradeId, type]" + e);
                }
                if (fragment == null) {
                    return;
                }
                fragment.showProgress("处理中");
                OkGo.post()
                        .upJson(jsonObject)
                        .execute(new MyCallback<String>(fragment) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (fragment != null) {
                                    // On success the new info text is posted on RxBus with code
                                    // 300. Then the progress dialog is closed and the fragment is
                                    // told which entry changed.
                                    RxBus.getDefault().postWithCode(300, albumInfo.getInfo());
                                    fragment.stopProgress();
                                    fragment.editSuccess(albumInfo, position);
                                }
                            }

                        });

            } else {
                if (fragment == null) {
                    return;
                }
                fragment.showSnackBar(fragment.getString(R.string.error_net));
            }
        } catch (Exception e) {
            // Any failure in building or sending the request is only printed, and the fragment
            // gets no failure callback.
            e.printStackTrace();
        }

    }

    public void changeCover(AlbumInfo data, int position) {

    }
}
