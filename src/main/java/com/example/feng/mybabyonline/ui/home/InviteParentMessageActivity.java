/*
 * Lists invitations asking the current parent to be linked to a child and lets the user accept or
 * reject each one. onCreate wires an adapter into FRefreshManager; the first load and each
 * pull-to-refresh call getInviting to fetch the list. Tapping an item opens an action sheet whose
 * two choices call editStatus, which posts the decision and, on success, updates that row in place
 * and sets hasChanged. onBackPressed reports RESULT_OK only when some decision went through.
 */
package com.example.feng.mybabyonline.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.imtianx.popmenu.dialog.ActionSheetDialog;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.ChildParentsRelationMessage;
import com.example.feng.mybabyonline.support.adapter.InviteParentMessageAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteParentMessageActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.scan_btn)
    TextView scanBtn;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    private InviteParentMessageAdapter adapter;
    /**
     * Set to true once an invite is accepted or rejected, so RESULT_OK is sent on back.
     */
    boolean hasChanged;
    FRefreshManager fRefreshManager;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_invite_parent_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new InviteParentMessageAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Builds the list with vertical spacing and a vertical layout manager, and hooks
        // pull-to-refresh to getInviting.
        fRefreshManager = new FRefreshManager<ChildParentsRelationMessage>(this, adapter, frefreshLayout).
                spaceDecoration(LinearLayoutManager.VERTICAL).
                setLayoutManager(linearLayoutManager).
                setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getInviting();
                    }
                }).
                build();
        titleTv.setText("邀请消息");
        adapter.setOnItemClick(new InviteParentMessageAdapter.OnItemClick() {
            @Override
            public void onItemClick(ChildParentsRelationMessage data, int position) {
                // Back cannot cancel the sheet, but a touch outside it dismisses it without a
                // choice.
                ActionSheetDialog dialog = new ActionSheetDialog(InviteParentMessageActivity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true);
                dialog.addSheetItem("同意", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                editStatus(true, data, position);
                            }
                        }).addSheetItem("拒绝", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                editStatus(false, data, position);
                            }
                        }).build();
                dialog.show();
            }
        });

        getInviting();


    }

    /**
     * Sends state 1 for accept (b true) or 2 for reject; only the success callback changes
     * anything, so a failed request leaves the row as it was.
     */
    private void editStatus(final boolean b, final ChildParentsRelationMessage data, final int position) {
        try {
            JSONObject js = new JSONObject();
            js.put("requestCode", "ADD_RELATION");
            js.put("messageId", data.getId());
            js.put("state", b ? 1 : 2);

            (OkGo.<String>post().upJson(js))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The item is edited in place to the new status with type 1, and only
                            // its own row is redrawn.
                            data.setStatue(b ? 1 : 2);
                            data.setType(1);
                            hasChanged = true;
                            adapter.notifyItemChanged(position);
                        }

                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the messages for the logged-in parent; a null list leaves the shown items alone,
     * and refreshComplete is wrapped so its exceptions stay inside the callback.
     */
    private void getInviting() {
        try {
            JSONObject js = new JSONObject();
            js.put("requestCode", "GET_RELATION_MESSAGE");
            js.put("parentsId", mUser.getId());
            (OkGo.<String>post().upJson(js))
                    .execute(new MyCallback<List<ChildParentsRelationMessage>>(){
                        @Override
                        public void onSuccess(List<ChildParentsRelationMessage> childParentsRelationMessages, Call call, Response response) {
                            if (childParentsRelationMessages != null) {
                                adapter.setNewData(childParentsRelationMessages);
                            }
                            try {
                                fRefreshManager.refreshComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The caller sees RESULT_OK only if at least one accept or reject succeeded; otherwise no
        // result is set.
        if (hasChanged)
            setResult(RESULT_OK);
        finishActivity();
    }
}
