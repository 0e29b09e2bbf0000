/*
 * Single-choice list of delivery addresses. updatelist replaces the list and rebuilds states from
 * each address's default flag, and SetRB moves the check to one row. getView reads states with the
 * row's index string to set that row's radio button, and reuses a ViewHolder stored in the row's
 * tag.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Address;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择收货地址的单选列表。states 以行号（"0"、"1"……）记录每行是否选中，每行都有值；
 * 载入时默认地址那一行选中，SetRB 改选一行。
 */
public class AddressAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Address> list = new ArrayList<>();
    /**
     * Public so callers can read which row is checked; keys are row indexes as strings, for
     * example "2" for the third row.
     */
    public HashMap<String, Boolean> states = new HashMap<>();

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void updatelist(ArrayList<Address> list) {
        this.list = list;
        // Cleared first so keys left over from a longer previous list do not remain.
        states.clear();
        for (int i = 0; i < list.size(); i++) {
            // Every address whose isDefault is 1 starts checked, so if several have that flag,
            // several rows start checked.
            states.put(String.valueOf(i), list.get(i).getIsDefault() == 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 只选中 position 这一行
     */
    public void SetRB(int position) {
        // Writes every row, so SetRB(1) on three rows gives {"0":false,"1":true,"2":false}; an
        // out-of-range position leaves all rows unchecked.
        for (int i = 0; i < list.size(); i++) {
            states.put(String.valueOf(i), i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Address getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Address address = list.get(position);
        holder.name.setText(address.getReceiverName());
        holder.phone.setText(address.getReceiverPhone());
        // The address line joins province, city, town and detail with no separator between them.
        holder.addr.setText(address.getProvince() + address.getCity() + address.getTown() + address.getDetailAddr());
        // A missing key gives null, which counts as unchecked; this covers rows added to the held
        // list without going through updatelist.
        Boolean checked = states.get(String.valueOf(position));
        holder.radio.setChecked(checked != null && checked);
        return view;
    }

    private static class ViewHolder {
        TextView name, phone, addr;
        RadioButton radio;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_address_name);
            phone = (TextView) view.findViewById(R.id.item_address_phone);
            addr = (TextView) view.findViewById(R.id.item_address_detail);
            radio = (RadioButton) view.findViewById(R.id.item_address_rb);
        }
    }
}
