/*
 * Shows a school's breakfast and lunch recipes for a chosen day, and marks the days that have
 * recipes on a month calendar. initData reads the stored user and default baby, builds the
 * calendar and two five-column grids, then starts a request chain: getClassId turns the baby id
 * into a class id, getSchoolId turns that into schoolId, and only then do getRecipesList and
 * getMonthList run, since both send schoolId. The month buttons and the year-month dialog move
 * curTime, update the button text and reload the month list, which refills abNormalDataList and
 * rebuilds the calendar. Picking a day sets selectDate and reloads that day's two grids.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.RecipesInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.adapter.RecipesListAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.frecyclerviewlibrary.decoration.SpaceDecoration;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.uilibrary.date.bizs.calendars.DPCManager;
import com.example.uilibrary.date.bizs.decors.DPDecor;
import com.example.uilibrary.date.cons.DPMode;
import com.example.uilibrary.date.utils.DealDataUtil;
import com.example.uilibrary.date.views.DatePicker;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 食谱信息
 */

public class RecipesFragment extends BaseFragment {

    PreferencesUtil preferencesUtil;
    User user;
    BabyInfo babyInfo;
    // 有食谱的日期，用于日历标记
    List<String> abNormalDataList = new ArrayList<>();
    @BindView(R.id.go_backward_btn)
    ImageView goBackwardBtn;
    @BindView(R.id.select_date_btn)
    TextView selectDateBtn;
    @BindView(R.id.go_forward_btn)
    ImageView goForwardBtn;
    @BindView(R.id.date_picker)
    DatePicker datePicker;
    @BindView(R.id.breakfast_rv)
    RecyclerView breakfastRv;
    @BindView(R.id.lunch_rv)
    RecyclerView lunchRv;
    String selectDate; // 选中的日期
    int curMonth; // 当月为该年的多少个月
    int curYear; // 当前年
    /**
     * curTime is the month that navigation and calendar rebuilds work from; curMonth and curYear
     * only follow the calendar's own swipes.
     */
    long curTime; // 用时间戳的形式保存
    /**
     * Set only from a day picked on the calendar; onViewClicked declares locals with the same
     * names, so month navigation leaves these fields unchanged.
     */
    int selectMonth; // 选中的月
    int selectYear; // 选中的年
    RecipesListAdapter recipesBreakfastAdapter;  // 早餐
    RecipesListAdapter recipesLunchAdapter;  // 午餐
    /**
     * Used in getMonthList to post the calendar rebuild as a separate task once the month's dates
     * are collected.
     */
    Handler mHandler = new Handler();

    /**
     * The last loaded day's records: type 1 is stored as breakfast, any other type as lunch.
     */
    RecipesInfo breakfastRecipesInfo;
    RecipesInfo lunchRecipesInfo;
    /**
     * Stays null until getSchoolId succeeds, and both getMonthList and getRecipesList put it into
     * their requests.
     */
    String schoolId;

