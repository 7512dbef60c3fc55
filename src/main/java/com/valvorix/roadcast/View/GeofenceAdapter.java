/*
 * Renders each geofence as one row of the row_group layout, showing its name and hiding that
 * layout's menu icon. The list is kept by reference, so its owner changes it and calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.valvorix.roadcast.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.R;

import java.util.List;

public class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.GeofenceViewHolder> {

    /**
     * The caller's own list instance; its size and contents are read live on every bind.
     */
    private List<GeofencePojo> list;
    private Context context;

    public GeofenceAdapter(List<GeofencePojo> list) {
        this.list = list;
    }

    @Override
    public GeofenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context   = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group, parent, false);
        return new GeofenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GeofenceViewHolder holder, int position) {
        GeofencePojo geofence=list.get(position);
        holder.groupName.setText(geofence.getName());
        // Set on every bind, so recycled holders keep the menu icon hidden for every geofence row.
        holder.imgGroupMenu.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class GeofenceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgGroupMenu)
        ImageView imgGroupMenu;

        @BindView(R.id.groupName)
        TextView  groupName;

        GeofenceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
