package com.mironia.africandatingapp.chatmeetloveapp.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;
import com.mironia.africandatingapp.chatmeetloveapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Card adapter for the swipe stack. Card positions index straight into the list MainActivity
 * passes in, so the list must not be copied here.
 */
public class SwipeAdapter extends RecyclerView.Adapter<SwipeAdapter.ViewHolder> {

    // Status dot colours: 0 online (green), 1 away (yellow), anything else offline (red).
    private static final int COLOR_ONLINE = Color.parseColor("#FF4CAF50");
    private static final int COLOR_AWAY = Color.parseColor("#FFFFC107");
    private static final int COLOR_OFFLINE = Color.parseColor("#FFF44336");

    private final ArrayList<ProfileClass> arrayUserClass;
    private final Context context;
    /**
     * false while MainActivity's swipe cooldown runs. Cards ignore touches until MainActivity
     * lifts the lock again.
     */
    private boolean canSwipe = true;

    public SwipeAdapter(ArrayList<ProfileClass> arrayUserClass, Context context) {
        this.arrayUserClass = arrayUserClass;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.swipe_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // While locked the card consumes touches, so nothing inside it reacts to them.
        view.setOnTouchListener((v, event) -> !canSwipe);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProfileClass profile = arrayUserClass.get(position);
        holder.name.setText(profile.getUserName());
        holder.age.setText(String.valueOf(profile.getUserAge()));

        // The image is a drawable name; "Nil" means the profile has no picture. getIdentifier
        // returns 0 when no drawable has that name, and the placeholder stays.
        String image = profile.getUserImage();
        if (image != null && !image.equals("Nil")) {
            int resID = context.getResources().getIdentifier("drawable/" + image, null, context.getPackageName());
            if (resID != 0) {
                holder.image.setImageResource(resID);
            }
        }

        int online = profile.getUserOnline();
        if (online == 0) {
            holder.online.setImageDrawable(new ColorDrawable(COLOR_ONLINE));
            holder.online.setVisibility(View.VISIBLE);
            holder.offline.setVisibility(View.GONE);
        } else if (online == 1) {
            holder.online.setImageDrawable(new ColorDrawable(COLOR_AWAY));
            holder.online.setVisibility(View.VISIBLE);
            holder.offline.setVisibility(View.GONE);
        } else {
            holder.offline.setImageDrawable(new ColorDrawable(COLOR_OFFLINE));
            holder.online.setVisibility(View.GONE);
            holder.offline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayUserClass.size();
    }

    /**
     * MainActivity sets false when a card is swiped and true when the cooldown ends.
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, age;
        CircleImageView online, offline;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewUsersItemUsersImage);
            name = itemView.findViewById(R.id.textViewUsersItemUsersName);
            age = itemView.findViewById(R.id.textViewUsersItemUsersAge);
            online = itemView.findViewById(R.id.circleImageViewUsersItemUsersOnline);
            offline = itemView.findViewById(R.id.circleImageViewUsersItemUsersOffline);
        }
    }
}
