/*
 * A three-tab selector bar: it inflates a layout holding three text tabs, fills their labels from
 * XML attributes and highlights the tab at the chosen position. Taps and direct calls both go
 * through showSelect, which stores the position, notifies the listener and then recolours all
 * three tabs. Taps are ignored while selection is disabled, but showSelect itself never checks
 * that flag.
 */
package com.example.uilibrary.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.uilibrary.R;
import com.example.uilibrary.utils.MyCommonUtil;

public class MySelectBar extends LinearLayout {
    TextView tab1;
    TextView tab2;
    TextView tab3;
    String tab1Tv;
    String tab2Tv;
    String tab3Tv;
    boolean isSelectEnable = true;
    /**
     * Starts at 0, so the first tab is highlighted when the view is built.
     */
    int curPosition = 0;

    public MySelectBar(Context context) {
        this(context, null);
    }

    public MySelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so init runs once for every way the view
     * is created.
     */
    public MySelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // The layout is inflated with a null parent, so its root's XML layout params are not
        // applied; the params are set in code just below instead.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_linearlayout, null, false);
        tab1 = (TextView) inflate.findViewById(R.id.tab1);
        tab2 = (TextView) inflate.findViewById(R.id.tab2);
        tab3 = (TextView) inflate.findViewById(R.id.tab3);
        addView(inflate);
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inflate.setLayoutParams(layoutParams);
        tab1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enable flag gates only taps; programmatic showSelect calls still change the
                // selection.
                if (isSelectEnable) {
                    showSelect(0);
                }
            }
        });
        tab2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectEnable) {
                    showSelect(1);
                }
            }
        });
        tab3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectEnable) {
                    showSelect(2);
                }
            }
        });
        // attrs is null when the one-argument constructor is used; getString then returns null,
        // which getTextString turns into an empty label.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MySelectBar);
        tab1Tv = array.getString(R.styleable.MySelectBar_tab1);
        tab2Tv = array.getString(R.styleable.MySelectBar_tab2);
        tab3Tv = array.getString(R.styleable.MySelectBar_tab3);
        // The strings have already been copied out, so the array is not read after it is recycled.
        array.recycle();
        tab1.setText(MyCommonUtil.getTextString(tab1Tv));
        tab2.setText(MyCommonUtil.getTextString(tab2Tv));
        tab3.setText(MyCommonUtil.getTextString(tab3Tv));
        // No listener can be set yet during construction, so this initial highlight fires no
        // callback.
        showSelect(curPosition);
    }

    public void showSelect(int position) {
        // Any int is stored here, even one the switch below does not handle, and getCurPosition
        // returns it.
        curPosition = position;
        // The listener runs before the recolouring, so it sees the new position while the tabs
        // still show the old colours.
        if (onSelectListener != null) {
            onSelectListener.onSelectListener(position);
        }
        // Each case sets all three backgrounds and text colours, so no earlier highlight is left
        // behind; each tab has its own highlight colour (pink, yellow or blue) with white text.
        switch (position) {
            case 0:
                tab1.setBackgroundResource(R.color.pink);
                tab3.setBackgroundResource(R.color.white);
                tab2.setBackgroundResource(R.color.white);

                tab1.setTextColor(getResources().getColor(R.color.white));
                tab2.setTextColor(getResources().getColor(R.color.text_hint));
                tab3.setTextColor(getResources().getColor(R.color.text_hint));
                break;
            case 1:
                tab1.setBackgroundResource(R.color.white);
                tab2.setBackgroundResource(R.color.yellow);
                tab3.setBackgroundResource(R.color.white);

                tab1.setTextColor(getResources().getColor(R.color.text_hint));
                tab2.setTextColor(getResources().getColor(R.color.white));
                tab3.setTextColor(getResources().getColor(R.color.text_hint));
                break;
            case 2:
                tab1.setBackgroundResource(R.color.white);
                tab2.setBackgroundResource(R.color.white);
                tab3.setBackgroundResource(R.color.blue);

                tab1.setTextColor(getResources().getColor(R.color.text_hint));
                tab2.setTextColor(getResources().getColor(R.color.text_hint));
                tab3.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    OnSelectListener onSelectListener;

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener2) {
        onSelectListener = onSelectListener2;
    }

    public interface OnSelectListener {
        void onSelectListener(int position);
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setSelectEnable(boolean enable) {
        isSelectEnable = enable;
    }
}
