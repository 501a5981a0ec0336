/*
 * Shows the default baby's daily health record for a chosen date: name, avatar, four read-only
 * select bars, a read-only star rating and a grid of abnormality labels with the recorded ones
 * marked. initData loads the default baby from preferences and requests today's record. The date
 * button opens a picker, and the chosen day is requested again through the same method. Every
 * response goes through initUI, which redraws the bars and builds a fresh label adapter;
 * emptyLayout is shown when there is no baby, on a request error, or on a null record.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.support.adapter.AbnormalAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.decoration.SpaceDecoration;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.uilibrary.ratingbar.RatingBar;
import com.example.uilibrary.select.MySelectBar;
import com.example.uilibrary.tag.cloudtag.Label;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/*
* Description:健康记录的展示页面
*/
public class HealthRecordFragment extends BaseFragment {
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.temperature_bar)
    MySelectBar temperatureBar;
    @BindView(R.id.diet_bar)
    MySelectBar dietBar;
    @BindView(R.id.sleep_bar)
    MySelectBar sleepBar;
    @BindView(R.id.defecate_bar)
    MySelectBar defecateBar;
    @BindView(R.id.abnormal_rv)
    RecyclerView abnormalRv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.time_btn)
    LinearLayout timeBtn;
    Unbinder unbinder;

    AbnormalAdapter adapter;
    SpaceDecoration spaceDecoration;
    PreferencesUtil preferencesUtil;
    BabyInfo defaultBabyInfo;
   String[] colors;
    String[] abnormals;

    /**
     * Stars shown on the rating bar, derived in initUI as 5 minus the recorded behavior value.
     */
    int curStar = 5;
    /**
     * Starting position of the date picker; it changes to each date the user confirms.
     */
    long curSelectTime = System.currentTimeMillis();

    @Override
    protected int initView() {
        return R.layout.fragment_health_record;
    }

    @Override
    protected void initData() {
        try {
            preferencesUtil = new PreferencesUtil(getActivity());
            defaultBabyInfo = preferencesUtil.getDefaultBaby();
            // A missing baby or a negative id counts as no baby: the empty layout is shown and no
            // record is requested.
            if (defaultBabyInfo == null || defaultBabyInfo.getId() < 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            emptyLayout.setVisibility(View.GONE);
            nameTv.setText(MyCommonUtil.getTextString(defaultBabyInfo.getBabyName()));

            // With no stored icon the bundled head image is shown; otherwise the icon name is
            // appended to a fixed server path, with the same image as placeholder.
            if (MyCommonUtil.isEmpty(defaultBabyInfo.getUserIcon())) {
                ShowImageUtil.showImage(this, true, R.mipmap.ic_baby_head, userImage, R.mipmap.ic_baby_head, false);
            } else {
                ShowImageUtil.showImage(this, true, "http://203.0.113.10:9012/macs_kindy/child/" + defaultBabyInfo.getUserIcon(), userImage, R.mipmap.ic_baby_head, false);
            }
            timeTv.setText(DateUtil.getCurDateStr(DateUtil.FORMAT_YMD));
            getBabyDaily(DateUtil.getCurDateStr(DateUtil.FORMAT_YMD));
        } catch (Exception e) {
            LogUtil.e("HealthRecordFragment.java", "initData(行数：63)-->>[]" + e);
        }
    }

    /**
     * Posts a GET_BYCHILD_ID request with the baby's id and the given date string, and passes the
     * result to initUI.
     */
    private void getBabyDaily(String time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_BYCHILD_ID");
            jsonObject.put("childId", defaultBabyInfo.getId());
            jsonObject.put("searchDate", time);
        } catch (Exception e) {
            LogUtil.e("BabyListPresenter.java", "getData(行数：64)-->>[]" + e);
        }
        if (getActivity() == null) {
            return;
        }
        OkGo.<BabyInfo>post()
                .tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<BabyInfo>(this) {
                    @Override
                    public void onMyError(int code, String errorMsg) {
                        // On error only the empty layout is shown; the views keep the last record
                        // drawn.
                        emptyLayout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onSuccess(BabyInfo babyInfo, Call call, Response response) {
                        if (babyInfo == null)
                            emptyLayout.setVisibility(View.VISIBLE);
                        else
                            emptyLayout.setVisibility(View.GONE);
                        initUI(babyInfo);
                    }
                });

    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    private void initUI(BabyInfo babyInfo) {
        try {
            ratingbar.setmClickable(false);// ratingbar不可以用户交互
            // For example a behavior of 0 gives 5 stars and a behavior of 2 gives 3.
            curStar = 5 - babyInfo.getBehavior();
            // Each bar is made read-only and then set to the value from the record.
            temperatureBar.setSelectEnable(false);
            temperatureBar.showSelect(babyInfo.getTemperature());
            sleepBar.setSelectEnable(false);
            sleepBar.showSelect(babyInfo.getSleep());
            dietBar.setSelectEnable(false);
            dietBar.showSelect(babyInfo.getDiet());
            defecateBar.setSelectEnable(false);
            defecateBar.showSelect(babyInfo.getDefecate());
            // Each call makes a new adapter and replaces the previous item decoration.
            adapter = new AbnormalAdapter();
            adapter.setSelectEnable(false);
            colors = getResources().getStringArray(R.array.ColorString);
            ratingbar.setStar(curStar);
            ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    curStar = (int) RatingCount;
                }
            });
            // Abnormality labels are laid out three per row.
            abnormalRv.setLayoutManager(new MyGridLayoutManager(getActivity(), 3));
            // Without this removal every new record would add another decoration and the spacing
            // would grow.
            if (spaceDecoration != null) {
                abnormalRv.removeItemDecoration(spaceDecoration);
            }
            spaceDecoration = new SpaceDecoration(5);
            abnormalRv.addItemDecoration(spaceDecoration);
            abnormalRv.setAdapter(adapter);
            abnormals = getResources().getStringArray(R.array.Abnormal);
            final List<Label> labelList = new ArrayList<>();
            if (!MyCommonUtil.isEmpty(babyInfo.getAbnormal())) {
                // The field holds comma-separated indexes into the Abnormal array; for example
                // "0,2" marks the first and third labels as selected.
                String[] temp = babyInfo.getAbnormal().split(",");
                Observable.fromArray(temp)
                        .map(new Function<String, Integer>() {
                            @Override
                            public Integer apply(@NonNull String s) throws Exception {
                                return Integer.parseInt(s);
                            }
                        }).toList()
                        .subscribe(new Consumer<List<Integer>>() {
                            @Override
                            public void accept(@NonNull List<Integer> integers) throws Exception {
                                // Each label is selected only if its index appears among the
                                // parsed numbers; numbers outside the array's range have no
                                // effect.
                                for (int i = 0; i < abnormals.length; i++) {
                                    boolean isSelect = false;
                                    for (int j = 0; j < integers.size(); j++) {
                                        if (i == integers.get(j)) {
                                            isSelect = true;
                                        }
                                    }
                                    labelList.add(new Label(abnormals[i], isSelect));
                                }
                                adapter.addData(labelList);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Reached when any part fails to parse as an integer; toList emits
                                // nothing in that case, so labelList is still empty and every
                                // label is added unselected.
                                for (int i = 0; i < abnormals.length; i++) {
                                    labelList.add(new Label(abnormals[i]));
                                }
                                adapter.addData(labelList);
                            }
                        });
            } else {
                // A record without abnormalities shows every label unselected.
                for (int i = 0; i < abnormals.length; i++) {
                    labelList.add(new Label(abnormals[i]));
                }
                adapter.addData(labelList);
            }
        } catch (Exception e) {
            LogUtil.e("HealthRecordFragment.java", "initUI(行数：84)-->>[]" + e);
        }
    }

    @OnClick(R.id.time_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.time_btn) {
            TimePickerDialog dialogStart = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            curSelectTime = millseconds;
                            timeTv.setText(DateUtil.getStrTime(DateUtil.FORMAT_YMD, millseconds));
                            // The request reuses the text just written to timeTv, so the date
                            // shown and the date requested are the same string.
                            getBabyDaily(MyCommonUtil.getTextString(timeTv));
                        }
                    })
                    .setCancelStringId(getText(R.string.cancel) + "")
                    .setSureStringId(getText(R.string.submit) + "")
                    .setTitleStringId("选择时间")
                    .setYearText(getText(R.string.year) + "")
                    .setMonthText(getText(R.string.month) + "")
                    .setDayText(getText(R.string.day) + "")
                    .setCyclic(false)
                    .setCurrentMillseconds(curSelectTime)
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.colorAccent))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.text_hint))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.red))
                    .setWheelItemTextSize(12)
                    .build();
            // Shown through the child fragment manager, so the dialog is tied to this fragment's
            // lifecycle.
            dialogStart.show(getChildFragmentManager(), "年月日");
        }
    }

    }
