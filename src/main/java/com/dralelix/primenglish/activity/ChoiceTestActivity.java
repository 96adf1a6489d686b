/*
 * Runs a four-option quiz over one word unit. onCreate reads the unit from DataCenter and asks the
 * subclass's makeQuestion for a question per word, dropping nulls. It then hands the list and a
 * callback to ChoiceQ4AView. After each answer the callback shows that word's details; at the end
 * it scores the round, saves the best score and shows the result dialog. The dialog's callback
 * restarts with the same questions, closes the screen, or shares thisScore and bestScore, which
 * the end-of-round callback sets.
 */
package com.dralelix.primenglish.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.cache.DataCenter;
import com.dralelix.primenglish.model.CWords;
import com.dralelix.primenglish.model.QuI;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.WordUnit;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.view.ChoiceQ4AView;
import com.dralelix.primenglish.view.QAViewHelper;
import com.dralelix.primenglish.view.dialog.TestOverViewDialog;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.BaseMathUtil;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 四选一测试（中文选词、英文选意、句子填空）的公共部分, 流程同 WordFullTestActivity
 */
public abstract class ChoiceTestActivity extends AppBaseActivity {

    private ChoiceQ4AView qaView;
    private TextView tvAnswered;
    private TestOverViewDialog testOverDialog;

    /**
     * Read once in initData; the answer callback searches its word list to show details.
     */
    private WordUnit curUnitWord;  //当前Unit 的单词
    private List<QuI> quIList; //每个单词出的题
    //记录测试结果: bestScore 最佳成绩, thisScore 本次成绩
    private int bestScore = 0, thisScore = 0;

    private final String testName; //测试名称, 用作标题和分享标题
    private final String hint; //答题提示
    private final StudyType studyType; //成绩按这个测试类型保存

    /**
     * Subclasses pass these from a no-argument constructor, since the system creates activities
     * through that constructor.
     */
    protected ChoiceTestActivity(String testName, String hint, StudyType studyType) {
        this.testName = testName;
        this.hint = hint;
        this.studyType = studyType;
    }

    /** 用一个单词出题, 出不了四个不同答案的题返回 null */
    protected abstract QuI makeQuestion(Word word, List<Word> unitWords);

