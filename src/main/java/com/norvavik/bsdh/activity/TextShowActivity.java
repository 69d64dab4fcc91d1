/*
 * Shows an HTML string, passed in the launching intent under "content", as styled text. The text
 * sits under a header bar whose height comes from shared preferences, and the back button closes
 * the screen.
 */
package com.norvavik.bsdh.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;

public class TextShowActivity extends AppCompatActivity {

    @BindView(R.id.to_play_taber)
    LinearLayout mTaber;
    @BindView(R.id.text_content)
    TextView textContent;
    private int tabHeight;
    ViewGroup.LayoutParams lp;
    private NestedScrollView nestedScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_show);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        nestedScrollView=findViewById(R.id.netaed_view);
        // Falls back to 35 when nothing is stored under StringUtil.Tabler. The value goes straight
        // into layout params, so it is in pixels.
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarNotLightMode(this);
        lp =  mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);

        String content=getIntent().getStringExtra("content");
        // Html.fromHtml turns the markup into spans, so tags such as bold render as formatting
        // rather than as literal text.
        textContent.setText(Html.fromHtml(content));
    }

    @OnClick(R.id.to_play_black)
    public void onViewClicked() {
        finish();
    }
}
