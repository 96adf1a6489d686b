/*
 * Runs a timed quiz round of questions with up to four answers, inflated from
 * view_choiceqa_4answer. updateQuestionList resets the results and starts the round, and
 * updateQuestion shows the question at questionIndex. A click goes through onClick to checkAnswer,
 * which marks the choice, records the result via doOneQuestionOver and posts message 101 to
 * advance 1.5 s later. The handler drives all timing: message 100 ticks the clock each second, 101
 * moves on, and 102 reports the whole round after the last answer. The host learns of progress and
 * results only through QAGameViewCallBack.
 */
package com.dralelix.primenglish.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.QuI;
import com.brinotia.base.player.WarningToneUtil;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:提问选择题
 */
public class ChoiceQ4AView extends RelativeLayout implements View.OnClickListener{

    private static final String TAG = ChoiceQ4AView.class.getSimpleName();

    @BindView(R.id.tv_question)
    protected TextView tvQuestion;
    @BindView(R.id.tv_position)
    protected TextView tvPosition;
    @BindView(R.id.tv_time)
    protected TextView tvTime;

    @BindView(R.id.tv_answer1) protected TextView tvAnswer1;
    @BindView(R.id.tv_answer2) protected TextView tvAnswer2;
    @BindView(R.id.tv_answer3) protected TextView tvAnswer3;
    @BindView(R.id.tv_answer4) protected TextView tvAnswer4;

    @BindView(R.id.rl_answer1) protected RelativeLayout rlAnswer1;
    @BindView(R.id.rl_answer2) protected RelativeLayout rlAnswer2;
    @BindView(R.id.rl_answer3) protected RelativeLayout rlAnswer3;
    @BindView(R.id.rl_answer4) protected RelativeLayout rlAnswer4;

    @BindView(R.id.iv_state1) ImageView ivState1;
    @BindView(R.id.iv_state2) ImageView ivState2;
    @BindView(R.id.iv_state3) ImageView ivState3;
    @BindView(R.id.iv_state4) ImageView ivState4;

    /**
     * These arrays let a 0-based answer position (0 to 3) reach its text, icon and row directly.
     * init fills them after ButterKnife.bind, because the bound fields are still null before that
     * call.
     */
    private TextView[] tvAnswers = new TextView[4];
    private ImageView[] ivStates = new ImageView[4];
    private RelativeLayout[] rlAnswers = new RelativeLayout[4];

    /**
     * updateQuestionIndex gets a 0-based index and the list size each time a question is shown.
     * passedOneQuestion fires once per answer, with spendTime in whole seconds. passedAllQuestion
     * fires once, a second after the last answer.
     */
    public interface QAGameViewCallBack {
        void updateQuestionIndex(int idx, int count);
        void passedOneQuestion(boolean isRightAnswer ,long spendTime,QuI question);
        void passedAllQuestion(List<QuI> rightQuestions,List<QuI> wrongQuestions,long totalTime);
    }

    private Context context;
    private QAGameViewCallBack gameCallBack;
    private ScaleAnimation resultScaleAnimation;

    private List<QuI> questionList;
    private List<QuI> rightQuestions;
    private List<QuI> wrongQuestions;

    private int questionIndex = 0;

    /**
     * totalTime is in whole seconds and is rewritten on every answer. The two start times are
     * System.currentTimeMillis() values in milliseconds.
     */
    private long totalTime;
    private long questionStartTime = 0;
    private long roundStartTime = 0;

    public ChoiceQ4AView(Context context) {
        super(context);
        init(context);
    }