    @Override
    protected int getContentView() {
        return R.layout.activity_test_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups must come before initData, because startTest uses tvAnswered,
        // testOverDialog and qaView.
        super.onCreate(savedInstanceState);
        qaView = findViewById(R.id.qa_view);
        tvAnswered = findViewById(R.id.tv_answered);
        testOverDialog = findViewById(R.id.testover_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText(testName);
        initData();
        initAd(findViewById(R.id.rl_ad));
    }

    private void initData() {
        // The unit comes from the shared DataCenter rather than the Intent; a null or empty unit
        // leaves quIList empty and closes the screen below.
        curUnitWord = DataCenter.getInstance().intentWordUnit;
        quIList = new ArrayList<>();
        if (curUnitWord != null && !BaseListUtil.isEmpty(curUnitWord.wordList)) {
            for (Word word : curUnitWord.getWordList()) {
                // Each word gets the whole unit as its pool of wrong answers; null questions are
                // dropped, so quIList can be shorter than the unit.
                QuI question = makeQuestion(word, curUnitWord.getWordList());
                if (question != null) quIList.add(question);
            }
        }
        // ChoiceQ4AView never stops its clock on an empty list, so no questions means no test.
        if (quIList.isEmpty()) {
            ToastUtil.showSystemLongToast(activity, "单词数据异常,请重试");
            finish();
            return;
        }
        startTest();
    }

    private void startTest() {
        // Dismissing first hides the result dialog on a retake; the same quIList is reused, so a
        // retake repeats the questions in the same option order.
        testOverDialog.dismiss();
        tvAnswered.setText(hint);
        qaView.updateQuestionList(quIList, qaGameViewCallBack);
    }

    /** 单词的中文意思: 有课程取课程的, 没有取单词表的翻译 */
    protected static String meaning(Word word) {
        CWords cWords = word.getCourseWords();
        // The course description is used only when it is non-empty; otherwise the translation is
        // used, and if that is empty too, makeQuI rejects the question.
        return cWords != null && !TextUtils.isEmpty(cWords.getDescription()) ? cWords.getDescription() : word.getTranslate();
    }

    /**
     * 正确答案加上 others 里随机三个不同的干扰项, 正确答案随机放在4个位置中的一个.
     * 题目或答案为空、干扰项不足三个时返回 null.
     */
    protected static QuI makeQuI(Word word, String question, String answer, List<String> others) {
        List<String> answerList = new ArrayList<>();
        for (String other : others) {
            // Skips blanks, the answer itself and repeats, so each option is distinct.
            if (!TextUtils.isEmpty(other) && !other.equals(answer) && !answerList.contains(other)) {
                answerList.add(other);
            }
        }
        // Example: pool {cat, dog, cat, pig, cow, ""} with answer "cat" leaves {dog, pig, cow},
        // which is exactly three, so a question is made.
        if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer) || answerList.size() < 3) return null;
        Collections.shuffle(answerList);
        answerList = new ArrayList<>(answerList.subList(0, 3));
        // getRandomBetween(0, 4) yields 0 to 3; inserting "cat" at 2 into [dog, pig, cow] gives
        // [dog, pig, cat, cow] with rightAnswerPos 2.
        int indexGood = BaseMathUtil.getRandomBetween(0, 4);
        answerList.add(indexGood, answer);
        QuI choiceQuestion = new QuI();
        // The word's spelling is stored so that passedOneQuestion can find the Word again.
        choiceQuestion.setWordName(word.getWord());
        choiceQuestion.setQuestionName(question);
        choiceQuestion.setRightAnswerPos(indexGood);
        choiceQuestion.setAnswers(answerList);
        return choiceQuestion;
    }

    /**
     * 业务回调.
     */
    ChoiceQ4AView.QAGameViewCallBack qaGameViewCallBack = new ChoiceQ4AView.QAGameViewCallBack() {
        @Override
        public void updateQuestionIndex(int idx, int count) {

        }

        @Override
        public void passedOneQuestion(boolean isRightAnswer, long spendTime, QuI question) {
            //答完一题显示这个单词的拼写、音标、意思和例句
            for (Word word : curUnitWord.getWordList()) {
                // Words are matched by spelling and the first match wins, so duplicate spellings
                // show the first word's details.
                if (!word.getWord().equals(question.getWordName())) continue;
                CWords cWords = word.getCourseWords();
                String desc = word.getWord() + (cWords == null ? "" : " " + cWords.getSpell()) + "\n" + meaning(word);
                // "##" in the course sentence marks line breaks; without course data only the
                // spelling and meaning are shown.
                tvAnswered.setText(cWords == null ? desc : desc + "\n" + cWords.getSentence().replace("##", "\n"));
                return;
            }
        }

        @Override
        public void passedAllQuestion(List<QuI> rightQuestions, List<QuI> wrongQuestions, long totalTime) {
            int scoreFinis = QAViewHelper.getScore(rightQuestions, wrongQuestions, totalTime);
            // Kept for the share text in onShareClick.
            thisScore = scoreFinis;
            // bestScore takes whatever saveBestScore returns and is used only in the share text.
            bestScore = TestResults.saveBestScore(activity, studyType, curUnitWord, scoreFinis, totalTime);
            TestResults.showResult(testOverDialog, curUnitWord, scoreFinis, totalTime, testOverViewDialogCallBack);
        }
    };

    //测试结束回调.
    TestOverViewDialog.TestOverViewDialogCallBack testOverViewDialogCallBack = new TestOverViewDialog.TestOverViewDialogCallBack() {
        @Override
        public void onTestAgainClick() {
            startTest();
        }

        @Override
        public void onCancelClick() {
            finish();
        }

        @Override
        public void onShareClick() {
            // Both scores come from the latest finished round.
            String shareTitle = getStringResource(R.string.app_name) + "-" + testName;
            String shareContent = "本次测试：" + thisScore + "分，最佳成绩：" + bestScore + "分，求超越。";
            new ShareDialog(activity, shareTitle, shareContent).show();
        }

        @Override
        public void onQAListClick() {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // An open result dialog is closed, and the key is then still passed to
            // super.onKeyDown.
            if (testOverDialog.isShowing()) {
                testOverDialog.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
