/*
 * Builds and shows a full-screen dialog that lists the catalogue of the book EngResManager returns
 * for the activity. showUnitMenuDialog stores the activity and the selection listener on the
 * shared instance and creates a UnitMenuDialog. That dialog's setContentView looks up the views
 * into the outer instance's fields; the dialog is then sized to the screen, and setData loads the
 * catalogue into the UnitListAdapter. Tapping a row dismisses the dialog and passes that row's
 * Catalogue to the listener, while the close button only dismisses. The adapter draws a taller row
 * with the unit name and icon when a row starts a new unit, and a shorter row otherwise.
 */
package com.dralelix.primenglish.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.BookDetail;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.Catalogue;
import com.dralelix.primenglish.service.BookResManager;
import com.dralelix.primenglish.service.EngResManager;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide singleton until its dialog closes. Each show call overwrites activity and the
 * listener, so only the most recent caller is served.
 */
public class UnitMenuDialogUtil
{
    private static final String TAG = "UnitMenuDialogUtil";

    /**
     * setData reads this for the book lookup and for its toasts, so it must be assigned before
     * setData runs.
     */
    private Activity activity;

    private TextView tvTitle;
    private Button btnClose;
    private ListView lvUnits;

    private static UnitMenuDialogUtil mInstance = null;

    private DialogBtnOnClickListener dialogBtnOnClickListener;

    private UnitMenuDialogUtil() {
    }

    public static UnitMenuDialogUtil getInstance() {
        if (mInstance == null) {
            // synchronized防止多线程的时候,创建多个UnitmenDialogUtil实例出现
            synchronized (UnitMenuDialogUtil.class) {
                // 增加双重锁定的判断
                if (mInstance == null) {
                    mInstance = new UnitMenuDialogUtil();
                }
            }
        }
        return mInstance;
    }

    public void setDialogBtnOnClickListener(DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.dialogBtnOnClickListener = dialogBtnOnClickListener;
    }

