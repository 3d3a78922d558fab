/*
 * Lets the user pick a question type from a string-array resource and hands the choice back to the
 * calling screen as an activity result. onCreate loads the array into items and shows it through
 * OptionAdapter. A click listener passes the chosen text to returnResult, which sets RESULT_OK
 * with that text under "info" and closes the screen.
 */
package com.brireria.ledclazz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuesTypeSelectActivity extends FitWindowBaseActivity {
    private ListView listView;
    private OptionAdapter adapter = null;
    /**
     * Filled once in onCreate and passed by reference to the adapter, which reads the same list.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.question_type_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("\u95ee\u9898\u7c7b\u578b");

        listView = (ListView) findViewById(R.id.quesTypeLists);
        items.addAll(Arrays.asList(getResources().getStringArray(R.array.messages_question_types)));
        adapter = new OptionAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new QuesTypeItemClickListener(this));
    }

    /**
     * The Intent only carries the "info" extra back through the result; its target class is never
     * launched here. setResult has to come before onBackPressed, because the result is delivered
     * when the activity finishes.
     */
    void returnResult(String text) {
        Intent intent = new Intent(this, CommitFeedbackActivity.class);
        setResult(RESULT_OK, intent.putExtra("info", text));
        onBackPressed();
    }

    /**
     * Renders each type as a row with a title and a tick icon, and reuses row views through the
     * holder stored in each view's tag.
     */
    private class OptionAdapter extends BaseAdapter {
        private List<Object> items;
        private LayoutInflater inflater = null;
        private Context context;


        // 构造方法
        public OptionAdapter(Context c, List<Object> items) {
            context = c;
            this.items = items;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 4;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;
            // A row is inflated only when no recycled view is passed in; a recycled row brings its
            // holder back through getTag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.question_item, null);
                holder = new OptionViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.question_title);
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon_choosed);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }
            holder.titleView.setText(items.get(position).toString());
            // the tick marks the type chosen before (sent by CommitFeedbackActivity under the key "")
            holder.iconView.setVisibility(items.get(position).equals(getIntent().getStringExtra("")) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        private final class OptionViewHolder {
            TextView titleView;
            ImageView iconView;
        }

    }

    /**
     * Returns null because this screen makes no repository calls.
     */
    @Override
    protected BaseRepository createPresenter() {
        return null;
    }
}
