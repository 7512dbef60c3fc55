/*
 * Runs a chat room for a follower. Messages come from a Firebase Realtime Database room, are
 * copied into Realm, and are shown from Realm in a RecyclerView. Text is sent with a button, and
 * audio is sent by holding a record button. The audio is uploaded with Retrofit and then posted to
 * the room as a URL message. Playback of a local audio file starts through a callback from the
 * adapter, and a seek bar follows it on a timer. While the page is hidden, new messages are
 * counted and reported to the host through CommunicatorForFollower. The host must call
 * refreshChatRoom after the views exist to bind a room.
 */
package com.valvorix.roadcast.rcchat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.valvorix.roadcast.ChatAdapter;
import com.valvorix.roadcast.Models.Messages;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.ServiceGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host, meaning the parent fragment or else the activity, must implement
 * CommunicatorForFollower, or onCreate throws.
 */
public class ChatFragmentForFollower extends Fragment {

    /**
     * Both defaults are replaced in refreshChatRoom by the leader name and room token from the
     * session; nameTaker becomes the senderName of every message and typing entry written here.
     */
    private String nameTaker = "User";
    private String roomToken = "roadcast";
    /**
     * Messages added while the page is hidden; setMenuVisibility sets it back to 0 and the host is
     * told each new value.
     */
    private int numNewMgs = 0;
    /**
     * isVisible comes only from setMenuVisibility and decides whether incoming messages are
     * counted; isMediaPlayerPlaying drives the play/pause toggle.
     */
    private boolean isMediaPlayerPlaying, isVisible;

    /**
     * Created anew by startTimer for each playback and cancelled before the next one or on reset.
     */
    private Timer timer;
    private SeekBar seekBar;
    private LinearLayout linearSeekbar, linear2;
    private ImageView audioPlayPause;
    private AppCompatImageView recordAudio;

    /**
     * The dialog doubles as the recording flag: ACTION_UP uploads only while it is showing.
     */
    private Dialog audioRecordDialog;
    /**
     * At most one recorder is kept; a new press releases the one from the last press before
     * creating another.
     */
    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;

    private LinearLayout nochatimage;
    //Database

    DatabaseReference root;
    /**
     * root's key is compared with roomToken in createChatRoom to tell whether the bound room has
     * changed.
     */
    DatabaseReference messageReference;
    DatabaseReference typingReference;
    /**
     * This device's own child under typingIndicator, named by a fresh push key on each attach.
     */
    DatabaseReference typingRoot;
    Query typingQuery;
    /**
     * True while this device's text field is non-empty; the typing listener uses it to hide an
     * indicator that would only show this user.
     */
    Boolean localTyping = false;
    //-----------------------
    ChatAdapter adapter;

