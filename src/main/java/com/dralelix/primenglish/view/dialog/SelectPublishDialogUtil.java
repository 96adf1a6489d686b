/*
 * Shows a grid of publishers for one grade, with at most one book each, and passes the tapped
 * BookInfo to a listener. setContentView creates the adapter over the dialog's bookInfos list and
 * binds the grid. setData then refills that same list in place from EngResManager and notifies the
 * adapter, so setData must run after setContentView. A tap dismisses the dialog first and then
 * calls the listener. Any PublishSelectDialog that detaches clears the singleton.
 */
package com.dralelix.primenglish.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.PublisherInfo;
import com.dralelix.primenglish.model.ResEnglish;
import com.dralelix.primenglish.service.EngResManager;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.L;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SelectPublishDialogUtil {
    private static final String TAG = SelectPublishDialogUtil.class.getSimpleName();
    /**
     * Made lazily by getInstance and reset in PublishSelectDialog.onDetachedFromWindow.
     */
    private static SelectPublishDialogUtil mInstance = null;

    public static SelectPublishDialogUtil getInstance() {
        if (mInstance == null) {
            synchronized (SelectPublishDialogUtil.class) {
                if (mInstance == null) {
                    mInstance = new SelectPublishDialogUtil();
                }
            }
        }
        return mInstance;
    }

    private DialogBtnOnClickListener dialogBtnOnClickListener;

    private SelectPublishDialogUtil() {
    }

    public void setDialogBtnOnClickListener(DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.dialogBtnOnClickListener = dialogBtnOnClickListener;
    }

    private Activity activity;
    TextView tvTitle ;
    /**
     * Filled by the dialog's setContentView; gvGrades holds the publisher grid from
     * dialog_selectpublish.
     */
    GridView gvGrades;

    /**
     * gradeKey picks the book each publisher contributes. The window feature is requested before
     * setContentView, setData needs the adapter that setContentView creates, and a failed show is
     * only printed.
     */
    public PublishSelectDialog showPublishSelectDialog( final Activity activity, String gradeKey , DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.activity = activity;
        setDialogBtnOnClickListener(dialogBtnOnClickListener);
        PublishSelectDialog dialog = new PublishSelectDialog(activity, R.style.dialogNoBg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_selectpublish, null);
        ButterKnife.bind( layout );
        dialog.setContentView(layout);

        //获取屏幕分辨率
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        int screenWidth = d.getWidth() ;
        int screenHeight = d.getHeight() ;
        WindowManager.LayoutParams ps = dialog.getWindow().getAttributes();
        // Uses the full screen width and 95% of the height in pixels: a 1080 × 1920 display gives
        // 1080 × 1824.
        ps.width = screenWidth*100/100 ;
        ps.height = screenHeight*95/100 ;
        dialog.getWindow().setAttributes(ps);

        dialog.setData(gradeKey);

        // The back key and a tap outside close it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;

    }

    public interface DialogBtnOnClickListener {
        void onSubmit( BookInfo bookInfo);
    }

    public class PublishSelectDialog extends Dialog {
        /**
         * setData fills this list in place. The adapter keeps this same instance, so the two never
         * need to be re-linked.
         */
        private List<BookInfo> bookInfos = new ArrayList<BookInfo>() ;
        private PublishListAdapter adapter ;

        public PublishSelectDialog(Context context, int style) {
            super(context, style);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Dismissed, or closed with its screen: the singleton lets go of that screen, its
            // listener and views. The next getInstance makes a fresh one.
            mInstance = null;
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title) ;
            gvGrades = (GridView) view.findViewById(R.id.gv_grades) ;
            // The adapter is made here rather than in the constructor, so setData has no adapter
            // until this has run.
            adapter = new PublishListAdapter( getContext(), bookInfos) ;
            gvGrades.setAdapter( adapter );
            gvGrades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Dismisses, then passes the book at the tapped position. bookInfos and the
                    // adapter's list are one object, so the index matches.
                    dismiss();
                    if (null != dialogBtnOnClickListener) {
                        dialogBtnOnClickListener.onSubmit( bookInfos.get(position) );
                    }
                }
            });
        }

        /**
         * With no resource, or an empty book or publisher list, it returns before clearing, and
         * the grid keeps what it had (empty on the first call).
         */
        public void setData(String gradeKey ){
            ResEnglish resEnglish = EngResManager.getInstance().getResEnglish() ;
            if(null==resEnglish || BaseListUtil.isEmpty(resEnglish.getBookList())|| BaseListUtil.isEmpty(resEnglish.getPublisherList())){
                L.d( TAG + " setData  typedArray =null");
                return;
            }
            bookInfos.clear();
            BookInfo bookInfo = null ;
            // Keeps the publisher order and adds at most one book per publisher for gradeKey;
            // publishers with no matching book are left out.
            for(PublisherInfo publisherInfo : resEnglish.getPublisherList()){
                bookInfo = EngResManager.getInstance().getBook(publisherInfo.getKey(), gradeKey) ;
                if(null!=bookInfo) {
                    bookInfos.add( bookInfo   );
                }
            }
            // Needed because the list changed in place, and the adapter has no other way to learn
            // of it.
            adapter.notifyDataSetChanged();
        }


    }

    public class PublishListAdapter extends BaseAdapter {
        private String TAG = PublishListAdapter.class.getSimpleName();
        private Context context;
        private List<BookInfo> itemList;
        public PublishListAdapter(Context context, List<BookInfo> itemList) {
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            // itemList is the dialog's bookInfos field, which starts as a new list and is never
            // reassigned, so it is not null here.
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not a BookInfo; rows read from itemList
            // directly in setData.
            L.d(TAG + " getItem  position=" + position + "  object=");
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            L.d(TAG + " getView  position=" + position);
            ViewHolder holder = null;
            View resultView = null;
            // A row is inflated only when none is recycled, and the holder stored in the tag keeps
            // the two view lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                resultView = LayoutInflater.from(context).inflate(R.layout.item_publish, null);
                holder.tvName = (TextView) resultView.findViewById(R.id.tv_name);
                holder.ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon);
                resultView.setTag(holder);
            } else {
                resultView = convertView;
                holder = (ViewHolder) resultView.getTag();
            }
            setData(holder, position);
            return resultView;
        }

        private void setData(ViewHolder holder, int position) {
            BookInfo bookInfo = itemList.get(position);
            // The label is the book's getPublisher, or empty for a null entry. Glide then loads
            // the getDefPostUrl image into the icon. Glide tracks requests per ImageView, so a
            // recycled row's earlier load is replaced.
            holder.tvName.setText(null==bookInfo? "" : bookInfo.getPublisher()) ;
            Glide.with(context).load(bookInfo.getDefPostUrl()).into( holder.ivIcon);
        }

        class ViewHolder {
            public TextView tvName;
            public ImageView ivIcon;
        }
    }


}
