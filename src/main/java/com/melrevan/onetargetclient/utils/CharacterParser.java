package com.melrevan.onetargetclient.utils;

import java.nio.charset.Charset;

/**
 * Spells Chinese text by pinyin initials. The common characters of GB2312 (zones 16 to 55) are
 * sorted by pinyin, so a character's zone/position code tells its first letter.
 */
public class CharacterParser {

    // first zone/position code of each initial, then the end of the common characters
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * Each common Chinese character becomes its pinyin initial ("张三" gives "zs"); any other
     * character is kept as it is.
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            buffer.append(firstLetter(c));
        }
        return buffer.toString();
    }

    private char firstLetter(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return LETTERS.charAt(i);
                }
            }
        }
        return c;
    }
}
