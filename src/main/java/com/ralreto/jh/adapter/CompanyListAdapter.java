/*
 * Gives an untyped list of objects to BasicAdapter and overrides BasicAdapter's getHolder hook for
 * its rows.
 */
package com.ralreto.jh.adapter;

import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

public class CompanyListAdapter extends BasicAdapter<Object> {

    public CompanyListAdapter(ArrayList<Object> dataBeans) {
        super(dataBeans);
    }

    @Override
    protected BaseHolder<Object> getHolder(int mPosition) {
        return null;
    }
}
