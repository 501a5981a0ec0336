/*
 * Binds class news posts (ClassNewsInfo) into list rows and forwards most taps on a row to one
 * OnItemClick listener, together with the post and its position. The adapter reads the logged-in
 * user once, in its constructor. Each holder's setData then fills the text and head image, works
 * out whether the viewer liked the post, and lists the likers. It also flattens the comment tree
 * into one list and builds the image and video grid. Media taps are handled inside the row: videos
 * open a player activity and images use the grid's own preview. Any exception during binding is
 * logged, and the rest of that row is left as it was.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.ui.dynamicvideo.DynamicVideoPlayActivity;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.expandview.ExpandListView;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.ninergridview.NineGridView;
import com.example.uilibrary.ninergridview.NineGridViewClickAdapter;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：班级新闻适配器，RecyclerView的适配器
 */
public class ClassNewsAdapter extends BaseAdapter<ClassNewsInfo> {

    /**
     * Passed to ShowImageUtil as the loading context for head images.
     */
    private BaseFragment fragment;
    /**
     * Logged-in user, read once at construction; its id string is compared with each post's author
     * id to show or hide the delete button.
     */
    User user;

    /**
     * The listener may be null or replaced at any time; each click handler reads this field when
     * the tap happens and skips the call when it is null.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;

    /**
     * Needs the fragment's activity for PreferencesUtil; that instance is not kept and is created
     * before the static getUser call.
     */
    public ClassNewsAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        new PreferencesUtil(fragment.getActivity());
        user = PreferencesUtil.getUser();
        // Numeric copy of the user id, matched against each like's int user id; parseInt throws
        // NumberFormatException when the stored id is not a plain decimal integer, and the adapter
        // then cannot be built.
        id = Integer.parseInt(user.getId());
    }

    // 当前登录的用户id
    private final int id;

    @Override
    public BaseViewHolder<ClassNewsInfo> initViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through but the holder does not use it, so every row inflates
        // item_class_news.
        return new ClassNewsHolder(parent, viewType);
    }

    /**
     * One post row; each setData call rebuilds the comment list, the comment adapter, the grid
     * adapter and every click listener, so a recycled row keeps no handler bound to an earlier
     * post.
     */
    public class ClassNewsHolder extends BaseViewHolder<ClassNewsInfo> {

        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.createTime_tv)
        TextView createTimeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.nine_grid)
        NineGridView nineGrid;
        @BindView(R.id.point_number_tv)
        public TextView pointNumberTv;
        @BindView(R.id.point_btn)
        public ImageView pointBtn;
        @BindView(R.id.comment_btn)
        ImageView commentBtn;
        @BindView(R.id.point_person_tv)
        public TextView pointPersonTv;
        @BindView(R.id.point_label)
        public ImageView pointLabel;
        @BindView(R.id.point_person_layout)
        public LinearLayout pointPersonLayout;
        @BindView(R.id.comment_list)
        public ExpandListView commentList;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;

        public CommentAdapter commentAdapter;

        /**
         * Flat list of the top-level comments and all nested replies for the bound post; created
         * anew at the start of each setData and filled by ishasComment.
         */
        List<ClassNewsInfo.CommentInfo> commentInfoList;

        public ClassNewsHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_class_news);
            // Fills the @BindView fields from the inflated row; this must happen before setData
            // touches any view.
            ButterKnife.bind(this, itemView);
        }


        /**
         * 递归获取子评论
         */
        private void ishasComment(ClassNewsInfo.CommentInfo commentInfo) {
            // Depth-first walk in which each reply is appended right after its parent, followed by
            // its own replies. Example: if A has replies B and D, and B has reply C, calling this
            // on A appends B, C, D. B and D get A's id and user name; C gets B's.
            try {
                if (!MyCommonUtil.isEmpty(commentInfo.getComments())) {
                    for (ClassNewsInfo.CommentInfo commentInfoChild : commentInfo.getComments()) {
                        // parentId and replyName are set on the value returned by clone; the
                        // recursion below walks the uncloned child.
                        ClassNewsInfo.CommentInfo temp = commentInfoChild.clone();
                        temp.setParentId(commentInfo.getId());
                        temp.setReplyName(commentInfo.getUserName());
                        commentInfoList.add(temp);
                        ishasComment(commentInfoChild);
                    }
                }
            } catch (Exception e) {
                // An exception stops only this level's remaining siblings; replies already
                // appended stay, and the caller's loop carries on.
                LogUtil.e("ClassNewsAdapter.java", "ishasComment(行数：102)-->>[commentInfo]" + e);
            }
        }

        @Override
        public void setData(final ClassNewsInfo data, final int position) {
            // Any exception is logged and abandons the rest of the binding, so views and listeners
            // after the failing step keep what the previous binding set.
            try {

                // A fresh list for each binding stops comments from an earlier post piling up in a
                // recycled row.
                commentInfoList = new ArrayList<>();

                /*
                 * 班级动态里的头像被点击的事件。
                 */
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onHeadClick(data, position);
                        }
                    }
                });

                /*
                 *发布的内容。
                 */
                contentTv.setText(MyCommonUtil.getTextString(data.getInfo()));

                /*
                 *显示班级动态项中的头像。
                 * type==0，说明是家长发布的动态。type==1，说明是老师发布的动态。
                 */
                if (!TextUtils.isEmpty(data.getUserIcon())) {
                    // type 0 loads from the parents folder and type 1 from the teacher folder; any
                    // other type sets no image here.
                    if (data.getType() == 0)
                        ShowImageUtil.showHeadImage(fragment, "http://203.0.113.10:9012/macs_kindy/parents/" + data.getUserIcon(), headImage);
                    else if (data.getType() == 1)
                        ShowImageUtil.showHeadImage(fragment, "http://203.0.113.10:9012/macs_kindy/teacher/" + data.getUserIcon(), headImage);
                } else {
                    // With no icon name, the built-in parent head image is shown.
                    ShowImageUtil.showHeadImage(fragment, Integer.valueOf(R.mipmap.ic_parent_head), headImage);
                }

                /*
                 *显示班级动态项中的用户名。
                 */
                nameTv.setText(MyCommonUtil.isEmpty(data.getUserName()) ?
                        StringUtil.hidePhone(data.getPhone()) : data.getUserName());

                /*
                 *显示班级动态项中的动态发布的时间。
                 */
                createTimeTv.setText(DateUtil.getMillon(data.getCreateTime()));


                /***
                 * type==0，说明是家长发布的动态。
                 * user.getId().equalsIgnoreCase("" + data.getUserId()为true，说明该家长自己发布的动态。
                 */
                if (user.getId().equalsIgnoreCase("" + data.getUserId()) && data.getType() == 0) {
                    // Shown only for the viewer's own parent post. The author id is turned into a
                    // string and compared ignoring case: user id "12" and author 12 give "12"
                    // against "12", a match.
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }

                /*
                 *点赞的所有人的集合。
                 */
                List<ClassNewsInfo.PointInfo> points = data.getPoints();
                // A null likes list counts as zero.
                int size = points == null ? 0 : points.size();
                if (points != null && size > 0)
                    for (int i = 0; i < size; i++) {
                        int userId = points.get(i).getUserId();
                        // A like whose user id equals the viewer's id marks the post as liked. For
                        // example, like user ids 5 and 12 with id 12 set point on the second and
                        // stop. Nothing here sets it back to false, so otherwise isPoint keeps its
                        // earlier value.
                        if (userId == id) {
                            data.setPoint(true);
                            break;
                        }
                    }

                /*
                 *点赞的按钮
                 */
                pointBtn.setImageResource(data.isPoint() ? R.mipmap.ic_point_yellow : R.mipmap.ic_point_white);

                /*
                 *点赞的人的集合是否为空
                 */
                if (MyCommonUtil.isEmpty(data.getPoints())) {
                    // No likes gives a zero count, a white label icon and a hidden names row.
                    pointNumberTv.setText("点赞数：0");
                    pointLabel.setImageResource(R.mipmap.ic_point_white);
                    pointPersonLayout.setVisibility(View.GONE);
                } else {
                    pointNumberTv.setText("点赞数：" + data.getPoints().size());
                    pointLabel.setImageResource(R.mipmap.ic_point_yellow);
                    pointPersonLayout.setVisibility(View.VISIBLE);

                    // Names are joined with commas, skipping empty ones, and the last comma is
                    // removed. Example: names "Li", "" and "Wang" give "Li,Wang" while the count
                    // shows 3; if every name is empty, "匿名" is shown instead.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (ClassNewsInfo.PointInfo pointInfo : data.getPoints()) {
                        if (MyCommonUtil.isEmpty(pointInfo.getUserName()))
                            continue;
                        stringBuffer.append(pointInfo.getUserName() + ",");
                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    String temp = stringBuffer.toString();
                    pointPersonTv.setText(MyCommonUtil.isEmpty(temp) ? "匿名" : temp);
                }

                /*遍历评论，并把各级回复展开到同一个列表中*/
                if (!MyCommonUtil.isEmpty(data.getComments())) {

                    /*
                     commentInfo意思为，评论包，comment。
                     */
                    for (ClassNewsInfo.CommentInfo commentInfo : data.getComments()) {
                       /*克隆评论后加入列表。*/
                        commentInfoList.add(commentInfo.clone());
                        /*获取单个评论包的内部评论*/
                        ishasComment(commentInfo);

                    }
                }

                // Hidden only when the post has no comments at all after flattening.
                commentList.setVisibility(MyCommonUtil.isEmpty(commentInfoList) ? View.GONE : View.VISIBLE);
                commentAdapter = new CommentAdapter(commentInfoList);
                commentList.setAdapter(commentAdapter);

                // Reply taps report this post, its row position and the curPosition supplied by
                // CommentAdapter.
                commentAdapter.setOnItemClick(new CommentAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(ClassNewsInfo.CommentInfo commentInfo, int curPosition) {
                        if (onItemClick != null)
                            onItemClick.onReplyClick(data, commentInfo, position, curPosition);
                    }
                });

                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                ImageInfo info;
                // A null getImages is treated as no images, so the grid is emptied and the click
                // listeners below are still set.
                for (int i = 0; data.getImages() != null && i < data.getImages().size(); i++) {
                    info = new ImageInfo();
                    // souceType 1 is a video: the thumbnail comes from imageAddress in the video
                    // folder, the big URL is videoAddress, and the id is gradeGroupId. Any other
                    // type uses imageAddress for both URLs.
                    if (data.getImages().get(i).getSouceType() == 1) {
                        info.setThumbnailUrl("http://203.0.113.10:9012/macs_kindy/gradeGroup/video/"
                                + data.getImages().get(i).getImageAddress());
                        info.setId(data.getImages().get(i).getGradeGroupId());
                        info.setBigImageUrl("http://203.0.113.10:9012/macs_kindy/gradeGroup/video/"
                                + data.getImages().get(i).getVideoAddress());
                    } else {
                        info.setThumbnailUrl("http://203.0.113.10:9012/macs_kindy/gradeGroup/"
                                + data.getImages().get(i).getImageAddress());
                        info.setBigImageUrl("http://203.0.113.10:9012/macs_kindy/gradeGroup/"
                                + data.getImages().get(i).getImageAddress());
                    }

                    // imageInfo keeps the order of data.getImages(), so one index addresses both
                    // lists in the click handler below.
                    imageInfo.add(info);
                }
                nineGrid.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo) {
                    @Override
                    public void onImageItemClick(int index) {
                        // 视频打开播放页，图片照旧预览
                        if (data.getImages().get(index).getSouceType() == 1) {
                            // A video tap opens DynamicVideoPlayActivity with the video URL as
                            // path, the thumbnail as PicUrl and gradeGroupId as videoId.
                            Intent intent = new Intent(getContext(), DynamicVideoPlayActivity.class);
                            intent.putExtra("path", imageInfo.get(index).getBigImageUrl());
                            intent.putExtra("PicUrl", imageInfo.get(index).getThumbnailUrl());
                            intent.putExtra("videoId", data.getImages().get(index).getGradeGroupId());
                            getContext().startActivity(intent);
                        } else {
                            // Images keep the grid adapter's default tap behaviour.
                            super.onImageItemClick(index);
                        }
                    }
                });

                /*
                 *班级动态的项的点击事件。
                 */
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the row outside the views with their own listeners report the
                        // whole post.
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });

                /* 点赞的按钮的点击事件 */
                pointBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onPointClick(data, position);
                    }
                });


                /* 评论的按钮的点击事件 */
                commentBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onCommentClick(data, position);
                    }
                });

                /*删除按钮*/
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is visible only on the viewer's own parent posts, so only
                        // those can reach this.
                        if (onItemClick != null)
                            onItemClick.onDeleteClick(data, position);
                    }
                });

            } catch (Exception e) {
                LogUtil.e("ClassNewsAdapter.java", "setData(行数：79)-->>[data, position]" + e);
            }
        }
    }

    /*
     * 条目中各控件的点击回调接口。
     */
    public interface OnItemClick {

        /*点赞的点击事件。*/
        void onPointClick(ClassNewsInfo data, int position);

        /* 评论的按钮的点击事件。
         *commentBtn 是对一条动态进行评论。
         */
        void onCommentClick(ClassNewsInfo data, int position);


        /*回复...按钮的点击事件。*/
        void onReplyClick(ClassNewsInfo data, ClassNewsInfo.CommentInfo commentInfo, int position,
                          int curPosition);


        /*删除按钮的点击事件。*/
        void onDeleteClick(ClassNewsInfo data, int position);

        /* 班级动态里的头像被点击的事件。*/
        void onHeadClick(ClassNewsInfo data, int position);

        /*班级动态的项的点击事件。*/
        void onItemClick(ClassNewsInfo data, int position);

    }
}
