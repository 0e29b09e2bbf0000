/*
 * Maps each character of a string to a lowercase pinyin initial, for sorting and indexing.
 * firstLetter encodes a non-ASCII char as GB2312 and finds which CODES range its two-byte code
 * falls in. The index of that range selects the letter from LETTERS.
 */
package com.ralreto.jh.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母，用于按字母排序和索引。
 * 一级汉字在 GB2312 中按拼音排列，用各声母的起始区位码查出首字母；
 * 每个汉字换成小写首字母，英文字母转小写，其它字符原样保留。
 */
public class CharacterParser {

    /** 各首字母在 GB2312 中的起始编码，最后一项为一级汉字结束 */
    private static final int[] CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * There is no i, u or v, since no pinyin syllable starts with them. The 23 letters pair with
     * the 24 CODES entries, each letter owning the range up to the next entry.
     */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static final CharacterParser INSTANCE = new CharacterParser();
    private final Charset gb2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** 整个词的拼音首字母串，如 "华为" -> "hw"，"Rolex" -> "rolex" */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            sb.append(firstLetter(chs.charAt(i)));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        byte[] b = String.valueOf(c).getBytes(gb2312);
        // A two-byte result is required. A character GB2312 cannot encode comes back as one
        // replacement byte and is returned unchanged, as is a code outside every range.
        if (b.length == 2) {
            int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return LETTERS[i];
                }
            }
        }
        return c;
    }
}