    @Override
    protected int initView() {
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initData() {
        try {
            preferencesUtil = new PreferencesUtil(getActivity());
            user = PreferencesUtil.getUser();
            babyInfo = PreferencesUtil.getDefaultBaby();
            // With no stored user or an empty user id, the host activity is finished and nothing
            // below runs, so no grids, calendar or requests are set up.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                finishActivity();
                return;
            }

            // Month and year are parsed from formatted date strings; parseInt drops a leading
            // zero, so "03" becomes 3.
            curMonth = Integer.parseInt(DateUtil.getCurDateStr(DateUtil.FORMAT_MM));
            curYear = Integer.parseInt(DateUtil.getCurDateStr(DateUtil.FORMAT_Y));
            curTime = System.currentTimeMillis();
            selectYear = curYear;
            selectMonth = curMonth;
            selectDate = DateUtil.getCurDateStr(DateUtil.FORMAT_YMD);
            // The calendar is first drawn with an empty abNormalDataList, so no day is marked
            // until getMonthList completes.
            initPicker(curYear, curMonth);
            // This text is more than a label: getMonthList sends it as the "date" of the month
            // request.
            selectDateBtn.setText(curYear + "-" + DealDataUtil.dealTime("" + curMonth));
            recipesBreakfastAdapter = new RecipesListAdapter((BaseActivity) getActivity());

            // A tapped item shows, as a toast, the string the adapter passes as show; the lunch
            // grid below does the same.
            recipesBreakfastAdapter.setOnItemClick(new RecipesListAdapter.OnItemClick() {
                @Override
                public void onItemClick(RecipesInfo.MenuInfo data, String show, int position) {
                    showShortToast(show);
                }
            });
            // Five items per row, with a SpaceDecoration of 2 between items.
            breakfastRv.setLayoutManager(new MyGridLayoutManager(getActivity(), 5));
            breakfastRv.addItemDecoration(new SpaceDecoration(2));
            breakfastRv.setAdapter(recipesBreakfastAdapter);
            recipesLunchAdapter = new RecipesListAdapter((BaseActivity) getActivity());

            recipesLunchAdapter.setOnItemClick(new RecipesListAdapter.OnItemClick() {
                @Override
                public void onItemClick(RecipesInfo.MenuInfo data, String show, int position) {
                    showShortToast(show);
                }
            });
            lunchRv.setLayoutManager(new MyGridLayoutManager((BaseActivity) getActivity(), 5));
            lunchRv.addItemDecoration(new SpaceDecoration(2));
            lunchRv.setAdapter(recipesLunchAdapter);
            // Starts the dependent chain; each step's result is needed by the next, so they cannot
            // be reordered.
            getClassId(babyInfo);
        } catch (Exception e) {
            // Any exception during setup is only logged, and the steps after the failing one are
            // skipped.
            LogUtil.e("RecipesFragment.java", "initData(行数：85)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @OnClick({R.id.select_date_btn, R.id.go_backward_btn, R.id.go_forward_btn})
    public void onViewClicked(View view) {
        // These locals hide the fields of the same names, so only curTime and the button text
        // change here.
        int selectYear, selectMonth;
        switch (view.getId()) {
            case R.id.select_date_btn:
                // The dialog covers two years on either side of curTime's year Y: from January 1
                // of Y-2 to December 1 of Y+2.
                selectYear = Integer.parseInt(DateUtil.getYYYY(curTime));
                TimePickerDialog dialogStart = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Only the month marks are reloaded; the day grids keep the
                                // previous selectDate's recipes.
                                curTime = millseconds;
                                selectDateBtn.setText(DateUtil.getStrTime(DateUtil.FORMAT_YM, curTime));

                                getMonthList(); // 重新刷新

                            }
                        })
                        .setCancelStringId(getText(R.string.cancel) + "")
                        .setSureStringId("确定")
                        .setTitleStringId("选择时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setMinMillseconds(DateUtil.getStringToDate((selectYear - 2) + "-01-01 01:01"))
                        .setCurrentMillseconds(curTime)
                        .setMaxMillseconds(DateUtil.getStringToDate((selectYear + 2) + "-12-01 01:01"))
                        .setThemeColor(getResources().getColor(R.color.colorAccent))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.text_show))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorAccent))
                        .setWheelItemTextSize(12)
                        .build();
                dialogStart.show(getChildFragmentManager(), "year_month");
                break;
            case R.id.go_backward_btn:
                // Steps back one month, wrapping month 1 of year Y to month 12 of year Y-1.
                selectYear = Integer.parseInt(DateUtil.getYYYY(curTime));
                selectMonth = Integer.parseInt(DateUtil.getMM(curTime));
                //2017-01-01 01:01
                if (selectMonth == 1) {
                    selectMonth = 12;
                    --selectYear;
                } else {
                    --selectMonth;
                }
                // curTime is rebuilt as the first of the month at 01:01, so any earlier day within
                // the month is dropped.
                curTime = DateUtil.getStringToDate(selectYear + "-" + selectMonth + "-" + "01" + " " + "01:01");
                selectDateBtn.setText(DateUtil.getStrTime(DateUtil.FORMAT_YM, curTime));

                // Called after the button text is set, because getMonthList reads that text as the
                // month to load.
                getMonthList(); // 重新刷新

                break;
            case R.id.go_forward_btn:
                // Mirrors the back button: month 12 of year Y becomes month 1 of year Y+1.
                selectYear = Integer.parseInt(DateUtil.getYYYY(curTime));
                selectMonth = Integer.parseInt(DateUtil.getMM(curTime));
                //2017-01-01 01:01
                if (selectMonth == 12) {
                    selectMonth = 1;
                    ++selectYear;
                } else {
                    ++selectMonth;
                }
                curTime = DateUtil.getStringToDate(selectYear + "-" + selectMonth + "-" + "01" + " " + "01:01");
                selectDateBtn.setText(DateUtil.getStrTime(DateUtil.FORMAT_YM, curTime));

                getMonthList(); // 重新刷新

                break;
            default:
                break;
        }
    }

    public void getClassId(BabyInfo babyInfo) {
        // Posts GET_GRADE_BY_CHILDID with the baby's id; the response body, read as a string, is
        // passed on as the class id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
            jsonObject.put("childId", babyInfo.getId()); // 宝宝id
        } catch (Exception e) {
            LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
        }
        // Nothing is posted once the fragment has no activity; each request method below has the
        // same check.
        if (getActivity() == null) return;
        // Every request here is tagged with getTagName(), so they can be handled as one group by
        // that tag.
        OkGo.<String>post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<String>(this) {
            @Override
            public void onSuccess(String classId, Call call, Response response) {
                getSchoolId(classId);
            }
        });
    }

    /**
     * Posts GET_GRADE_BY_ID; the reply is parsed into ClassInfo to obtain the school id.
     */
    public void getSchoolId(String classId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_ID");
            jsonObject.put("gradeId", classId);

        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }
        if (getActivity() == null) return;
        OkGo.<ClassInfo>post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<ClassInfo>(this) {
            @Override
            public void onSuccess(ClassInfo classInfo, Call call, Response response) {
                // Converting to a String here lets both follow-up requests put it straight into
                // their JSON.
                schoolId = classInfo.getSchoolId() + "";
                // The two requests are sent one after the other without waiting, so their replies
                // may arrive in either order.
                getRecipesList(); // 获取当前的食谱
                getMonthList(); // 获取月份的食谱列表

            }

            @Override
            public void onMyError(int code, String errorMsg) {

                // On failure the error code and message are shown and neither recipe request is
                // made.
                showShortToast("错误代码：" + code + "," + errorMsg);
            }
        });

    }

    // 初始化日历
    private void initPicker(int year, int month) {
        try {
            // The cache is cleared and the decor list passed again on every call, so the marks
            // always reflect the current abNormalDataList.
            DPCManager.getInstance().cleanCache();
            DPCManager.getInstance().setDecorT(abNormalDataList);
            datePicker.setDate(year, month);
            // 中国特色假日，需要其他的自己实现
            datePicker.setFestivalDisplay(false);
            // 显示defered的背景；defered表示为计划任务的意思
            datePicker.setDeferredDisplay(true);
            // 是否显示今天按钮
            datePicker.setTodayDisplay(true);
            // 显示放假安排
            datePicker.setHolidayDisplay(false);
            // 是否显示任务
            datePicker.setDeferredDisplay(false);
            // Only one day can be picked at a time; each pick triggers onDatePicked below.
            datePicker.setMode(DPMode.SINGLE);
            datePicker.setDPDecor(new DPDecor() {
                @Override
                public void drawDecorT(Canvas canvas, Rect rect, Paint paint, String data) {
                    // The default decor is drawn first, then a filled circle whose radius is a
                    // sixth of the cell width (a 60 px cell gives 10 px), centred in the cell.
                    super.drawDecorT(canvas, rect, paint, data);
                    paint.setColor(getResources().getColor(R.color.colorAccent)); // 有食谱日期的标记颜色
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 6, paint);
                }
            });
            datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                @Override
                public void onDatePicked(String date) {
                    try {
                        // The picked date is split on "-": the first part gives selectYear and the
                        // second gives selectMonth.
                        String[] temp = date.split("-");
                        selectYear = Integer.parseInt(temp[0]);
                        selectMonth = Integer.parseInt(temp[1]);
                        selectDate = DealDataUtil.getNormalDate(date);

                        // Only that day's grids are reloaded; the calendar marks stay as they are.
                        getRecipesList(); // 获取当前的食谱
                    } catch (Exception e) {
                        LogUtil.e("RecipesActivity.java", "onDatePicked(行数：231)-->>[date]" + e);
                    }
                }
            });
            datePicker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
                @Override
                public void onMonthChange(int month) {
                    // These listeners update curMonth and curYear but not curTime, so the button
                    // text and arrow buttons still work from curTime's month.
                    curMonth = month;
                }

                @Override
                public void onYearChange(int year) {
                    curYear = year;
                }
            });
        } catch (Exception e) {
            // A failure while setting up the calendar is only logged; the settings applied before
            // the failure remain.
            LogUtil.e("RecipesActivity.java", "initPicker(行数：136)-->>[year, month]" + e);
        }
    }

    /**
     * Posts FIND_ALL_BY_MONTH for the month shown on the button and turns the reply into the list
     * of days to mark.
     */
    private void getMonthList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "FIND_ALL_BY_MONTH");
            jsonObject.put("schoolId", schoolId); // 学校id
            jsonObject.put("date", MyCommonUtil.getTextString(selectDateBtn));
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }
        if (getActivity() == null) return;

        OkGo.<List<RecipesInfo>>post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<List<RecipesInfo>>(this) {
            @Override
            public void onSuccess(List<RecipesInfo> recipesInfos, Call call, Response response) {
                // Emptied first so that days from the previously shown month are not kept.
                abNormalDataList.clear();
                Observable.fromIterable(recipesInfos)
                        .distinct(new Function<RecipesInfo, Long>() {
                            @Override
                            public Long apply(@NonNull RecipesInfo recipesInfo) throws Exception {

                                return recipesInfo.getDate();
                            }
                        })
                        .compose(RxLifecycle.bind(getActivity()).<RecipesInfo>withObservable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RecipesInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                LogUtil.e("RecipesActivity.java", "onSubscribe(行数：343)-->>[d]");
                            }

                            @Override
                            public void onNext(RecipesInfo recipesInfo) {
                                LogUtil.e("RecipesActivity.java", "onNext(行数：348)-->>[recipesInfo]");
                                // Each timestamp is formatted as a date string and converted with
                                // DealDataUtil.toDate into the form stored in the list passed to
                                // the calendar.
                                abNormalDataList.add(DealDataUtil.toDate(DateUtil.getStrTime(DateUtil.FORMAT_YMD, recipesInfo.getDate())));
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e("RecipesActivity.java", "onError(行数：353)-->>[e]" + e);
                            }

                            @Override
                            public void onComplete() {
                                LogUtil.e("RecipesActivity.java", "onComplete(行数：359)-->>[]");

                                // The calendar is rebuilt only after every date has been added,
                                // posted through mHandler.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The rebuild uses curTime's year and month, so the
                                        // calendar returns to the navigated month even if the user
                                        // had swiped elsewhere.
                                        initPicker(Integer.parseInt(DateUtil.getYYYY(curTime)), Integer.parseInt(DateUtil.getMM(curTime)));

                                    }
                                });
                            }
                        });


            }
        });
    }

    /**
     * Posts GET_RECIPES_LIST for schoolId and selectDate, then splits the reply between the
     * breakfast and lunch grids by record type.
     */
    private void getRecipesList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_RECIPES_LIST");
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("date", selectDate);
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }
        if (getActivity() == null) return;
        OkGo.<List<RecipesInfo>>post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<List<RecipesInfo>>(this) {
            @Override
            public void onSuccess(List<RecipesInfo> recipesInfos, Call call, Response response) {

                // No records for the day empties both grids.
                if (MyCommonUtil.isEmpty(recipesInfos)) {
                    recipesBreakfastAdapter.clear();
                    recipesLunchAdapter.clear();
                } else {
                    // With a single record, type 1 fills breakfast and any other type fills lunch;
                    // the other grid is cleared and its stored record set to null.
                    if (recipesInfos.size()==1) {
                        if (recipesInfos.get(0).getType()==1) {
                            breakfastRecipesInfo = recipesInfos.get(0);
                            lunchRecipesInfo = null;

                            recipesBreakfastAdapter.setNewData(breakfastRecipesInfo.getRelation());
                            recipesLunchAdapter.clear();

                        }else {
                            lunchRecipesInfo = recipesInfos.get(0);
                            breakfastRecipesInfo = null;

                            recipesLunchAdapter.setNewData(lunchRecipesInfo.getRelation());
                            recipesBreakfastAdapter.clear();
                        }

                    }else {
                        // With several records, each is placed by type; a later record of the same
                        // type replaces an earlier one in both the field and the grid.
                        for (RecipesInfo r : recipesInfos) {
                            if (r.getType() == 1) {
                                breakfastRecipesInfo = r;
                                recipesBreakfastAdapter.setNewData(r.getRelation());
                            } else {
                                lunchRecipesInfo = r;
                                recipesLunchAdapter.setNewData(r.getRelation());
                            }
                        }
                    }
                }
            }
        });
    }
}