    /**
     * The dialog is returned even if show throws, since that exception is only printed, so the
     * caller may get a dialog that never appeared.
     */
    public UnitMenuDialog showUnitMenuDialog(Activity activity, DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.activity = activity;
        setDialogBtnOnClickListener(dialogBtnOnClickListener);
        UnitMenuDialog dialog = new UnitMenuDialog(activity, R.style.dialogNoBg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unitmenu, null);
        dialog.setContentView(view);

        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕宽、高
        int windowWidth = windowManager.getDefaultDisplay().getWidth();
        int windowHeight = windowManager.getDefaultDisplay().getHeight();

        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        //对话框铺满屏幕
        p.width = windowWidth;
        p.height = windowHeight;

        dialog.getWindow().setAttributes(p);

        // Runs after setContentView, so the list already has its adapter, and after activity has
        // been assigned above.
        dialog.setData();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    public class UnitMenuDialog extends Dialog {

        /**
         * Starts as the same empty list the adapter holds. setData later points both at the book's
         * catalogue, so click positions index the rows shown.
         */
        private  List<Catalogue> items = new ArrayList<>();
        private UnitListAdapter adapter;


        public UnitMenuDialog(Context context, int themeResId) {
            super(context, themeResId);
            adapter = new UnitListAdapter(context, items);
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
            // The views are stored in the outer instance's fields, so the views of the most recent
            // dialog replace any earlier ones.
            super.setContentView(view);

            tvTitle = view.findViewById(R.id.tv_title);
            btnClose = view.findViewById(R.id.btn_close);
            lvUnits = view.findViewById(R.id.lv_units);

            lvUnits.setAdapter(adapter);
            lvUnits.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is dismissed first. Then the tapped row's Catalogue, read from
                    // items (the adapter's list), goes to the listener.
                    dismiss();
                    if (dialogBtnOnClickListener != null) {
                        dialogBtnOnClickListener.onSubmit(items.get(position));
                    }
                }
            });

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        /**
         * 设置数据
         *
         */
        public void setData() {
            BookInfo userBookInfo = EngResManager.getInstance().getUserCurBooks(activity);
            // On either failed lookup a long toast is shown and the list stays as it was, which is
            // empty on a first load.
            if (userBookInfo == null) {
                ToastUtil.showSystemLongToast(activity, "课本信息异常，请重试");
                return;
            }
            BookDetail mBookDetail = BookResManager.getBookDetail(userBookInfo.getDefResUrl());
            if (mBookDetail == null) {
                ToastUtil.showSystemLongToast(activity, "课本明细异常，请重试");
                return;
            }
            // Clears the list the adapter was built with, then swaps in the catalogue. update
            // repoints the adapter at that same list and redraws.
            items.clear();
            items = mBookDetail.getCatalogue();
            adapter.update(items);
        }

    }

    public class UnitListAdapter extends BaseAdapter {

        private Context context;
        private List<Catalogue> items; //数据源
        private int itemH;

        public UnitListAdapter(Context context, List<Catalogue> items) {
            this.context = context;
            this.items = items;
            // Full-height rows are a tenth of the screen height, so 1920 px gives 192 px. Rows
            // inside a unit use 70 percent of that: (int)(192*0.7) = 134.
            itemH = AppUtils.getScreenHeight(context)/10;
        }

        public void update(List<Catalogue> items) {
            this.items = items;
            notifyDataSetChanged(); //刷新数据
        }

        public int getCount() {
            // A null list shows no rows.
            return (items == null) ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return (items == null) ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row already carries its ViewHolder in its tag, so only new rows are
            // inflated and looked up.
            if (view == null) {
                ViewHolder viewHolder = new ViewHolder();
                // Inflated without a parent, so the row has no layout params of its own until
                // setData assigns them on every bind.
                view = LayoutInflater.from(context).inflate(R.layout.item_unit_menudialog, null);
                viewHolder.tvUnitName = view.findViewById(R.id.tv_unit);
                viewHolder.tvTitle = view.findViewById(R.id.tv_title);
                viewHolder.tvPage = view.findViewById(R.id.tv_page);
                viewHolder.ivUnitIcon = view.findViewById(R.id.iv_unit_icon);
                view.setTag(viewHolder);
            }
            setData(view, position);
            return view;
        }

        /**
         * UI数据设置
         *
         * @param view     整个item
         * @param position 位置
         */
        private void setData(View view, int position) {
            ViewHolder vh = (ViewHolder) view.getTag();
            Catalogue dataSource = (Catalogue) getItem(position);
            Catalogue preDataSource = null;
            // 第一个为全组名称，不存在缩进问题
            if (position > 0) {
                preDataSource = (Catalogue) getItem(position - 1);
            }
            boolean bGroupTitle = true;
            // A row starts a unit group when it is first or when its unit differs from the row
            // above. Units U1, U1, U2 give titles at positions 0 and 2 and a plain row at 1.
            if (preDataSource != null && preDataSource.getUnit().equals(dataSource.getUnit())) {
                bGroupTitle = false;
            }
            if (bGroupTitle) {
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemH));
                // Visibility is set in both branches because a recycled view may come from the
                // other kind of row.
                vh.tvUnitName.setVisibility(View.VISIBLE);
                vh.ivUnitIcon.setVisibility(View.VISIBLE);
                vh.tvUnitName.setText(dataSource.getUnit());
            } else {
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(itemH*0.7)));
                vh.tvUnitName.setVisibility(View.GONE);
                vh.ivUnitIcon.setVisibility(View.GONE);
            }
            vh.tvTitle.setText(dataSource.getTitle());
            // For page 12 this reads 第 12 页.
            vh.tvPage.setText("第 " + dataSource.getPage() + " 页");
        }


        public class ViewHolder {
        	public TextView tvUnitName;
            public ImageView ivUnitIcon;
        	public TextView tvTitle;
        	public TextView tvPage;

        }

    }

    // 对话框中的btn点击之后的监听接口
    public interface DialogBtnOnClickListener {
        /**
         * Receives the Catalogue of the tapped row, after the dialog has been dismissed.
         */
        void onSubmit(Catalogue catalogue);
    }

}
