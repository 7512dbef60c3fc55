package com.valvorix.roadcast.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvorix.roadcast.R;
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.delegates.RecyclerViewClickListener;

import butterknife.ButterKnife;

/**
 * The groups tab of View.HomeActivity: the user's groups, the chosen group's members and its
 * pending invitations.
 */
public class GroupFragment extends Fragment implements AdapterToActivty<String>, RecyclerViewClickListener {

    LinearLayout bottom_sheet, layout_group_list;
    RecyclerView recycler_members, recycler_invitations;
    AppCompatTextView btnGeofences, txtHeaderPending;
    TextView txtGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClickGeofence() {
    }

    void onClickGroupList() {
    }

    void onClickAddMember() {
    }

    @Override
    public void handleCallFromAdapter(String groupId) {
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
    }
}
