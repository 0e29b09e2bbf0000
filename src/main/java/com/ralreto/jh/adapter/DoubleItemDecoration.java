/*
 * Sets horizontal gaps for a two-column list. Even adapter positions get the full space on the
 * left and half on the right, and odd positions the reverse. With a space of 20, an even item gets
 * 20 and 10, an odd item gets 10 and 20, and the two columns meet with 10 + 10 = 20 between them.
 */
package com.ralreto.jh.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DoubleItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public DoubleItemDecoration(int space) {
        this.mSpace = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(position%2==0)  //偶数靠左
        {
            outRect.set(mSpace,0,mSpace/2,0);
        }
        else // 奇数靠右
        {
            outRect.set(mSpace/2,0,mSpace,0);
        }
    }



}
