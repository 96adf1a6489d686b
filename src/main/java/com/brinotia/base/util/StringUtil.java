/*
 * Static text helpers grouped with a few Android UI helpers. The text side tests characters
 * against a fixed punctuation list or Unicode blocks, extracts CJK ideographs, splits and joins
 * strings, parses comma-separated ids and encodes URLs. isEmpty, which also treats the literal
 * text "null" as empty, feeds several of them. The UI side measures font height, copies to the
 * clipboard and opens or closes the soft keyboard.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串相关工具
 *
 */
public class StringUtil {

    public static final String COMMON_USE_WORD = "有人在上这大我来们国他说个全小中合子到可就下以你";

    //定义一个标点符号列表，这里只包含了一些常见的标点符号
    private static List<Character> sPunctuations = Arrays.asList(',', '.', ';', '!', '"', '，', '。', '！', '；', '、', '：', '“', '”', '?', '？');

    /**
     * 判断是否不是列表中的标点符号
     */
    public static boolean isChinese(char c) {
        // True for every character not in sPunctuations, including letters and digits: 'a' and '中'
        // give true, '，' gives false.
        return !sPunctuations.contains(c);
    }

    public static String urlEncode(String str) {
        String encodeStri = "";
        try {
            // On failure encodeStri stays "", so the result is "" too.
            encodeStri = URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {

        }
        // Removing every % leaves lowercase hex plus any unescaped characters: "中" encodes as
        // %E4%B8%AD and comes back as "e4b8ad", and a space becomes "+".
        return encodeStri.replaceAll("%", "").toLowerCase();
    }

    /**
     * 把英文逗号分割的id解析为数字int数组
     */
    public static int[] parseIds(String text) {
        int[] ids;
        if (StringUtil.isEmpty(text)) {
            ids = new int[0];
        } else {
            String[] idStrs = text.split(",");
            List<Integer> idList = new ArrayList<Integer>();
            for (String str : idStrs) {
                int id;
                try {
                    // parseInt rejects blanks, so in "1, 2,x,3" the pieces " 2" and "x" are
                    // skipped and the result is [1, 3].
                    id = Integer.parseInt(str);
                    idList.add(id);
                } catch (Exception e) {
                    // 跳过无法解析的id
                }
            }
            ids = new int[idList.size()];
            for (int i = 0; i < idList.size(); i++) {
                ids[i] = idList.get(i);
            }
        }
        return ids;
    }

    /**
     * 获取字体高度
     */
    public static double getFontHeight(TextView textView) {
        Paint p = new Paint();
        p.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = p.getFontMetrics();
        // ascent is negative and descent positive, so their difference is the full line height,
        // rounded up to whole pixels.
        return Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 拷贝到剪切板
     */
    public static void saveToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static String filterChineseString(String str) {
        //通过正则表达式提取汉字
        String chString = "";
        // Matches one character at a time in the range U+4E00 to U+9FA5; "a中b文1" gives "中文", and
        // input with none gives "".
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            chString += matcher.group();
        }
        return chString;
    }


    /**
     * 把文字拆解到列表
     */
    public static List<String> getStringWordList(String text) {
        if(isEmpty(text)) {
            return null;
        }
        List<String> words = new ArrayList<>();
        // Splitting on "" cuts between every char, and the isEmpty filter drops any empty piece,
        // so "ab" becomes ["a", "b"]. Empty or "null" input returns null, not an empty list.
        String[] array = text.split("");
        List<String> strings = Arrays.asList(array);
        for (String temp : strings) {
            if(!isEmpty(temp)) {
                words.add(temp);
            }
        }
        return words;
    }

    /**
     * 检测字符串是否为空（null、空串或"null"）
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        if ("".equals(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // The test is inverted: the first char outside the ranges isEmojiCharacter accepts
            // makes this return true.
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 生成字符串
     */
    public static String join(Collection<?> r, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> iter = r.iterator();
        // The separator goes only between items: [a, b, c] with "," gives "a,b,c", and an empty
        // collection gives "".
        while (iter.hasNext()) {
            sb.append(iter.next());
            if (iter.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符是否为标点符号
     */
    public static boolean isPunctuation(char text) {
        // A space is rejected before any other check. Of the ASCII marks only , . ? ! return true
        // here; others such as ';' fall to the block test, where Basic Latin is not listed, so
        // they give false.
        if(text==' '){
            L.e("isPunctuation return false by text is empty");
            return false;
        }
        if(text ==',' || text =='.'|| text=='?'|| text=='!'){
            L.d("isPunctuation return true by 英文键盘输入 text=" + text);
            return true;
        }
        boolean isPunctuation = isChinesePunctuation(text);
        L.d("isPunctuation return 2  isPunctuation=" + isPunctuation);
        return isPunctuation;
    }

    private static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Any character in these four blocks counts, so full-width letters such as 'Ａ' give true
        // along with '，' and '。'.
        if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) {
            L.d("isChinesePunctuation true " + c);
            return true;
        }else {
            L.d("isChinesePunctuation false " + c);
            return false;
        }
    }


    /**
     * 弹出键盘
     */
    public static void showSoftInput(Activity activity, EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        //始终显示软键盘并调整布局大小
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 打开软键盘
     */
    public static void openSoftKeyboard(EditText mEditText) {
        if (mEditText != null) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }


    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyboard(Context ctx) {
        // Only an Activity with a focused view can have its keyboard closed here; anything else
        // returns quietly.
        if (ctx == null || !(ctx instanceof Activity)) {
            return;
        }
        if (((Activity) ctx).getCurrentFocus() == null) {
            return;
        }
        try {
            View v = ((Activity) ctx).getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            v.clearFocus();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String cosUrlListToString(List<String> urlList, boolean showLocalImg) {
        // Joins non-empty entries with commas and adds the image parameters after each one when
        // showLocalImg is set. ["a", null, "b"] gives "a,b", a list of only empty entries gives
        // "", and a null or empty list gives null.
        if (urlList != null && urlList.size() > 0) {
            String result = "";
            for (String temp : urlList) {
                if (isEmpty(temp)) {
                    continue;
                }
                if (!isEmpty(result)) {
                    result = result + ",";
                }
                result = result + temp;
                if (showLocalImg) {
                    result = result + "?imageView2/1/w/200/h/200/q/80";//腾讯云图片参数
                }
            }
            return result;
        }
        return null;
    }


    /**
     * 检测 emoji
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Surrogate halves (0xD800 to 0xDFFF) and most control chars fall outside these ranges, so
        // any character stored as a surrogate pair, such as most emoji, trips containsEmoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