    public ChoiceQ4AView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoiceQ4AView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view with attach set to
     * true, so the bindings search this view's own hierarchy, then maps positions 0 to 3 onto the
     * bound views.
     */
    private void init(Context context) {
        this.context = context;
        View childView = LayoutInflater.from(context).inflate(R.layout.view_choiceqa_4answer, this, true);
        ButterKnife.bind(this,childView);

        rlAnswer1.setTag(1);
        rlAnswer2.setTag(2);
        rlAnswer3.setTag(3);
        rlAnswer4.setTag(4);

        ivStates[0] = ivState1;
        ivStates[1] = ivState2;
        ivStates[2] = ivState3;
        ivStates[3] = ivState4;

        tvAnswers[0] = tvAnswer1;
        tvAnswers[1] = tvAnswer2;
        tvAnswers[2] = tvAnswer3;
        tvAnswers[3] = tvAnswer4;

        rlAnswers[0] = rlAnswer1;
        rlAnswers[1] = rlAnswer2;
        rlAnswers[2] = rlAnswer3;
        rlAnswers[3] = rlAnswer4;

        // Scales from three times full size down to normal around the view's centre, over 300 ms.
        resultScaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        resultScaleAnimation.setFillAfter(false);
        resultScaleAnimation.setDuration(300);
        // Both tones are loaded here so that checkAnswer can play either one.
        warningToneUtil = new WarningToneUtil(context, R.raw.answerright,
            R.raw.select_wrong);
    }

    /**
     * updateQuestionList replaces this callback with whatever it is given.
     */
    public void setGameCallBack(QAGameViewCallBack gameCallBack) {
        this.gameCallBack = gameCallBack;
    }

    /**
     * The list is kept as given, not copied. With an empty but non-null list the clock still
     * starts, but updateQuestion returns without showing a question.
     */
    public void updateQuestionList(List<QuI> questions,QAGameViewCallBack callBack){
        this.questionList = questions;
        this.gameCallBack = callBack;
        // Results and timers reset before the null check, so a null list or callback still leaves
        // empty result lists and no ticking clock. Messages left from the last round go too, so a
        // late next-question or round-finished message does not act on the new round.
        handler.removeCallbacksAndMessages(null);
        totalTime = 0;
        questionIndex = 0;
        if(rightQuestions != null)  rightQuestions.clear();
        else  rightQuestions = new ArrayList<>();
        if(wrongQuestions != null)  wrongQuestions.clear();
        else wrongQuestions = new ArrayList<>();

        if (questions == null || callBack == null ) {
            return ;
        }
        // roundStartTime marks the start of the whole round; message 100 then refreshes the clock
        // once a second.
        roundStartTime = System.currentTimeMillis();
        handler.sendEmptyMessage(100);
        updateQuestion();
    }

    /**
     * Maps positions 0 to 3 onto the four icons, for example 2 to ivState3. Any other value gives
     * null, which setIvState ignores, so nothing is shown.
     */
    private ImageView getIvStateByPos(int rightAnswerPos) {
        ImageView ivState = null;
        if(rightAnswerPos == 0){
            ivState = ivState1;
        }else if(rightAnswerPos == 1) {
            ivState = ivState2;
        }else if(rightAnswerPos == 2){
            ivState = ivState3;
        }else if(rightAnswerPos == 3){
            ivState = ivState4;
        }
        return ivState;
    }

    private WarningToneUtil warningToneUtil = null;

