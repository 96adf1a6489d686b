/*
 * Turns a quiz result into a score of up to 100: 70 points scaled by the share of right answers,
 * plus up to 30 points for speed, scaled the same way.
 */
package com.dralelix.primenglish.view;

import com.dralelix.primenglish.model.QuI;

import java.util.List;

public class QAViewHelper {
    public final static int DEFAULT = 10 ;

    public static int getScore(List<QuI> rightQuestions, List<QuI> wrongQuestions, long useTime) {

        int rightNum = null==rightQuestions ? 0 : rightQuestions.size() ;
        int wrongNum = null==wrongQuestions ? 0 : wrongQuestions.size() ;
        int totalNum =  rightNum+wrongNum ;
        // Gives the average time per question. At least one right or wrong question is needed, or
        // the integer division throws. Example: 8 right, 2 wrong and a time of 60 give an average
        // of 6, so 56 + (10 - 6) × 5 × 0.8 = 56 + 16 = 72.
        useTime = (int) useTime/totalNum ;
        float rightPercent = (float)rightNum/totalNum ;
        //得分 = 70分×正确率 + 用时得分（最高30分×正确率）
        int correctItemScore = (int) (70 * rightPercent);
        int otherScore = 0 ;
        if( useTime <=4){
            otherScore = (int)( 30 * rightPercent) ;
        }else if( useTime < DEFAULT ){
            otherScore = (int)( (DEFAULT - useTime) * 5 * rightPercent ) ;
        }
        otherScore = otherScore < 0 ? 0 : otherScore ;

        return correctItemScore  + otherScore ;

    }

}
