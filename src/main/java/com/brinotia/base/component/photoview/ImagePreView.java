/*
 * Full-screen black pager that shows a list of ImageData, with one inflated page per image.
 * updateImageUrlList stores the list in a field that the inner adapter reads, so the page count,
 * the image and the "n / total" label all come from the same list. Calling updateImageUrlList
 * again rebuilds every page. Each page loads its image through GlideUtils and, on a long press,
 * saves it when the storage permissions are already granted. showImage moves to a page and makes
 * the pager visible, and dismiss hides it again.
 */
package com.brinotia.base.component.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.PermissionUtils;

import java.util.List;

public class ImagePreView extends ViewPager {
    private Context context;
    /**
     * Shared with the adapter and held by reference; null means zero pages.
     */
    private List<ImageData> imageUrlList;
    private ImagePreViewAdapter adapter;

    public ImagePreView(Context context) {
        super(context);
        init(context);
    }

    public ImagePreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Opaque black (alpha FF) behind images that do not fill the page.
        setBackgroundColor(0xFF000000);
        adapter = new ImagePreViewAdapter();
        setAdapter(adapter);
    }

    public void updateImageUrlList(List<ImageData> imageUrlList) {
        this.imageUrlList = imageUrlList;
        // Must follow the assignment because the adapter reads imageUrlList during the refresh.
        // Since getItemPosition returns POSITION_NONE, the old pages are dropped and rebuilt.
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示图片
     *
     * @param index 图片所在的页
     */
    public void showImage(int index) {
        // Scrolls with animation; ViewPager clamps an index outside the page range to the first or
        // last page.
        setCurrentItem(index, true);
        show();
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void dismiss() {
        this.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the pager's own intercept check is printed and
        // swallowed. Returning false leaves the gesture with the child page instead of ending
        // touch dispatch with the exception.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public class ImagePreViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null list yields no pages, so the pager can be attached before any data arrives.
            return imageUrlList == null ? 0 : imageUrlList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged, so a new list replaces the shown images.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page itself as the key object, so identity is
            // the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            L.d(" instantiateItem  position=" + position);
            // Inflated without a parent so that the addView below attaches it exactly once.
            View inflate = inflate(getContext(), R.layout.adapter_image_preview, null);
            setData(container.getContext(), inflate, position);
            container.addView(inflate);
            return inflate;
        }


        private PhotoView getItemView() {
            PhotoView photoView = new PhotoView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(params);
            return photoView;
        }

        private void setData(Context context, View pContainer, int pPosition) {
            ImageView img = pContainer.findViewById(R.id.pv_photoview);
            ImageData imgUrl = imageUrlList.get(pPosition);
            TextView indexView = pContainer.findViewById(R.id.tv_photoview_index);
            // One-based label; for example, position 0 of a three-image list reads "1 / 3".
            indexView.setText((pPosition + 1) + " / " + imageUrlList.size());
            GlideUtils.setImage(context, img, imgUrl.getImage());


            img.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Without the storage permissions the long press does nothing here. Both
                    // branches return false, so the long click is never reported as consumed.
                    if (PermissionUtils.hasPermission(getContext(), BaseActivity.PERMISSIONS_STORAGE)) {
                        GlideUtils.saveImgToLocal(getContext(), imgUrl.getImage());
                        return false;
                    }
                    return false;
                }
            });

        }
    }
}
