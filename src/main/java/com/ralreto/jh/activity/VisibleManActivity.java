/*
 * Lets the user choose who can see an item and returns the choice to the caller. The current
 * setting comes in as the "Type" extra and controls which check mark is shown. Tapping a row
 * returns result code 1005 with a "setType" extra and closes the screen.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class VisibleManActivity extends BaseActivity1 {
    private RelativeLayout rl_mine;
    private RelativeLayout rl_all;
    private String Type;
    private ImageView image_visble2;
    private ImageView image_visble1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_visible_man );
        // getExtras() is null when no extras were sent, and a missing "Type" makes the equals
        // calls in initView throw. Callers must always supply it.
        Type = getIntent().getExtras().getString( "Type" );
        initHead();
        initView();
    }

    private void initHead() {
        ImageView back = (ImageView) findViewById( R.id.image_return_left );
        LinearLayout layout = (LinearLayout) findViewById( R.id.lv_head_return );
        back.setImageResource( R.drawable.cancel );
        // Closing from the header sets no result, so the caller receives the platform default of
        // RESULT_CANCELED.
        layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );
        TextView tv_head_title = (TextView) findViewById( R.id.tv_head_title );
        tv_head_title.setText( "谁能看见" );
    }

    private void initView() {
        rl_mine = (RelativeLayout) findViewById( R.id.rl_mine );
        rl_all = (RelativeLayout) findViewById( R.id.rl_all );
        image_visble2 = (ImageView) findViewById( R.id.image_visble2 );
        image_visble1 = (ImageView) findViewById( R.id.image_visble1 );

        // Only these two values pick a check mark. Any other value leaves both images as the
        // layout defines them.
        if (Type.equals( "所有人" )) {
            image_visble2.setVisibility( View.GONE );
            image_visble1.setVisibility( View.VISIBLE );
        } else if (Type.equals( "仅自己" )) {
            image_visble2.setVisibility( View.VISIBLE );
            image_visble1.setVisibility( View.GONE );
        }
        // Both rows return the same code 1005. The caller tells them apart only by the "setType"
        // value: "私密" here, "公开" for rl_all.
        rl_mine.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra( "setType", "私密" );
                setResult( 1005, resultIntent );
                finish();
            }
        } );
        rl_all.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra( "setType", "公开" );
                setResult( 1005, resultIntent );
                finish();
            }
        } );
    }
}
