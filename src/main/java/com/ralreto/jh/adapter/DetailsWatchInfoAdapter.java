/*
 * Shows label and value rows, taking the label from list_name and the value from list_value at the
 * same position. The row count comes from list_name, so list_value must be at least that long.
 * Labels shorter than four characters get four spaces of padding for each missing character before
 * the colon, to help align the values.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreto.jh.R;

import java.util.ArrayList;

public class DetailsWatchInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list_name;
    private ArrayList<String> list_value;

    public DetailsWatchInfoAdapter(Context context, ArrayList<String> list_name, ArrayList<String> list_value) {
        this.context = context;
        this.list_name = list_name;
        this.list_value = list_value;
    }

    @Override
    public int getCount() {
        return list_name.size();
    }

    @Override
    public String getItem(int position) {
        return list_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_watchinfodetails,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        // A label of 2 characters runs the loop twice, giving 8 spaces, then the label, then ":".
        // Labels longer than 4 characters skip the loop and get no padding.
        if(list_name.get(position).length()==4) {
            holder.key_name.setText(list_name.get(position)+":");
        }else{
            String space = "";
            for(int j = 0;j<4-list_name.get(position).length();j++){
                space+="    ";
            }
            holder.key_name.setText(space+list_name.get(position)+":");
        }
        holder.value_name.setText(list_value.get(position));

        return convertView;
    }

    private class ViewHolder {
        TextView key_name;
        TextView value_name;

        public ViewHolder(View view) {
            this.key_name = (TextView) view.findViewById(R.id.key_name);
            this.value_name= (TextView) view.findViewById(R.id.value_name);


        }
    }
}
