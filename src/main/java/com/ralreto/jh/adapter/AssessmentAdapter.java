/*
 * Drives a ListView of appraisers. Each row shows a name, a head image and an identify count, plus
 * up to nine category icons. The icons are shown or hidden by ANDing a per-icon code with the
 * row's appraiser bitmask. In "editor" mode each row shows a checkbox whose state lives in the
 * isSelected map, keyed by position. updatelist and append keep that map filled with false for
 * every position. The click listener and getIsSelected read and change the same map.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.AssessMent;
import com.ralreto.jh.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssessmentAdapter extends BaseAdapter {
    /**
     * Mode string; "normal" hides the checkbox and "editor" shows it and wires selection.
     */
    private String TYPE;
    private Context context;
    /**
     * Bit codes matched by index to the icon views: entry i decides whether icon i is shown.
     */
    private  List<Integer> dictCode;
    /**
     * Selection per list position; every position must have an entry before its row is bound in
     * editor mode, or unboxing the missing value throws.
     */
    public     HashMap<Integer,Boolean> isSelected;
    /**
     * Icon URLs loaded into the icon views by index; there are nine views, so more than nine URLs
     * runs past the view list.
     */
    private  List<String> view_icon;
    private ArrayList<AssessMent> list;
    private  View headerView;

    public AssessmentAdapter(Context context, List<Integer> dictCode,String TYPE,ArrayList<String> view_icon){
        // Starts empty so getCount and append work before updatelist is first called.
        if(list==null){
            list = new ArrayList<>();
        }
        if(isSelected==null){
            isSelected= new HashMap<>();
        }
        this.TYPE=TYPE;
        this.dictCode=dictCode;
        this.context = context;
        this.view_icon=view_icon;
        if(headerView==null){
            headerView = LayoutInflater.from(context).inflate(R.layout.head_view,null);
        }
    }

    /**
     * Replaces the backing list with the caller's object and resets positions 0..size-1 to
     * unselected; keys beyond the new size from an earlier, longer list keep their old values.
     */
    public void updatelist(ArrayList<AssessMent> list){
        this.list = list;
        initDate();
        notifyDataSetChanged();
    }
    /**
     * Existing entries and their selection stay; only the appended positions start
     * unselected.
     */
    public void append(ArrayList<AssessMent> list){
        // Only the new positions get a false entry, e.g. 10 existing items plus 5 appended gives
        // keys 10 to 14.
        int start = this.list.size();
        this.list.addAll(list);
        for(int i=start;i<this.list.size();i++) {
            getIsSelected().put(i, false);
        }
        notifyDataSetChanged();
    }
    private void initDate(){
        for(int i=0;i<list.size();i++) {
            getIsSelected().put(i, false);
        }
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AssessMent getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(view==null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_assesment, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        AssessMent  assess=list.get(position);
        viewHolder.identity_item_assesment.setText(assess.getName());
        ImageLoaderUtil.getInstance().displayUserHeadPic(assess.getHeadImage(),viewHolder.head_item_assesment);
        viewHolder.number_item_assesment.setText(assess.getIdentifyTimes()+"次鉴定");
        // Only the first row shows view_assessment; every other row hides it explicitly, because
        // rows are reused.
        if(position==0){
            viewHolder.view_assessment.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view_assessment.setVisibility(View.GONE);
        }
        for(int i=0;i<view_icon.size();i++){
            ImageLoaderUtil.getInstance().displayImageWithCache(view_icon.get(i), viewHolder.views.get(i));
        }
        for(int i=0;i<dictCode.size();i++){
            int code=dictCode.get(i);
            // hasAppraisers is a numeric string holding a bitmask, e.g. with mask 6 a code of 4
            // gives 4&6=4 and shows the icon, while a code of 1 gives 0 and hides it; a
            // non-numeric string throws NumberFormatException.
            int hasAppraisers = Integer.parseInt(assess.getHasAppraisers());
            boolean hidden =  (code&hasAppraisers)==0;
            if(hidden){
                viewHolder.views.get(i).setVisibility(View.GONE);
            }else{
                viewHolder.views.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Any mode other than these two leaves the checkbox as a reused row last had it.
        if(TYPE.equals("normal")){
            viewHolder.checkbox_assessment.setVisibility(View.GONE);
        }else if(TYPE.equals("editor")){
            viewHolder.checkbox_assessment.setVisibility(View.VISIBLE);
            viewHolder.checkbox_assessment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's position and toggles that map entry; the
                    // same map object is passed back to setIsSelected.
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected);
                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected);
                    }
                }
            });
            // Set after the listener is attached; that listener reacts to clicks, not to check
            // changes, so this call does not toggle the map.
            viewHolder.checkbox_assessment.setChecked(getIsSelected().get(position));
        }
        return view;
    }

    /**
     * Returns the live map, so callers read and change the same selection state the rows use.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The order in which views are added fixes index i for both dictCode and view_icon.
     */
    private class ViewHolder{
        ImageView head_item_assesment;
        TextView identity_item_assesment;
        TextView number_item_assesment;
        ArrayList<ImageView> views=new ArrayList<>();
        ImageView view1,view2,view3,view4,view5,view6,view7,view8,view9;
        CheckBox checkbox_assessment;
        View view_assessment;
        public ViewHolder(View view){
            head_item_assesment= (ImageView) view.findViewById(R.id.head_item_assesment);
            identity_item_assesment= (TextView) view.findViewById(R.id.identity_item_assesment);
            number_item_assesment= (TextView) view.findViewById(R.id.number_item_assesment);
            view1= (ImageView) view.findViewById(R.id.jewelry_item_assesment);
            view2= (ImageView) view.findViewById(R.id.watch_item_assesment);
            view3= (ImageView) view.findViewById(R.id.jade_item_assesment);
            view4= (ImageView) view.findViewById(R.id.packager_item_assesment);
            view5= (ImageView) view.findViewById(R.id.view5);
            view6= (ImageView) view.findViewById(R.id.view6);
            view7= (ImageView) view.findViewById(R.id.view7);
            view8= (ImageView) view.findViewById(R.id.view8);
            view9= (ImageView) view.findViewById(R.id.view9);
            view_assessment= (View) view.findViewById(R.id.view_assessment);
            checkbox_assessment= (CheckBox) view.findViewById(R.id.checkbox_assessment);
            views.add(view1);
            views.add(view2);
            views.add(view3);
            views.add(view4);
            views.add(view5);
            views.add(view6);
            views.add(view7);
            views.add(view8);
            views.add(view9);
        }
    }
}
