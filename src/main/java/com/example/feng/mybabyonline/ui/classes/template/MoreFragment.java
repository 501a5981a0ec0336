/*
 * Shows one page of a multi-page growth-record template in a WebView, lets the page's script pick
 * and upload images, and gathers every page's input for one submission. Page fragments are built
 * through newInstance, and the call for index 0 clears two static maps that all page fragments of
 * a set share. One map holds prefill JSON per template address, which is pushed into the page
 * through setPageData once loading reaches 100%. The other collects the page's getPageData()
 * result per address, which Updata fills when a fragment stops or when the last page's submit
 * arrow is tapped. growthType picks the data source: above zero each page comes from an existing
 * ChildGrowthTemplatePart and is prefilled, while zero builds it from a bare
 * GradeGrowthTemplatePart. Updatatemplate walks the template's parts in list order, parses each
 * collected page back into a ChildGrowthTemplatePart and posts them all in one JSON request.
 */
package com.example.feng.mybabyonline.ui.classes.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.ui.classes.bean.ChildGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.bean.ChildGrowthTemplatePart;
import com.example.feng.mybabyonline.ui.classes.bean.GradeGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.bean.GradeGrowthTemplatePart;
import com.example.uilibrary.utils.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends LazyFragment {

    private static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    public static final String INTENT_INT_INDEX         = "index";

    private boolean             isLazyLoad;
    private int                 tabIndex;                        // 标志位 区分不同的界面
    private int                 size;                            // 页面总数

    GradeGrowthTemplate gradeGrowthTemplate;//三级模板数据接受类

    /**
     * Jsons数据类
     */
    JSONObject json = new JSONObject();
    /**
     * Prefill JSON keyed by template address; static, so every page fragment of one set shares it.
     * Only the growthType > 0 path writes and reads it.
     */
    private static HashMap<Object, Object> map = new HashMap<>();
    /**
     * Unescaped getPageData() results keyed by template address. Pages with the same address share
     * one entry and the latest Updata wins. It is emptied only by newInstance with index 0, so
     * closing the activity leaves stale entries until then.
     */
    private static HashMap<Object, Object> mapget = new HashMap<>();

    private GradeGrowthTemplatePart gradeGrowthTemplatePart;//二级模板数据
    private ChildGrowthTemplatePart data;//生成的的数据配置
    Set<ChildGrowthTemplatePart> childGrowthTemplatePartSet; //生成界面的模板信息

    String htmlAdress;//二级模板地址
    private String imageName;//图片上传之后的图片名称

    String babyname;//孩子的名字
    String parentsid;//家长id
    String babyid;//孩子id

    private WebView webview;
    private ImageView iv, Toleft, Toright, Toup;
    private String Url;
    private String imageurl;
    private int growthType = 0;//判断是二级还是三级，0是二级，大于0的是三级。

    ChildGrowthTemplate bean;//二级模板数据接受装置
    List<ChildGrowthTemplatePart> list1;//二级模板列表

    Set<GradeGrowthTemplatePart> gradeGrowthTemplatePartSet; //二级模板模板
    List<GradeGrowthTemplatePart> listGradeGrowthTemplatePart;
    Jsinterface jsinterface;//js接口
    public MoreFragment() {
    }

    /**
     * Packs every input into the arguments bundle so onCreateViewLazy can read them back even
     * after the fragment is recreated. The two Object parameters are cast to Serializable, so a
     * non-null value that is not Serializable throws ClassCastException here; null passes the
     * cast.
     */
    @SuppressLint("ValidFragment")
    public static Fragment newInstance(String parentsid, String babyname, String babyid, ChildGrowthTemplate bean, Object gradeGrowthTemplate, ChildGrowthTemplatePart childGrowthTemplateParts, Object gradeGrowthTemplatePart, int index, int size, boolean isLazyLoad, int growthType) {
        // Building the first page resets both shared maps, so prefill or collected data from a
        // template opened earlier cannot leak into this set's submission.
        if (index == 0) {
            map.clear();
            mapget.clear();
        }
        Bundle args = new Bundle();
        args.putString("parentsid", parentsid);
        args.putString("babyname", babyname);
        args.putString("babyid", babyid);
        args.putInt("size", size);
        args.putSerializable("bean", bean);
        args.putSerializable("gradeGrowthTemplate", (Serializable) gradeGrowthTemplate);
        args.putSerializable("child", childGrowthTemplateParts);
        args.putSerializable("grade", (Serializable) gradeGrowthTemplatePart);
        args.putInt(INTENT_INT_INDEX, index);
        args.putBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        // The key "getGrowthType" must match the read in onCreateViewLazy.
        args.putInt("getGrowthType", growthType);
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Preconditions: with growthType > 0 the "child" part, its grade part and all six text fields
     * must be non-null, otherwise a NullPointerException is thrown below. With growthType 0 the
     * "grade" part must be non-null.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_tabmain_item);
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        Log.e("111", "onCreateViewLazy: 序号-" + tabIndex + "1");
        size = getArguments().getInt("size");
        parentsid = getArguments().getString("parentsid");
        babyid = getArguments().getString("babyid");
        babyname = getArguments().getString("babyname");
        data = (ChildGrowthTemplatePart) getArguments().getSerializable("child");
        bean = (ChildGrowthTemplate) getArguments().getSerializable("bean");
        gradeGrowthTemplatePart = (GradeGrowthTemplatePart) getArguments().getSerializable("grade");//获取二级模板
        gradeGrowthTemplate = (GradeGrowthTemplate) getArguments().getSerializable("gradeGrowthTemplate");
        growthType = getArguments().getInt("getGrowthType");
        Log.e("111", "onCreateViewLazy:parentsid--babyname--babyid " + parentsid + "--" + babyname + "--" + babyid);
        webview = (WebView) findViewById(R.id.webview);
        Toleft = (ImageView) findViewById(R.id.Toleft);
        Toright = (ImageView) findViewById(R.id.Toright);
        Toup = (ImageView) findViewById(R.id.Toup);

        // The first page has nothing to its left, so the back arrow is hidden.
        if (tabIndex == 0) {
            Toleft.setVisibility(View.GONE);
        }
        // On the last page (index size - 1) the forward arrow gives way to the submit arrow. With
        // size 1 the only page is both first and last, so both side arrows are hidden.
        if (tabIndex == size - 1) {
            Toup.setVisibility(View.VISIBLE);
            Toright.setVisibility(View.GONE);
            Toup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Updata();
                    UpdataWan();
                }
            });
        } else {
            Toup.setVisibility(View.GONE);
        }
        iv = (ImageView) findViewById(R.id.iv_finish);
        // Closes the host activity without submitting; mapget keeps whatever it holds.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        //获取设置对象
        android.webkit.WebSettings webSettings = webview.getSettings();
        //开启JavaScript 支持
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合WebView大小
        webSettings.setUseWideViewPort(true);
        //内容缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不使用缓存
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认解码
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.getSettings().setDomStorageEnabled(true);
        // Above zero, the page is rebuilt from an existing part and its earlier text is prepared
        // as prefill.
        if (growthType > 0) {
            Log.e("111", "onCreateViewLazy:data=" + data);
            htmlAdress = data.getGradeGrowthTemplatePart().getTemplateArress();//接二级模板页面
            Url = "http://203.0.113.10:9012/lovely/" + htmlAdress + "?type=2";
            webview.loadUrl(Url);
            // Each two-character sequence backslash-n or backslash-t becomes four backslashes plus
            // the letter; real newline characters are left untouched. JSONObject.toString later
            // doubles the four backslashes to eight, and the single-quoted JS literal in
            // setPageData halves them back to four, so the backslashes survive both layers.
            String childTempleatePartTitle = data.getChildTempleatePartTitle().replace("\\n", "\\\\\\\\n").replace("\\t", "\\\\\\\\t");
            String templateTextOne = data.getTemplateTextOne().replace("\\n", "\\\\\\\\n").replace("\\t", "\\\\\\\\t");
            String templateTextTwo = data.getTemplateTextTwo().replace("\\n", "\\\\\\\\n").replace("\\t", "\\\\\\\\t");
            String templateTextThree = data.getTemplateTextThree().replace("\\n", "\\\\\\\\n").replace("\\t", "\\\\\\\\t");
            String tamplateTextFour = data.getTamplateTextFour().replace("\\n", "\\\\\\\\n").replace("\\t", "\\\\\\\\t");
            String tamplateTextFive = data.getTamplateTextFive().replace("\\n", "\\\\\\\\n").replace("\\t", "\\\\\\\\t");
            try {
                json.put("childTempleatePartTitle", childTempleatePartTitle);
                json.put("childTemplateImages", data.getChildTemplateImages());
                json.put("templateTextOne", templateTextOne);
                json.put("templateTextTwo", templateTextTwo);
                json.put("templateTextThree", templateTextThree);
                json.put("tamplateTextFour", tamplateTextFour);
                json.put("tamplateTextFive", tamplateTextFive);
                // Base address of stored images, sent with the prefill so the page can resolve
                // childTemplateImages names.
                json.put("url", "http://203.0.113.10:9012/macs_kindy/childGrowthImage/");
                // Stored under the same template address that onProgressChanged uses to find this
                // JSON once the page has loaded.
                map.put(data.getGradeGrowthTemplatePart().getTemplateArress(), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("111", "onCreateViewLazy:gradeGrowthTemplatePart=" + gradeGrowthTemplatePart);
            htmlAdress = gradeGrowthTemplatePart.getTemplateArress();//接二级模板页面
            Url = "http://203.0.113.10:9012/lovely/" + htmlAdress + "?type=2";
            webview.loadUrl(Url);
            Log.e("111", "onCreateView: url==" + Url);
        }
        //监听页面加载进度
        webview.setWebChromeClient(new MyWebChromeClients(webview));
        //对接处理
        Jsinterface jsinterface = new Jsinterface(getActivity());//JavascriptInterface是新的注解，API在17以上都要带注解
        // The page's script reaches Jsinterface as window.android, for example
        // android.getImage(...) to open the image picker.
        webview.addJavascriptInterface(jsinterface, "android");
        Log.e("111", "onCreateViewLazy: url==" + Url);
        // Starts the delayed handler message that onDestroyViewLazy cancels.
        getData();
    }

    /**
     * 继续生成页面的提交
     */
    private void UpdataWan() {
        Log.e("111", "UpdataWan: mapget.size()" + mapget.size());
        // An empty mapget means no page has returned data yet, so the user is told to fill
        // something in and nothing is sent.
        if (mapget.size() > 0) {
            new ShowDialogUtil(getActivity()).showDialog("您确定要提交吗？", new OnDialogSelectListener.OnDissmissListener() {
                @Override
                public void onDissmissListener() {
                    getActivity().finish();
                }

            }, new OnDialogSelectListener.OnSubmitListener() {
                @Override
                public void onSubmitListener() {
                    Updatatemplate(mapget);
                }
            });
        } else {
            Toast.makeText(getActivity(), "请填写数据", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }

    };

    /**
     * Posts message 1 to handler from a background thread with a 2000 ms delay.
     */
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 这个地方什么都不做，两秒钟之后后交给Handler处理。
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }).start();
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops message 1 if it is still pending, so it is not delivered after the view is gone.
        handler.removeMessages(1);
    }


    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Stopping a page captures its current input into mapget, so pages that were left earlier
        // still take part in the submission.
        Updata();
        Log.e("111", "onFragmentStopLazy: ");
    }

    /**
     * 提交数据
     *
     * @param mapget 各页面数据
     */
    private void Updatatemplate(HashMap<Object, Object> mapget) {
        // jsonObject is the record header and json the request body. The local json hides the
        // field of the same name.
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        ChildGrowthTemplatePart part = new ChildGrowthTemplatePart();
        List<ChildGrowthTemplatePart> list = new ArrayList<>();
        try {
            // Above zero, the header and part list come from bean; otherwise they come from
            // gradeGrowthTemplate plus the parent and child arguments.
            if (growthType > 0) {
                childGrowthTemplatePartSet = bean.getTemplateParts();//当前生成的二级模板
                // Parts are submitted in the set's iteration order.
                list1 = new ArrayList<ChildGrowthTemplatePart>(childGrowthTemplatePartSet);
                jsonObject.put("gradeTemplateId", bean.getGradeTemplateId());//三级模板id
                jsonObject.put("parentsId", bean.getParentsId());
                jsonObject.put("childId", bean.getChildId());
                jsonObject.put("childName", bean.getChildName());
                jsonObject.put("childGrowthName", bean.getChildGrowthName());
                for (int i = 0; i < list1.size(); i++) {
                    // A page never captured gives null here and is left out; the request still
                    // goes out with the remaining pages.
                    String pageData = (String) mapget.get(list1.get(i).getGradeGrowthTemplatePart().getTemplateArress());
                    if (pageData == null) {
                        Log.e("111", "Updatatemplate: mapget中" + pageData + "数据是null");
                    } else {
                        // Strips the quotes that evaluateJavascript puts around a string result.
                        // For example, the stored text "{"a":1}" becomes {"a":1}.
                        pageData = pageData.substring(1, pageData.length() - 1);
                        Gson gson = new Gson();
                        part = gson.fromJson(pageData, new TypeToken<ChildGrowthTemplatePart>() {
                        }.getType());
                        // The id and number from the template part override whatever the page JSON
                        // held for these fields.
                        part.setGradeTemplatePartId(list1.get(i).getGradeGrowthTemplatePart().getId());
                        part.setNumber(list1.get(i).getGradeGrowthTemplatePart().getNumber());
                        list.add(part);
                    }
                }
            } else {
                gradeGrowthTemplatePartSet = gradeGrowthTemplate.getTemplateParts();//当前生成的二级模板
                listGradeGrowthTemplatePart = new ArrayList<GradeGrowthTemplatePart>(gradeGrowthTemplatePartSet);
                jsonObject.put("gradeTemplateId", gradeGrowthTemplate.getId());//三级模板id
                jsonObject.put("parentsId", parentsid);
                jsonObject.put("childId", babyid);
                jsonObject.put("childName", babyname);
                jsonObject.put("childGrowthName", gradeGrowthTemplate.getTemplateName());
                for (int i = 0; i < listGradeGrowthTemplatePart.size(); i++) {
                    // Same lookup as above, but keyed by the grade part's own address.
                    String pageData = (String) mapget.get(listGradeGrowthTemplatePart.get(i).getTemplateArress());
                    if (pageData == null) {
                        Log.e("111", "Updatatemplate: mapget中" + pageData + "数据是null");
                    } else {
                        pageData = pageData.substring(1, pageData.length() - 1);
                        Gson gson = new Gson();
                        part = gson.fromJson(pageData, new TypeToken<ChildGrowthTemplatePart>() {
                        }.getType());
                        part.setGradeTemplatePartId(listGradeGrowthTemplatePart.get(i).getId());
                        part.setNumber(listGradeGrowthTemplatePart.get(i).getNumber());
                        list.add(part);
                    }
                }
            }
            Gson gson = new Gson();
            // templatePart and object are stored as JSON text, so the body nests them as escaped
            // strings, not as objects.
            json.put("templatePart", gson.toJson(list));
            json.put("object", jsonObject.toString());
            json.put("requestCode", "ADD_CHILD_GROWTH_TEMPLATE_PART");
        } catch (Exception e) {
            Log.e("111", "Updatatemplate: 生成模板上传数据出现异常==" + e);
            Toast.makeText(getActivity(), "手速太快数据跟不上您的步伐，请点击左上角关闭此页，在模板加载完成之后再滑动", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("111", "Updatatemplate:生成模板上传数据json--" + json);
        OkGo.post().upJson(json).execute(new MyCallback<String>() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty or null reply counts as failure and keeps the page open; any other
                // reply closes the activity.
                if (s == null || s.equals("")) {
                    Toast.makeText(getActivity(), "系统出错，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    getActivity().finish();
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更新当前的数据
     */
    private void Updata() {
        // evaluateJavascript exists from API 19 (KitKat) and hands the function's return value,
        // JSON-encoded, to the callback later. Below 19, loadUrl runs getPageData() but no value
        // comes back, so mapget is not updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String call = "javascript:getPageData()";
            webview.evaluateJavascript(call, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (growthType > 0) {
                        // Uses the same key that was chosen at load time, so a later Updata on
                        // this page overwrites its earlier entry.
                        htmlAdress = data.getGradeGrowthTemplatePart().getTemplateArress();
                        mapget.put(htmlAdress, unicodeToUtf8(s));
                        Log.e("1111", "onShowCustomView: mapget==---" + mapget.size() + "---" + unicodeToUtf8(s));
                    } else {
                        htmlAdress = gradeGrowthTemplatePart.getTemplateArress();
                        mapget.put(htmlAdress, unicodeToUtf8(s));
                        Log.e("1111", "onShowCustomView: mapget==---" + mapget.size() + "---" + unicodeToUtf8(s));
                    }
                }
            });
        } else {
            webview.loadUrl("javascript:getPageData()");
        }
    }

    // 将字符串中的 \\uXXXX 及 \\t、\\r、\\n、\\f 转义还原为对应字符
    public static String unicodeToUtf8(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx   
                    int value = 0;
                    //取16进制的值
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the value left by four bits. For 4e2d: 4, then
                                // 4*16+14=78, then 78*16+2=1250, then 1250*16+13=20013, which is
                                // 0x4E2D.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    // Four digits give at most 0xFFFF, so a character above that range must arrive
                    // as two consecutive escapes, each appended as one UTF-16 half.
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 is the request code from Jsinterface.getImage. The 1004 result code and the
        // "extra_result_items" key are what this code expects from ImageGridActivity. Failures are
        // only logged.
        if (data != null && resultCode == 1004 && requestCode == 66) {
            try {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                uploadImages(images);
            } catch (Exception e) {
                Log.e("MoreFragment", "onActivityResult: " + e);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param imageInfoList
     */
    public void uploadImages(List<ImageItem> imageInfoList) {
        // Without a connection the method returns without a message and nothing is uploaded.
        if (NetUtil.isConnected(getActivity())) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < imageInfoList.size(); i++) {
                // Each picked image is compressed to at most 720x960 at JPEG quality 80 into the
                // public Pictures folder. The file name is the current time in milliseconds.
                File oldFile = new File(imageInfoList.get(i).path);
                //压缩图片
                File newFile = new CompressHelper.Builder(getActivity())
                        .setMaxWidth(720f)  // 最大宽度为720
                        .setMaxHeight(960f) // 最大高度为960
                        .setQuality(80)    // 压缩质量为80
                        .setFileName(new Date().getTime() + ".jpg")
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)   // 压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(oldFile);
                fileList.add(newFile);
            }
            // All compressed files go in one multipart request under the same field name.
            OkGo.post("http://203.0.113.10:9012/macs_kindy/api/childGrowth/uploadChildGrowth")
                    .addFileParams("childGrowthImage", fileList)
                    .execute(new StringCallback() {
                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.upProgress(currentSize, totalSize, progress, networkSpeed);
                            getActivity();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The reply can arrive after the fragment has been detached; then
                            // getActivity() is null and the reply is dropped.
                            if (getActivity() != null) {
                                Log.e("111", "onSuccess: s====" + s);
                                // An empty reply or the text "error" counts as failure; any other
                                // reply is taken as the stored image's file name.
                                if (s == null || s.equals("")) {
                                    Toast.makeText(getActivity(), "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                                } else if (!s.equals("error")) {
                                    imageurl = "http://203.0.113.10:9012/macs_kindy/childGrowthImage/";
                                    imageName = s;
                                    // Queues the call on the WebView's own message queue so
                                    // loadUrl runs on the view's thread.
                                    webview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Escaping keeps a quote or backslash in the URL or
                                            // name from ending the single-quoted JS literals
                                            // early.
                                            webview.loadUrl("javascript:uploadHeadPortrait('" + escapeJsString(imageurl) + "','" + escapeJsString(imageName) + "')");
                                        }
                                    });
                                    Log.e("111", "onSuccess: url+ime---" + (imageurl + imageName));
                                } else {
                                    Toast.makeText(getActivity(), "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (getActivity() != null) {
                                Toast.makeText(getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * 转义为单引号JS字符串字面量中的内容
     */
    private static String escapeJsString(String s) {
        // Null yields the bare text null, which ends up inside the quotes as the string 'null'.
        if (s == null) {
            return "null";
        }
        // Escapes the characters that would end or break a JS string literal, for example it's
        // becomes it\'s. U+2028 and U+2029 are line terminators inside string literals in
        // pre-ES2019 JavaScript. Tabs and all other characters pass through unchanged.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 自定义WebChromeClient
     */
    private class MyWebChromeClients extends WebChromeClient {
        private WebView mWebView;

        public MyWebChromeClients(WebView webView) {
            this.mWebView = webView;
        }

        // 载入进度改变而触发
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only prefilled pages (growthType > 0) get setPageData, and only once loading reports
            // 100%.
            if (newProgress == 100 && growthType > 0) {
                htmlAdress = data.getGradeGrowthTemplatePart().getTemplateArress();//接二级模板页面
                if (htmlAdress != null && htmlAdress == data.getGradeGrowthTemplatePart().getTemplateArress()) {
                    // Replaces the field json with the stored entry. If the address has no entry,
                    // json becomes null and the page receives the text null.
                    json = (JSONObject) map.get(htmlAdress);
                    // JSONObject text already escapes backslashes and double quotes, so only
                    // single quotes need escaping for the single-quoted JS literal.
                    webview.loadUrl("javascript:setPageData('" + String.valueOf(json).replace("'", "\\'") + "','2')");
                }
            }
        }
    }

    /*
    js调用的方法类
     */
    class Jsinterface {
        Context context;

        public Jsinterface(Context context) {
            this.context = context;
        }

        /**
         * 启动本地图库
         */
        @JavascriptInterface
        public void getImage(String position) {
            // The position argument is not used; the picker result comes back to onActivityResult
            // through request code 66.
            Intent intent2 = new Intent(getActivity(), ImageGridActivity.class);
            startActivityForResult(intent2, 66);
        }
    }
}
