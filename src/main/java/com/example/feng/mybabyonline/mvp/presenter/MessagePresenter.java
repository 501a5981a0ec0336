/*
 * Loads the user's mailbox messages of one type in pages, and reads or deletes single messages,
 * reporting each outcome to a MessageContract.View. initData fetches the stored user and, if
 * present, requests the first page. getData either refreshes from page 1 or loads the page after
 * curPage, and each response's page result updates maxPage. read and delete each send one request
 * with the message id and, on success, hand the message and list position back to the view. Every
 * request reads the user field, so initData must succeed first.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MessagePresenter implements MessageContract.Presenter {
    private MessageContract.View viewUI;
    /**
     * Mailbox type chosen by the caller; sent as type in list requests and as state in delete
     * requests.
     */
    private int type;
    private PreferencesUtil preferencesUtil;
    private User user;
    /**
     * Last page loaded; reset to 1 on refresh and raised by one after each successful load-more.
     */
    private int curPage = 1;
    /**
     * Starting limit of 10, used until a response's page result replaces it with the server's
     * total page count.
     */
    private int maxPage = 10;


    public MessagePresenter(int type, MessageContract.View viewUI) {
        this.type = type;
        this.viewUI = viewUI;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        //在这里做第一次数据请求
        try {
            user = preferencesUtil.getUser();
            // Without a user the first load is skipped, so the view gets only the toast.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                viewUI.showShortToast("登录超时");
                return;
            }
            getData(true);
        } catch (Exception e) {
            LogUtil.e("MessagePresenter.java", "initData(行数：37)-->>[]"+e);
        }
    }


    @Override
    public void getData(final boolean isRefresh) {
        // A load-more at or past the last page calls loadMoreSuccess(null) instead of sending a
        // request. For example, with curPage 3 and maxPage 3 nothing is sent. Refreshes are never
        // blocked.
        if (!isRefresh && curPage >= maxPage) {
            viewUI.loadMoreSuccess(null);
            return;
        }
        JSONObject json = new JSONObject();
        // The paging settings are serialized to a string and put under page, rather than nested as
        // an object.
        JSONObject jsonObject = new JSONObject();
        try {
            json.put("orderBy", "createTime");
            json.put("order", "desc");
            json.put("pageSize", "20");
            // A refresh asks for page 1; a load-more asks for curPage+1, so page 3 follows after
            // pages 1 and 2.
            json.put("pageNo", isRefresh?1:curPage+1);
            jsonObject.put("requestCode", "GET_ALL_MAILBOX");
            jsonObject.put("page", json.toString());
            jsonObject.put("type", type);
            jsonObject.put("userType",0);
            jsonObject.put("userId",""+user.getId());
        } catch (Exception e) {
            LogUtil.e("VideoGroundPresenter.java", "getData(行数：63)-->>[isRefresh]"+e);
        }

        OkGo.post()
                .upJson(jsonObject)
                .execute(new MyCallback<List<MessageInfo>>(viewUI) {
                    @Override
                    public void onSuccess(List<MessageInfo> messageInfos, Call call, Response response) {
                        try{
                            if (viewUI != null) {
                                // curPage changes only here, after success, so a failed load-more
                                // leaves it as it was and a retry asks for the same page again.
                                if (isRefresh) {
                                    curPage = 1;
                                    viewUI.refreshSuccess(messageInfos);
                                } else {
                                    curPage = curPage + 1;
                                    viewUI.loadMoreSuccess(messageInfos);
                                }
                            }
                        }catch(Exception e){
                            LogUtil.e("MessagePresenter.java", "onSuccess(行数：87)-->>[messageInfos, call, response]"+e);
                        }
                    }

                    @Override
                    public void onPageResult(ResultModle.PageResult pageResult) {
                        super.onPageResult(pageResult);
                        // Keeps maxPage equal to the server's total, so the check at the start of
                        // getData stops paging at the real end.
                        maxPage = pageResult.getTotalPage();
                    }

                    @Override
                    public void onMyError(int result_code, String result_desc) {
                        try{
                            if (viewUI != null) {
                                if (isRefresh) {
                                    // The failure goes to the refresh or load-more handler
                                    // depending on which kind of request this was, with the code
                                    // and description in the message.
                                    viewUI.refreshFaild("错误代码：" + result_code + "," + result_desc);
                                } else {
                                    viewUI.loadMoreFaild("错误代码：" + result_code + "," + result_desc);
                                }
                            }
                        }catch (Exception e){
                            LogUtil.e("MessagePresenter.java", "onMyError(行数：109)-->>[code, errorMsg]"+e);
                        }
                    }
                });
    }

    @Override
    public void read(final MessageInfo messageInfo, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "READ_MAILBOX");
            jsonObject.put("mailboxId", messageInfo.getId());
            // type is fixed at 0 here, unlike the list request, which sends the presenter's type.
            jsonObject.put("type", 0);
            jsonObject.put("userId",""+user.getId());
        } catch (Exception e) {
            LogUtil.e("MessagePresenter.java", "delete(行数：131)-->>[messageInfo, position]"+e);
        }
        OkGo.post()
                .upJson(jsonObject)
                .execute(new MyCallback<String>(viewUI) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (viewUI != null) {
                            viewUI.readSuccess(messageInfo, position);
                        }
                    }
                });

    }

    @Override
    public void delete(final MessageInfo messageInfo, final  int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "DELETE_MAILBOX");
            jsonObject.put("mailboxId", messageInfo.getId());
            jsonObject.put("type", 0);
            // The presenter's type goes under state, while type stays fixed at 0.
            jsonObject.put("state", type);
            jsonObject.put("userId",""+user.getId());
        } catch (Exception e) {
            LogUtil.e("MessagePresenter.java", "delete(行数：131)-->>[messageInfo, position]"+e);
        }
        // Only delete shows a progress indicator; read sends its request without one.
        viewUI.showProgress("正在删除");
        OkGo.post()
                .upJson(jsonObject)
                .execute(new MyCallback<String>(viewUI) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (viewUI != null) {
                            // The message and position the caller passed in are returned
                            // unchanged, so the view can match them to its list entry.
                            viewUI.deleteSuccess(messageInfo, position);
                        }
                    }
                });
    }


}
