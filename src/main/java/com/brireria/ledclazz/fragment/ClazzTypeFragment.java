/*
 * Shows course categories in a grid. newInstance copies the given categories into the fragment's
 * own list, and a null input leaves the list empty. onCreateView binds a CategoryGridAdapter to
 * that list and sends item clicks to ClazzTypeItemClickListener, which gets this fragment. The
 * categories live only in the field, not in the arguments.
 */
package com.brireria.ledclazz.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.CategoryGridAdapter;
import com.brireria.ledclazz.base.BaseFragment;
import com.brireria.ledclazz.bean.CourseCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ClazzTypeFragment extends BaseFragment {

    public static final String TAG = ClazzTypeFragment.class.getSimpleName();
    private GridView gridView;
    private CategoryGridAdapter adapter;
    /**
     * Filled once by newInstance before any view exists. The adapter is later given this same list
     * object.
     */
    List<CourseCategoryBean> categories = new ArrayList<>();

    public static ClazzTypeFragment newInstance(List<CourseCategoryBean> categories) {

        ClazzTypeFragment fragment = new ClazzTypeFragment();
        // The list is copied, so later changes to the caller's list do not reach the grid.
        if (categories != null) {
            fragment.categories.addAll(categories);
        }
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.type_fragment_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.typeGridView);
        adapter = new CategoryGridAdapter(getActivity(), categories);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ClazzTypeItemClickListener(this));
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
