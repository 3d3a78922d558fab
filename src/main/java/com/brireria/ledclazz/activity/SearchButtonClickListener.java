/*
 * One button serves as both search and back: if its label equals the search text, it runs search;
 * otherwise it acts like the back key.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.searchButton.getText().equals("搜索")) {
            activity.search();
        } else {
            activity.onBackPressed();
        }
    }
}
