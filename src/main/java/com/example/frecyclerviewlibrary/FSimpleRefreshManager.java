/*
 * Configures the RecyclerView inside an FRefreshLayout. The chained setters only record values, so
 * they must come before build(), which reads them once to set the layout manager, switch
 * pull-to-refresh on or off, attach the adapter and set a DefaultItemAnimator. The decoration
 * methods add to the RecyclerView straight away, so they work before or after build().
 * refreshComplete() depends on the same refresh listener that build() checks.
 */
package com.example.frecyclerviewlibrary;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.decoration.DividerDecoration;
import com.example.frecyclerviewlibrary.decoration.SpaceDecoration;
import com.example.frecyclerviewlibrary.manager.MyLinearLayoutManager;
import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrDefaultHandler;
import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrHandler;
import com.example.frecyclerviewlibrary.utils.DensityUtil;
import com.example.frecyclerviewlibrary.widget.FPtrFrameLayout;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class FSimpleRefreshManager {
    /**
     * Supplies the RecyclerView that build() and every decoration method write to.
     */
    private FRefreshLayout refreshLayout;
    private Context context;
    private RecyclerView.Adapter adapter;
    /**
     * While null, build() disables the layout and refreshComplete() throws.
     */
    private OnBaseListener.OnRefreshListener onRefreshListener;
    private OnBaseListener.OnLoadMoreListener onLoadMoreListener;

    /**
     * When left null, build() falls back to a new MyLinearLayoutManager.
     */
    private RecyclerView.LayoutManager layoutManager;
    private boolean isShowEmptyEnable = true;
    private int animationType = 4;

    /**
     * Only stores its arguments; no view is touched until build() or a decoration method runs.
     */
    public FSimpleRefreshManager(Context context, BaseAdapter adapter, FRefreshLayout refreshLayout) {
        this.context = context;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Read only by build() and refreshComplete(), so setting it after build() does not enable
     * pull-to-refresh.
     */
    public FSimpleRefreshManager setOnRefreshListener(OnBaseListener.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        return this;
    }

    public FSimpleRefreshManager setOnLoadMoreListener(OnBaseListener.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public FSimpleRefreshManager setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public FSimpleRefreshManager setIsShowEmptyEnable(boolean isShowEmptyEnable) {
        this.isShowEmptyEnable = isShowEmptyEnable;
        return this;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public FSimpleRefreshManager build() {
        if (layoutManager == null) {
            refreshLayout.getRecyclerview().setLayoutManager(new MyLinearLayoutManager(context));
        } else {
            refreshLayout.getRecyclerview().setLayoutManager(layoutManager);
        }
        // With no listener the whole layout is disabled, so a pull-down starts nothing.
        if (onRefreshListener == null) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
            refreshLayout.setLastUpdateTimeRelateObject(context);
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(FPtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, refreshLayout.getRecyclerview(), header);
                }

                @Override
                public void onRefreshBegin(FPtrFrameLayout frame) {
                    // The caller ends this refresh later by calling refreshComplete().
                    onRefreshListener.onRefresh();
                }
            });
        }
        refreshLayout.getRecyclerview().setAdapter(adapter);
        refreshLayout.getRecyclerview().setItemAnimator(new DefaultItemAnimator());
        return this;
    }

    /**
     * Throws a checked Exception whenever no refresh listener is set, whether or not build() has
     * run; otherwise forwards to the layout.
     */
    public void refreshComplete() throws Exception {
        if (onRefreshListener == null) {
            throw new Exception("没有启用刷新功能");
        }
        refreshLayout.refreshComplete();
    }

    /**
     * Height and both side paddings are given in dp and passed through DensityUtil.dp2px; the
     * flags below draw a divider after the last item and none around headers or footers.
     */
    public FSimpleRefreshManager dividerDecoration(int color, float height, int paddingLeft, int paddingRight) {
        DividerDecoration itemDecoration = new DividerDecoration(
                color, DensityUtil.dp2px(context, height),  DensityUtil.dp2px(context, paddingLeft), DensityUtil.dp2px(context, paddingRight)
        );

        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);

        refreshLayout.getRecyclerview().addItemDecoration(itemDecoration);
        return this;
    }

    /**
     * Like dividerDecoration but with no side padding, and the caller picks the header/footer and
     * last-item flags.
     */
    public FSimpleRefreshManager dividerDefaultDecoration(int color, float height, boolean isDrawHeaderFooter, boolean issetDrawLastItem) {
        DividerDecoration itemDecoration = new DividerDecoration(
                color, DensityUtil.dp2px(context, height),  0, 0
        );
        itemDecoration.setDrawLastItem(issetDrawLastItem);
        itemDecoration.setDrawHeaderFooter(isDrawHeaderFooter);
        refreshLayout.getRecyclerview().addItemDecoration(itemDecoration);
        return this;
    }

    /**
     * Each call adds another decoration on top of any already added, so spacing from repeated
     * calls adds up.
     */
    public FSimpleRefreshManager spaceDecoration(int space) {
        SpaceDecoration itemDecoration = new SpaceDecoration(
                DensityUtil.dp2px(context, space)
        );
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        refreshLayout.getRecyclerview().addItemDecoration(itemDecoration);
        return this;
    }

}
