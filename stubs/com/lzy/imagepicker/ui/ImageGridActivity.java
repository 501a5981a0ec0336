/*
 * Replacement for the ImagePicker library (com.lzy.imagepicker): the picker screen, written
 * from the app's calls. It shows the device's images (MediaStore, newest first) in a grid built
 * in code. In single mode a tap returns that image; in multi mode taps mark up to the select
 * limit and the top button returns them. The result is RESULT_CODE_ITEMS with an
 * ArrayList<ImageItem> under EXTRA_RESULT_ITEMS; back returns nothing.
 * Manifest: <activity android:name="com.lzy.imagepicker.ui.ImageGridActivity"/>; reading the
 * images needs READ_EXTERNAL_STORAGE (READ_MEDIA_IMAGES from Android 13), asked for here.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_PERMISSION = 1;
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker imagePicker;
    private Button completeBtn;
    private GridAdapter adapter;
    private int itemSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        itemSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        completeBtn = new Button(this);
        completeBtn.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) returnItems(selected);
            }
        });
        root.addView(completeBtn, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateCompleteButton();

        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{PERMISSION}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * In multi mode a tap marks or unmarks the image right here, in this activity's own list,
     * whereas the library's grid opens its preview screen and keeps the choice in the ImagePicker
     * singleton.
     */
    private void onImageClick(ImageItem item) {
        if (!imagePicker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            returnItems(one);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateCompleteButton();
        adapter.notifyDataSetChanged();
    }

    private void updateCompleteButton() {
        completeBtn.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imagePicker.getImageLoader() != null) {
            imagePicker.getImageLoader().clearMemoryCache();
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new GridView.LayoutParams(itemSize, itemSize));
                ImageView imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImageGridActivity.this);
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(Color.parseColor("#3F51B5"));
                check.setGravity(Gravity.CENTER);
                cell.addView(check, new FrameLayout.LayoutParams(itemSize / 4, itemSize / 4, Gravity.TOP | Gravity.END));
            }
            ImageItem item = images.get(position);
            ImageView imageView = (ImageView) cell.getChildAt(0);
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, itemSize, itemSize);
            }
            cell.getChildAt(1).setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
