/*
 * Shows one download progress dialog, which the user cannot cancel, through a lazily made
 * singleton and lets callers update or close it. showDownLoadDialog builds the dialog. Its
 * setContentView override binds the title, detail, progress bar and two buttons into the outer
 * fields and sends clicks to the stored listener. updateData, updateBtnSubmitText and
 * dismissDialog do nothing until a dialog exists. When the current dialog leaves its window, the
 * singleton is cleared.
 */
package com.dralelix.primenglish.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.primenglish.R;

/***
 * 下载进度Dialog
 */

public class DownLoadDialogUtil {
    /**
     * Holds the most recent dialog from showDownLoadDialog; it is null before the first call.
     */
    public DownLoadDialog dialog;
    private static final String TAG = "DownLoadDialogUtil";

    /**
     * Created on the first getInstance call and reset to null when the current dialog detaches.
     */
    private static DownLoadDialogUtil mInstance = null;

    public static DownLoadDialogUtil getInstance() {
        if (mInstance == null) {
            synchronized (DownLoadDialogUtil.class) {
                if (mInstance == null) {
                    mInstance = new DownLoadDialogUtil();
                }
            }
        }
        return mInstance;
    }

    private DialogBtnOnClickListener dialogBtnOnClickListener;

    private DownLoadDialogUtil() {
    }

    public void setDialogBtnOnClickListener(DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.dialogBtnOnClickListener = dialogBtnOnClickListener;
    }

    public void updateData(final int progressInt, final String detail, final String confirmStr) {
        if (null != dialog) {
            dialog.setData(progressInt, detail, confirmStr);
        }
    }

    public void dismissDialog() {
        if(null!=dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Changes the button only while the dialog is on screen; otherwise the text is dropped.
     */
    public void updateBtnSubmitText(final String confirmStr){
        if(null!=dialog && dialog.isShowing()){
            if(null!=btnSubmit){
                btnSubmit.setText(confirmStr);
            }
        }
    }


    private Activity activity;
    TextView tvTitle ;
    TextView tvDetail;
    ProgressBar pbDownload ;
    Button btnSubmit ;
    Button btnCancel ;



    /**
     * Each call makes a new dialog and overwrites the dialog field without dismissing an earlier
     * one. requestWindowFeature comes before setContentView, as Android requires. A failed show is
     * only printed, and the dialog is still returned.
     */
    public DownLoadDialog showDownLoadDialog( final Activity activity, DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.activity = activity;
        setDialogBtnOnClickListener(dialogBtnOnClickListener);
        dialog = new DownLoadDialog(activity, R.style.dialogNoBg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_download, null);
        ButterKnife.bind(layout);
        dialog.setContentView(layout);
        // Neither the back key nor a tap outside can close it; only dismissDialog or code holding
        // the returned dialog can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    public interface DialogBtnOnClickListener {
        void onSubmit( );
        void onCancel();
    }

    public class DownLoadDialog extends Dialog {
        public DownLoadDialog(Context context, int style) {
            super(context, style);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Dismissed, or closed with its screen: the singleton lets go of that screen, its
            // listener and views. The next getInstance makes a fresh one, with no dialog.
            if (dialog == this) {
                // The dialog == this test keeps an older, replaced dialog from clearing the
                // instance that now serves a newer one.
                mInstance = null;
            }
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            pbDownload = (ProgressBar) view.findViewById(R.id.pb_download);
            btnSubmit = (Button) view.findViewById(R.id.btn_submit);
            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != dialogBtnOnClickListener) {
                        dialogBtnOnClickListener.onSubmit(  );
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != dialogBtnOnClickListener) {
                        dialogBtnOnClickListener.onCancel();
                    }
                }
            });
        }

        /**
         * The detail text is set on every call, but the button text only when confirmStr is
         * non-empty. The bar is fixed at 0 to 100, and a negative progress such as -1 leaves it
         * unchanged.
         */
        public void setData(final int progressInt, final String detail, final String confirmStr) {
            tvDetail.setText(detail);
            if (!TextUtils.isEmpty(confirmStr)) {
                btnSubmit.setText(confirmStr);
            }
            pbDownload.setMax(100);
            if (progressInt >= 0) {
                pbDownload.setProgress(progressInt);
            }
        }

    }

}