    RecyclerView chatList;
    EditText enterText;
    TextView typingStatus;
    private ImageView sendButton;
    /**
     * Resolved in onCreate and used to report the unread count.
     */
    private CommunicatorForFollower communicatorDelegate;
    private DatabaseReference databaseRef;
    /**
     * The three listeners are kept so they can be detached when the room changes or is cleared.
     */
    private ChildEventListener messageListener;
    private ValueEventListener typingListener;
    private TextWatcher typingWatcher;
    private RealmManagerClass realmManagerClass;
    private SessionManager sessionManager;
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs and the media player, and cast to Activity in the upload
        // callbacks.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nested fragment reports to its parent fragment, and a top-level one reports to its
        // activity.
        onAttachToParentFragment(getParentFragment() != null ? getParentFragment() : getActivity());
    }


    /**
     * A host that does not implement the interface gets a ClassCastException whose message starts
     * with the host's toString.
     */
    public void onAttachToParentFragment(Object fragment) {
        try {
            communicatorDelegate = (CommunicatorForFollower) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    /**
     * Called when the page becomes current or stops being current; a visible page reloads from
     * Realm and has its count cleared, and the host is told the count either way.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            refreshList();
        }

        // Stores the visibility flag in the session as well as in isVisible.
        SessionManager sessionManager = new SessionManager(getActivity());
        sessionManager.setChatFragmentFollowerVisible(isVisibleToUser);
        // A hidden page's field loses focus; the touch listener set in createChatRoom makes it
        // focusable again. Before the views exist the else branch runs, so the count is cleared
        // then too.
        if (null != enterText && !isVisibleToUser) {
            enterText.setFocusable(false);
        } else {
            numNewMgs = 0;
        }
        if (null != communicatorDelegate) {
            communicatorDelegate.noOFMessages(numNewMgs);
        }
        super.setMenuVisibility(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views are looked up in this fragment's layout. Input stays disabled until
        // refreshChatRoom.
        enterText = (EditText) getView().findViewById(R.id.edittextMessage2);
        // Input stays off until refreshChatRoom enables it.
        enterText.setEnabled(false);
        sendButton = (ImageView) getView().findViewById(R.id.send2);
        sendButton.setEnabled(false);
        nochatimage = (LinearLayout) getView().findViewById(R.id.nochatimage);
        linear2 = (LinearLayout) getView().findViewById(R.id.linear2);
        typingStatus = (TextView) getView().findViewById(R.id.typingText);
        recordAudio = getView().findViewById(R.id.button_record_audio);
        chatList = (RecyclerView) getView().findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(context));
        audioPlayPause = getView().findViewById(R.id.img_play_pause_audio);
        seekBar = (SeekBar) getView().findViewById(R.id.seekbar);
        linearSeekbar = getView().findViewById(R.id.linear_seekbar);
        ImageView cancelMediaRecorder = getView().findViewById(R.id.cancel_media_recorder);

        // Needed by refreshChatRoom to read the room token and name.
        sessionManager = new SessionManager(context);

        if (null == realmManagerClass)
            realmManagerClass = new RealmManagerClass();

        // The dialog must exist before the record button's touch listener runs, since every press
        // shows it.
        initialiseDialog();
        // An empty field shows the record button, and any text swaps it for send; e.g. typing one
        // letter hides record, and deleting it brings record back.
        enterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    recordAudio.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                } else {
                    recordAudio.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // createChatRoom builds every room reference from this root, so refreshChatRoom only works
        // after this method has run.
        databaseRef = FirebaseDatabase.getInstance().getReference();

        // toggle play and pause of the audio
        audioPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The button sits inside linearSeekbar, which is only shown after
                // handleCallFromAdapter has created the player.
                if (isMediaPlayerPlaying) {
                    audioPlayPause.setBackgroundResource(R.drawable.ic_play_audio);
                    isMediaPlayerPlaying = false;
                    mediaPlayer.pause();
                } else {
                    audioPlayPause.setBackgroundResource(R.drawable.ic_pause_audio);
                    isMediaPlayerPlaying = true;
                    mediaPlayer.start();
                }
            }
        });

        cancelMediaRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and hides the bar; the player object is kept.
                resetMediaViewsAndVariables();
            }
        });

        // Press-and-hold recording: DOWN starts, UP stops and uploads, CANCEL discards. Returning
        // true keeps the whole gesture on this view.
        recordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // if not have permission then request to get permission
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 2; no recording starts on this press, so the user must press
                    // again once permission is granted.
                    ActivityCompat.requestPermissions(ChatFragmentForFollower.this.getActivity(), new String[]{android.Manifest.permission.RECORD_AUDIO}, 2);
                    return true;
                }

                // Every recording goes to the same file on external storage and overwrites the
                // last one.
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory().
                        getPath() + "/deliveryAudio");
                // The file name ends in .mp3, but the recorder writes a 3GPP container with HE-AAC
                // audio.
                File audioRecorded = new File(mediaStorageDir, "last_recorded_audio.mp3");

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // Shown first because ACTION_UP acts only while the dialog is showing;
                        // each failure path below dismisses it so that UP then sends nothing.
                        audioRecordDialog.show();

                        // Create the storage directory if it does not exist
                        if (!mediaStorageDir.exists()) {
                            mediaStorageDir.mkdir();
                        }

                        if (!audioRecorded.exists()) {
                            try {
                                audioRecorded.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Some error occurred in directory", Toast.LENGTH_LONG).show();
                                audioRecordDialog.dismiss();
                                return true;
                            }
                        }

                        // The recorder from an earlier press was stopped but not released, so it
                        // is released here.
                        if (null != recorder) {
                            recorder.release();
                        }
                        recorder = new MediaRecorder();
                        // MediaRecorder needs the source, then the format, then the encoder, then
                        // the output file, all before prepare.
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
                        recorder.setOutputFile(audioRecorded.getAbsolutePath());
                        try {
                            recorder.prepare();
                            recorder.start();
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Some error occurred in recording audio", Toast.LENGTH_LONG).show();
                            audioRecordDialog.dismiss();
                        }

                        break;


                    // Nothing happens unless DOWN got as far as showing the dialog without
                    // dismissing it on an error.
                    case MotionEvent.ACTION_UP:
                        if (audioRecordDialog.isShowing() && null != recorder) {
                            audioRecordDialog.dismiss();
                            try {
                                // MediaRecorder.stop throws a RuntimeException when no valid data
                                // was captured, as with a very short tap; that case is reported
                                // instead of uploaded.
                                recorder.stop();
                                // A random UUID is used as the upload file name so each upload
                                // gets a distinct name.
                                sendFileToServer(audioRecorded.getPath(), "audio", UUID.randomUUID().toString());
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Audio too small to send", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // A press the system or a parent view takes from the button ends
                        // the recording unsent.
                        audioRecordDialog.dismiss();
                        if (null != recorder) {
                            recorder.release();
                            recorder = null;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Uploads the file as one multipart part and, on a success reply, writes an audio message with
     * the returned URL into the room. The type argument is not read, and the message type is
     * always audio.
     */
    private void sendFileToServer(final String filePath, String type, String fileName) {
        File file = new File(filePath);
        // Integer division floors to whole megabytes, e.g. 6,291,455 bytes gives 5 and is sent,
        // while 6,291,456 gives 6 and is refused.
        long size = file.length() / (1024 * 1024);

        if (size > 5) {
            Toast.makeText(context, "File should be less than 5mb", Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog pd = ProgressDialog.show(context, "Please wait..", "Uploading the file...", false);

            FileUploadService service =
                    ServiceGenerator.createService(FileUploadService.class);

            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

            List<MultipartBody.Part> parts = new ArrayList<>();
            MultipartBody.Part body = MultipartBody.Part.createFormData("fileData[]", fileName, requestFile);
            parts.add(body);
            // No extra form fields are sent; the map stays empty.
            Map<String, RequestBody> partMap = new HashMap<>();

            Call<ResponseBody> call = service.uploadChatFileWithParams(partMap, parts);
            // Retrofit runs the call off the main thread and on Android delivers these callbacks
            // on the main thread, so toasts are shown directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The progress dialog is dismissed only while its activity is alive; the
                    // fragment may be detached by now.
                    if (!((Activity) context).isDestroyed()) {
                        pd.dismiss();
                    }
                    // An error status comes without a body.
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "File not uploaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        // The body can be read only once; the reply is expected to be JSON with a
                        // status and, on success, the URL in value. A missing key raises
                        // JSONException.
                        String resp = response.body().string();
                        JSONObject jsonObject = new JSONObject(resp);
                        String status = jsonObject.getString("status");
                        if (status.equals("success")) {
                            String url = jsonObject.getString("value");
                            // Firebase push keys sort by creation time, so message children stay
                            // in send order.
                            String key = root.push().getKey();
                            DatabaseReference messageRef = messageReference.child(key);
                            // This message has a url and no text; this device's own message
                            // listener then receives it and stores it in Realm with a null text.
                            Map<String, String> newMessage = new HashMap<>();
                            newMessage.put("senderId", FirebaseAuth.getInstance().getCurrentUser().getUid());
                            newMessage.put("senderName", nameTaker);
                            newMessage.put("messageTime", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
                            newMessage.put("url", url);
                            newMessage.put("type", "audio");
                            messageRef.setValue(newMessage);
                        } else {
                            Toast.makeText(context, "File not uploaded", Toast.LENGTH_LONG).show();
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Some error occurred", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (!((Activity) context).isDestroyed()) {
                        pd.dismiss();
                    }
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Called by ChatAdapter with a local file path. It tears down any earlier playback in full,
     * timer, seek listener and player, before preparing and starting the new file.
     */
    public void handleCallFromAdapter(Object path) {
        File audioPathAtLocalDevice = new File(String.valueOf(path));
        isMediaPlayerPlaying = false;
        if (null != timer) {
            timer.cancel();
        }
        if (null != seekBar) {
            seekBar.setProgress(0);
            seekBar.setOnSeekBarChangeListener(null);
        }
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            // prepare is synchronous, so a long or unreadable file blocks here or ends in the
            // IOException branch.
            mediaPlayer.setDataSource(context, Uri.fromFile(audioPathAtLocalDevice));
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Both the maximum and the timer's updates are in milliseconds, e.g. a 12,000 ms clip
            // fills the bar at 12,000.
            seekBar.setMax(mediaPlayer.getDuration()); //set maximum progress value to track the media progress
            seekBar.setProgress(0);  //initially set the progress to 0
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The timer's own setProgress calls also land here with fromUser false;
                    // without this check the player would seek to its own position every 100 ms.
                    if (fromUser)
                        mediaPlayer.seekTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // when the track completes then set the image to play icon and reset the media fields
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetMediaViewsAndVariables();
                }
            });
            // Started after start() so the first tick reads a running position.
            startTimer();
            linearSeekbar.setVisibility(View.VISIBLE);
            audioPlayPause.setBackgroundResource(R.drawable.ic_pause_audio);
            isMediaPlayerPlaying = true;

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the seek bar to the player's position every 100 ms, starting at once. The task runs on
     * the Timer's own thread, and the caller must have cancelled any earlier timer.
     */
    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, 100);
    }

    // created the dialog for recording audio
    private void initialiseDialog() {
        audioRecordDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.record_audio_dialog, null);
        // The title feature must be requested before setContentView.
        audioRecordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        audioRecordDialog.setContentView(view);
    }

    // will reset the media fields
    private void resetMediaViewsAndVariables() {
        if (null != timer) {
            timer.cancel();
        }
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(null);
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                // The completion listener is cleared first so stopping cannot call back into this
                // method.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.stop();
            }

        }
        audioPlayPause.setBackgroundResource(R.drawable.ic_play_audio);
        linearSeekbar.setVisibility(View.GONE);
        isMediaPlayerPlaying = false;
    }

    /**
     * Shows the chat views and, when needed, binds the message and typing listeners plus the send
     * and typing handlers to rooms/<roomToken>.
     */
    private void createChatRoom(String journeyStatus) {
        nochatimage.setVisibility(View.GONE);
        chatList.setVisibility(View.VISIBLE);
        linear2.setVisibility(View.VISIBLE);
        // The listener keeps startTime and journeyStatus from the call that attached it; later
        // calls for the same room change neither.
        final long startTime = System.currentTimeMillis();
        // Listeners are attached only on the first call, after clearChatRoom, or when the room
        // token differs from the current root key; the previous room's are detached first.
        // Calling again for the same room only updates visibility, so no listeners are added
        // twice.
        if (root == null || messageListener == null || !roomToken.equals(root.getKey())) {
            // The old room's typing listener and watcher are still attached, even after
            // clearChatRoom, and are removed before new ones are added.
            if (root != null) {
                typingReference.removeEventListener(typingListener);
                enterText.removeTextChangedListener(typingWatcher);
                if (null != messageListener) {
                    messageReference.removeEventListener(messageListener);
                }
            }
            root = databaseRef.child("rooms").child(roomToken);
            messageReference = root.child("messages");
            typingReference = root.child("typingIndicator");
            // A fresh push key per attach gives this device its own typing entry, separate from
            // other users'.
            String typeKey = root.push().getKey();
            typingRoot = typingReference.child(typeKey);
            typingQuery = typingReference.orderByValue().equalTo(true);
            // Firebase calls onChildAdded once for each existing message and then for each new
            // one, so an attach replays the room's history through this code.
            messageListener = messageReference.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                    //Add to Realm

                    HashMap<String, Object> dbValue = (HashMap<String, Object>) dataSnapshot.getValue();
                    String text = (String) dbValue.get("text");
                    String sendTime = String.valueOf(dbValue.get("messageTime"));
                    String senderName = (String) dbValue.get("senderName");
                    String senderId = (String) dbValue.get("senderId");
                    String key = dataSnapshot.getKey();

                    // For a saved journey, only messages timed after this attach are stored and
                    // counted, so history is skipped; for any other status, every message is
                    // stored.
                    if (journeyStatus.equals("saved")) {
                        if (CommonMethods.convertDateFromStringFormatToUnix(String.valueOf(dbValue.get("messageTime"))) > startTime) {
                            // A missing type counts as text, and any type other than text is
                            // stored as audio with its url.
                            if (null != dbValue.get("type") && !((String) dbValue.get("type")).equals("text")) {
                                String mediaUrl = (String) dbValue.get("url");
                                RealmManagerClass realmManagerClass = new RealmManagerClass();
                                realmManagerClass.addMessage(text, senderName, senderId, CommonMethods.convertDateFromStringFormatToUnix(sendTime), "audio", mediaUrl, false, 0, key, FirebaseAuth.getInstance().getCurrentUser().getUid());
                            } else {
                                RealmManagerClass realmManagerClass = new RealmManagerClass();
                                realmManagerClass.addMessage(text, senderName, senderId, CommonMethods.convertDateFromStringFormatToUnix(sendTime), "text", null, false, 0, key, FirebaseAuth.getInstance().getCurrentUser().getUid());
                            }
                            // Each stored message while hidden raises the count by one and reports
                            // the new total.
                            if (!isVisible) {
                                numNewMgs++;
                                communicatorDelegate.noOFMessages(numNewMgs);
                            }
                        }
                    } else {
                        if (null != dbValue.get("type") && !((String) dbValue.get("type")).equals("text")) {
                            String mediaUrl = (String) dbValue.get("url");
                            RealmManagerClass realmManagerClass = new RealmManagerClass();
                            realmManagerClass.addMessage(text, senderName, senderId, CommonMethods.convertDateFromStringFormatToUnix(sendTime), "audio", mediaUrl, false, 0, key, FirebaseAuth.getInstance().getCurrentUser().getUid());
                        } else {
                            RealmManagerClass realmManagerClass = new RealmManagerClass();
                            realmManagerClass.addMessage(text, senderName, senderId, CommonMethods.convertDateFromStringFormatToUnix(sendTime), "text", null, false, 0, key, FirebaseAuth.getInstance().getCurrentUser().getUid());
                        }
                        if (!isVisible) {
                            numNewMgs++;
                            communicatorDelegate.noOFMessages(numNewMgs);
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Watches the whole typingIndicator node, so every change by any user rebuilds the
            // line.
            typingListener = typingReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // With this device typing and one entry present, that entry is taken as its
                    // own and the line is hidden. With two entries, e.g. own plus B, both names
                    // are shown.
                    if (localTyping && dataSnapshot.getChildrenCount() == 1) {
                        typingStatus.setVisibility(View.GONE);
                    } else {

                        if (dataSnapshot.getChildrenCount() > 0) {
                            String names = "";
                            HashMap<String, HashMap<String, Object>> tData = (HashMap<String, HashMap<String, Object>>) dataSnapshot.getValue();

                            // One entry sets names to its senderName; several are joined with ", "
                            // in map order, e.g. A and B give "A, B are typing".
                            for (Map.Entry<String, HashMap<String, Object>> entry : tData.entrySet()) {
                                HashMap<String, Object> child = entry.getValue();
                                // more than one person typing: join their names
                                if (tData.size() > 1) {
                                    for (Map.Entry<String, Object> entry1 : child.entrySet()) {
                                        if (entry1.getKey().equals("senderName")) {
                                            if (names.isEmpty()) {
                                                names += entry1.getValue().toString();
                                            } else {
                                                names += ", " + entry1.getValue().toString();
                                            }
                                        }
                                    }
                                } else {
                                    names = child.get("senderName").toString();
                                }
                            }
                            if (names.contains(",")) {
                                typingStatus.setText(names + " are typing");
                            } else {
                                typingStatus.setText(names + " is typing");
                            }
                            typingStatus.setVisibility(View.VISIBLE);
                        } else {
                            typingStatus.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Kept in typingWatcher so a room change can remove it. Each edit rewrites this
            // device's entry, or removes it once the field is empty.
            enterText.addTextChangedListener(typingWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Map<String, Object> typeUpdate = new HashMap<String, Object>();

                    if (!enterText.getText().toString().equals("")) {
                        localTyping = true;
                        typeUpdate.put("status", true);
                        typeUpdate.put("senderName", nameTaker);
                        typingRoot.setValue(typeUpdate);
                    } else {
                        localTyping = false;
                        typingRoot.removeValue();
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty string or a single space is refused; other whitespace-only
                    // text is sent.
                    if (!enterText.getText().toString().equals("") && !enterText.getText().toString().equals(" ")) {
                        String key = root.push().getKey();
                        DatabaseReference messageRef = messageReference.child(key);
                        Map<String, String> newMessage = new HashMap<String, String>();
                        newMessage.put("senderId", FirebaseAuth.getInstance().getCurrentUser().getUid());
                        newMessage.put("senderName", nameTaker);
                        newMessage.put("text", enterText.getText().toString());
                        newMessage.put("type", "text");
                        newMessage.put("messageTime", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
                        messageRef.setValue(newMessage);
                        // The sender's typing entry is removed at once, before the field is
                        // cleared.
                        typingRoot.removeValue();

                        // notify the room about the new message
                        String messageToSend = enterText.getText().toString();
                        int userId = realmManagerClass.getUserId();
                        boolean flagShouldIncludeLeader = true;
                        String leaderName = realmManagerClass.getUser().getFullName();
                        String roomName = roomToken;

                        // The notification uses the text read before the field is cleared;
                        // clearing then fires both text watchers, which remove the typing entry
                        // again and bring back the record button.
                        CommonMethods.sendNotification(messageToSend, userId, flagShouldIncludeLeader, leaderName, roomName);

                        // Empty the text field
                        enterText.setText("");
                    }
                }
            });
            // Undoes the setFocusable(false) from a hidden page; returning false lets the field
            // handle the touch as usual.
            enterText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    enterText.setFocusableInTouchMode(true);
                    return false;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reports the count that may have grown while the fragment was paused.
        if (null != communicatorDelegate) {
            communicatorDelegate.noOFMessages(numNewMgs);
        }

        if (null == realmManagerClass)
            realmManagerClass = new RealmManagerClass();
    }

    /**
     * Enables input and binds to the room in the session under the leader name. The views and
     * sessionManager come from onActivityCreated, so it must be called after that.
     */
    public void refreshChatRoom(String journeyStatus) {
        enterText.setEnabled(true);
        sendButton.setEnabled(true);
        roomToken = sessionManager.getRoomToken();
        nameTaker = sessionManager.getLeaderName();
        createChatRoom(journeyStatus);
    }

    /**
     * Disables input and shows the empty-chat view. Only the message listener is detached; the
     * next createChatRoom attaches the room's listeners again.
     */
    public void clearChatRoom() {
        enterText.setEnabled(false);
        sendButton.setEnabled(false);

        enterText.setText("");
        nochatimage.setVisibility(View.VISIBLE);
        chatList.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);
        // Because root stays set, the next createChatRoom sees the null listener and attaches
        // again even for the same room.
        if (null != messageListener) {
            messageReference.removeEventListener(messageListener);
            messageListener = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops whenever the fragment stops being shown.
        resetMediaViewsAndVariables();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last player; recording resources are not touched here.
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /**
     * Reloads every message from Realm into a new adapter, with handleCallFromAdapter as its
     * playback callback. It scrolls to the newest message and skips the scroll for an empty list.
     */
    public void refreshList() {
        List<Messages> messagesList = new RealmManagerClass().getMessages(false);

        adapter = new ChatAdapter(messagesList, context, this::handleCallFromAdapter);
        chatList.setAdapter(adapter);

        if (messagesList.size() > 0)
            chatList.scrollToPosition(messagesList.size() - 1);
    }
}
