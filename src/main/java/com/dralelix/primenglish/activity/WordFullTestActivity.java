/*
 * Builds and runs a fill-in-the-gap spelling test for the unit left in DataCenter. Each word with
 * course data and at least two letters gets a run of letters blanked out and six options: the
 * removed letters plus five random letter strings. The question list goes to ChoiceQ6AView
 * together with a callback. After each answer, the callback shows the full word, spelling,
 * description and example sentences. After the last answer it scores the run, saves the best score
 * and shows the result dialog, whose callback can restart with the same questions, close the
 * screen or share the scores.
 */
package com.dralelix.primenglish.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.cache.DataCenter;
import com.dralelix.primenglish.model.CWords;
import com.dralelix.primenglish.model.QuI;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.WordUnit;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.view.ChoiceQ6AView;
import com.dralelix.primenglish.view.QAViewHelper;
import com.dralelix.primenglish.view.dialog.TestOverViewDialog;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.BaseMathUtil;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼写填空测试
 */

public class WordFullTestActivity extends AppBaseActivity {

    @BindView(R.id.qa_view)
    ChoiceQ6AView qaView;

    @BindView(R.id.tv_answered)
    TextView tvAnswered;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.testover_dialog)
    TestOverViewDialog testOverDialog;

    @BindView(R.id.rl_ad)
    protected RelativeLayout rlAd;

    private WordUnit curUnitWord;  //当前Unit 的单词
    private List<Word> wordList; //单词列表
    private List<QuI> quIList; //从单词列表获取的每个问题
    /**
     * Distractor options are drawn only from these 26 lowercase letters.
     */
    private final String[] letters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    @Override
    protected int getContentView() {
        return R.layout.activity_test_choice2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData already uses testOverDialog and qaView, so those bound fields must be set
        // before it runs.
        initData();
        initView();
        initAd(rlAd);
    }

    private void initView() {
        tvTitle.setText("拼写填空");
        tvAnswered.setText("请根据中文选择正确的英语字母");
    }

    //初始化数据
    private void initData() {
        //首先获取当前单元数据
        curUnitWord = DataCenter.getInstance().intentWordUnit;
        // Returning here leaves quIList null and never hands a list to qaView.
        if (curUnitWord == null || BaseListUtil.isEmpty(curUnitWord.wordList)) {
            ToastUtil.showSystemLongToast(activity, "单词数据异常,请重试");
            finish();
            return;
        }

        wordList = curUnitWord.getWordList();
        quIList = new ArrayList<>();
        for (Word word : wordList) {
            if (word.getCourseWords() == null) continue;
            if (word.getWord().length() < 2) continue; //单词长度小于2的就不要了,没办法出题
            QuI choiceQuestion = new QuI();
            CWords cWords = word.getCourseWords();
            String questionName = word.getWord();//这个作为题目,需要从中挖掉几个连续字母
            String answer;
            int deleteCount = 1; //最多要挖掉的字母个数: 长度2挖1个, 长度3最多2个, 更长最多3个
            int word_len = questionName.length();
            // Worked cases: "it" gives 1, "cat" gives 2, "apple" gives 3.
            deleteCount = word_len == 3 ? 2 : (word_len > 3) ? 3 : 1;
            // A one-letter gap is used for two-letter words; otherwise the gap is 1 to deleteCount
            // letters (getRandomBetween excludes its upper bound).
            int deleteLen = deleteCount == 1 ? 1 : BaseMathUtil.getRandomBetween(1, deleteCount + 1);
            // The start position leaves room for the whole gap, so the substring below never runs
            // past the end of the word, and the gap may end at the last letter.
            int deleteStartPos = BaseMathUtil.getRandomBetween(0, questionName.length() - deleteLen + 1);
            // Example: "apple" with deleteLen 2 may start at 0 to 3; start 3 gives answer "le" and
            // question "app__".
            answer = questionName.substring(deleteStartPos, deleteStartPos + deleteLen);
            String newStr = "";
            for (int i = 0; i < answer.length(); i++) {
                newStr = newStr + "_";
            }

            // The gap is blanked at deleteStartPos itself, even when the letters repeat in the word.
            questionName = questionName.substring(0, deleteStartPos) + newStr + questionName.substring(deleteStartPos + deleteLen);

            // The question text is three lines: the masked word, then the spelling, then the
            // description.
            questionName = questionName + "\n" + cWords.getSpell() + "\n" + cWords.getDescription();
            //正确答案随机放在6个选项中的一个位置
            int indexGood = BaseMathUtil.getRandomBetween(0, 6);
            List<String> answerList = new ArrayList<>();
            int answerLen = answer.length();
            //其余选项由随机字母组成, 不能与正确答案或已有选项重复
            for (int i = 0; i < 6; i++) {
                if (i == indexGood) {
                    answerList.add(answer);
                } else {
                    // Retries until the string matches neither the answer nor an earlier option.
                    // Even for a one-letter answer, 25 other letters are available, so five
                    // distinct distractors can always be found.
                    while (true) {
                        // Distractors are 1 to answerLen letters long, so their length does not
                        // give away the answer.
                        int len = BaseMathUtil.getRandomBetween(1, answerLen + 1);
                        String randAnswer = "";
                        for (int j = 0; j < len; j++) {
                            randAnswer = randAnswer + letters[BaseMathUtil.getRandomBetween(0, letters.length)];
                        }
                        if (randAnswer.equals(answer) || answerList.contains(randAnswer)) {
                            continue;
                        }
                        answerList.add(randAnswer);
                        break;
                    }
                }
            }
            // The unmasked word is stored so passedOneQuestion can find the Word again by its
            // text.
            choiceQuestion.setWordName(word.getWord());
            choiceQuestion.setQuestionName(questionName);
            choiceQuestion.setRightAnswerPos(indexGood);
            choiceQuestion.setAnswers(answerList);
            quIList.add(choiceQuestion);
        }

        // The same three reset steps are repeated in onTestAgainClick.
        testOverDialog.dismiss();
        tvAnswered.setText("请根据中文选择正确的英语字母");
        qaView.updateQuestionList(quIList, qaGameViewCallBack);
    }

    /**
     * 业务回调.
     */
    ChoiceQ6AView.QAGameViewCallBack qaGameViewCallBack = new ChoiceQ6AView.QAGameViewCallBack() {
        @Override
        public void updateQuestionIndex(int index, int count) {

        }

        @Override
        public void passedOneQuestion(boolean isRight, long currentCostTime, QuI currentQuestion) {
            // The first word in wordList whose text equals the question's word name is used, so
            // duplicate words resolve to the first one.
            if (currentQuestion == null) return;
            Word word = null;
            for (Word candidate : wordList) {
                if (candidate.getWord().equals(currentQuestion.getWordName())) {
                    word = candidate;
                    break;
                }
            }

            // Without a match or course data, the answer area is cleared and the masked question
            // stays as it is.
            if (word == null || word.getCourseWords() == null) {
                tvAnswered.setText("");
                return;
            }
            CWords curCWords = word.getCourseWords();
            String quString = word.getWord() + "\n" + curCWords.getSpell() + "\n" + curCWords.getDescription();//显示完整单词作为答案
            qaView.getTvQuestion().setText(quString);
            String desc = curCWords.getName() + "\n" + curCWords.getSpell() + " " + curCWords.getDescription();
            // In stored sentences, "##" marks a line break.
            String sents = curCWords.getSentence().replace("##", "\n");
            tvAnswered.setText(desc + "\n" + sents);
        }

        @Override
        public void passedAllQuestion(List<QuI> rightQuestions, List<QuI> wrongQuestions, long costTime) {
            int scoreFinis = QAViewHelper.getScore(rightQuestions, wrongQuestions, costTime);
            // thisScore always holds this run's score; bestScore is the stored best when that is
            // higher.
            thisScore = scoreFinis;
            bestScore = TestResults.saveBestScore(activity, StudyType.WORD_FULL, curUnitWord, scoreFinis, costTime);
            TestResults.showResult(testOverDialog, curUnitWord, scoreFinis, costTime, testOverViewDialogCallBack);
        }
    };
    //记录测试结果
    private int bestScore = 0, thisScore = 0;
    //测试结束回调.
    TestOverViewDialog.TestOverViewDialogCallBack testOverViewDialogCallBack = new TestOverViewDialog.TestOverViewDialogCallBack() {
        @Override
        public void onTestAgainClick() {
            testOverDialog.dismiss();
            tvAnswered.setText("请根据中文选择正确的英语字母");
            // The same quIList is reused, so the gaps and option positions repeat from the
            // previous run.
            qaView.updateQuestionList(quIList, qaGameViewCallBack);
        }

        @Override
        public void onCancelClick() {
            finish();
        }

        @Override
        public void onShareClick() {
            String shareTitle = getStringResource(R.string.app_name) + "-拼写填空";
            String shareContent = "本次测试：" + thisScore + "分，最佳成绩：" + bestScore + "分，求超越。";
            new ShareDialog(activity, shareTitle, shareContent).show();
        }

        @Override
        public void onQAListClick() {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is dismissed and the key still goes to super, so the default back handling
        // also runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (testOverDialog.isShowing()) {
                testOverDialog.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
