package com.brinotia.base.util;

import android.util.Base64;

import com.brinotia.base.util.sign.CHBase64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 常用的字符串处理
 */
public class TextUtils {
    /**
     * Charset for the plaintext bytes in encrypt and for the decrypted text in decrypt; both must
     * agree.
     */
    public static final String codeType = "UTF-8";
    public static final String key = "YOUR_DES_KEY";
    /**
     * DES/CBC needs an IV of exactly 8 bytes, or cipher.init throws and the method falls back. The
     * same IV is used for every value, so equal plaintexts under one key give equal output.
     */
    public static final String ivString = "Fuck@You"; // 用来加密的向量
    public static final String ALGORITHM_MODE = "DES"; // 设定加密算法
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding"; // 设定加密算法

    /**
     * Returns null on null input and on any failure. The key must give at least 8 bytes, since
     * DESKeySpec reads only the first 8 and throws on fewer.
     */
    public static String encrypt(String key, String value) {
        if (value == null) return null;
        try {
            // key.getBytes() and ivString.getBytes() use the platform default charset, so
            // non-ASCII keys can give different bytes on different devices.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM_MODE).generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(ivString.getBytes()));
            return CHBase64.encodeToString(cipher.doFinal(value.getBytes(codeType)), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the input unchanged when decoding or decryption fails, so callers cannot tell
     * undecryptable text from a successful result.
     */
    public static String decrypt(String key, String value) {
        if (value == null) return null;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM_MODE).generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivString.getBytes()));
            return new String(cipher.doFinal(CHBase64.decode(value, Base64.DEFAULT)), codeType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 随机生成数字
     *
     * @param length 长度
     */
    public static String getRandomString(int length) {
        String base = "0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 将list里边的数据，变形拼接成字符串
     *
     * @return 处理好的字符串
     */
    public static String convertListToSQLIn(List<Integer> mArrays) {
        StringBuffer mStringBuffer = new StringBuffer();
        for (int i = 0; i < mArrays.size(); i++) {
            int collectionId = mArrays.get(i);
            if (i == mArrays.size() - 1) {
                mStringBuffer.append(collectionId + "");
            } else {
                mStringBuffer.append(collectionId + ",");
            }
        }
        return mStringBuffer.toString();
    }

    /**
     * 将数组里边的数据，变形拼接成字符串
     *
     * @return 处理好的字符串
     */
    public static String convertListToSQLIn(String[] mArrays) {
        String str = null;
        StringBuffer mStringBuffer = new StringBuffer();
        for (int i = 0; i < mArrays.length; i++) {
            String collectionId = mArrays[i];
            if (i == mArrays.length - 1) {
                mStringBuffer.append(collectionId + "");
            } else {
                mStringBuffer.append(collectionId + ",");
            }
        }
        str = mStringBuffer.toString();
        // The loop never adds a comma after the last item, so this only strips a comma at the end
        // of the last element's own text.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /* 如果不构成row位的数字，在数量前面补零
     */
    public static String toFixNumberString(String ori_number, int row) {
        String oriNumber = ori_number;
        if (oriNumber == null) {
            oriNumber = "";
        }
        while (oriNumber.length() < row) {
            oriNumber = "0" + oriNumber;
        }
        return oriNumber;
    }

    public static String[] delimitedListToStringArray(String str, String delimiter) {
        return delimitedListToStringArray(str, delimiter, null);
    }

    /**
     * Take a {@code String} that is a delimited list and convert it into a
     * {@code String} array.
     * <p>A single {@code delimiter} may consist of more than one character,
     * but it will still be considered as a single delimiter string, rather
     * than as bunch of potential delimiter characters.
     *
     * @param str         the input {@code String} (potentially {@code null} or empty)
     * @param delimiter   the delimiter between elements (this is a single delimiter,
     *                    rather than a bunch individual delimiter characters)
     * @param charsToDelete a set of characters to delete. Useful for deleting unwanted
     *                    line breaks: e.g. "\r\n\f" will delete all new lines and
     *                    line feeds in a {@code String}.
     * @return an array of the tokens in the list
     */
    public static String[] delimitedListToStringArray(String str, String delimiter, String charsToDelete) {
        if (str == null) {
            return new String[0];
        }
        if (delimiter == null) {
            return new String[] {str};
        }

        List<String> result = new ArrayList<String>();
        if ("".equals(delimiter)) {
            for (int i = 0; i < str.length(); i++) {
                result.add(deleteAny(str.substring(i, i + 1), charsToDelete));
            }
        }
        else {
            int pos = 0;
            int delPos;
            while ((delPos = str.indexOf(delimiter, pos)) != -1) {
                result.add(deleteAny(str.substring(pos, delPos), charsToDelete));
                pos = delPos + delimiter.length();
            }
            // After the loop pos is never beyond the length, so only the empty-input check decides
            // here. The tail after the last delimiter may be "".
            if (str.length() > 0 && pos <= str.length()) {
                // Add rest of String, but not in case of empty input.
                result.add(deleteAny(str.substring(pos), charsToDelete));
            }
        }
        return toStringArray(result);
    }

    /**
     * Delete any character in a given {@code String}.
     *
     * @param inString      the original {@code String}
     * @param charsToDelete a set of characters to delete.
     * E.g. "az\n" will delete 'a's, 'z's and new lines.
     * @return the resulting {@code String}
     */
    public static String deleteAny(String inString, String charsToDelete) {
        if (!hasLength(inString) || !hasLength(charsToDelete)) {
            return inString;
        }

        StringBuilder sb = new StringBuilder(inString.length());
        for (int i = 0; i < inString.length(); i++) {
            char c = inString.charAt(i);
            if (charsToDelete.indexOf(c) == -1) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Check that the given {@code String} is neither {@code null} nor of length 0.
     * Note: Will return {@code true} for a {@code String} that purely consists of whitespace.
     * @param str the {@code String} to check (may be {@code null})
     * @return {@code true} if the {@code String} is not {@code null} and has length
     * @see #hasLength(CharSequence)
     */
    public static boolean hasLength(String str) {
        return hasLength((CharSequence) str);
    }

    /**
     * Check that the given {@code CharSequence} is neither {@code null} nor of length 0.
     * Note: Will return {@code true} for a {@code CharSequence} that purely consists of whitespace.
     * <p><pre class="code">
     * TextUtils.hasLength(null) = false
     * TextUtils.hasLength("") = false
     * TextUtils.hasLength(" ") = true
     * TextUtils.hasLength("Hello") = true
     * </pre>
     * @param str the {@code CharSequence} to check (may be {@code null})
     * @return {@code true} if the {@code CharSequence} is not {@code null} and has length
     */
    public static boolean hasLength(CharSequence str) {
        return (str != null && str.length() > 0);
    }

    /**
     * Copy the given {@link Collection} into a {@code String} array.
     * The {@code Collection} must contain {@code String} elements only.
     * @param collection the {@code Collection} to copy
     * (potentially {@code null} or empty)
     * @return the resulting {@code String} array
     */
    public static String[] toStringArray(Collection<String> collection) {
        // A null collection gives null, not an empty array.
        return (collection != null ? collection.toArray(new String[collection.size()]) : null);
    }
}
