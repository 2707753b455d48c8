/*
 * Shows a message list fed by the presenter and sends typed text back through it. The presenter
 * pushes each incoming message through notifyDataChanged, which appends it to mMessages. The
 * list's adapter wraps that same list, so messages that arrive before onCreateView are kept and
 * appear once the view is built. The send button passes trimmed text to sendQuestion or sendChat,
 * chosen by the isQuestion argument.
 */
package com.pelvador.uilibs.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelvador.business.Watch;
import com.pelvador.uilibs.watch.WatchContract;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.LiveDetailEntity;

/**
 * The chat of the watch screen, or its questions to the host (isQuestion): the messages received
 * and an input to send one.
 */
public class ChatFragment1 extends Fragment implements WatchContract.ChatView {
    /**
     * Set through setPresenter; sends are dropped while it is null.
     */
    private WatchContract.WatchPresenter mPresenter;
    /** Messages received so far, kept while the list is not shown. */
    private final List<String> mMessages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mInput;

    /**
     * Puts the arguments in a Bundle so they outlive a recreated fragment; only isQuestion is read
     * here.
     */
    public static ChatFragment1 newInstance(int type, boolean isQuestion, LiveDetailEntity detailData) {
        ChatFragment1 fragment = new ChatFragment1();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isQuestion", isQuestion);
        args.putSerializable("detailData", detailData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * False when no arguments were set, so a fragment built without newInstance acts as the chat.
     */
    private boolean isQuestion() {
        return getArguments() != null && getArguments().getBoolean("isQuestion");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        // The adapter shares mMessages rather than copying it, so each later add shows after
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mMessages);
        list.setAdapter(mAdapter);
        // Height 0 with weight 1: the list takes whatever height the input bar leaves.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout inputBar = new LinearLayout(getActivity());
        mInput = new EditText(getActivity());
        mInput.setHint(isQuestion() ? "向主持人提问" : "参与讨论");
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                // Whitespace-only input such as "   " trims to "" and sends nothing; the field
                // keeps its text.
                if (TextUtils.isEmpty(text) || mPresenter == null) {
                    return;
                }
                if (isQuestion()) {
                    mPresenter.sendQuestion(text);
                } else {
                    mPresenter.sendChat(text);
                }
                mInput.setText("");
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void notifyDataChanged(Watch.ChatInfo chatInfo) {
        mMessages.add(chatInfo.user_name + "：" + chatInfo.text);
        // Null before onCreateView; the message is still stored and shown once the adapter exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(WatchContract.WatchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void noticeLiveNotStarted() {
    }

    @Override
    public void noticeLiveOver() {
    }
}
