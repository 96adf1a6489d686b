/*
 * Shows a grid of chosen image paths with a remove button on each and, while there is room, a
 * trailing "add image" cell. The listener decides both whether the add cell exists and where taps
 * are reported: tapping an image sends its position with flag 1, and tapping the add cell sends
 * its position with flag 0. Removing an image changes imageModels in place and redraws, and
 * getImageList returns that same list, so a caller reading it sees the removal. Cells are square,
 * sized from the screen width.
 */
package com.brinotia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinotia.base.R;
import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageListAdapter extends BaseAdapter {
    private Context context;
    private int itemSize;
    private List<String> imageModels = new ArrayList<>();
    private CallbackListener<Integer> listener;
    /**
     * Cap on the number of images; once it is reached the add cell is no longer offered.
     */
    private int max = 9;

    public SelectedImageListAdapter(Context context, List<String> imageModels, CallbackListener<Integer> listener) {
        this.context = context;
        this.imageModels = imageModels;
        // Each cell's side is 28% of the screen width; on a 1080-pixel-wide screen that is 30240 /
        // 100 = 302 pixels.
        this.itemSize = AppUtils.getScreenWidth(context) * 28 / 100;
        this.listener = listener;
    }

    /**
     * Counts only the real images, unlike getCount, which may include the add cell.
     */
    public int getItemSize() {
        return imageModels == null ? 0 : imageModels.size();
    }

    public void add(List<String> models) {
        if (imageModels == null) {
            imageModels = new ArrayList<>();
        }
        imageModels.addAll(models);
        notifyDataSetChanged();
    }

    public void setImageModels(List<String> models) {
        this.imageModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no listener or with the cap reached there is no add cell; for example, 3 images
        // with a listener give 4 cells, while 9 images give 9.
        if (listener == null || imageModels != null && imageModels.size() >= max) {
            return imageModels == null ? 0 : imageModels.size();
        }
        // One extra cell for the "add image" button
        int count = (imageModels == null) ? 0 : imageModels.size();
        return count + 1;
    }

    @Override
    public Object getItem(int i) {
        return imageModels == null ? null : imageModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_select_image_preview, null);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.iv_selected_image);
            holder.ivClose = view.findViewById(R.id.ib_close_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        initData(holder, view, i);
        return view;
    }

    public List<String> getImageList() {
        return imageModels;
    }

    private void initData(ViewHolder holder, View layout, int i) {
        // Positions at the cap or beyond are returned early and left as they are.
        if (i >= max) return;
        String imagePath;
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Width and height are set to the same value to keep the cell square.
        imageLayoutParams.width = imageLayoutParams.height = itemSize;
        if (imageModels != null && i < imageModels.size()) {
            imagePath = imageModels.get(i);
            GlideUtils.setImage(context, holder.imageView, imagePath);
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivClose.setOnClickListener(view ->{
                // The path is removed by value, so if the same path was added twice, only its
                // first occurrence goes.
                imageModels.remove(imagePath);
                notifyDataSetChanged();
            });
            holder.imageView.setOnClickListener(view -> {
                if (listener != null) {
                    // Flag 1 tells the listener that an existing image at this position was
                    // tapped.
                    listener.select(i, 1);
                }
            });
            return;
        }
        // Without a listener no add cell exists, so any position past the images gets no further
        // setup.
        if (listener == null) return;
        holder.imageView.setLayoutParams(imageLayoutParams);
        GlideUtils.setImage(context, holder.imageView, R.drawable.aiword_icon_upload_image);
        // The add cell has nothing to remove, so a close button left visible from a recycled image
        // cell is hidden.
        holder.ivClose.setVisibility(View.GONE);

        // Flag 0 tells the listener that the add cell was tapped, not an existing image.
        holder.imageView.setOnClickListener(view -> listener.select(i, 0));
    }

    class ViewHolder {
        public ImageView imageView;
        public ImageView ivClose;
    }
}
