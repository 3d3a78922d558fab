/*
 * Shows a fixed about screen. The base activity takes its layout from getLayoutId, then onCreate
 * sets a fixed title and fills the intro text view with a fixed Chinese paragraph; nothing is
 * loaded from elsewhere.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

public class AboutBrireriaActivity extends FitWindowBaseActivity{
    private TextView introView;
    @Override
    protected int getLayoutId() {
        return R.layout.about_brireria_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("关于星河");
        // The view is looked up only after super.onCreate, so the layout is already in place when
        // findViewById runs.
        introView= (TextView) findViewById(R.id.about_rocooTxt);
        introView.setText("示例文化集团旗下星河在线是一家专注于互联网金融系统技术解决方案的IT在线教育平台，提供专业级的互联网金融系统技术解决方案及技术教育服务。\n" +
                "\t\t\t\t\t随着互联网+时代的到来，在线教育技术也是在不断的成熟，星河在线利用在线教育优势，为广大星河在线用户提供了最为方便、快捷的学习交流途径、并提供了大量的高质量免费和收费的在线IT课程。星河在线具备优秀的系统研发和技术课程制作能力, 平台的讲师在IT领域积累了丰富的经验，均具有多年的大型项目架构实战经验，产品项目均采用当前主流、前沿的技术进行开发。");
    }

    @Override
    protected BaseRepository createPresenter() {
        // No presenter is supplied, because this screen makes no repository calls.
        return null;
    }

}