    /**
     * A run of questions. questionIndex is the 0-based index of the current question in
     * questionList, rightQuestions holds right answers and wrongQuestions wrong ones.
     */
    List<Integer> integers = new ArrayList<>();
    /** 更新每道题目 */
    private void updateQuestion(){
        L.d(TAG+" updateQuestion no="+questionIndex+" size="+questionList.size());
        integers.clear();
        // Stops once questionIndex runs past the last question, so the pending message 101 after
        // the last answer changes nothing.
        if(questionIndex < 0 || questionIndex >= questionList.size())return;
        QuI question = questionList.get(questionIndex >= questionList.size() ? questionList.size() - 1 : questionIndex);
        tvQuestion.setText(question.getQuestionName());
        // For example, index 0 in a list of ten shows "1/10".
        tvPosition.setText((questionIndex+1)+"/"+(questionList.size()));
        List<String> answers = question.getAnswers();
        // The fourth row is hidden when a question has three answers or fewer. The loop writes one
        // slot per answer, so a question may hold at most four answers, the length of tvAnswers.
        rlAnswer4.setVisibility(answers.size() > 3 ? View.VISIBLE : View.GONE);
        for(int i = 0 ; i < answers.size(); i++){
            tvAnswers[i].setText(answers.get(i));
            // State 1 hides the icon, clearing any right or wrong marks left by the previous
            // question.
            setIvState(ivStates[i],1);
        }
        callBackUpdateQuestionIndex(questionIndex, questionList.size());
        // Turns clicks back on after checkAnswer switched them off.
        setAllAnswerClickable(true);
        showBtnsAnim();
        // questionStartTime marks the start of this question for the per-question clock.
        questionStartTime = System.currentTimeMillis();
    }
    /*********************************   拿到答案 显示正确答案 并callback 给详细信息*****************************************/
    private void doOneQuestionOver(QuI question, boolean isRight) {
        // Integer division drops the remainder, so 2700 ms counts as 2 seconds.
        long spendTime = (System.currentTimeMillis() - questionStartTime) / 1000;
        totalTime = (System.currentTimeMillis() - roundStartTime) / 1000;


        if(rightQuestions == null) rightQuestions = new ArrayList<>();
        if(wrongQuestions == null) wrongQuestions = new ArrayList<>();
        if(isRight){
            rightQuestions.add(question);
        }else{
            // After a wrong answer the right position is marked as well, next to the wrong mark
            // that checkAnswer already set on the chosen row.
            setIvState(getIvStateByPos(question.getRightAnswerPos()),3);
            wrongQuestions.add(question);
        }
        callBackPassedOneQuestion(isRight , spendTime , question);
        // On the last question the clock stops and 102 fires after 1 s. It runs before the 1.5 s
        // message 101, and 101 then finds no next question.
        if(questionIndex >= questionList.size() - 1){
            handler.removeMessages(100);

            handler.sendEmptyMessageDelayed(102,1000);
        }
    }

    /** 答案按钮左右滑入动画 */
    private void showBtnsAnim() {
        // The left-column rows slide in from half a screen width to the left and the right-column
        // rows from a full width to the right. For example, with a width of 1080 they start at
        // -540 and at 1080.
        int width = AppUtils.getScreenWidth(context);
        AppUtils.getScreenHeight(context);

        TranslateAnimation leftAnim = new TranslateAnimation(-(width / 2), 0, 0, 0);
        leftAnim.setDuration(500);
        leftAnim.setFillAfter(false);
        rlAnswer1.startAnimation(leftAnim);
        rlAnswer3.startAnimation(leftAnim);

        TranslateAnimation rigthAnim = new TranslateAnimation(width, 0, 0, 0);
        rigthAnim.setDuration(500);
        rigthAnim.setFillAfter(false);
        rlAnswer2.startAnimation(rigthAnim);
        rlAnswer4.startAnimation(rigthAnim);
    }

    /**  设置图标
     * @param state
     *  2: 回答错误
     *  3: 正确答案
     *  其他: 隐藏
     * */
    private void setIvState(View view, int state) {
        if(view == null) return ;
        view.setVisibility(View.VISIBLE);
        if(state == 2){
            view.setBackgroundResource(R.drawable.img_wrong);
        }else if(state == 3){
            view.setBackgroundResource(R.drawable.img_right);
        }else {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_answer1, R.id.rl_answer2, R.id.rl_answer3, R.id.rl_answer4})
    @Override
    public void onClick(View view) {
        // Row ids map to positions 0 to 3 in the same order that getIvStateByPos and the arrays
        // use.
        switch (view.getId()){
            case R.id.rl_answer1:
                checkAnswer(0,view);
                break;
            case R.id.rl_answer2:
                checkAnswer(1,view);
                break;
            case R.id.rl_answer3:
                checkAnswer(2,view);
                break;
            case R.id.rl_answer4:
                checkAnswer(3,view);
                break;
        }
    }

