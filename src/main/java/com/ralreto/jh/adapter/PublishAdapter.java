/*
 * Adapter over a mixed list for a publish screen. String entries become title rows and any other
 * entry becomes an info row. BasicAdapter asks getHolder for a holder that draws each one.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.PublishInfoHolder;
import com.ralreto.jh.holder.PublishTitleHolder;

import java.util.ArrayList;

public class PublishAdapter extends BasicAdapter<Object>{
    private Activity mActivity;
    public final int ITEM_TITLE = 0;
    public final int ITEM_INFO = 1;
    public PublishAdapter(ArrayList<Object> list, Activity mActivity) {
        super(list);
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per item. Only 0 and 1 are ever returned, which matches
        // getViewTypeCount's 2, so the list recycles each kind of row separately.
        if (list.get(position) instanceof String){
            return ITEM_TITLE ;
        }else {
            return ITEM_INFO;
        }
    }

    @Override
    protected BaseHolder<Object> getHolder(int position) {
        BaseHolder<Object> holder = null;
         switch (getItemViewType(position)){
             case ITEM_TITLE:
                 holder = new PublishTitleHolder();
                 break;
             case ITEM_INFO:
                 // Info holders receive the activity given to the constructor; title holders need
                 // nothing.
                 holder = new PublishInfoHolder(mActivity);
                 break;
         }
        return holder;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
