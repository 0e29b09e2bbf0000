/*
 * Shows the chat conversations of the logged-in account in a ListView, with the most recent
 * activity first. onResume calls refresh, which rebuilds the shared conversations list from the
 * chat SDK and sorts it by the time of each conversation's last message. The inner adapter reads
 * that same list, so refresh has to finish the list before it calls notifyDataSetChanged. A tap
 * opens ChatActivity with the conversation id as the userId extra, and the empty label is visible
 * only while the list is empty.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.DateUtil1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表（NewChatActivity 布局中的 fragment）：列出当前聊天账号的全部会话，
 * 每行显示对方、最后一条消息、时间和未读数；点一行进入与对方的聊天。回到本页时重新读取。
 */
public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Shared by refresh, the adapter and onItemClick. ListView positions index straight into it
     * because no header views are added.
     */
    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private ConversationAdapter adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_conversation);
        emptyView = (TextView) view.findViewById(R.id.tv_conversation_empty);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while another screen was in front appear when
        // this page returns.
        refresh();
    }

    /** 重新读取会话，最近有消息的排在前面 */
    public void refresh() {
        conversations.clear();
        // When no account has logged in, the list stays empty and the empty label is shown.
        if (EMClient.getInstance().isLoggedInBefore()) {
            conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped so the sort is descending by last message time. For
                // example, times 500 and 900 come out as 900, 500. A conversation with no messages
                // counts as time 0 and sinks to the bottom.
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        // adapter and emptyView are set in onCreateView, so refresh must not run before the view
        // exists.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // position is used as the list index directly. This is valid because the adapter shows the
        // list one row per item.
        intent.putExtra("userId", conversations.get(position).conversationId());
        startActivity(intent);
    }

    private static EMMessage lastMessage(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        // The last element of getAllMessages is taken as the latest message. An empty conversation
        // gives null.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = lastMessage(conversation);
        return last == null ? 0 : last.getMsgTime();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse convertView, so every field below is overwritten on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
            }
            EMConversation conversation = getItem(position);
            EMMessage last = lastMessage(conversation);
            ((TextView) convertView.findViewById(R.id.tv_conversation_name)).setText(conversation.conversationId());
            ((TextView) convertView.findViewById(R.id.tv_conversation_message)).setText(last == null ? "" : last.getText());
            ((TextView) convertView.findViewById(R.id.tv_conversation_time))
                    .setText(last == null ? "" : DateUtil1.getDateToString(last.getMsgTime()));
            TextView unread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            // Both the text and the visibility are set on every bind so that a recycled row never
            // keeps an old badge. A count of 0 hides the badge.
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
