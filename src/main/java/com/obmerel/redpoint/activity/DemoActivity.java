/*
 * Provides three buttons, bound through ButterKnife, that each open a test screen. Two of them
 * open TestActivity2 with an int "mode" extra of 1 or 2. The third opens TestProgressbarActivity
 * with no extra.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmerel.redpoint.R;

public class DemoActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.normal_anim)
    Button normalAnim;
    @BindView(R.id.advance_anim)
    Button advanceAnim;
    @BindView(R.id.progressbar_anim)
    Button progressbarAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_demo);
        // Binding must come before the listener calls below, because until then the three
        // @BindView fields are null.
        ButterKnife.bind(this);
        normalAnim.setOnClickListener(this);
        advanceAnim.setOnClickListener(this);
        progressbarAnim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any view id other than the three handled cases. Every click that reaches
        // this method comes from one of the three buttons registered in onCreate.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.normal_anim:
                intent = new Intent(DemoActivity.this, TestActivity2.class);
                intent.putExtra("mode", 1);
                break;
            case R.id.advance_anim:
                intent = new Intent(DemoActivity.this, TestActivity2.class);
                intent.putExtra("mode", 2);
                break;
            case R.id.progressbar_anim:
                intent = new Intent(DemoActivity.this, TestProgressbarActivity.class);
                break;
        }

        startActivity(intent);
    }
}
