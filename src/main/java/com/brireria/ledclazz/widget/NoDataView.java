package com.brireria.ledclazz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireria.ledclazz.R;

/**
 * Empty-state view showing a tip text. A click anywhere on it goes to the
 * NoDataViewClickListener.
 */
public class NoDataView extends LinearLayout {
    private final TextView tipsView;
    private NoDataViewClickListener listener;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(getResources().getColor(R.color.base_text_gray));
        tipsView.setText(R.string.base_no_data);
        addView(tipsView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.noDataOnClick();
                }
            }
        });
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setNoDataViewClickListener(NoDataViewClickListener listener) {
        this.listener = listener;
    }

    public interface NoDataViewClickListener {
        void noDataOnClick();
    }
}
