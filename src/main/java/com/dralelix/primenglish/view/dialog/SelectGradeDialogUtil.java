/*
 * Shows a cancelable grid of grades, read from EngResManager's resource, and hands the tapped
 * GradeInfo to a listener. The dialog's constructor builds the adapter over the dialog's own list.
 * setContentView binds the grid and attaches that adapter, and setData then points both the dialog
 * and the adapter at the resource's grade list. A tap first dismisses the dialog and then calls
 * the listener with the item at that position. The singleton is cleared whenever a
 * GradeSelectDialog detaches, so the next getInstance starts fresh.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.GradeInfo;
import com.dralelix.primenglish.model.ResEnglish;
import com.dralelix.primenglish.service.EngResManager;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

public class SelectGradeDialogUtil {
    private static final String TAG = SelectGradeDialogUtil.class.getSimpleName();
    /**
     * Made lazily by getInstance and set back to null in GradeSelectDialog.onDetachedFromWindow.
     */
    private static SelectGradeDialogUtil mInstance = null;

    public static SelectGradeDialogUtil getInstance() {
        if (mInstance == null) {
            synchronized (SelectGradeDialogUtil.class) {
                if (mInstance == null) {
                    mInstance = new SelectGradeDialogUtil();
                }
            }
        }
        return mInstance;
    }

    private DialogBtnOnClickListener dialogBtnOnClickListener;

    private SelectGradeDialogUtil() {
    }

    public void setDialogBtnOnClickListener(DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.dialogBtnOnClickListener = dialogBtnOnClickListener;
    }

    /**
     * Filled by GradeSelectDialog.setContentView.
     */
    private Activity activity;
    TextView tvTitle ;
    GridView gvGrades;

    /**
     * Order matters here: the window feature is requested before setContentView, and
     * setContentView binds the grid before setData fills it. The window is sized after the content
     * is set, and a failed show is only printed.
     */
    public GradeSelectDialog showGradeSelectDialog( final Activity activity, DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.activity = activity;
        setDialogBtnOnClickListener(dialogBtnOnClickListener);
        GradeSelectDialog dialog = new GradeSelectDialog(activity, R.style.dialogNoBg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_selectgrade, null);
        ButterKnife.bind( layout );
        dialog.setContentView(layout);

        //获取屏幕分辨率
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // These are the default display's size in pixels. Multiplying before dividing keeps the
        // integer math precise; for example, 1080 × 1920 gives a window of 1026 × 864.
        int screenWidth = d.getWidth() ;
        int screenHeight = d.getHeight() ;
        WindowManager.LayoutParams ps = dialog.getWindow().getAttributes();
        ps.width = screenWidth*95/100 ;
        ps.height = screenHeight*45/100 ;
        dialog.getWindow().setAttributes(ps);

        // With no resource or an empty grade list, setData returns early and the grid shows
        // nothing.
        dialog.setData();

        // The back key and a tap outside also close it, and the listener is not called in that
        // case.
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
        void onSubmit( GradeInfo gradeInfo);
    }

    public class GradeSelectDialog extends Dialog {
        /**
         * Starts as an empty list that the adapter shares; setData later points this field at the
         * resource's grade list.
         */
        private List<GradeInfo> gradeInfos = new ArrayList<GradeInfo>() ;
        private GradesListAdapter adapter ;
        public GradeSelectDialog(Context context, int style) {
            super(context, style);
            // The adapter is built in the constructor so that it already exists when
            // setContentView attaches it to the grid.
            adapter = new GradesListAdapter( context, gradeInfos ) ;

        }

        /**
         * This reset has no identity check: any GradeSelectDialog that detaches clears the
         * instance.
         */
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
            gvGrades.setAdapter( adapter );
            gvGrades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    dismiss();
                    if (null != dialogBtnOnClickListener) {
                        dialogBtnOnClickListener.onSubmit( gradeInfos.get(position) );
                    }
                }
            });
        }

        /**
         * clear empties the list the field currently holds. After the reassignment, the field and
         * the adapter both hold the list from getGradeList, so tap positions line up with the
         * rows.
         */
        public void setData(){
            ResEnglish resEnglish = EngResManager.getInstance().getResEnglish() ;
            if(null==resEnglish || BaseListUtil.isEmpty(resEnglish.getGradeList())){
                L.d( TAG + " setData  typedArray =null");
                return;
            }
            gradeInfos.clear();
            gradeInfos = resEnglish.getGradeList() ;
            adapter.update( gradeInfos );
        }


    }

    public class GradesListAdapter extends BaseAdapter {
        private String TAG = GradesListAdapter.class.getSimpleName();
        private Context context;
        private List<GradeInfo> itemList;
        private LayoutInflater inflater;
        private int itemW, itemH ;

        /**
         * Swaps the list reference and redraws; a null list counts as zero items.
         */
        public void update(List<GradeInfo > itemList) {
            this.itemList = itemList;
            L.d(TAG + " update  getCount=" + getCount());
            notifyDataSetChanged();
        }

        public GradesListAdapter(Context context, List<GradeInfo> itemList) {
            this.context = context;
            this.itemList = itemList;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return null==itemList ? 0 : itemList.size() ;
        }

        @Override
        public Object getItem(int position) {
            Object object = null == itemList ? null : itemList.get(position);
            L.d(TAG + " getItem  object=" + object);
            return object;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            L.d(TAG + " getView  position=" + position);
            ViewHolder holder = null;
            View resultView = null;
            // A row is inflated only when none is recycled, and the holder stored in the tag saves
            // the view lookup on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                resultView = inflater.inflate(R.layout.item_grade, null);
                holder.tvGrade = (TextView) resultView.findViewById(R.id.tv_grade);
                resultView.setTag(holder);
            } else {
                resultView = convertView;
                holder = (ViewHolder) resultView.getTag();
            }
            setData(holder, position);
            return resultView;
        }

        /**
         * The row text is the grade's getName, looked up through getItem.
         */
        private void setData(ViewHolder holder, int position) {
            GradeInfo gradeInfo = (GradeInfo) getItem(position);
            L.d(" setData  gradeInfo=" + gradeInfo  + " position=" + position);
            holder.tvGrade.setText(gradeInfo.getName()) ;
        }

        class ViewHolder {
            public TextView tvGrade;
        }
    }


}
