/*
 * Search screen with a keyword box, a search button and a grid of course categories that loads
 * once when the screen opens. The search button and the text watcher are separate listener classes
 * built with this activity. search starts ClazzTypeSpActivity with the trimmed keyword. The
 * category answer arrives in onCourseCategoriesLoaded, which refills the grid.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.CategoryGridAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.CourseCategoryBean;
import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;

import java.util.ArrayList;
import java.util.List;

import app.api.BaseRepository;
import app.api.CategoryRepository;
import app.view.CategoryView;

public class SearchActivity extends FitWindowBaseActivity implements CategoryView {
    private EditText keywordInput;
    TextView searchButton;
    private GridView hotClazzGrid;
    /**
     * This list is given to categoryAdapter in onCreate, and onCourseCategoriesLoaded refills it
     * in place.
     */
    List<CourseCategoryBean> categories = new ArrayList<>();
    private CategoryGridAdapter categoryAdapter = null;
    private CategoryRepository presenter = new CategoryRepository(this);

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keywordInput = (EditText) findViewById(R.id.home_search_txt);
        searchButton = (TextView) findViewById(R.id.doSearch);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        hotClazzGrid = (GridView) findViewById(R.id.hotClazzList);
        categoryAdapter = new CategoryGridAdapter(this, categories);
        hotClazzGrid.setAdapter(categoryAdapter);
        hotClazzGrid.setOnItemClickListener(new SearchResultClickListener(this));
        // The result arrives in onCourseCategoriesLoaded, which fills the hot-category grid.
        presenter.loadCourseCategories("", "", 1);
    }

    /**
     * The text is trimmed first, so a keyword made only of spaces counts as empty and only shows a
     * toast. Otherwise the trimmed text is sent as the keyWord extra.
     */
    final void search() {
        String keyword = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字");
        } else {
            startActivity(new Intent(this, ClazzTypeSpActivity.class).putExtra("keyWord", keyword));
        }
    }

    @Override
    public void onMyClazzLoaded(MyClazzRespone respone) {
    }

    @Override
    public void onCourseCategoriesLoaded(List<CourseCategoryRespone> respone) {
        // Only getTwoList of the first element is shown; a null or empty answer keeps the current
        // grid.
        if ((respone != null) && (respone.size() > 0)) {
            categories.clear();
            List<CourseCategoryBean> list = (respone.get(0)).getTwoList();
            categories.addAll(list);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCategoryClazzLoaded(CategoryClazzRespone respone) {
    }
}
