/*
 * Feeds a list view with the comments on a class news item, one row per comment, each row being
 * the view_text layout used as a single TextView. A row reads "user:text", or "user回复reply:text"
 * when a reply name is present, and the names are coloured light blue. Callers pass an initial
 * list, which may be null, and append rows with addData. An OnItemClick registered by the caller
 * hears which comment row was tapped and at what position. Rows are recycled through a ViewHolder
 * stored in each view's tag.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * The given list is held as is, so later addData calls append into the caller's own list; a
     * null list counts as zero rows until addData creates one.
     */
    public CommentAdapter(@Nullable List<ClassNewsInfo.CommentInfo> data) {
        this.data = data;
    }

    List<ClassNewsInfo.CommentInfo> data;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The inflated root must be a TextView, because both text branches below cast
            // holder.view to TextView.
            convertView = LayoutInflater.from(Fapp.application).inflate(R.layout.view_text, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Any exception while binding, such as a null entry or a failed cast, is caught below
            // and logged, and the row is returned unchanged.
            final ClassNewsInfo.CommentInfo comentInfo = data.get(position);
            // Rows whose user name is empty get neither new text nor a new listener, so a recycled
            // view keeps what it showed before.
            if (!MyCommonUtil.isEmpty(comentInfo.getUserName())) {
                if (MyCommonUtil.isEmpty(comentInfo.getReplyName())) {
                    // For user "Ann" and info "hi" the text is "Ann:hi", and the span from 0 to
                    // the name length (3) colours exactly "Ann".
                    SpannableStringBuilder style = new SpannableStringBuilder(comentInfo.getUserName() + ":" + comentInfo.getInfo());
                    //设置名字的文字颜色
                    style.setSpan(new ForegroundColorSpan(Fapp.application.getResources().getColor(R.color.light_blue)),
                            0, comentInfo.getUserName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) holder.view).setText(style);
                } else {
                    SpannableStringBuilder style = new SpannableStringBuilder(comentInfo.getUserName() + "回复" + comentInfo.getReplyName() + ":" + comentInfo.getInfo());
                    //设置名字的文字颜色
                    style.setSpan(new ForegroundColorSpan(Fapp.application.getResources().getColor(R.color.light_blue)),
                            0, comentInfo.getUserName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second span skips the user name plus the two characters of "回复": for
                    // user "Ann" and reply "Bo", the text is "Ann回复Bo:…" and the span 5..7 covers
                    // exactly "Bo".
                    style.setSpan(new ForegroundColorSpan(Fapp.application.getResources().getColor(R.color.light_blue)),
                            comentInfo.getUserName().length() + 2, comentInfo.getUserName().length() + comentInfo.getReplyName().length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) holder.view).setText(style);
                }

                // A new listener on every bind captures this row's comment and position, so
                // recycled views report the current item; onItemClick is read at click time, so a
                // listener registered later still gets clicks.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(comentInfo, position);
                        }
                    }
                });
            }

        } catch (Exception e) {
            LogUtil.e("CommentAdapter.java", "getView(行数：74)-->>[position, convertView, parent]" + e);
        }
        return convertView;
    }

    public interface OnItemClick {
        void onItemClick(ClassNewsInfo.CommentInfo commentInfo, int position);
    }

    public class ViewHolder {
        ViewHolder(View view) {
            this.view = view;
        }

        View view;
    }

    /**
     * Creates the list when the adapter started with null, appends the comment and refreshes the
     * list view; any exception is logged instead of thrown.
     */
    public void addData(ClassNewsInfo.CommentInfo commentInfo) {
        try {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(commentInfo);
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.e("CommentAdapter.java", "addData(行数：108)-->>[commentInfo]" + e);
        }
    }
}
