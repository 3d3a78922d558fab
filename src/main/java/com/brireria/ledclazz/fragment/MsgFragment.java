/*
 * Lists messages in a ListView. onCreateView inflates the list layout, binds a MsgAdapter over
 * msgList, and sends row taps to MsgItemClickListener. The MsgView callbacks leave msgList
 * untouched, so the adapter shows exactly what msgList holds when the view is built.
 */
package com.brireria.ledclazz.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.api.MessageRepository;
import app.view.MsgView;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.MsgAdapter;
import com.brireria.ledclazz.base.BaseFragment;
import com.brireria.ledclazz.bean.MsgBean;
import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment implements MsgView {

    private ListView listView;
    private MsgAdapter adapter;
    /**
     * The adapter reads this list, so it is created empty at construction and is never null when
     * onCreateView runs.
     */
    private List<MsgBean> msgList = new ArrayList<>();

    /**
     * Built during field initialization with this fragment as its view, before any lifecycle
     * callback.
     */
    private MessageRepository presenter = new MessageRepository(this);

    @Override
    public void showMsgList(MsgListRespone respone) {

    }

    @Override
    public void showMsgDetail(MsgDetailRespone respone) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.listview_layout, container, false);
        listView = (ListView) view.findViewById(R.id.data_lists);

        adapter = new MsgAdapter(getActivity(), msgList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MsgItemClickListener(this));

        return view;
    }



}
