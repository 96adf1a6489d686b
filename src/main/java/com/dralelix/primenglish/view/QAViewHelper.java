package com.dralelix.primenglish.view;

import com.dralelix.primenglish.model.QuI;

import java.util.List;

public class QAViewHelper {
    public final static int DEFAULT = 10 ;

    public static int getScore(List<QuI> videos, List<QuI> pictures, long mUseTime) {

        int videoNum = null==videos ? 0 : videos.size() ;
        int picNum = null==pictures ? 0 : pictures.size() ;
        int totalNum =  videoNum+picNum ;
        // Average time per question; totalNum 0 (both lists null or empty) throws
        // ArithmeticException here.
        mUseTime = (int) mUseTime/totalNum ;
        float videoPercent = (float)videoNum/totalNum ;
        //得分 = 70分×正确率 + 用时得分（最高30分×正确率）
        int correctItemScore = (int) (70 * videoPercent);
        int otherScore = 0 ;
        // At 4 or less the full 30 points scale by the ratio; from 5 to 9 it drops by 5 per step,
        // e.g. 6 gives (10-6)*5 = 20; 10 or more gives 0.
        if( mUseTime <=4){
            otherScore = (int)( 30 * videoPercent) ;
        }else if( mUseTime < 10 ){
            otherScore = (int)( (DEFAULT - mUseTime) * 5 * videoPercent ) ;
        }
        otherScore = otherScore < 0 ? 0 : otherScore ;

        return correctItemScore  + otherScore ;

    }

}
