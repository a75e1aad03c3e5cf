/*
 * Shows messages as rows of title, creation time and content, each set straight from the bean as
 * text. setMessages replaces the list and redraws every row, and a null list, whether from the
 * constructor or from setMessages, shows no rows.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private List<MessageBean.DataBean> messages;
    private Context context;

    public MessageAdapter(Context context, List<MessageBean.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setMessages(List<MessageBean.DataBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageBean.DataBean bean = messages.get(position);
        // Each field is shown as given, with no formatting of the time.
        holder.contentText.setText(bean.getContent());
        holder.timeText.setText(bean.getCreate_time());
        holder.titleText.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before messages load.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Looks up the three text views once per row view, so binding only sets text.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView timeText;
        TextView contentText;

        public MessageViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.item_message_name);
            timeText = itemView.findViewById(R.id.item_message_time);
            contentText = itemView.findViewById(R.id.item_message_content);
        }
    }

}
