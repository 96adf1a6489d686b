/*
 * Shared end-of-test steps. saveBestScore keeps one best score per publisher, grade, unit and test
 * type through TestScoreDao, and showResult fills the result dialog.
 */
package com.dralelix.primenglish.activity;

import android.app.Activity;

import com.brinotia.base.util.ToastUtil;
import com.dralelix.primenglish.database.TestScoreDao;
import com.dralelix.primenglish.model.TestModel;
import com.dralelix.primenglish.model.WordUnit;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.view.dialog.TestOverViewDialog;

/**
 * 单元测试结束：保存最佳成绩，显示结果面板；拼写填空和三种选择测试共用
 */
final class TestResults {

    private TestResults() {
    }

    /**
     * 本次成绩高于已存的成绩时保存，返回最佳成绩
     */
    static int saveBestScore(Activity activity, StudyType studyType, WordUnit unit, int score, long costTime) {
        TestScoreDao dao = TestScoreDao.getInstance();
        String publishKey = EngResManager.getInstance().getUserPublishKey(activity);
        String gradeKey = EngResManager.getInstance().getUserGradeKey(activity);
        String testType = studyType.toString();
        // The unit id is stored as a string key alongside the test type name.
        TestModel wordDbModel = dao.getTestDbModel(publishKey, gradeKey, unit.unitId + "", testType);
        TestModel model = new TestModel(gradeKey, publishKey, unit.unitId + "", testType, score, costTime);
        //如果成绩已经存在,且当前成绩不高于最高成绩
        if (wordDbModel != null && wordDbModel.getScore() >= score) {
            return wordDbModel.getScore(); //最高分
        }
        if (dao.saveOrUpdateScore(model)) {
            ToastUtil.showSystemLongToast(activity, "最佳得分保存成功");
        } else {
            ToastUtil.showSystemLongToast(activity, "最佳得分保存失败");
        }
        // The new score is returned even if the save failed.
        return score;
    }

    static void showResult(TestOverViewDialog testOverDialog, WordUnit unit, int score, long costTime,
                           TestOverViewDialog.TestOverViewDialogCallBack callBack) {
        // The param class is inner, so it is created through the dialog instance.
        TestOverViewDialog.TestOverDialogParam dialogParam = testOverDialog.new TestOverDialogParam();
        dialogParam.cancelBtnText = "返回";
        dialogParam.content = "本次测试得分：" + score + " 分\n测试耗时： " + costTime + " 秒。\n\n满分100分，做题越快得分越高哟。";
        // The pass mark is 60, so 59 fails.
        dialogParam.isPassed = score >= 60;
        dialogParam.title = "测试结束";
        // Unit id -1 is the all-units entry, shown as in the unit list.
        dialogParam.level = unit.getUnitId() == -1 ? "全部单元" : "Unit " + unit.getUnitId();
        dialogParam.shareBtnText = "分享";
        dialogParam.submitBtnText = "重来";
        testOverDialog.showDialogView(dialogParam, callBack);
    }
}
