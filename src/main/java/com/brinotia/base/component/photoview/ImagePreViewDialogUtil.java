/*
 * Opens ImagePreView inside a full-screen dialog. The two showPreviewImageDialog overloads turn
 * URLs into ImageData, using each URL as both image and thumbnail, and hand them to
 * showImagePreDialog. That method must install the ImagePreView as content before passing data,
 * because the dialog gets its pager reference only from setContentView.
 */
package com.brinotia.base.component.photoview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brinotia.base.R;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePreViewDialogUtil {
    public static void showPreviewImageDialog(Context context, String imgUrl) {
        // An empty URL opens nothing.
        if (StringUtil.isEmpty(imgUrl)) {
            return;
        }

        List<ImageData> images = new ArrayList<>();
        ImageData imageData = new ImageData();
        imageData.setImage(imgUrl);
        imageData.setThumb(imgUrl);
        images.add(imageData);
        showImagePreDialog(context, images, 0);
    }

    public static void showPreviewImageDialog(Context context, List<String> imgUrlList, int position) {

        // A null or empty list opens nothing; position is passed on unchecked.
        if (imgUrlList == null || imgUrlList.size() <= 0) {
            return;
        }
        //将string 转化为ImageData
        List<ImageData> imageData = new ArrayList<>();
        for (String s : imgUrlList) {
            ImageData data = new ImageData();
            data.setImage(s);
            data.setThumb(s);
            imageData.add(data);
        }

        showImagePreDialog(context, imageData, position);
    }

    public static void showImagePreDialog(Context context, List<ImageData> data, int position) {
        if (context == null) {
            return;
        }
        // Themed with the photoviewDialog style; the lines below enable cancelling by back key or
        // by a touch outside.
        ImagePreViewDialog dialog = new ImagePreViewDialog(context, R.style.photoviewDialog);
        dialog.setContentView(new ImagePreView(context));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        //定义窗口显示大小
        int screenWidth = AppUtils.getScreenWidth(context);
        int screenHeight = AppUtils.getScreenHeight(context);
        // Sizes the window to the full screen width and height reported by AppUtils, centred.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = screenWidth;
        params.height = screenHeight;
        dialog.getWindow().setAttributes(params);

        //设置数据
        dialog.updateImageUrlList(data);

        // ImagePreViewDialog.showImage already shows the dialog when it is not showing, before the
        // following show() call. Any exception thrown while showing is printed instead of
        // propagated.
        try {
            //显示数据
            dialog.showImage(position);//在第几页

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ImagePreViewDialog extends Dialog {
        /**
         * Set only through setContentView and null until then, so updateImageUrlList and showImage
         * need the content installed first.
         */
        ImagePreView imagePreView;

        public ImagePreViewDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void setContentView(@NonNull View view) {
            // Casts unconditionally, so this dialog accepts only an ImagePreView as its content
            // View.
            this.imagePreView = (ImagePreView) view;
            super.setContentView(view);
        }

        public void updateImageUrlList(List<ImageData> imageUrlList) {
            imagePreView.updateImageUrlList(imageUrlList);
        }

        public void showImage(int index) {
            // Shows the dialog first, then selects the page.
            if (!isShowing()) {
                show();
            }
            imagePreView.showImage(index);
        }

    }
}
