/*
 * TextWatcher that keeps the label of SearchActivity's searchButton tied to whether the keyword
 * box is empty; only afterTextChanged does any work.
 */
package com.brireria.ledclazz.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Switches the search screen's button with the keyword box: "搜索" while the box holds text (the
 * button then searches), "取消" while it is empty (the button then goes back); see
 * SearchButtonClickListener.
 */
/*package-private*/class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    /*package-private*/SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so deleting the last
        // character switches the label back at once.
        activity.searchButton.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");
    }
}
