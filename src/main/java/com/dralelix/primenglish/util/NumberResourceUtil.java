/*
 * Splits an integer into its digit characters and maps a single digit to its num_ drawable, so a
 * number can be shown as a row of digit images.
 */
package com.dralelix.primenglish.util;

import com.dralelix.primenglish.R;

import java.util.ArrayList;
import java.util.List;

public class NumberResourceUtil {

    /**
     * Works from the decimal string form, so 305 gives "3", "0", "5". A negative number yields "-"
     * as the first element.
     */
    public static List<String> intToString(int num) {
        List<String> digits = new ArrayList<>();
        String text = String.valueOf(num);
        for (int i=0;i<text.length();i++) {
            digits.add(String.valueOf(text.charAt(i)));
        }
        return digits;
    }

    public static int getRealNumResourceId(int realNum) {
        // num_0 is the default, so 0, negative values and values of 10 or more all get the zero
        // image.
        int realNumResId = R.drawable.num_0;
        switch (realNum) {
            case 1:
                realNumResId = R.drawable.num_1;
                break;
            case 2:
                realNumResId = R.drawable.num_2;
                break;
            case 3:
                realNumResId = R.drawable.num_3;
                break;
            case 4:
                realNumResId = R.drawable.num_4;
                break;
            case 5:
                realNumResId = R.drawable.num_5;
                break;
            case 6:
                realNumResId = R.drawable.num_6;
                break;
            case 7:
                realNumResId = R.drawable.num_7;
                break;
            case 8:
                realNumResId = R.drawable.num_8;
                break;
            case 9:
                realNumResId = R.drawable.num_9;
                break;
            default:
                break;
        }
        return realNumResId;
    }
}
