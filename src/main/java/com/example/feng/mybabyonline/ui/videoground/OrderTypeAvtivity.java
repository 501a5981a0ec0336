/*
 * Runs the membership purchase screen, which shows a selectable list of packages, the parent's
 * profile and expiry date, the parent's coupon, and past orders, each loaded by a JSON POST whose
 * requestCode picks the server action. Tapping a package sets selectedBean and redraws the total
 * after any coupon deduction. Confirming sends BUY_ORDER_PARENTS with the gradeId fetched earlier,
 * then either refreshes straight away when coupons cover the price, or stores the returned order
 * id and passes it to wxPay, which hands signed parameters to the WeChat SDK. A bus event later
 * calls queryPayStatus for that stored orderId, and a paid reply reloads the profile, orders and
 * coupons. gradeId, couponBean and orderId are filled by asynchronous callbacks, so each is null
 * or zero until its reply has arrived.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.CouponBean;
import com.example.feng.mybabyonline.bean.OrderRecordBean;
import com.example.feng.mybabyonline.bean.OrderTypeResBean;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.CommonAdapter;
import com.example.feng.mybabyonline.support.CommonViewHolder;
import com.example.feng.mybabyonline.support.customview.NoScrollListView;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.IpUtils;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.uilibrary.utils.DateUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeAvtivity extends BaseActivity {

    @BindView(R.id.iv_parent_head)
    ImageView ivParentHead;
    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;
    @BindView(R.id.tv_overdue_date)
    TextView tvOverdueDate;
    @BindView(R.id.tv_cash_coupon_desc)
    TextView tvCashCouponDesc;
    @BindView(R.id.tv_cash_coupon_count)
    TextView tvCashCouponCount;
    @BindView(R.id.lv_order_type)
    NoScrollListView lvOrderType;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.lv_order_record)
    NoScrollListView lvOrderRecord;
    /**
     * Backing list for lvOrderType, appended from the GET_ALL_ORDER_TYPE reply; each entry carries
     * its own selected flag, which the row highlight follows.
     */
    private List<OrderTypeResBean.ResultDataBean> datas;
    private BaseAdapter adapter;
    private IWXAPI api;
    /**
     * The package last tapped, or null until the first tap; getOrderId does nothing while it is
     * null, and getCoupon only redraws the total when it is set.
     */
    private OrderTypeResBean.ResultDataBean selectedBean;
    private int id;
    /**
     * The raw body of the getGrade reply, null until that reply arrives; it is parsed as an int
     * only when an order is placed.
     */
    private String gradeId;
    private int babyId;
    /**
     * Coupon data from getCoupon; null means the full package price is charged and couponCount is
     * sent as 0.
     */
    private CouponBean couponBean;
    /**
     * Read from preferences in initData; an isOpen value of 1 enables grade and coupon loading and
     * is required again before an order can be confirmed.
     */
    private BabyInfo defaultBaby;
    private String ipAddress;
    /**
     * Set from the BUY_ORDER_PARENTS reply on the WeChat branch and read by queryPayStatus, so it
     * stays 0 until such an order has been created.
     */
    private long orderId;
    private User user;
    private BaseAdapter orderRecordAdapter;
    /**
     * Backing list for lvOrderRecord, replaced as a whole by getAllOrder and shrunk one item at a
     * time by delOrderRecord.
     */
    private List<OrderRecordBean> orderRecordBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText("会员中心");

        datas = new ArrayList<>();
        adapter = new CommonAdapter<OrderTypeResBean.ResultDataBean>(this, datas, R.layout.item_lv_order_type) {

            @Override
            public void convert(CommonViewHolder holder, OrderTypeResBean.ResultDataBean o) {
                holder.getTv(R.id.tv_order_title).setText(o.getName());
                // The row's rl_bg selected state mirrors the bean's flag, so the highlight
                // survives a redraw by notifyDataSetChanged.
                holder.getView(R.id.rl_bg).setSelected(o.isSelected());
                holder.getTv(R.id.tv_order_explain).setText(o.getInfo());
                holder.getTv(R.id.tv_price).setText("￥" + o.getPrice());
            }
        };
        lvOrderType.setAdapter(adapter);
        lvOrderType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old highlight on both the bean and its on-screen row; the row is
                // looked up by using the bean's index in datas as the child position.
                if (selectedBean != null) {
                    int indexOf = datas.indexOf(selectedBean);
                    View childAt = parent.getChildAt(indexOf);
                    View bg = childAt.findViewById(R.id.rl_bg);
                    bg.setSelected(false);
                    selectedBean.setSelected(false);
                }
                view.findViewById(R.id.rl_bg).setSelected(true);
                selectedBean = datas.get(position);
                selectedBean.setSelected(true);
                // The total is rebuilt for the new choice, with any coupon deduction applied.
                SpannableString spannableString = getPriceString();
                tvOrderTotal.setText(spannableString);
            }
        });

        orderRecordBeans = new ArrayList<>();

        orderRecordAdapter = new CommonAdapter<OrderRecordBean>(this, orderRecordBeans, R.layout.item_order_record) {

            @Override
            public void convert(CommonViewHolder holder, final OrderRecordBean o) {
                // Name, duration text and price come from the record's nested order type, not from
                // the record itself.
                holder.getTv(R.id.tv_titles).setText(o.getOrderType().getName());
                holder.getTv(R.id.tv_time_of_duration).setText(o.getOrderType().getInfo());
                holder.getTv(R.id.tv_order_number).setText(o.getOrderCode());
                holder.getTv(R.id.tv_order_price).setText("￥" + o.getOrderType().getPrice());

                // payEndTime is formatted through DateUtil with a full date and seconds pattern.
                holder.getTv(R.id.tv_trade_time).setText("交易时间:" + DateUtil.getStrTime("yyyy-MM-dd HH:mm:ss",o.getPayEndTime()));

                // The listener captures this row's bean, so the delete request and the local
                // removal both target the tapped record.
                holder.getView(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delOrderRecord(o);
                    }
                });
            }
        };

        lvOrderRecord.setAdapter(orderRecordAdapter);
    }

    @NonNull
    private SpannableString getPriceString() {
        if (couponBean == null) {
            String str = "总价￥" + selectedBean.getPrice();
            SpannableString spannableString = new SpannableString(str);
            return spannableString;
        }
        boolean isPayedByCoupon = couponBean.getCount() * couponBean.getNumber() >= selectedBean.getPrice();
        String str = "总价￥" + (isPayedByCoupon ? 0 : (selectedBean.getPrice() - couponBean.getCount() * couponBean.getNumber()));
        SpannableString spannableString = new SpannableString(str);
        int c = Color.parseColor("#ff6d54");
        ForegroundColorSpan span = new ForegroundColorSpan(c);
        // Start index 2 skips the two characters of 总价, so only the ￥ sign and the amount are
        // coloured.
        spannableString.setSpan(span, 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_order_type;
    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected void initData() {
        // A payment result event triggers a check of the order's pay status
        RxBus.getDefault().toObservableWithCode(27, String.class)
                .compose(RxLifecycleCompact.bind(this).withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        queryPayStatus();
                    }
                });

        user = PreferencesUtil.getUser();
        // The WeChat API object must be created and registered before wxPay can send a PayReq
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        new PreferencesUtil(this);
        defaultBaby = PreferencesUtil.getDefaultBaby();
        // Without a default baby the user is told and the activity closes; the early return skips
        // every request below.
        if (defaultBaby == null) {
            showShortToast("您还未添加宝宝");
            finish();
            return;
        }
        babyId = defaultBaby.getId();
        // Grade and coupon are fetched only when isOpen is 1, the same condition onViewClicked
        // checks before ordering, so gradeId and couponBean otherwise stay null.
        if (defaultBaby.getIsOpen() == 1) {
            getGrade();
            getCoupon();
        }
        getParentInfo();
        getAllOrder();
        titleTv.setText(R.string.title_baby_order);
        JSONObject object = new JSONObject();
        try {
            // Loads the packages on offer; the reply is parsed with Gson, appended to datas, and
            // the adapter refresh is posted to the UI thread.
            object.put("requestCode", "GET_ALL_ORDER_TYPE");
            OkGo.<String>post()
                    .tag(getTagName())
                    .upJson(object)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body leaves the package list empty.
                            if (!TextUtils.isEmpty(s)) {
                                OrderTypeResBean orderTypeResBean = new Gson().fromJson(s, OrderTypeResBean.class);
                                datas.addAll(orderTypeResBean.getResult_data());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The device IP is read once here and later sent as phoneIp with each purchase.
        ipAddress = IpUtils.getIPAddress(this);
    }

    /**
     * Fetches the parent's coupon with user.getId(), so it relies on initData having set user
     * first; it runs at start and again after each successful payment.
     */
    private void getCoupon() {
        try {
            JSONObject js = new JSONObject();
            js.put("requestCode", "GET_PARENTS_COUPON");
            js.put("parentId", user.getId());
            OkGo.<CouponBean>post()
                    .upJson(js)
                    .execute(new MyCallback<CouponBean>() {

                        @Override
                        public void onSuccess(CouponBean couponBean, Call call, Response response) {
                            // Stored even when null, so a refresh that returns no coupon drops the
                            // old one from later price calculations.
                            OrderTypeAvtivity.this.couponBean = couponBean;
                            if (couponBean != null) {
                                tvCashCouponDesc.setText("" + couponBean.getInfo());
                                tvCashCouponCount.setText(couponBean.getNumber() + "张");
                                // The total is only recomputed when a package is already chosen,
                                // because getPriceString dereferences selectedBean.
                                if (selectedBean != null) {
                                    tvOrderTotal.setText(getPriceString());
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the grade for the default baby's id and keeps the reply body itself as gradeId.
     */
    private void getGrade() {
        JSONObject json = new JSONObject();
        try {
            json.put("childId", babyId);
            json.put("requestCode", "GET_GRADE_BY_CHILDID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post()
                .tag(this.getTagName())
                .upJson(json)
                .execute(new MyCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            gradeId = s;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.back_btn, R.id.tv_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_confirm_order:
                // defaultBaby is non-null here, because initData finishes the activity when it is
                // missing.
                if (defaultBaby.getIsOpen() != 1) {
                    showShortToast("宝宝还未入园");
                } else {
                    getOrderId();
                }
                break;
        }
    }

    /**
     * Builds and submits the purchase request for selectedBean, returning at once when no package
     * is chosen.
     */
    private void getOrderId() {

        if (selectedBean == null) return;
        try {
            JSONObject order = new JSONObject();
            order.put("orderTypeId", selectedBean.getId());
            // If gradeId is still null or not numeric, Integer.parseInt throws
            // NumberFormatException, which is caught at the end, so no request is sent.
            order.put("gradeId", Integer.parseInt(gradeId));
            if (couponBean == null) {
                order.put("couponCount", 0);
                order.put("price", selectedBean.getPrice());
            } else {
                // Uses the same deduction rule as getPriceString, so the price sent matches the
                // total on screen.
                boolean isPayedByCoupon = couponBean.getCount() * couponBean.getNumber() >= selectedBean.getPrice();
                double price = isPayedByCoupon ? 0 : (selectedBean.getPrice() - couponBean.getCount() * couponBean.getNumber());
                order.put("price", price);
                // When coupons cover the price, only price divided by getCount() of them are used
                // (price 100 with count 10 gives 10); otherwise all getNumber() coupons go into
                // the order.
                double count = isPayedByCoupon ? selectedBean.getPrice() / couponBean.getCount() : couponBean.getNumber();
                order.put("couponCount", count);
                order.put("userCouponId", couponBean.getId());
            }
            order.put("phoneType", 2);
            order.put("phoneIp", ipAddress);

            JSONObject js = new JSONObject();
            js.put("requestCode", "BUY_ORDER_PARENTS");
            // The order is sent as a JSON string under "object", not as a nested JSON object.
            js.put("object", order.toString());
            OkGo.<String>post()
                    .tag(getTagName())
                    .upJson(js)
                    .execute(new MyCallback<String>() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // A coupon-covered order answered with an empty body needs no WeChat
                            // payment, so the screen refreshes directly; any other reply is parsed
                            // as the new order id.
                            if (couponBean != null &&
                                    couponBean.getCount() * couponBean.getNumber() >= selectedBean.getPrice()&&
                                    TextUtils.isEmpty(s)) {
                                showShortToast("支付成功,您的套餐时间增加了");
                                getParentInfo();
                                getAllOrder();
                                getCoupon();
                            } else {
                                // Kept in the field so queryPayStatus can send it when the payment
                                // event arrives.
                                orderId = Long.parseLong(s);
                                wxPay(orderId);
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to prepare payment for the order, then copies the signed fields from its
     * JSON reply into a PayReq and hands it to the WeChat app through api.
     */
    private void wxPay(long orderId) {
        JSONObject js = new JSONObject();
        try {
            js.put("orderId", orderId);
            js.put("requestCode", "PAY_ORDER");
            js.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post()
                .tag(this.getTagName())
                .upJson(js)
                .execute(new MyCallback<String>() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);

                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            // The package value is the fixed literal that a WeChat app payment
                            // request takes, not a field from the server reply.
                            req.packageValue = "Sign=WXPay";
                            req.sign = json.getString("sign");
                            req.extData = "app data";
                            api.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called from the bus subscription in initData; it asks the server about the order held in
     * orderId.
     */
    private void queryPayStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_ORDER_RSP");
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post()
                .tag(this.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only "isPay" reloads the profile, orders and coupons; "notPay" and
                        // "paying" only show a toast, and any other reply is ignored.
                        if ("isPay".equals(s)) {
                            getParentInfo();
                            getAllOrder();
                            getCoupon();
                        } else if ("notPay".equals(s)) {
                            showShortToast("未支付");
                        } else if ("paying".equals(s)) {
                            showShortToast("支付状态待确认");
                        }
                    }
                });
    }

    /**
     * Loads the parent's name, avatar and membership end date; it runs at start and again after
     * every successful payment.
     */
    void getParentInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_BY_PARENTSID");
            jsonObject.put("parentId", PreferencesUtil.getUser().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post()
                .tag(this.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject js = new JSONObject(s);
                                // endTime is taken as epoch milliseconds and formatted as
                                // yyyy-MM-dd in the device's default time zone.
                                long endTime = js.getLong("endTime");
                                String headUrl = js.getString("userIcon");
                                String userName = js.getString("userName");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                String str = format.format(new Date(endTime));
                                tvOverdueDate.setText("到期时间:" + str);
                                tv_parent_name.setText(userName);
                                // The avatar address is a fixed server path followed by the
                                // userIcon value from the reply.
                                ShowImageUtil.showHeadImage(OrderTypeAvtivity.this, "http://203.0.113.13:9012/macs_kindy/parents/" + headUrl, ivParentHead);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Test", s);
                    }
                });
    }

    /**
     * Reloads the parent's full order history into orderRecordBeans.
     */
    void getAllOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_ALL_ORDER");
            jsonObject.put("parentId", PreferencesUtil.getUser().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<List<OrderRecordBean>>post()
                .tag(this.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<List<OrderRecordBean>>() {
                    @Override
                    public void onSuccess(List<OrderRecordBean> orderRecords, Call call, Response response) {
                        // A null list keeps the records already shown, yet the adapter is notified
                        // either way.
                        if (orderRecords != null) {
                            orderRecordBeans.clear();
                            orderRecordBeans.addAll(orderRecords);
                        }
                        orderRecordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Deletes one order on the server; on any successful response the captured bean is removed
     * locally, whatever the body says.
     */
    private  void delOrderRecord(final OrderRecordBean orderRecordBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "DELETE_ORDER");
            jsonObject.put("parentId", PreferencesUtil.getUser().getId());
            jsonObject.put("orderId", orderRecordBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post()
                .tag(this.getTagName())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        showShortToast("删除成功");
                        orderRecordBeans.remove(orderRecordBean);
                        orderRecordAdapter.notifyDataSetChanged();
                    }
                });
    }
}
