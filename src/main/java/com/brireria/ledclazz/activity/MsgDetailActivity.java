/*
 * Shows one message in full. The MsgBean passed in the intent under "MsgBean" supplies the id,
 * MessageRepository fetches the detail, and showMsgDetail fills in the title, time and HTML body.
 * The header block stays hidden until a detail arrives, so a missing extra or a failed load leaves
 * only the page title.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.MsgBean;
import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;

import app.view.MsgView;
import app.api.BaseRepository;
import app.api.MessageRepository;

/**
 * 消息详情
 */
public class MsgDetailActivity extends FitWindowBaseActivity implements MsgView{
    private TextView msgTitleView,fromView,dateView;
    private WebView contentWebView;
    /**
     * Created with this activity as its view. createPresenter hands this same instance to the base
     * class.
     */
    private MessageRepository presenter = new MessageRepository(this);
    private MsgBean msgBean = null;

    @Override protected int getLayoutId() {
        return R.layout.msg_detail_layout;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.titleView.setText("消息详情");
        // Stays hidden until showMsgDetail has a response to show.
        findViewById(R.id.msg_top).setVisibility(View.GONE);
        msgTitleView = (TextView)findViewById(R.id.title);
        fromView = (TextView)findViewById(R.id.from);
        dateView = (TextView)findViewById(R.id.dateTime);

        contentWebView = (WebView)findViewById(R.id.answer_txt);
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        msgBean = (MsgBean)getIntent().getSerializableExtra("MsgBean");
        if(msgBean != null){
            presenter.loadMessageDetail(msgBean.getMsgId());
        }
    }

    @Override protected BaseRepository createPresenter() {
        return presenter;
    }

    @Override public void showMsgList(MsgListRespone response) {

    }

    @Override public void showMsgDetail(MsgDetailRespone response) {
        if(response != null){
            findViewById(R.id.msg_top).setVisibility(View.VISIBLE);
            msgTitleView.setText(response.getMsgTitle());
            // The base URL is null, so relative links in the HTML have no page to resolve against.
            contentWebView.loadDataWithBaseURL(null, response.getMsgText(), "text/html", "UTF-8", null);
            dateView.setText(response.getCreateTime());
            if(msgBean != null){
                // The sender line shows the message type from the list item, not from the detail
                // response, and only when the intent carried a MsgBean.
                fromView.setText(msgBean.getMsgType());
            }
        }
    }
}
