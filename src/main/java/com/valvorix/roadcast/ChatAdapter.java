/*
 * Binds chat messages to one row layout that holds six alternative bubbles (text, audio and image,
 * each in a left variant for other senders and a right variant for the current user) and shows
 * exactly one of them per row. Attachments are stored under a "roadcast" folder of external
 * storage, in a file named after the message key. Binding and taps check for that file, and when
 * it is missing they call downloadFile, which marks the message DOWNLOADING through
 * RealmManagerClass and starts TaskDownloadAttachment. Tapping a downloaded audio file hands its
 * path to the activity through adapterToActivity, and tapping an image opens it in an external
 * viewer.
 */
package com.valvorix.roadcast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvorix.roadcast.Models.Messages;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.TaskDownloadAttachment;
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.FollowerViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter reads
     * the very list the caller holds rather than a copy of it.
     */
    private List<Messages> chatList = new ArrayList<Messages>();
    private Context context;
    private SessionManager sessionManager;
    /**
     * Receives the absolute path of a downloaded audio file when its bubble is tapped; it is not
     * called for any other event.
     */
    private AdapterToActivty<String> adapterToActivity;


    public ChatAdapter(List<Messages> chatlist, Context context, AdapterToActivty<String> adapterToActivity) {
        this.chatList = chatlist;
        this.context = context;
        this.adapterToActivity = adapterToActivity;
        // Used only by downloadFile, to check connectivity before starting a download.
        sessionManager = new SessionManager(context);
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every message kind uses this one layout and viewType is not read, so the choice of
        // bubble is made entirely in onBindViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_view, parent, false);
        return new FollowerViewHolder(v);
    }

    /**
     * Looks up every view of all six bubbles once, so that binding only has to toggle visibility
     * and fill in content on a recycled row.
     */
    class FollowerViewHolder extends RecyclerView.ViewHolder {
        private TextView senderNameMessagesLeft, messagesTextLeft, timeMessagesLeft, messagesTextRight, timeMessagesRight;
        private TextView senderNameImageLeft, timeImageLeft, timeImageRight;
        private TextView senderNameAudioLeft, audioTextLeft, timeAudioLeft, audioTextRight, timeAudioRight;

        private LinearLayout layoutLeftMessages, layoutRightMessages, layoutLeftAudio, layoutRightAudio,
                layoutLeftImage, layoutRightImage;
        private ImageView imageLeft, imageRight;
        private ImageView downloadIconLeftAudio, downloadIconRightAudio;
        private ProgressBar pdAudioLeft, pdAudioRight, pdImageLeft, pdImageRight;

        FollowerViewHolder(View v) {
            super(v);

            senderNameMessagesLeft = (TextView) v.findViewById(R.id.textview_name_messages_left);
            messagesTextLeft = (TextView) v.findViewById(R.id.textview_message_left);
            timeMessagesLeft = (TextView) v.findViewById(R.id.textview_time_messages_left);

            messagesTextRight = (TextView) v.findViewById(R.id.textview_message_right);
            timeMessagesRight = (TextView) v.findViewById(R.id.textview_time_message_right);

            senderNameImageLeft = (TextView) v.findViewById(R.id.textview_name_attachment_image_left);
            timeImageLeft = (TextView) v.findViewById(R.id.textview_time_attachment_image_left);
            timeImageRight = (TextView) v.findViewById(R.id.textview_time_attachment_image_right);

            senderNameAudioLeft = (TextView) v.findViewById(R.id.textview_name_attachment_audio_left);
            audioTextLeft = (TextView) v.findViewById(R.id.textview_attachment_audio_left);
            timeAudioLeft = (TextView) v.findViewById(R.id.textview_time_attachment_audio_left);

            audioTextRight = (TextView) v.findViewById(R.id.textview_attachment_audio_right);
            timeAudioRight = (TextView) v.findViewById(R.id.textview_time_attachment_audio_right);

            layoutLeftMessages = (LinearLayout) v.findViewById(R.id.linear_message_left);
            layoutRightMessages = (LinearLayout) v.findViewById(R.id.linear_message_right);
            layoutLeftAudio = (LinearLayout) v.findViewById(R.id.linear_attachment_audio_left);
            layoutRightAudio = (LinearLayout) v.findViewById(R.id.linear_attachment_audio_right);
            layoutLeftImage = (LinearLayout) v.findViewById(R.id.linear_attachment_image_left);
            layoutRightImage = (LinearLayout) v.findViewById(R.id.linear_attachment_image_right);

            imageLeft = (ImageView) v.findViewById(R.id.imageview_pic_image_left);
            imageRight = (ImageView) v.findViewById(R.id.imageview_pic_attachment_right);

            downloadIconLeftAudio = (ImageView) v.findViewById(R.id.imageview_download_attachment_audio_left);
            downloadIconRightAudio = (ImageView) v.findViewById(R.id.imageview_download_attachment_audio_right);

            pdAudioLeft = (ProgressBar) v.findViewById(R.id.pd_attachment_audio_left);
            pdAudioRight = (ProgressBar) v.findViewById(R.id.pd_attachment_audio_right);
            pdImageLeft = (ProgressBar) v.findViewById(R.id.pd_attachment_image_left);
            pdImageRight = (ProgressBar) v.findViewById(R.id.pd_attachment_image_right);

        }
    }


    /**
     * Picks the bubble in three steps: first by message type, then by whether the sender is the
     * current user (right) or not (left), and for attachments by the stored download status.
     */
    public void onBindViewHolder(final FollowerViewHolder holder, int position) {


        // The message is read at the holder's adapter position, and that same index is passed to
        // handleAudio and handleImage, so both act on this row's message.
        final Messages messages = chatList.get(holder.getAdapterPosition());

        // messages without a type are shown as text
        if (messages.getType() == null || messages.getType().equals("text")) {
            // Message sides are decided by string equality, so getSenderId() must not return null
            // or this call throws.
            if (messages.getSenderId().equals(messages.getCurrentUserId())) {


                // All six containers are set in every branch, because a recycled holder may still
                // be showing another kind of bubble from its previous row.
                holder.layoutLeftMessages.setVisibility(View.GONE);
                holder.layoutRightMessages.setVisibility(View.VISIBLE);
                holder.layoutLeftAudio.setVisibility(View.GONE);
                holder.layoutRightAudio.setVisibility(View.GONE);
                holder.layoutLeftImage.setVisibility(View.GONE);
                holder.layoutRightImage.setVisibility(View.GONE);

                holder.messagesTextRight.setText(messages.getText());
                holder.timeMessagesRight.setText(CommonMethods.convertDateUnixToChatFormat(messages.getTime()));
            } else {
                holder.layoutLeftMessages.setVisibility(View.VISIBLE);
                holder.layoutRightMessages.setVisibility(View.GONE);
                holder.layoutLeftAudio.setVisibility(View.GONE);
                holder.layoutRightAudio.setVisibility(View.GONE);
                holder.layoutLeftImage.setVisibility(View.GONE);
                holder.layoutRightImage.setVisibility(View.GONE);


                // Only left bubbles show a sender name; right bubbles belong to the current user
                // and have no name view.
                holder.senderNameMessagesLeft.setText(messages.getSenderName());
                holder.messagesTextLeft.setText(messages.getText());
                holder.timeMessagesLeft.setText(CommonMethods.convertDateUnixToChatFormat(messages.getTime()));


            }
        } else if (messages.getType() != null && messages.getType().equals("audio")) {
            if (messages.getSenderId().equals(messages.getCurrentUserId())) {
                holder.layoutLeftMessages.setVisibility(View.GONE);
                holder.layoutRightMessages.setVisibility(View.GONE);
                holder.layoutLeftAudio.setVisibility(View.GONE);
                holder.layoutRightAudio.setVisibility(View.VISIBLE);
                holder.layoutLeftImage.setVisibility(View.GONE);
                holder.layoutRightImage.setVisibility(View.GONE);


                // The status code picks the label, icon and progress bar. For NOT_DOWNLOADED,
                // handleAudio starts a download during binding when the file is not on disk,
                // without waiting for a tap.
                if (messages.getDownloadedStatus() == DownloadStatus.NOT_DOWNLOADED) {
                    holder.audioTextRight.setText("Downlaod audio");
                    holder.downloadIconRightAudio.setBackgroundResource(R.drawable.ic_download_attachment);
                    holder.downloadIconRightAudio.setVisibility(View.VISIBLE);
                    holder.pdAudioRight.setVisibility(View.GONE);

                    handleAudio(holder.getAdapterPosition());
                } else if (messages.getDownloadedStatus() == DownloadStatus.DOWNLOADING) {
                    holder.audioTextRight.setText("Downlaoding...");
                    holder.downloadIconRightAudio.setVisibility(View.GONE);
                    holder.pdAudioRight.setVisibility(View.VISIBLE);

                } else {
                    holder.audioTextRight.setText("Play audio");
                    holder.downloadIconRightAudio.setVisibility(View.VISIBLE);
                    holder.downloadIconRightAudio.setBackgroundResource(R.drawable.ic_open_file_chat);
                    holder.pdAudioRight.setVisibility(View.GONE);
                }

                holder.timeAudioRight.setText(CommonMethods.convertDateUnixToChatFormat(messages.getTime()));

                // Setting a listener on each bind replaces the one left by the holder's previous
                // row. The position is read again at tap time so the tap acts on the row's current
                // message.
                holder.layoutRightAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAudio(holder.getAdapterPosition());
                    }
                });


            } else {
                holder.layoutLeftMessages.setVisibility(View.GONE);
                holder.layoutRightMessages.setVisibility(View.GONE);
                holder.layoutLeftAudio.setVisibility(View.VISIBLE);
                holder.layoutRightAudio.setVisibility(View.GONE);
                holder.layoutLeftImage.setVisibility(View.GONE);
                holder.layoutRightImage.setVisibility(View.GONE);


                // Mirrors the right-hand audio branch for messages from other senders, and also
                // fills in the sender name.
                if (messages.getDownloadedStatus() == DownloadStatus.NOT_DOWNLOADED) {
                    holder.audioTextLeft.setText("Downlaod audio");
                    holder.downloadIconLeftAudio.setVisibility(View.VISIBLE);
                    holder.downloadIconLeftAudio.setBackgroundResource(R.drawable.ic_download_attachment);
                    holder.pdAudioLeft.setVisibility(View.GONE);

                    handleAudio(holder.getAdapterPosition());
                } else if (messages.getDownloadedStatus() == DownloadStatus.DOWNLOADING) {
                    holder.audioTextLeft.setText("Downlaoding audio");
                    holder.downloadIconLeftAudio.setVisibility(View.GONE);
                    holder.pdAudioLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.audioTextLeft.setText("Play audio");
                    holder.downloadIconLeftAudio.setVisibility(View.VISIBLE);
                    holder.downloadIconLeftAudio.setBackgroundResource(R.drawable.ic_open_file_chat);
                    holder.pdAudioLeft.setVisibility(View.GONE);
                }

                holder.timeAudioLeft.setText(CommonMethods.convertDateUnixToChatFormat(messages.getTime()));
                holder.senderNameAudioLeft.setText(messages.getSenderName());

                holder.layoutLeftAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAudio(holder.getAdapterPosition());
                    }
                });


            }
        } else {
            // Every type that is neither null, "text" nor "audio" is drawn as an image bubble.
            if (messages.getSenderId().equals(messages.getCurrentUserId())) {
                holder.layoutLeftMessages.setVisibility(View.GONE);
                holder.layoutRightMessages.setVisibility(View.GONE);
                holder.layoutLeftAudio.setVisibility(View.GONE);
                holder.layoutRightAudio.setVisibility(View.GONE);
                holder.layoutLeftImage.setVisibility(View.GONE);
                holder.layoutRightImage.setVisibility(View.VISIBLE);


                // The placeholder is set as the background in every state. Glide draws into the
                // foreground, so a loaded image covers it; a recycled holder's image is cleared
                // first, so only this message's image can.
                Glide.clear(holder.imageRight);
                // NOT_DOWNLOADED and the final else branch both call handleImage, which loads the
                // file when it exists and otherwise starts a download. DOWNLOADING shows only the
                // progress bar over the placeholder.
                if (messages.getDownloadedStatus() == DownloadStatus.NOT_DOWNLOADED) {
                    holder.imageRight.setBackgroundResource(R.drawable.chat_placeholder);
                    holder.pdImageRight.setVisibility(View.GONE);

                    handleImage(holder.getAdapterPosition(), holder.imageRight);
                } else if (messages.getDownloadedStatus() == DownloadStatus.DOWNLOADING) {
                    holder.imageRight.setBackgroundResource(R.drawable.chat_placeholder);
                    holder.pdImageRight.setVisibility(View.VISIBLE);

                } else {

                    holder.imageRight.setBackgroundResource(R.drawable.chat_placeholder);
                    holder.pdImageRight.setVisibility(View.GONE);
                    // A message marked downloaded whose file has since gone from storage reaches
                    // downloadFile through handleImage and is downloaded again.
                    handleImage(holder.getAdapterPosition(), holder.imageRight);

                }

                holder.timeImageRight.setText(CommonMethods.convertDateUnixToChatFormat(messages.getTime()));

                // The position is read at tap time, so openImage acts on whichever message the
                // holder shows when it is tapped.
                holder.imageRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImage(holder.getAdapterPosition());
                    }
                });

            } else {
                holder.layoutLeftMessages.setVisibility(View.GONE);
                holder.layoutRightMessages.setVisibility(View.GONE);
                holder.layoutLeftAudio.setVisibility(View.GONE);
                holder.layoutRightAudio.setVisibility(View.GONE);
                holder.layoutLeftImage.setVisibility(View.VISIBLE);
                holder.layoutRightImage.setVisibility(View.GONE);

                // Mirrors the right-hand image branch for messages from other senders, and also
                // fills in the sender name.
                Glide.clear(holder.imageLeft);
                if (messages.getDownloadedStatus() == DownloadStatus.NOT_DOWNLOADED) {
                    holder.imageLeft.setBackgroundResource(R.drawable.chat_placeholder);
                    holder.pdImageLeft.setVisibility(View.GONE);

                    handleImage(holder.getAdapterPosition(), holder.imageLeft);
                } else if (messages.getDownloadedStatus() == DownloadStatus.DOWNLOADING) {
                    holder.imageLeft.setBackgroundResource(R.drawable.chat_placeholder);
                    holder.pdImageLeft.setVisibility(View.VISIBLE);

                } else {

                    holder.imageLeft.setBackgroundResource(R.drawable.chat_placeholder);
                    holder.pdImageLeft.setVisibility(View.GONE);
                    handleImage(holder.getAdapterPosition(), holder.imageLeft);

                }

                holder.timeImageLeft.setText(CommonMethods.convertDateUnixToChatFormat(messages.getTime()));
                holder.senderNameImageLeft.setText(messages.getSenderName());

                holder.imageLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImage(holder.getAdapterPosition());
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    /**
     * Any status other than DOWNLOADED, including DOWNLOADING, leads to downloadFile. A DOWNLOADED
     * message plays only if its file still exists, and otherwise it is downloaded again.
     */
    private void playAudio(int position) {
        // The path is external storage + "/roadcast/" + message key; for key "k1" that is
        // <external storage>/roadcast/k1. The same rule is rebuilt in handleAudio, handleImage and
        // openImage, so all four must stay in step.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast/" + chatList.get(position).getMsgKey());
        if (chatList.get(position).getDownloadedStatus() != DownloadStatus.DOWNLOADED) {
            downloadFile(position);
        } else {
            if (file.exists()) {
                adapterToActivity.handleCallFromAdapter(file.getAbsolutePath());
            } else {
                downloadFile(position);
            }
        }
    }

    /**
     * Only starts a download when the file is absent; an existing file needs nothing here, because
     * the caller has already set the labels.
     */
    private void handleAudio(int position) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast/" + chatList.get(position).getMsgKey());
        if (!file.exists()) {
            downloadFile(position);
        }
    }

    /**
     * Loads the stored file into the given view, with thumbnail(0.1f) first showing a copy at a
     * tenth of the size while the full image decodes. Without a file, it starts a download
     * instead.
     */
    private void handleImage(int position, ImageView imageView) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast/" + chatList.get(position).getMsgKey());
        if (file.exists()) {
            Glide.with(context)
                    .load(file)
                    .thumbnail(0.1f)
                    .into(imageView);
        } else {
            downloadFile(position);
        }

    }

    private void openImage(int position) {

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast/" + chatList.get(position).getMsgKey());
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);

        } else {
            downloadFile(position);
        }


    }

    /**
     * When offline, only a toast is shown and the stored status is left unchanged. When online,
     * the status is set to DOWNLOADING before the task starts, so a rebind during the download
     * shows the progress state.
     */
    private void downloadFile(int i) {
        if (sessionManager.isInternetAvailable()) {
            new RealmManagerClass().changeChatMessageAttachmentStatus(chatList.get(i).getMsgKey(), DownloadStatus.DOWNLOADING);
            // The task receives the download URL and the message key, in that order.
            new TaskDownloadAttachment(context).execute(chatList.get(i).getUrl(), chatList.get(i).getMsgKey());
        } else {
            // No network connectivity
            Toast.makeText(context, "please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }
}
