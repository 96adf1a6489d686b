/*
 * Lays out one to nine image thumbnails inside a vertical LinearLayout: one large cell, or rows of
 * square cells. The first pass cannot size cells because the width is unknown, so initView adds an
 * empty placeholder child to force a measure. onMeasure then records the width in the static
 * MAX_WIDTH and calls setList again to build the real grid. Each cell loads its thumbnail through
 * GlideUtils. Tapping a cell opens a preview dialog over the full-size list from
 * generateImageData, starting at that cell's position.
 */
package com.brinotia.base.component.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinotia.base.R;
import com.brinotia.base.component.photoview.ImageData;
import com.brinotia.base.component.photoview.ImagePreViewDialogUtil;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片布局
 */

public class MultiImageView extends LinearLayout {

    /**
     * Static, so every instance shares it: once any instance is measured with a positive width,
     * later instances skip the placeholder pass and size their cells from that first width.
     */
    public static int MAX_WIDTH = 0;
    /**
     * Height cap for the single-image cell, two thirds of MAX_WIDTH.
     */
    private int pxOneMaxWandH;
    /**
     * Side of one square cell, so that three cells and two gaps fill MAX_WIDTH.
     */
    private int pxMoreWandH = 0;
    /**
     * Both constructors replace this with 1dp in pixels; it is the left margin between cells and
     * the top padding between rows.
     */
    private int pxImagePadding = 2;
    /**
     * Set to 2 only when there are exactly four images, otherwise 3; createImageView also reads it
     * to find first-column cells.
     */
    private int MAX_PER_ROW_COUNT = 3;

    private LinearLayout.LayoutParams onePicPara;
    private LinearLayout.LayoutParams morePara;
    private LinearLayout.LayoutParams moreParaColumnFirst;
    private LinearLayout.LayoutParams rowPara;
    private List<String> imagesList;
    private List<String> realImageList;

    public MultiImageView(Context context) {
        super(context);
        pxImagePadding = AppUtils.dip2px(context, 1);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pxImagePadding = AppUtils.dip2px(context, 1);
    }