    /*********************************   click checkAnswer*****************************************/
    private boolean checkAnswer(int userAnswerPos, View answerView) {
        // The index is clamped to the last question, though updateQuestion already keeps
        // questionIndex in range.
        QuI question = questionList.get(questionIndex >= questionList.size() ? questionList.size() - 1 : questionIndex);
        // The choice is stored on the question object itself, which the callbacks later receive.
        question.userAnswerPos = userAnswerPos;

        boolean isRightChoice = question.getRightAnswerPos() == userAnswerPos;

        ImageView ivState = getIvStateByPos(userAnswerPos);
        setIvState(ivState,isRightChoice ? 3 : 2);

        // Clicks stay off until updateQuestion shows the next question, so a second tap cannot
        // score the same question twice.
        setAllAnswerClickable(false);
        ToastUtil.showSystemShortToast(context,isRightChoice ? "回答正确" : "回答错误");
        // The result is recorded before 101 is posted. On the last question this lets 102 (posted
        // at 1 s) come before 101 (posted at 1.5 s).
        doOneQuestionOver(question, isRightChoice);
        handler.sendEmptyMessageDelayed(101, 1500);

        warningToneUtil.play(isRightChoice ? R.raw.answerright : R.raw.select_wrong);
        return isRightChoice;
    }

    /*********************************   all click setClickable*****************************************/
    private void setAllAnswerClickable(boolean flag) {

        // All four rows are set, including a hidden fourth row.
        for(RelativeLayout rlAnswer : rlAnswers){
            rlAnswer.setClickable(flag);
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the view, so every message
     * below runs on that thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The pending tick is removed before a new one is posted, so at most one tick
                    // is queued. An extra sendEmptyMessage(100), from a new round or a reattach,
                    // therefore does not double the rate.
                    handler.removeMessages(100);
                    long now = System.currentTimeMillis();
                    long roundSeconds = (now - roundStartTime) / 1000;
                    long questionSeconds = (now - questionStartTime) / 1000;
                    // For example, 7 s into a question and 65 s into the round, this shows "7S
                    // (总:65S)".
                    tvTime.setText(questionSeconds + "S (总:" + roundSeconds + "S)");
                    handler.sendMessageDelayed(handler.obtainMessage(100), 1000);

                    break;
                case 101:
                    questionIndex ++ ;
                    updateQuestion();
                    break;
                case 102:
                    // The callback gets the live result lists, not copies, and the next
                    // updateQuestionList clears those same lists in place.
                    callBackPassedAllQuestion(rightQuestions,wrongQuestions,totalTime);
            }
        }
    };


    /** Set when leaving the window stopped the clock, so coming back starts it again. */
    private boolean clockStopped;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The clock restarts only if it was running at detach. After the last answer message 100
        // has already been removed, so a finished round stays stopped.
        if (clockStopped) {
            clockStopped = false;
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The clock reposts itself every second, so it stops while the view is off the window.
        clockStopped = handler.hasMessages(100);
        // Only the tick is removed; pending 101 and 102 messages still run while the view is
        // detached.
        handler.removeMessages(100);
    }

    /**
     * Each forwarder drops the event when no callback is set, so gameCallBack may be null at any
     * time.
     */
    void callBackUpdateQuestionIndex(int idx,int count){
        if(gameCallBack != null)gameCallBack.updateQuestionIndex(idx,count);
    }

    void callBackPassedOneQuestion(boolean isRightAnswer ,long spendTime,QuI question){
        if(gameCallBack != null)gameCallBack.passedOneQuestion(isRightAnswer ,spendTime,question);
    }
    void callBackPassedAllQuestion(List<QuI> rightQuestions,List<QuI> wrongQuestions,long totalTime){
        if(gameCallBack != null)gameCallBack.passedAllQuestion(rightQuestions,wrongQuestions,totalTime);
    }

}
