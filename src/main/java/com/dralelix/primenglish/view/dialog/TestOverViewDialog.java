/*
 * A results panel that lives inside a layout rather than in its own window: showing and hiding
 * only toggle this view's visibility. Callers fill a TestOverDialogParam and pass it with a
 * TestOverViewDialogCallBack to showDialogView, which writes the texts, hides buttons that have no
 * label and stores the callback. Button clicks reach onClick through the view bindings and go to
 * whichever callback was stored last. dismiss sets the view GONE, and isShowing reports whether it
 * is VISIBLE.
 */
package com.dralelix.primenglish.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelix.primenglish.R;

public class TestOverViewDialog extends RelativeLayout implements View.OnClickListener
{
    /**
     * Not static, so an instance needs an enclosing panel, as in panel.new TestOverDialogParam().
     * A null text field leaves the matching view as it was.
     */
    public class TestOverDialogParam {
        public String title; //标题
        public String content; //内容
        public String submitBtnText; //重新答题
        public String cancelBtnText; //取消
        public String shareBtnText; //分享
        public boolean isPassed; //是否通过
        public String level; //等级
    }

    @BindView(R.id.btn_submit)
    Button bt_submit;
    @BindView(R.id.btn_cancel)
    Button bt_cancel;
    @BindView(R.id.btn_share)
    Button btn_share;
    @BindView(R.id.btn_questionlist)
    Button btnQuestionlist;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * Null until showDialogView or setBtnOnClickListener runs, and every click is ignored until
     * then.
     */
    private TestOverViewDialogCallBack btnOnClickListener;
    private Context context;

    public TestOverViewDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TestOverViewDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TestOverViewDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor ends here. Inflating with this as the root makes the layout's views
     * children of this panel, and binding must follow so the annotated fields point at them.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.viewdialog_gameover, this);
        ButterKnife.bind(this, view);

    }

    /**
     * Clicks are routed by view id. The question list button is wired here, although
     * showDialogView never changes its text or visibility.
     */
    @OnClick({ R.id.btn_submit, R.id.btn_cancel, R.id.btn_share, R.id.btn_questionlist})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (btnOnClickListener != null) {
                    btnOnClickListener.onTestAgainClick();
                }
                break;
            case R.id.btn_cancel:
                if (btnOnClickListener != null) {
                    btnOnClickListener.onCancelClick();
                }
                break;
            case R.id.btn_share:
                if (btnOnClickListener != null) {
                    btnOnClickListener.onShareClick();
                }
                break;
            case R.id.btn_questionlist:
                if (btnOnClickListener != null) {
                    btnOnClickListener.onQAListClick();
                }
                break;
            default:
                break;
        }
    }

    public void showDialogView(TestOverDialogParam param, TestOverViewDialogCallBack onClickListener) {
        // A null param leaves the panel's visibility and the old callback untouched.
        if (param == null) { return; }
        if (param.level != null) {
            tvLevel.setText(param.level);
        }
        if (param.title != null) {
            tvTitle.setText(param.title);
        }
        if (param.content != null) {
            tvDetail.setText(param.content);
        }
        if (param.submitBtnText != null) {
            bt_submit.setText(param.submitBtnText);
        }
        // INVISIBLE rather than GONE keeps the button's space, so the other buttons stay in place.
        // A button given null text keeps any text from an earlier call but is hidden.
        bt_submit.setVisibility(param.submitBtnText==null?View.INVISIBLE:View.VISIBLE);

        if (param.cancelBtnText != null) {
            bt_cancel.setText(param.cancelBtnText);
        }
        bt_cancel.setVisibility(param.cancelBtnText==null?View.INVISIBLE:View.VISIBLE);

        if (param.shareBtnText != null) {
            btn_share.setText(param.shareBtnText);
        }
        btn_share.setVisibility(param.shareBtnText==null?View.INVISIBLE:View.VISIBLE);

        // The callback is replaced even with null, which silences every button.
        setBtnOnClickListener(onClickListener);

        setVisibility(View.VISIBLE);
    }

    public void setBtnOnClickListener(TestOverViewDialogCallBack btnOnClickListener) {
        this.btnOnClickListener = btnOnClickListener;
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /**
     * INVISIBLE counts as not showing, and so does GONE after dismiss.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public interface TestOverViewDialogCallBack {

        /**
         * 重新答题
         */
        public void onTestAgainClick();

        /**
         * 取消
         */
        public void onCancelClick();

        /**
         * 分享
         */
        public void onShareClick();

        /**
         *  查看题目详情
         */
        public void onQAListClick();
    }

}