    /**
     * imagesList holds the thumbnails and sets the cell count. realImageList may be null, in which
     * case generateImageData returns null for the preview. Every call rebuilds all child views.
     */
    @SuppressWarnings("unused")
    public void setList(List<String> imagesList,List<String> realImageList) throws IllegalArgumentException {
        if (imagesList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imagesList = imagesList;

        this.realImageList = realImageList;
        if (MAX_WIDTH > 0) {
            // Worked example: MAX_WIDTH 900 and padding 2 give a cell side of (900 - 4) / 3 = 298
            // and a single-image cap of 600.
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;
            pxOneMaxWandH = MAX_WIDTH * 2 / 3;
            initImageLayoutParams();
        }
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * 获得此ViewGroup上级容器为其推荐的宽
         */
        if (MAX_WIDTH == 0) {
            // Runs only while the shared width is still unknown; a zero size from the spec keeps
            // the placeholder in place until a later pass.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width > 0) {
                // The usable width excludes this view's own padding, so the cells fit inside it.
                MAX_WIDTH = width - getPaddingLeft() - getPaddingRight();
                if (imagesList != null && imagesList.size() > 0) {
                    // setList is called again because the earlier call could only add the
                    // placeholder; this call builds the real grid before super measures it.
                    setList(imagesList, realImageList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 0;
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 初始化图片尺寸
     */
    private void initImageLayoutParams() {
        //单张图片尺寸
        onePicPara = new LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH);

        //多张图片尺寸
        moreParaColumnFirst = new LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH); //第一列的图片样式
        // Cells after the first column get a left margin, so gaps appear only between cells and
        // never at the row start.
        morePara = new LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);

        rowPara = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Every build starts from an empty layout, so calling setList repeatedly does not stack
        // old rows.
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        if (MAX_WIDTH == 0) {//为了触发onMeasure()来测量MultiImageView的最大宽度，MultiImageView的真正初始化是在onMeasure()完成的
            addView(new View(getContext()));
            return;
        }
        // When the width is known, an empty list leaves the view with no children.
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int allCount = imagesList.size();
            // Four images become two rows of two instead of three and one.
            if (allCount == 4) {
                MAX_PER_ROW_COUNT=2;
            } else {
                MAX_PER_ROW_COUNT=3;
            }
            // Ceiling division: 5 images at 3 per row give 5 / 3 = 1 plus 1 for the remainder, so
            // 2 rows.
            int rowCount = allCount / MAX_PER_ROW_COUNT + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);//行数
            // The cap at three rows means at most 9 cells are built; any further images get no
            // cell.
            rowCount = rowCount > 3 ? 3 : rowCount;
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (rowCursor != 0) {
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }

                // The last row holds only the remainder, e.g. 7 images leaves 1 in the last row; a
                // full remainder of 0, or more images than three rows hold, means a full row.
                int columnCount = allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT : allCount % MAX_PER_ROW_COUNT;//每行的列数
                // Trace: 5 images give row 0 three cells and row 1 two cells; 12 images fill all
                // three rows with three each.
                columnCount = rowCursor != rowCount - 1 || allCount > rowCount * MAX_PER_ROW_COUNT ? MAX_PER_ROW_COUNT : columnCount;
                addView(rowLayout);

                // Cell index is row * perRow + column, so 4 images at 2 per row place index 3 in
                // row 1, column 1.
                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 行偏移
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    int position = columnCursor + rowOffset;
                    rowLayout.addView(createImageView(position, true));
                }
            }
        }
    }

    /**
     * 创建ImageView
     *
     * @param pos 位置
     * @return 创建显示图片
     */
    private ImageView createImageView(final int pos, final boolean isMultiImage) {
        // An empty entry leaves the URL as "", so the cell shows only the placeholder drawable.
        String url = "";
        if (!TextUtils.isEmpty(imagesList.get(pos))) {
            url = imagesList.get(pos);
        }
        ImageView imageView = new ColorFilterImageView(getContext());
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // First-column cells use the margin-free params, matching the rule in
            // initImageLayoutParams.
            if (pos % MAX_PER_ROW_COUNT == 0) {
                imageView.setLayoutParams(moreParaColumnFirst);
            } else {
                imageView.setLayoutParams(morePara);
            }
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setMaxHeight(pxOneMaxWandH);
            imageView.setLayoutParams(onePicPara);
        }
        // The ID comes from the URL's hash, so cells showing the same URL get the same ID.
        imageView.setId(url.hashCode());
        // The preview list is built at click time from the current lists, and pos picks the page
        // it opens on.
        imageView.setOnClickListener(v -> ImagePreViewDialogUtil.showImagePreDialog(getContext(), generateImageData(), pos));
        // Loads with a placeholder drawable and 5dp rounded corners.
        GlideUtils.setRoundImage(getContext(), imageView, url,R.drawable.image_holder, AppUtils.dip2px(getContext(),5));
        return imageView;
    }

    /**
     * One entry per full-size image; each gets the thumbnail at the same index only when
     * imagesList is that long.
     */
    public List<ImageData> generateImageData() {
        // Without full-size images no list is built at all.
        if (null == realImageList) {
            return null;
        }
        List<ImageData> imageDataList = new ArrayList<>();
        for (int i = 0; i < realImageList.size(); i++) {
            ImageData imageData = new ImageData();
            imageData.setImage(realImageList.get(i));
            if (null != imagesList && imagesList.size() > i) {
                imageData.setThumb(imagesList.get(i));
            }
            imageDataList.add(imageData);
        }
        return imageDataList;
    }

    public String getImage(int index) {
        String imageStr = "";
        // The full-size image wins when it exists at this index; otherwise the thumbnail at the
        // same index is returned.
        if (realImageList != null && realImageList.size() > index) {
            imageStr = realImageList.get(index);
        }else{
            imageStr = imagesList.get(index);
        }
        return imageStr;
    }

}
