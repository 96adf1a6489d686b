/*
 * Shows one multiple-choice question at a time with up to six answer rows, marks the tapped row
 * and the right row, and steps through a list of QuI items. updateQuestionList resets the round
 * and starts it. Each tap records the choice, adds the question to the right or wrong list and
 * reports it through QAGameViewCallBack. The handler field then drives the rest: message 101 shows
 * the next question after 1.5 s, 100 refreshes the time text each second, and 102 reports the
 * whole round one second after the last answer. The question index, the two result lists and the
 * start times are shared by the tap listeners and the handler.
 */
package com.dralelix.primenglish.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
 * 显示六个选择题答案的View
 */

public class ChoiceQ6AView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ChoiceQ6AView";
    private Context context;

    @BindView(R.id.tv_question)
    protected TextView tvQuestion;

    @BindView(R.id.tv_position)
    protected TextView tvPosition;

    @BindView(R.id.tv_time)
    protected TextView tvTime;

    /**
     * The six answer rows, looked up by id in init and copied in order into rlAnswers, which the
     * rest of the class uses instead.
     */
    protected RelativeLayout rlAnswer1;
    protected RelativeLayout rlAnswer2;
    protected RelativeLayout rlAnswer3;
    protected RelativeLayout rlAnswer4;
    protected RelativeLayout rlAnswer5;
    protected RelativeLayout rlAnswer6;

    /**
     * These arrays are parallel and indexed by answer position 0 to 5: row i holds tvAnswers[i]
     * and ivStates[i], and i is the value compared with getRightAnswerPos().
     */
    private TextView[] tvAnswers = new TextView[6];
    private ImageView[] ivStates = new ImageView[6];
    private RelativeLayout[] rlAnswers = new RelativeLayout[6];

    private ScaleAnimation resultScaleAnimation;

    private QAGameViewCallBack gameCallBack;
    private List<QuI> questionList;
    /**
     * These lists are created on the first updateQuestionList and reused after that. The same list
     * objects are handed to passedAllQuestion, so a later round clears the lists an earlier
     * callback received.
     */
    private List<QuI> rightQuestions;
    private List<QuI> wrongQuestions;



    /**
     * Index into questionList of the question on screen. Message 101 increments it, and the last
     * question is the one where questionIndex >= size - 1.
     */
    private int questionIndex = 0;

    /**
     * Whole seconds from the round start to the latest answer, worked out by integer division.
     * Message 102 reports it.
     */
    private long totalTime;
    /**
     * Millisecond timestamps: questionStartTime is set when a question is shown, and
     * roundStartTime when a list starts. Both feed the per-answer time and the clock text.
     */
    private long questionStartTime = 0;
    private long roundStartTime = 0;
    private WarningToneUtil warningToneUtil;

    public ChoiceQ6AView(Context context) {
        super(context);
        init(context);
    }

    public ChoiceQ6AView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoiceQ6AView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view and binds the three
     * text views. It wires each answer row to a listener that knows its own position, then
     * prepares the animation and the sound player.
     */
    private void init(Context context) {
        this.context = context;
        // With attachToRoot true the layout's children are added to this view, and the returned
        // rootView is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_choiceqa_6answer, this, true);
        ButterKnife.bind(this, rootView);
        rlAnswer1 = (RelativeLayout) rootView.findViewById(R.id.rl_answer1);
        rlAnswer2 = (RelativeLayout) rootView.findViewById(R.id.rl_answer2);
        rlAnswer3 = (RelativeLayout) rootView.findViewById(R.id.rl_answer3);
        rlAnswer4 = (RelativeLayout) rootView.findViewById(R.id.rl_answer4);
        rlAnswer5 = (RelativeLayout) rootView.findViewById(R.id.rl_answer5);
        rlAnswer6 = (RelativeLayout) rootView.findViewById(R.id.rl_answer6);

        rlAnswers[0] = rlAnswer1;
        rlAnswers[1] = rlAnswer2;
        rlAnswers[2] = rlAnswer3;
        rlAnswers[3] = rlAnswer4;
        rlAnswers[4] = rlAnswer5;
        rlAnswers[5] = rlAnswer6;

        // Each row's state icon and text are looked up inside that row, because the ids iv_state
        // and tv_answer repeat in every row.
        for (int i = 0; i < rlAnswers.length; i++) {
            ivStates[i] = (ImageView) rlAnswers[i].findViewById(R.id.iv_state);
            tvAnswers[i] = (TextView) rlAnswers[i].findViewById(R.id.tv_answer);
            // Copied to a final local so each listener keeps its own row index.
            final int position = i;
            rlAnswers[i].setClickable(true);
            // On a tap the listener clamps questionIndex to the last item and records the position
            // on the question. It marks the tapped row right or wrong, locks all rows, shows a
            // toast and books the result. It then queues message 101 to show the next question 1.5
            // s later.
            rlAnswers[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否选择正确
                    QuI question = questionList.get(questionIndex >= questionList.size() ? questionList.size() - 1 : questionIndex);
                    question.userAnswerPos = position;
                    boolean isRight = question.getRightAnswerPos() == position;
                    ImageView ivState = getIvStateByPos(position);
                    setIvState(ivState, isRight ? 3 : 2);
                    // Locking the rows stops a second tap from recording twice before message 101
                    // brings the next question; updateQuestion unlocks them.
                    setAllAnswerClickable(false);
                    ToastUtil.showSystemShortToast(context, isRight ? "回答正确" : "回答错误");
                    // The result is booked before the next question is queued; on the last
                    // question this also queues message 102. Message 101 is still sent then, and
                    // updateQuestion returns early once questionIndex passes the end, so the rows
                    // stay locked.
                    doOneQuestionOver(question, isRight);
                    // 做完一题后，延迟1.5秒才做下一题
                    handler.sendEmptyMessageDelayed(101, 1500);

                    warningToneUtil.play(isRight?R.raw.answerright:R.raw.select_wrong);
                }
            });
        }

        // 结果图标的缩放动画
        resultScaleAnimation = new ScaleAnimation(3.0f, 1f, 3.0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Starts at three times the size and scales down to normal around the view's centre in 300
        // ms; the end state is not kept.
        resultScaleAnimation.setFillAfter(false);
        resultScaleAnimation.setDuration(300);

        // Both sounds are handed to the player when it is built, ahead of any play call.
        warningToneUtil = new WarningToneUtil(context, R.raw.answerright,R.raw.select_wrong);
    }

    /**
     * Only replaces the callback. updateQuestionList also sets it, and a null there keeps the
     * round from starting.
     */
    public void setGameCallBack(QAGameViewCallBack gameCallBack) {
        this.gameCallBack = gameCallBack;
    }

    public TextView getTvQuestion() {
        return tvQuestion;
    }

    /**
     * Resets for a new set: the counters are cleared, pending messages of the last set are dropped,
     * and the right and wrong lists are emptied in place rather than replaced. An empty list or a
     * null callback stops before the timer and the first question, but after the reset.
     */
    public void updateQuestionList(List<QuI> questionList, final QAGameViewCallBack gameCallBack) {
        this.questionList = questionList;
        this.gameCallBack = gameCallBack;
        // Drops any queued 100, 101 or 102 from an earlier round so they cannot act on the new
        // list.
        handler.removeCallbacksAndMessages(null);
        this.totalTime = 0;
        questionIndex = 0;
        if (rightQuestions != null) {
            rightQuestions.clear();
        } else {
            rightQuestions = new ArrayList<>();
        }
        if (wrongQuestions != null) {
            wrongQuestions.clear();
        } else {
            wrongQuestions = new ArrayList<>();
        }
        if (questionList == null || questionList.size() == 0 || gameCallBack == null) {
            return;
        }
        roundStartTime = System.currentTimeMillis();
        // Starts the once-per-second time display, which repeats until the last answer removes it
        // (or, for a while, the view leaves the window).
        handler.sendEmptyMessage(100);
        updateQuestion();
    }

    /**
     * Returns null for a position of six or more, and setIvState ignores a null view.
     */
    private ImageView getIvStateByPos(int position) {
        return position < ivStates.length ? ivStates[position] : null;
    }

    /**
     * Shows the question at questionIndex. It fills the first answers.size() rows and hides the
     * rest, clears their marks, reports the index, unlocks the rows, plays the fly-in and restarts
     * the per-question clock. An index outside the list shows nothing.
     */
    private void updateQuestion() {
        L.d(TAG + " updateQuestion no=" + questionIndex + " size=" + questionList.size());
        integers.clear();
        if (questionIndex < 0 || questionIndex >= questionList.size()) {
            return;
        }
        // 顺序显示题目，如果questionIndex已经超过最大值，就用最大值index
        QuI question = questionList.get(questionIndex >= questionList.size() ? questionList.size() - 1 : questionIndex);
        tvQuestion.setText(question.getQuestionName());
        // Shown one-based, e.g. questionIndex 0 of 10 gives "1/10".
        tvPosition.setText(questionIndex + 1 + "/" + questionList.size());
        List<String> answers = question.getAnswers();

        // With three answers, rows 0 to 2 are shown and rows 3 to 5 are made INVISIBLE, which
        // keeps their space in the layout. With more than six answers only the first six are
        // shown.
        int len = answers.size();
        for (int i = 0; i < rlAnswers.length; i++) {
            if (i >= len) {
                rlAnswers[i].setVisibility(View.INVISIBLE);
            } else {
                rlAnswers[i].setVisibility(View.VISIBLE);
                tvAnswers[i].setText(answers.get(i));
                // State 1 hides any mark left from the previous question.
                setIvState(ivStates[i], 1);
            }
        }
        callBackUpdateQuestionIndex(questionIndex, questionList.size());
        setAllAnswerClickable(true);
        // Runs after visibility is set, because only visible rows are animated.
        showBtnsAnim();
        // Set last so the time for an answer is counted from when the question is on screen.
        questionStartTime = System.currentTimeMillis();
    }

    /**
     * 答完一题做的处理
     */
    private void doOneQuestionOver(QuI question, boolean isRight) {
        //每题完成所消耗的时间
        long spendTime = (System.currentTimeMillis() - questionStartTime) / 1000;
        //所有题所消耗的时间
        totalTime = (System.currentTimeMillis() - roundStartTime) / 1000;
        if (rightQuestions == null) {
            rightQuestions = new ArrayList<>();
        }
        if (wrongQuestions == null) {
            wrongQuestions = new ArrayList<>();
        }
        if (isRight) {
            rightQuestions.add(question);
        } else {
            // On a wrong answer the right row gets the tick as well, so the tapped row shows the
            // wrong mark and the right row shows the tick.
            setIvState(getIvStateByPos(question.getRightAnswerPos()), 3);
            wrongQuestions.add(question);
        }
        callBackPassedOneQuestion(isRight, spendTime, question);
        // The last question is the one where questionIndex >= size - 1; with 10 questions that is
        // index 9. The clock is stopped there, and message 102 reports the round after 1000 ms,
        // before the 1500 ms message 101 fires.
        if (questionIndex >= questionList.size() - 1) {
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(102, 1000);
        }
    }

    /**
     * 显示按钮出现动画 左边的按钮从左边飞入，右边的按钮从右边飞入
     */
    private void showBtnsAnim() {
        int screenWidth = AppUtils.getScreenWidth(context);
        AppUtils.getScreenHeight(context);

        // Even positions (0, 2, 4) start half a screen width to the left, and odd positions start
        // a full width to the right. All end at their laid-out place after 500 ms; on a 1080 px
        // screen the left start is -540 px.
        TranslateAnimation translateAnimationLeft = new TranslateAnimation(-screenWidth / 2, 0, 0, 0);
        translateAnimationLeft.setDuration(500);
        translateAnimationLeft.setFillAfter(false);
        TranslateAnimation translateAnimationRight = new TranslateAnimation(screenWidth, 0, 0, 0);
        translateAnimationRight.setDuration(500);
        translateAnimationRight.setFillAfter(false);
        // One animation object is shared by the rows on each side, so those rows move in step.
        for (int i = 0; i < rlAnswers.length; i++) {
            if (rlAnswers[i].getVisibility() == View.VISIBLE) {
                if (i % 2 == 0) {
                    rlAnswers[i].startAnimation(translateAnimationLeft);
                } else {
                    rlAnswers[i].startAnimation(translateAnimationRight);
                }
            }
        }
    }

    /**
     * 2 shows the wrong image and 3 the right image. Any other state, such as the 1 used to reset
     * a row, hides the icon, and a null view is ignored.
     */
    private void setIvState(View ivState, int state) {
        if (ivState == null) {
            return;
        }
        ivState.setVisibility(View.VISIBLE);
        if (state == 2) {// 错误
            ivState.setBackgroundResource(R.drawable.img_wrong);
        } else if (state == 3) {// 正确
            ivState.setBackgroundResource(R.drawable.img_right);
        } else {
            ivState.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Rows start out clickable from init; this switches all six together around each answer.
     */
    private void setAllAnswerClickable(boolean isClickable) {
        for (RelativeLayout answer : rlAnswers) {
            answer.setClickable(isClickable);
        }
    }

    /**
     * Set when leaving the window stopped the clock, so coming back starts it again.
     */
    private boolean clockStopped;

    /**
     * The clock restarts only if detaching found it running, so a round that ended or never
     * started stays without a clock.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (clockStopped) {
            clockStopped = false;
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Message 100 reposts itself every second, so it stops while the view is off the window.
        clockStopped = handler.hasMessages(100);
        handler.removeMessages(100);
    }

    /**
     * The three callBack methods forward to gameCallBack and do nothing while it is null.
     */
    void callBackUpdateQuestionIndex(int index, int total) {
        if (gameCallBack != null) {
            gameCallBack.updateQuestionIndex(index, total);
        }
    }

    void callBackPassedOneQuestion(boolean isPassed, long spendTime, QuI question) {
        if (gameCallBack != null) {
            gameCallBack.passedOneQuestion(isPassed, spendTime, question);
        }
    }

    void callBackPassedAllQuestion(List<QuI> rightQuestions, List<QuI> wrongQuestions, long totalTime) {
        if (gameCallBack != null) {
            gameCallBack.passedAllQuestion(rightQuestions, wrongQuestions, totalTime);
        }
    }

    public interface QAGameViewCallBack {
        /**
         * 更新UI变量index的回调
         *
         * @param index 位置 0以上的数字
         * @param total 题目总数
         */
        void updateQuestionIndex(int index, int total);

        /**
         * 完成一题后的回调
         *
         * @param isPassed  是否回答正确
         * @param spendTime 做完这题的时间
         * @param question  做的是哪一道题
         */
        void passedOneQuestion(boolean isPassed, long spendTime, QuI question);

        /**
         * 完成所有题后的回调
         *
         * @param passedQuestionList 答对的题目列表
         * @param failedQuestionList 答错的题目列表
         * @param totalTime          所有题目的用时
         */
        void passedAllQuestion(List<QuI> passedQuestionList, List<QuI> failedQuestionList, long totalTime);

    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the view.
     * The tap listeners and updateQuestionList post to it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    // Removes any other queued tick first, so at most one message 100 stays queued
                    // after this one.
                    handler.removeMessages(100);
                    long now = System.currentTimeMillis();
                    long roundSeconds = (now - roundStartTime) / 1000;
                    long questionSeconds = (now - questionStartTime) / 1000;
                    // For example, 5 s into the question and 47 s into the round the text reads 5S
                    // (总:47S).
                    tvTime.setText(questionSeconds + "S (总:" + roundSeconds + "S)");
                    handler.sendMessageDelayed(handler.obtainMessage(100), 1000);
                    break;
                }
                case 101: {
                    // The index is incremented before updateQuestion checks the range, so after
                    // the last question it ends one past the end.
                    questionIndex++;
                    updateQuestion();
                    break;
                }
                case 102: {
                    // totalTime is the value stored at the last answer, not the time when this
                    // message runs.
                    callBackPassedAllQuestion(rightQuestions, wrongQuestions, totalTime);
                    break;
                }
            }
        }
    };
    List<Integer> integers = new ArrayList<>();
}
