/*
 * Shows the units of the current book for one of four test types, passed in the intent. On each
 * resume, initData rebuilds the unit list, loads course data for its words according to the test
 * type, and attaches any stored score per unit, so scores refresh after a test returns. Tapping a
 * unit stores it in DataCenter.intentWordUnit, where the test screens read it, and then starts the
 * activity that matches the test type.
 */
package com.dralelix.primenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.adapter.WordUnitListAdapter;
import com.dralelix.primenglish.cache.DataCenter;
import com.dralelix.primenglish.database.CourseDAO;
import com.dralelix.primenglish.database.TestScoreDao;
import com.dralelix.primenglish.model.TestModel;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.WordUnit;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.service.WordsManager;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.ToastUtil;

import java.util.List;

/**
 * 显示UnitList, 选择unit,然后跳入到相应的测试.
 */

public class WordUnitListActivity extends AppBaseActivity {

    //传值的key
    public static final String KEY_TESTTYPE = "key_testtype";

    @BindView(R.id.lv_units)
    ListView lvUnits;

    private WordUnitListAdapter adapter;
    private List<WordUnit> unitList;
    public List<Word> wordList;
    /**
     * studyType picks both the course data loaded in initData and the activity started on a tap.
     */
    private StudyType studyType; //四种测试模式,

    @Override
    protected int getContentView() {
        return R.layout.activity_unitlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("单元测试");
        studyType = (StudyType) getIntent().getSerializableExtra(KEY_TESTTYPE);
        // The book's words are read once here. onResume only regroups them into units.
        wordList = WordsManager.getCurBookWords(activity);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        // unitList is still unset at this point. initData fills it on resume and passes it in
        // through adapter.update.
        adapter = new WordUnitListAdapter(activity, unitList);
        lvUnits.setAdapter(adapter);
        lvUnits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen unit is handed over through this shared field rather than as an
                // intent extra.
                DataCenter.getInstance().intentWordUnit = unitList.get(position);
                Intent intent = null;
                if (studyType == StudyType.CHINESE_ENG) {
                    intent = new Intent(activity, ChineseEngTestActivity.class);
                } else if (studyType == StudyType.ENG_CHINESE) {
                    intent = new Intent(activity, EngChineseTestActivity.class);
                } else if (studyType == StudyType.SENTENCE_FULL) {
                    intent = new Intent(activity, SentenceTestActivity.class);
                } else if (studyType == StudyType.WORD_FULL) {
                    intent = new Intent(activity, WordFullTestActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // A fresh unit list replaces the previous one on every resume, so the course data and
        // scores below start from the plain word lists.
        unitList = WordsManager.getWordsUnitList(wordList, false);
        if (BaseListUtil.isEmpty(wordList) || BaseListUtil.isEmpty(unitList)) {
            ToastUtil.showSystemLongToast(activity, "单词数据异常，请重试");
            finish();
            return;
        }
        //按测试模式为每个单元的单词加载课程数据
        for (int i = 0; i < unitList.size(); i++) {
            WordUnit unit = unitList.get(i);
            // The two translation tests pass true to makeWordsCourse, and the two fill-in tests
            // pass false.
            if (studyType == StudyType.CHINESE_ENG || studyType == StudyType.ENG_CHINESE) {
                unit.setWordList(CourseDAO.getInstance().makeWordsCourse(unit.getWordList(), true));
            } else if (studyType == StudyType.SENTENCE_FULL || studyType == StudyType.WORD_FULL) {
                unit.setWordList(CourseDAO.getInstance().makeWordsCourse(unit.getWordList(), false));
            }
        }
        //准备读数据库得分数。
        TestScoreDao dao = TestScoreDao.getInstance();
        String publishName = EngResManager.getInstance().getUserPublishKey(activity);
        String level = EngResManager.getInstance().getUserGradeKey(activity);
        // The enum's name becomes the test type key used for the score lookup.
        String testType = studyType.toString();
        //获取对应测试的得分
        for (WordUnit unit : unitList) {
            // Scores are keyed by publisher, grade, unit id as text and test type. Units without a
            // stored record keep whatever score they already had.
            TestModel testModel = dao.getTestDbModel(publishName, level, unit.getUnitId() + "", testType);
            if (testModel != null) {
                unit.setTestScore(testModel.getScore());
            }
        }

        adapter.update(unitList);
    }


}
