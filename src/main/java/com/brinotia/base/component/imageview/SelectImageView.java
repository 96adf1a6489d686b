/*
 * Lets the user pick up to nine gallery images into a grid whose last cell is a plus cell. Tapping
 * the plus cell checks storage permission and starts a gallery pick from the Activity given to
 * setActivity. The host must pass the result Intent to getImg. getImg resolves the file path,
 * decodes the image, rotates it per EXIF, compresses it, saves it to a timestamped file and
 * inserts it before the plus cell. imageModels is shared between this view and the inner adapter:
 * both change it, and the adapter draws one cell per entry. The getters return only picked entries
 * that have a saved file, in grid order.
 */
package com.brinotia.base.component.imageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.component.WrapContentGridView;
import com.brinotia.base.component.photoview.ImageData;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.BaseImageCompressUtil;
import com.brinotia.base.util.L;
import com.brinotia.base.util.PermissionUtils;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.UUIDUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *<pre>
 *  Description：图片选择器
*/
public class SelectImageView extends RelativeLayout {
    private static final String TAG = "SelectImageView";
    /**
     * The request code of the gallery pick; the host compares it in its activity result before
     * calling getImg.
     */
    public static int REQUESTCODE_IMAGES = 10000;
    WrapContentGridView gridView;
    private ImageListAdapter adapter;
    /**
     * The close handler re-adds this same instance when it restores the plus cell.
     */
    private ImageModel addImage;//加号图片
    /**
     * Must be set before any cell is tapped or getImg runs; both use it for permissions, starting
     * the picker and content queries.
     */
    private Activity activity;
    /**
     * Cap on grid cells, counting the plus cell while it is shown.
     */
    private int max = 9;//最多显示几张
    public List<ImageModel> imageModels = new ArrayList<>();
    Context context;

