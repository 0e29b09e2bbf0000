/*
 * Letter-grouped list. setContainerList sorts a copy of the items by the spelling that
 * CharacterParser.getSelling gives for their text, with '#' last. It then walks the sorted copy
 * and inserts a letter row from create each time the first letter changes, so list holds headers
 * and items mixed. getView, getItemViewType and isEnabled call isLetter on each row to choose the
 * view and to block clicks on headers.
 */
package com.ralreto.jh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreto.jh.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按首字母分组的列表适配器：setContainerList 把内容按文字的拼音首字母排序，
 * 每组前面插入一个由 create(字母) 生成的字母行(非字母开头的归到 '#'，排在最后)。
 * 字母行用 getLetterView 显示且不可点击，内容行用 getContainerView 显示。list 是排好的全部行。
 */
public abstract class LetterBaseListAdapter<T> extends BaseAdapter {

    private static final int TYPE_LETTER = 0;
    private static final int TYPE_CONTAINER = 1;

    protected List<T> list = new ArrayList<T>();

    /** 内容行显示的文字，用来取首字母 */
    public abstract String getItemString(T item);

    /** 生成一个字母行 */
    public abstract T create(char letter);

    public abstract boolean isLetter(T item);

    public abstract View getLetterView(int position, View convertView, ViewGroup parent);

    public abstract View getContainerView(int position, View convertView, ViewGroup parent);

    public void setContainerList(List<T> items) {
        // Sorting a copy leaves the caller's list untouched.
        List<T> sorted = new ArrayList<T>(items);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                char la = letterOf(a);
                char lb = letterOf(b);
                if (la != lb) {
                    // '#' 排在所有字母之后
                    return la == '#' ? 1 : lb == '#' ? -1 : la - lb;
                }
                return selling(a).compareTo(selling(b));
            }
        });
        List<T> rows = new ArrayList<T>();
        // Starts at char 0, which letterOf never returns, so the first item always gets a header.
        char current = 0;
        for (T item : sorted) {
            char letter = letterOf(item);
            // This works because sorting put equal letters together; items spelled "an", "ba" and
            // "bo" give the rows A, an, B, ba, bo.
            if (letter != current) {
                rows.add(create(letter));
                current = letter;
            }
            rows.add(item);
        }
        // No notifyDataSetChanged is called here, so the caller must refresh the view.
        list = rows;
    }

    private String selling(T item) {
        String text = getItemString(item);
        // Null text is treated as empty, which files the item under '#'.
        return CharacterParser.getInstance().getSelling(text == null ? "" : text);
    }

    private char letterOf(T item) {
        String s = selling(item);
        char c = s.isEmpty() ? '#' : Character.toUpperCase(s.charAt(0));
        // Digits, punctuation and any other character outside A to Z after upper-casing all map to
        // '#'.
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView keep header and item views in separate recycle pools, so
        // getLetterView and getContainerView each receive only their own kind as convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isLetter(list.get(position)) ? TYPE_LETTER : TYPE_CONTAINER;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isLetter(list.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isLetter(list.get(position))) {
            return getLetterView(position, convertView, parent);
        }
        return getContainerView(position, convertView, parent);
    }
}
