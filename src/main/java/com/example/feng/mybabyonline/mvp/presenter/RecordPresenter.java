/*
 * Loads and pages a child's growth records for RecordFragment and marks each record for the
 * timeline headers. It also handles opening a record's images, deleting a record and changing the
 * background image. initData reads the user and default baby, then requests page one. Each
 * response is annotated by tmp, which compares each record's createTime with the one before it,
 * and is kept in recordInfoListCache. The last cached record becomes the anchor for the next page.
 * The background change is two steps: uploadBgImage sends the file, then passes the server's
 * returned path to updateBgImage. updateBgImage rewrites the baby record and refreshes the stored
 * default baby.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.bean.RecordInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.RecordContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.record.LookRecordActivity;
import com.example.feng.mybabyonline.ui.record.RecordFragment;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RecordPresenter implements RecordContract.Presenter {
    private RecordFragment fragment;
    private BabyInfo babyInfo;
    private User user;
    private PreferencesUtil preferencesUtil;
    /**
     * Number of the last page loaded. A refresh resets it to 1, and each successful load-more adds
     * one.
     */
    private int curPage = 1;
    /**
     * Server's total page count, updated in onPageResult. It starts at 10 until the first page
     * result arrives.
     */
    private int maxPage = 10;
    //用于存储用于判断项目比较的信息
    private List<RecordInfo> recordInfoListCache;

    public List<RecordInfo> getRecordInfoListCache() {
        // Returns the live list held by the presenter, not a copy.
        return recordInfoListCache;
    }

    public void setRecordInfoListCache(List<RecordInfo> recordInfoListCache) {
        this.recordInfoListCache = recordInfoListCache;
    }

    /**
     * Preferences use the application context rather than the fragment, so the helper does not
     * depend on the fragment's activity.
     */
    public RecordPresenter(RecordFragment fragment) {
        this.fragment = fragment;
        this.preferencesUtil = new PreferencesUtil(Fapp.application);
        recordInfoListCache = new ArrayList<>();
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // Without a user id it only shows the toast and returns, without closing anything.
            // Note that babyInfo has already been read even on this path.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                fragment.showShortToast(R.string.error_login_out_time);
                return;
            }
            getData(true);
        } catch (Exception e) {
            LogUtil.e("RecordPresenter.java", "initData(行数：40)-->>[]" + e);
        }
    }

    /**
     * Replaces the baby used by the next getData or updateBgImage call.
     */
    public void setBabyInfo(BabyInfo babyInfo) {
        this.babyInfo = babyInfo;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // When the fragment supplies a class member bean, the page limit and baby checks are
        // skipped. The request then uses type 1 and the bean's id instead of type 0 and the
        // default baby's id.
        ClassMemberInfo bean = fragment.getBean();
        if (bean == null) {
            // Load-more past the last known page reports success with null instead of sending a
            // request.
            if (!isRefresh && curPage >= maxPage) {
                fragment.loadMoreSuccess(null);
                return;
            }
            // With no default baby there is no child id to ask for. Only load-more reports this,
            // and a refresh just returns.
            if (babyInfo == null) {
                if (!isRefresh) {
                    fragment.loadMoreFaild("您还没有添加孩子");
                }
                return;
            }
        }

        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                json.put("orderBy", "createTime");
                json.put("order", "desc");
                json.put("pageSize", "15");
                // Refresh always asks for page 1, and load-more for the page after curPage. With
                // curPage 3, load-more asks for page 4.
                json.put("pageNo", isRefresh ? 1 : curPage + 1);
                jsonObject.put("type", bean == null ? 0 : 1);
                jsonObject.put("requestCode", "GET_CHILD_GROWTHIS_LIST");
                jsonObject.put("page", json.toString());
                jsonObject.put("childId", bean == null ? babyInfo.getId() : bean.getId());

            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            // Checked after the JSON is built but before sending. If the fragment has lost its
            // activity, nothing is sent.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            OkGo.<List<RecordInfo>>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<RecordInfo>>(fragment) {
                        @Override
                        public void onSuccess(List<RecordInfo> recordInfos, Call call, Response response) {
                            Log.e("111", "onSuccess: >>>>>>看数据是啥》recordInfos》》" + (recordInfos));
                            if (recordInfos == null || recordInfos.size() == 0) {
                                Log.e("111", "onSuccess: >>>>>>z这是空数据");
                            }
                            // Page bookkeeping and annotation run only on success. A failed
                            // load-more leaves curPage unchanged, so the same page is asked for
                            // again.
                            if (fragment != null) {
                                if (isRefresh) {
                                    // A refresh starts the cache over from this response.
                                    curPage = 1;
                                    recordInfoListCache.clear();

                                    // Reached for both a null and an empty list, so the cache
                                    // stays empty.
                                    if (MyCommonUtil.isEmpty(recordInfos) || recordInfos.isEmpty()) {
                                        Log.e("111", "onSuccess: >>>加个空数据》》》");
                                        recordInfoListCache.clear();
                                    } else {
                                        for (int i = 0; i < recordInfos.size(); i++) {
                                            // The first record uses -1, so tmp compares it with
                                            // the current time. Each later record is compared with
                                            // the one before it.
                                            Temp temp = tmp(i == 0 ? -1 : recordInfos.get(i - 1).getCreateTime(), recordInfos.get(i).getCreateTime());
                                            recordInfos.get(i).isShowTime = temp.isShowTime;
                                            recordInfos.get(i).isShowYear = temp.isShowYear;
                                            recordInfos.get(i).nearTimeType = temp.nearTimeType;
                                        }
                                        recordInfoListCache.addAll(recordInfos);
                                    }
                                    fragment.refreshSuccess(recordInfos);
                                } else {
                                    curPage++;
                                    if (!MyCommonUtil.isEmpty(recordInfos) && !recordInfos.isEmpty()) {
                                        if (!MyCommonUtil.isEmpty(recordInfos)) {
                                            for (int i = 0; i < recordInfos.size(); i++) {
                                                // For the first record of a new page, the one before
                                                // it is the last cached record from earlier pages.
                                                // This expects the cache to be non-empty, as left by
                                                // an earlier refresh that returned records.
                                                RecordInfo recordInfo = i == 0 ? recordInfoListCache.get(recordInfoListCache.size() - 1) : recordInfos.get(i - 1);
                                                Temp temp = tmp(recordInfo.getCreateTime(), recordInfos.get(i).getCreateTime());
                                                recordInfos.get(i).isShowTime = temp.isShowTime;
                                                recordInfos.get(i).isShowYear = temp.isShowYear;
                                                recordInfos.get(i).nearTimeType = temp.nearTimeType;
                                            }
                                            recordInfoListCache.addAll(recordInfos);
                                        } else {
                                            Log.e("111", "onSuccess: >>>LoadMore---add个空数据》》》");
                                            recordInfoListCache.addAll(recordInfos);
                                        }
                                        recordInfoListCache.addAll(recordInfos);
                                    }
                                    if (recordInfos != null) {
                                        recordInfoListCache.addAll(recordInfos);
                                    }
                                    // Called for both empty and non-empty pages, so the fragment
                                    // can end its loading state either way.
                                    fragment.loadMoreSuccess(recordInfos);
                                }
                            }

                        }

                        @Override
                        public void onPageResult(ResultModle.PageResult pageResult) {
                            super.onPageResult(pageResult);
                            // Keeps the server's total page count, which the load-more guard at
                            // the top of getData checks against.
                            maxPage = pageResult.getTotalPage();
                            LogUtil.e("RecordPresenter.java", "onPageResult(行数：115)-->>[pageResult]" + maxPage);
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            try {
                                if (fragment != null) {
                                    // isRefresh is captured from the request, so the error goes to
                                    // the same refresh or load-more path that started it. The text
                                    // includes the error code and message.
                                    if (isRefresh) {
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
            // With no network the error goes to the matching refresh or load-more handler, and no
            // request is made.
            if (isRefresh) {
                fragment.refreshFaild(fragment.getString(R.string.error_net));
            } else {
                fragment.loadMoreFaild(fragment.getString(R.string.error_net));
            }
        }
    }

    @Override
    public void imageClick(RecordInfo recordInfo, int position) {
        try {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < recordInfo.getImages().size(); i++) {
                ImageInfo imageInfo1 = new ImageInfo();
                // Type 1 records load their images from the group directory, and all other types
                // from the growth-image directory. The thumbnail and large image use the same URL.
                if (recordInfo.getType() == 1) {
                    imageInfo1.setThumbnailUrl("http://203.0.113.10:9012/macs_kindy/gradeGroup/" + recordInfo.getImages().get(i).getImageAddress());
                    imageInfo1.setBigImageUrl("http://203.0.113.10:9012/macs_kindy/gradeGroup/" + recordInfo.getImages().get(i).getImageAddress());
                    imageInfo.add(imageInfo1);
                } else {
                    imageInfo1.setThumbnailUrl("http://203.0.113.10:9012/macs_kindy/childGrowthImage/" + recordInfo.getImages().get(i).getImageAddress());
                    imageInfo1.setBigImageUrl("http://203.0.113.10:9012/macs_kindy/childGrowthImage/" + recordInfo.getImages().get(i).getImageAddress());
                    imageInfo.add(imageInfo1);
                }

            }
            Bundle bundle = new Bundle();
            // LookRecordActivity receives the image list, the record text and the birth date under
            // these keys.
            bundle.putSerializable("IMAGE_INFO", imageInfo);
            bundle.putString("CONTENT_INFO", recordInfo.getInfo());
            bundle.putString("AGE_INFO", recordInfo.getBirthDate());
            fragment.openActivity(LookRecordActivity.class, bundle);
            // Passing 0 and 0 turns off the transition animation for the viewer. Any exception,
            // for example from a record with no image list, is only logged.
            fragment.getActivity().overridePendingTransition(0, 0);
        } catch (Exception e) {
            LogUtil.e("RecordPresenter.java", "imageClick(行数：196)-->>[recordInfo, position]" + e);
        }
    }

    @Override
    public void CheckboxClick(RecordInfo recordInfo, int position, String ids) {
    }

    @Override
    public void deleteClick(final RecordInfo recordInfo, final int position) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The delete request sends only the record's id.
                jsonObject.put("requestCode", "DELETE_CHILD_GROWTHS");
                jsonObject.put("childGrowthId", recordInfo.getId());
            } catch (Exception e) {
                LogUtil.e("UpdateBabyPresenter.java", "updateBaby(行数：88)-->>[userIcon, babyName, babySex, height, weight, birthDate, type, createDate, id]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.showProgress("删除中");
            OkGo.<String>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (fragment != null) {
                                // The record and the position it had when clicked are passed back,
                                // so the fragment can remove that row.
                                fragment.deleteSuccess(recordInfo, position);
                            }
                        }
                    });
        } else {
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }

    @Override
    public void uploadBgImage(final String path) {
        // The file is uploaded as a multipart parameter to a fixed URL. It uses a plain
        // StringCallback rather than MyCallback, so no request tag is set and no server result
        // model is read.
        if (NetUtil.isConnected(fragment.getActivity())) {
            if (fragment != null) {
                fragment.showProgress("上传中");
            }
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/child/uploadChildBackground")
                    .params("childBackgroundImage", new File(path))
                    .execute(new StringCallback() {
                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.upProgress(currentSize, totalSize, progress, networkSpeed);
                            if (fragment != null) {
                                // Progress arrives as a fraction. 0.425 becomes (int)42.5 = 42,
                                // shown as "42%".
                                fragment.updateProgress((int) (progress * 100) + "%");
                            }
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty reply is treated as a failed upload. Otherwise the reply
                            // text is taken as the stored image path.
                            if (MyCommonUtil.isEmpty(s)) {
                                fragment.stopProgress();
                                fragment.showShortToast(R.string.error_other);
                                return;
                            }
                            // The second step stores the new path on the baby record.
                            updateBgImage(s);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The progress set before the upload is stopped on error, so it does
                            // not stay on screen.
                            super.onError(call, response, e);
                            if (fragment != null) {
                                fragment.stopProgress();
                                fragment.showSnackBar("上传失败");
                            }
                        }
                    });
        } else {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }

    @Override
    public void updateBgImage(final String path) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                // Needs babyInfo, set by initData or setBabyInfo. Every field of the baby is sent
                // again with only growthBackground changed, under the ADD_CHILD request code.
                json.put("userIcon", babyInfo.getUserIcon());
                json.put("babyName", babyInfo.getBabyName());
                json.put("babySex", babyInfo.getBabySex());
                json.put("height", babyInfo.getHeight());
                json.put("weight", babyInfo.getWeight());
                json.put("birthDate", babyInfo.getBirthDate());
                json.put("type", babyInfo.getType());
                json.put("parentsId", babyInfo.getParentsId());
                json.put("createDate", babyInfo.getCreateDate());
                json.put("id", babyInfo.getId());
                json.put("growthBackground", MyCommonUtil.getTextString(path));
                json.put("statue", babyInfo.getStatue());
                json.put("isOpen", babyInfo.getIsOpen());
                jsonObject.put("requestCode", "ADD_CHILD");
                jsonObject.put("object", json.toString());
            } catch (Exception e) {
                LogUtil.e("UpdateBabyPresenter.java", "updateBaby(行数：88)-->>[userIcon, babyName, babySex, height, weight, birthDate, type, createDate, id]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.showProgress("更新中");
            OkGo.<String>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (fragment != null) {
                                try {
                                    // The default baby is read back from preferences rather than
                                    // taken from the field. The new path is saved into it, and
                                    // then code 4 is posted on the RxBus.
                                    BabyInfo babyInfo = preferencesUtil.getDefaultBaby();
                                    babyInfo.setGrowthBackground(path);
                                    preferencesUtil.saveDefaultBaby(babyInfo);
                                    RxBus.getDefault().postWithCode(4, "更新了");
                                    fragment.stopProgress();
                                    fragment.showImage(path);
                                } catch (Exception e) {
                                    LogUtil.e("UpdateBabyPresenter.java", "onSuccess(行数：109)-->>[s, call, response]" + e);
                                }
                            }
                        }
                    });
        } else {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }

    /**
     * Works out the header flags for one record from the timestamp of the record before it
     * (curTime) and its own timestamp (lastTime). A negative curTime means the first record, which
     * is compared with the current time. Comparisons use only the year and day values from
     * DateUtil.
     */
    private Temp tmp(long curTime, long lastTime) {
        Temp temp = new Temp();
        int curYYYY = -1;
        int curDD = -1;
        int lastYYYY = Integer.parseInt(DateUtil.getYYYY(lastTime));
        int lastDD = Integer.parseInt(DateUtil.getDD(lastTime));
        if (curTime < 0) {
            //获取系统当前时间
            curYYYY = Integer.parseInt(DateUtil.getYYYY(System.currentTimeMillis()));
            curDD = Integer.parseInt(DateUtil.getDD(System.currentTimeMillis()));
            // The first record falls on the same year and day as now. It shows its time with
            // nearTimeType 0.
            if (curDD == lastDD && curYYYY == lastYYYY && curDD == lastDD) {
                temp.isShowTime = true;
                temp.nearTimeType = 0;
                return temp;
            }
        } else {
            curYYYY = Integer.parseInt(DateUtil.getYYYY(curTime));
            curDD = Integer.parseInt(DateUtil.getDD(curTime));
        }

        // A record from an earlier year than the one before it shows both time and year. This
        // returns before any day comparison.
        if (curYYYY > lastYYYY) {
            temp.isShowTime = true;
            temp.isShowYear = true;
            return temp;
        }
        // Within the same year, both flags start false. A record on the same day as the one before
        // it keeps them false, so it shares that record's header.
        temp.isShowYear = false;
        temp.isShowTime = false;

        // Previous day value 12 and current 9 gives a difference of 3. The record shows its time
        // with nearTimeType -1.
        if (curDD - lastDD > 1) {
            //前天至前天之前
            temp.isShowTime = true;
            temp.nearTimeType = -1;
        } else if (curDD - lastDD == 1) {
            //今天或昨天
            if (curYYYY == Integer.parseInt(DateUtil.getYYYY(curTime)) && curDD == Integer.parseInt(DateUtil.getDD(System.currentTimeMillis()))) {
                temp.isShowTime = true;
                //今天
                temp.nearTimeType = 1;
            } else {
                temp.isShowTime = true;
                temp.nearTimeType = -1;
            }
        }
        return temp;
    }

    /**
     * Result holder for tmp. nearTimeType starts at -1 and is copied onto each RecordInfo together
     * with the two flags.
     */
    private class Temp {
        public boolean isShowTime;
        public boolean isShowYear;
        public int nearTimeType = -1;
    }
}
