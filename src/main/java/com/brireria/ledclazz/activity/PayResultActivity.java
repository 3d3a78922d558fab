/*
 * Payment result screen, opened from OrderDetailActivity with an "orderId" extra. Its layout click
 * handler either finishes every activity in ActivityCollector and opens MainActivity with "index"
 * 2, or reopens OrderDetailActivity for the same order.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.app.ActivityCollector;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

/**
 * 支付结果
 */
public class PayResultActivity extends FitWindowBaseActivity {

    private ImageView stateIcon;
    private TextView stateTipsText,stateSuggestionText;
    @Override
    protected int getLayoutId() {
        return R.layout.pay_result_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("支付结果");

        stateIcon= (ImageView) findViewById(R.id.payState_icon);
        stateTipsText= (TextView) findViewById(R.id.payState_tips);
        stateSuggestionText= (TextView) findViewById(R.id.payState_sug);

    }

    @Override
    protected BaseRepository createPresenter() {
        return null;
    }

    /**
     * Public with a single View argument, the signature Android requires for a layout onClick
     * handler.
     */
    public void onClick(View view){
        int id=view.getId();
        switch (id){
            case R.id.scan_order_detail:{
                // All collected activities are finished before MainActivity starts, so the order
                // screens are not left beneath it.
                ActivityCollector.finishAll();
                startActivity(new Intent(this, MainActivity.class).putExtra("index", 2));
                finish();
            }break;
            // Passes this screen's own "orderId" extra through unchanged, so a missing extra
            // reaches OrderDetailActivity as null.
            case R.id.goback:{
                //返回订单显示详情
                startActivity(new Intent(this,OrderDetailActivity.class).putExtra("orderId",getIntent().getStringExtra("orderId")));
                finish();
            }break;

        }
    }
}
