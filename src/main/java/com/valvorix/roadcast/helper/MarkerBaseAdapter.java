/*
 * Feeds a sticky-header list in which every marker is one row under its own title header. getView
 * fills a recycled row from the marker at that position: first photo and photo count, date, note,
 * like count and the current user's like state, plus click handlers for the gallery, edit, delete
 * and like. Leader mode, set in the first constructor, shows the edit controls and picks the
 * header colors. Edits and deletes go to FirebaseHandler, edits also go to realmManagerClass, and
 * both are reported through communicatorDelegate.
 */
package com.valvorix.roadcast.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Models.ReactionsPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.PhotoPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.httputil.OkRetro;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MarkerBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private static final String TAG = MarkerBaseAdapter.class.getSimpleName();
    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied. Positions from the list view index straight into it, and
     * getCount follows its current size.
     */
    private ArrayList<MarkersPojo> markers;
    private RealmManagerClass realmManagerClass;
    private CommonMethods commonMethods;
    /**
     * Decides the edit and delete controls, the header color rule, and is passed along with each
     * like update.
     */
    private boolean isLeader;
    /**
     * Assigned only by the first constructor and only in leader mode. The edit and delete dialogs
     * call it.
     */
    private CommunicatorDelegate communicatorDelegate;

    public MarkerBaseAdapter(Context mContext, ArrayList<MarkersPojo> markers, boolean isLeader, RealmManagerClass realmManagerClass, CommunicatorDelegate communicatorDelegate) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.markers = markers;
        commonMethods = new CommonMethods(this.mContext);
        this.realmManagerClass = realmManagerClass;
        this.isLeader = isLeader;
        if (isLeader) {
            this.communicatorDelegate = communicatorDelegate;
        }
    }

    /**
     * Stores only the context, list and realmManagerClass. isLeader stays false and
     * communicatorDelegate stays null, so rows built by this adapter hide edit and delete.
     * perMarkerLike, teamLike and sessionType are not kept.
     */
    public MarkerBaseAdapter(Context mContext, ArrayList<MarkersPojo> markers, boolean isLeader, boolean perMarkerLike, boolean teamLike, MarkerBaseAdapter.SESSION_TYPE sessionType, RealmManagerClass realmManagerClass) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.markers = markers;
        commonMethods = new CommonMethods(this.mContext);
        this.realmManagerClass = realmManagerClass;
    }

    @Override
    public int getCount() {
        return markers.size();
    }

    @Override
    public Object getItem(int position) {
        return markers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a ViewHolder bound to its views and kept in the view's tag. A recycled
        // row reuses that holder, so every view below must be set explicitly for each position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_marker, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.firstPhoto = convertView.findViewById(R.id.firstPhoto);
        }
        if (!isLeader) {
            holder.linearDelete.setVisibility(View.GONE);
        } else {
            holder.linearEdit.setVisibility(View.VISIBLE);
        }


        // For non-leaders both the edit and the delete containers end up gone. For leaders the
        // edit container is made visible.
        if (!isLeader) {
            holder.linearEdit.setVisibility(View.GONE);
        } else {
            holder.linearEdit.setVisibility(View.VISIBLE);
        }

        //Setting data to views
        final MarkersPojo marker = markers.get(position);
        //Setting photos
        if (marker.getImages().size() > 0) {
            // The count comes from the image list size, e.g. 3 images show "3 Photos". A first URL
            // containing "personalmarkerimages" gets the fixed server prefix, and any other URL is
            // resolved by getLocalImagePath. Either path then goes through OkRetro.serverUrl
            // before Glide loads it.
            if (marker.getImages().get(0).getPhotoURL() != null) {
                holder.noOfPhotos.setText(marker.getImages().size() + " Photos");
                String photoPath = "";
                if (marker.getImages().get(0) != null) {
                    if (marker.getImages().get(0).getPhotoURL().contains("personalmarkerimages")) {
                        photoPath = "https://media.example/webserviceos_followme_api/" + marker.getImages().get(0).getPhotoURL();
                    } else {
                        photoPath = commonMethods.getLocalImagePath(marker.getImages().get(0).getPhotoURL());
                    }
                }
                Glide.with(mContext)
                        .load(OkRetro.serverUrl(photoPath))
                        .into(holder.firstPhoto);
            } else {
                // A recycled row shows neither the count nor the photo of the marker before.
                holder.noOfPhotos.setText("");
                holder.firstPhoto.setImageResource(R.drawable.placeholder);
            }
        } else {
            holder.noOfPhotos.setText("");
            holder.firstPhoto.setImageResource(R.drawable.placeholder);
        }

        holder.timeDesc.setText("Taken on " + CommonMethods.convertDate(marker.getCreatedOn()));
        holder.desc.setText(marker.getNote());

        // INVISIBLE rather than GONE keeps the count's space in the row when a marker has no
        // reactions.
        if (marker.getReactions().size() > 0) {
            holder.likesCount.setVisibility(View.VISIBLE);
            holder.likesCount.setText("" + marker.getReactions().size());
        } else {
            holder.likesCount.setVisibility(View.INVISIBLE);
        }

        // The like button is checked when any reaction belongs to the current user id. Both states
        // are set because the button may come from a recycled row.
        boolean isMyReaction = false;
        for (ReactionsPojo reaction : marker.getReactions()) {
            if (reaction.getUserId() == realmManagerClass.getUserId()) {
                isMyReaction = true;
            }
        }
        if (isMyReaction) {
            holder.likeBtn.setChecked(true);
        } else {
            holder.likeBtn.setChecked(false);
        }

        holder.username.setText(marker.getUsername());
        holder.rowRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery gets this marker's photo URLs and the marker's list position under
                // "position". A marker with no images shows a toast instead.
                if (marker.getImages().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", getMarkerUrlList(position));
                    bundle.putInt("position", position);
                    FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                    GalleryActivity newFragment = GalleryActivity.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                } else {
                    Toast.makeText(mContext, "Image is uploading,Please refresh and try Again ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The marker id is looked up by row position in realmManagerClass, not read from
                // the marker object, so it depends on that store's order matching this list.
                String markerId = realmManagerClass.getMarkerId(position);
                showEditDialog(marker.getTitle(), marker.getNote(), markerId);
            }
        });
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String markerId = realmManagerClass.getMarkerId(position);
                // Opens the confirmation first. The marker is deleted only if OK is pressed there.
                showConfirmDeleteDialog("Delete this marker?", markerId, realmManagerClass.getTokenId());
            }
        });

        // An unchecked state is sent to updateLikedStatus as 0 from onEvent right away.
        // onEventAnimationEnd sends 1 for checked and 0 for unchecked. Whenever updateLikedStatus
        // returns false, a toast is shown and the button state is left as it is.
        holder.likeBtn.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                if (!buttonState) {
                    boolean status = FirebaseHandler.getInstance().updateLikedStatus(marker, 0, isLeader, realmManagerClass.getUserId());
                    if (!status) {
                        Toast.makeText(mContext, "Like feature not available in journeys saved before version 3.0", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {
                if (buttonState) {
                    boolean status = FirebaseHandler.getInstance().updateLikedStatus(marker, 1, isLeader, realmManagerClass.getUserId());
                    if (!status) {
                        Toast.makeText(mContext, "Like feature not available in journeys saved before version 3.0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    boolean status = FirebaseHandler.getInstance().updateLikedStatus(marker, 0, isLeader, realmManagerClass.getUserId());
                    if (!status) {
                        Toast.makeText(mContext, "Like feature not available in journeys saved before version 3.0", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {

            }
        });
        return convertView;
    }

    /**
     * Builds the gallery URLs with the same prefix rule as the row's first photo. A photo without
     * a URL yet is left out.
     */
    private ArrayList<String> getMarkerUrlList(int position) {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < markers.get(position).getImages().size(); i++) {
            if (markers.get(position).getImages().get(i).getPhotoURL() == null)
                continue;
            // Null URLs are skipped, so list indexes can differ from image indexes. For example,
            // images [a, null, b] give a two-item list. Each URL is parsed to a Uri and turned
            // back into a string.
            Uri uri = markers.get(position).getImages().get(i).getPhotoURL().contains("personalmarkerimages")
                    ? Uri.parse(OkRetro.serverUrl("https://media.example/webserviceos_followme_api/" + markers.get(position).getImages().get(i).getPhotoURL()))
                    : Uri.parse(commonMethods.getLocalImagePath(markers.get(position).getImages().get(i).getPhotoURL()));
            photos.add(String.valueOf(uri));
        }
        return photos;

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers are recycled the same way rows are, with a hand-filled holder stored in the tag.
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_marker_header, parent, false);
            holder = new HeaderViewHolder();
            holder.markerTitle = convertView.findViewById(R.id.markerTitle);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Header text is the marker title
        String headerText = markers.get(position).getTitle();
        holder.markerTitle.setText(headerText);
        // Leader mode shows the leader's own markers in the fixed color and everyone else's in the
        // marker's color. Follower mode uses the fixed color for markers with userId 0 and for the
        // leader's markers, and the marker's color for all others.
        if (isLeader) {
            if (realmManagerClass.getUserId() != markers.get(position).getUserId()) {
                holder.markerTitle.setBackgroundColor(markers.get(position).getColor());
            } else {
                holder.markerTitle.setBackgroundColor(Color.parseColor("#464580"));
            }
        } else {
            if (markers.get(position).getUserId() == 0) {
                holder.markerTitle.setBackgroundColor(Color.parseColor("#464580"));
            } else {
                if (realmManagerClass.getLeaderInFollower().getUserId() == markers.get(position).getUserId()) {
                    holder.markerTitle.setBackgroundColor(Color.parseColor("#464580"));
                } else {
                    holder.markerTitle.setBackgroundColor(markers.get(position).getColor());
                }
            }
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Each marker gets its own header
        return position;
    }

    /**
     * Used only as a parameter type of the second constructor, which does not store it.
     */
    public enum SESSION_TYPE {
        LEADER,
        FOLLOWER
    }

    /**
     * OK deletes the marker in Firebase, reports "delete" with the id to communicatorDelegate,
     * toasts and dismisses. Cancel, back or a touch outside dismisses with no change. tokenId is
     * not read here.
     */
    private void showConfirmDeleteDialog(String msg, final String markerId, String tokenId) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(msg);

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseHandler.getInstance().deletePersonalMarker(markerId);
                communicatorDelegate.markersUpdated("delete", markerId);
                Toast.makeText(mContext, "Marker deleted successfully.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Prefills title and note. A title that is empty after trim is rejected with a toast and the
     * dialog stays open. Otherwise the untrimmed texts are written to Firebase, then to
     * realmManagerClass, and communicatorDelegate gets empty strings. For example, "  " is
     * rejected, while " Lake " is saved as " Lake ".
     */
    private void showEditDialog(String title, String note, final String markerId) {
        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_marker);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        EditText edtRouteName = dialog.findViewById(R.id.edtRouteName);
        edtRouteName.setText(title);
        EditText edtRouteDesc = dialog.findViewById(R.id.edtRouteDesc);
        edtRouteDesc.setText(note);

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((EditText) dialog.findViewById(R.id.edtRouteName)).getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, "Please enter a route name.", Toast.LENGTH_SHORT).show();
                } else {
                    //Edit marker method
                    FirebaseHandler.getInstance().updatePersonalMarker(markerId, ((EditText) dialog.findViewById(R.id.edtRouteName)).getText().toString(),
                            ((EditText) dialog.findViewById(R.id.edtRouteDesc)).getText().toString());
                    realmManagerClass.editPersonalMarker(markerId, ((EditText) dialog.findViewById(R.id.edtRouteName)).getText().toString(),
                            ((EditText) dialog.findViewById(R.id.edtRouteDesc)).getText().toString());
                    communicatorDelegate.markersUpdated("", "");

                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One per inflated row, kept in its tag. ButterKnife.bind fills the annotated fields from the
     * row's view ids when it is built.
     */
    class ViewHolder {

        @BindView(R.id.firstPhoto)
        ImageView firstPhoto;

        @BindView(R.id.noOfPhotos)
        TextView noOfPhotos;
        @BindView(R.id.timeDesc)
        TextView timeDesc;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.username)
        TextView username;

        @BindView(R.id.likesCount)
        TextView likesCount;
        @BindView(R.id.row_root)
        LinearLayout rowRoot;
        @BindView(R.id.buttonRow)
        LinearLayout buttonRow;
        @BindView(R.id.linearDelete)
        LinearLayout linearDelete;
        @BindView(R.id.linearEdit)
        LinearLayout linearEdit;
        @BindView(R.id.likeBtn)
        SparkButton likeBtn;
        @BindView(R.id.editBtn)
        ImageButton editBtn;
        @BindView(R.id.deleteBtn)
        ImageButton deleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled by hand in getHeaderView, with no binding library involved.
     */
    private class HeaderViewHolder {
        TextView markerTitle;
    }
}
