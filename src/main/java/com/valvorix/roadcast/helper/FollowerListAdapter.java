package com.valvorix.roadcast.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RoundedImageView;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;

import java.util.ArrayList;

/**
 * Rows of a journey's followers: picture and name. On the leader's side a tap asks the host to
 * focus the map on that follower (clickedOnFollower with the follower's user id).
 */
public class FollowerListAdapter extends RecyclerView.Adapter<FollowerListAdapter.ViewHolder> {

    private final ArrayList<UserModelPojo> followers;
    private final Context context;
    private final boolean isLeader;
    private final CommunicatorDelegate communicator;
    private final CommunicatorForFollower communicatorForFollower;

    /**
     * The leader's screens pass isLeader true and a CommunicatorDelegate, the follower's screens
     * false and a CommunicatorForFollower; the other delegate is null.
     */
    public FollowerListAdapter(ArrayList<UserModelPojo> followers, Context context, boolean isLeader,
                               CommunicatorDelegate communicator, CommunicatorForFollower communicatorForFollower) {
        this.followers = followers;
        this.context = context;
        this.isLeader = isLeader;
        this.communicator = communicator;
        this.communicatorForFollower = communicatorForFollower;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_follower, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserModelPojo follower = followers.get(position);
        holder.followerName.setText(follower.getFullName());
        Glide.with(context).load(follower.getProfileImageURL())
                .placeholder(R.drawable.placeholder_profile)
                .error(R.drawable.placeholder_profile)
                .into(holder.followerPic);

        // The follower's communicator has no follower click, so only the leader's rows react.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLeader && communicator != null) {
                    communicator.clickedOnFollower(follower.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoundedImageView followerPic;
        final TextView followerName;

        ViewHolder(View itemView) {
            super(itemView);
            followerPic = itemView.findViewById(R.id.followerPic);
            followerName = itemView.findViewById(R.id.followerName);
        }
    }
}