    public SelectImageView(Context context) {
        super(context);
        init(context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // attachToRoot true puts the inflated layout inside this view, so the grid is found under
        // it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.aiword_view_select_images, this, true);
        gridView = (WrapContentGridView) inflate.findViewById(R.id.grid_view);
        adapter = new ImageListAdapter();
        gridView.setAdapter(adapter);
        // Long press and click both open the picker; long press consumes the event, so the click
        // handler does not run as well.
        gridView.setOnItemClickListener((viewParent, v, position, rowId) -> doItemOnClick(v,position));
        // A long press also opens the picker; returning true consumes it, so no click follows.
        gridView.setOnItemLongClickListener((parent, view, position, id) ->{
            doItemOnClick(view,position);
            return true;
        } );
        //放根加号
        addImage = new ImageModel();
        // The grid always starts with just the plus cell.
        addImage.isAddImage = true;
        imageModels.add(addImage);
        adapter.notifyDataSetChanged();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Skips the plus cell and any entry without a saved file.
     */
    public List<File> getImageFiles() {
        List<File> files = new ArrayList<>();
        for (ImageModel m : imageModels) {
            if (!m.isAddImage && m.imgCacheFile != null) {
                files.add(m.imgCacheFile);
            }
        }

        return files;
    }
    /**
     * Same filter as getImageFiles, but wraps each saved file's absolute path in an ImageData.
     */
    public List<ImageData> getImageFilePaths() {
        List<ImageData> files = new ArrayList<>();
        for (ImageModel m : imageModels) {
            if (!m.isAddImage && m.imgCacheFile != null) {
                ImageData imageData = new ImageData();
                imageData.setImage(m.imgCacheFile.getAbsolutePath());
                files.add(imageData);
            }
        }

        return files;
    }

    /**
     * Returns a new list, so removing from it does not change the grid.
     */
    public List<ImageModel> getImageModels() {
        List<ImageModel> list = new ArrayList<ImageModel>();
        for (ImageModel m : imageModels) {
            if (!m.isAddImage && m.imgCacheFile != null) {
                list.add(m);
            }
        }
        return list;
    }
    private void doItemOnClick(View v,int position){
        // Without storage permission the tap only asks for it, and the user must tap again after
        // granting.
        if(!PermissionUtils.hasPermission(activity,BaseActivity.PERMISSIONS_STORAGE)){
            PermissionUtils.forceRequestPermission(activity,BaseActivity.PERMISSIONS_STORAGE,0);
            return;
        }
        // position indexes imageModels directly; tapping a picked image does nothing.
        if (imageModels.get(position).isAddImage) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQUESTCODE_IMAGES);
        }
    }
    /**
     * 选择图片后设置显示
     */
    public void getImg(Intent data) {
        // 得到bitmap，并显示
        Uri uri = data.getData();
        // Asks the media provider for the file path column of the picked URI.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
        // A null or empty cursor returns early with no refresh.
        if (cursor != null && cursor.getCount() != 0) {
            try {
                cursor.moveToFirst();

                // 获取图片路径
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgPath = cursor.getString(columnIndex);
                // The cursor is closed right after the path is read, before the slow decode and
                // save.
                cursor.close();

                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                bitmap = BaseImageCompressUtil.rotateBitmapByExif(imgPath, bitmap);
                L.d(TAG + " getCameraImg bitmap=" + bitmap.getWidth() + "  " + bitmap.getHeight());
                // The bitmap is compressed after the EXIF rotation, so the saved file keeps the
                // corrected orientation.
                Bitmap bitmapCompressed = BaseImageCompressUtil.compressByQaAndSize(bitmap, 1080, 1920, 512);
                L.d(TAG + " getCameraImg bitmapCompressed=" + bitmapCompressed.getWidth() + "  " + bitmapCompressed.getHeight());

                // The name is a timestamp plus ".png"; the bitmap kept in the model is the same
                // compressed one.
                File file = BaseFileUtil.saveImageToFile(bitmapCompressed, getFilePathByTime() + ".png");
                if (file != null && file.exists()) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.imgBitmap = bitmapCompressed;
                    imageModel.imgCacheFile = file;

                    imageModel.isAddImage = false;

                    // Full case: eight images plus the plus cell make 9 entries; index 8 is
                    // removed and the new image appended, giving nine images and no plus cell.
                    if (imageModels.size() >= max) {
                        imageModels.remove(max - 1);
                        imageModels.add(imageModel);
                    } else {
                        // Normal case: [A, +] becomes [A, B, +], because index size - 1 is the
                        // plus cell.
                        imageModels.add(imageModels.size() - 1, imageModel);//加号图片之前
                    }
                } else {
                    ToastUtil.showSystemLongToast(activity, "图片保存失败，请检查是否开启存储空间权限");
                }
            } catch (Exception e) {
                cursor.close();
                e.printStackTrace();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        // Redraws and scrolls to the end so the new image is in view.
        adapter.notifyDataSetChanged();
        gridView.smoothScrollToPosition(adapter.getCount());
    }

    /**
     * Resets to a single new plus model; the close handler finds the plus cell by its flag, so
     * this instance counts as one.
     */
    public void clearDatas(){
        imageModels.clear();
        ImageModel imageModel = new ImageModel();
        imageModel.isAddImage = true;
        imageModels.add(imageModel);
        adapter.notifyDataSetChanged();
    }

    private String getFilePathByTime() {
        // Builds a folder path under external storage; the caller adds the file extension.
        String tempdir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cn.aiword" + File.separator + "headking" + File.separator + "images" + File.separator;
        return tempdir + File.separator + System.currentTimeMillis();
    }


    /**
     * One grid cell: either the plus cell, when isAddImage is true, or a picked image with its
     * bitmap and saved file.
     */
    public class ImageModel {
        public Bitmap imgBitmap;
        public File imgCacheFile;
        public boolean isAddImage = false;
        public String fileName = UUIDUtils.generateUUID() + ".jpg";
    }

    public class ImageListAdapter extends BaseAdapter {
        /**
         * Cells are square, 28% of the screen width: 1080px gives 1080 * 28 / 100 = 302px.
         */
        int itemSize = AppUtils.getScreenWidth(context) * 28 / 100;

        @Override
        public int getCount() {
            return imageModels == null ? 0 : imageModels.size();
        }

        @Override
        public Object getItem(int position) {
            return imageModels == null ? null : imageModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New views are inflated once and keep their holder in the tag, so recycled views skip
            // the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_image_preview, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_selected_image);
                viewHolder.ivClose = (ImageView) convertView.findViewById(R.id.ib_close_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            initData(viewHolder, convertView, position);
            return convertView;
        }

        private void initData(final ViewHolder viewHolder, View convertView, final int position) {
            L.d(TAG + " initData position=" + position);
            // Positions at or past max are returned as they are, without binding.
            if (position >= max) {
                return;
            }
            final ImageModel model = imageModels.get(position);
            // The size is set on each bind, so recycled views stay square.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) viewHolder.imageView.getLayoutParams();
            layoutParams.height = layoutParams.width = itemSize;
            viewHolder.imageView.setLayoutParams(layoutParams);

            if (model.isAddImage) {
                viewHolder.imageView.setImageResource(R.drawable.aiword_selector_btn_addimg);
                viewHolder.ivClose.setVisibility(GONE);
            } else {
                viewHolder.imageView.setImageBitmap(model.imgBitmap);
                viewHolder.ivClose.setVisibility(View.VISIBLE);
            }


            // The listener captures this cell's model; ImageModel does not override equals, so
            // remove takes out that exact object.
            viewHolder.ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageModels.remove(model);
                    // 只在列表中没有加号时补回加号
                    boolean hasAddImage = false;
                    for (ImageModel m : imageModels) {
                        if (m.isAddImage) {
                            hasAddImage = true;
                            break;
                        }
                    }
                    // Example: with nine images and no plus cell, closing one leaves eight, so the
                    // plus cell is appended at the end.
                    if (!hasAddImage && imageModels.size() < max) {
                        imageModels.add(addImage);
                    }
                    notifyDataSetChanged();
                }
            });
        }


        class ViewHolder {
            public ImageView imageView;
            public ImageView ivClose;
        }
    }
}
