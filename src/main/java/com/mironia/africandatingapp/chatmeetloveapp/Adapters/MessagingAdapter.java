/*
 * Turns a list of MessageClass entries into RecyclerView rows. getItemViewType maps each message's
 * side to one of two view types, onCreateViewHolder inflates the matching bubble layout, and
 * onBindViewHolder fills that layout's single text view. The adapter keeps the caller's list
 * rather than a copy, so changes to it appear once the caller notifies the adapter.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mironia.africandatingapp.chatmeetloveapp.Models.MessageClass;
import com.mironia.africandatingapp.chatmeetloveapp.R;

import java.util.ArrayList;

/**
 * Chat bubbles: messages on the "right" side use message_item_right, all others
 * message_item_left.
 */
public class MessagingAdapter extends RecyclerView.Adapter<MessagingAdapter.ViewHolder> {

    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    private final ArrayList<MessageClass> listChatsClass;
    private final Context context;

    public MessagingAdapter(ArrayList<MessageClass> listChatsClass, Context context) {
        this.listChatsClass = listChatsClass;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a null side does not throw; it falls through to the
        // left bubble, as does any value other than exactly "right".
        if ("right".equals(listChatsClass.get(position).getSide())) {
            return TYPE_RIGHT;
        }
        return TYPE_LEFT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView only reuses a holder for rows of the same view type, so a right bubble is
        // never rebound into a left layout.
        int layout = viewType == TYPE_RIGHT ? R.layout.message_item_right : R.layout.message_item_left;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.message.setText(listChatsClass.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return listChatsClass.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView message;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.textViewChatMessage);
        }
    }
}
