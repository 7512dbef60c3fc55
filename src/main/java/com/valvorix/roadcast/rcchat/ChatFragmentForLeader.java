/*
 * Runs a leader's chat screen for one room in Firebase Realtime Database, where messages live
 * under rooms/<token>/messages and live typing entries under rooms/<token>/typingIndicator.
 * Incoming messages are not shown straight from Firebase: the child listener copies each one into
 * the local Realm store, and refreshList rebuilds the RecyclerView from that store. Text is
 * written to Firebase directly. A voice note is recorded while the mic button is held, uploaded
 * over Retrofit as multipart, and only the returned URL is written as a message. A tapped voice
 * note comes back through handleCallFromAdapter and drives a seek bar polled every 100 ms. While
 * the fragment is hidden, each received message raises an unread count that is reported through
 * CommunicatorDelegate.
 */
package com.valvorix.roadcast.rcchat;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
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
 * The host, a parent fragment or else the activity, must implement both CommunicatorDelegate and
 * AdapterToActivty. Room listeners are attached only once a journey is active.
 */
public class ChatFragmentForLeader extends Fragment {

    /**
     * Base of the current room, rooms/<token>. It stays null until createChatRoom first runs, and
     * its key is compared with the token to tell whether the room changed.
     */
    DatabaseReference root;
    /**
     * typingReference is the room's typingIndicator node. typingRoot is this device's own entry
     * under it, keyed by a fresh push id each time the listeners are attached.
     */
    DatabaseReference typingRoot, typingReference;
    DatabaseReference messageReference;
    Query typingQuery;
    TextView typingStatus;
    EditText enterText;
    /**
     * True while the input holds text, so the typing listener can tell that a lone typing entry
     * belongs to this device.
     */
    Boolean localTyping = false;
    RecyclerView chatList;
    DatabaseReference databaseRef;
    public String roomToken, nameTaker;
    /**
     * Only one recorder exists at a time; each new press releases the previous one before creating
     * another.
     */
    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;
    /**
     * Decides whether the play/pause button pauses or resumes the current player.
     */
    private boolean isMediaPlayerPlaying;
    private Dialog audioRecordDialog;
    /**
     * Polls the playback position into the seek bar. It is cancelled whenever playback is reset or
     * replaced.
     */
    private Timer timer;
    private RealmManagerClass realmManagerClass;
    /**
     * Mirrors the last setMenuVisibility value. Incoming messages count as unread only while it is
     * false.
     */
    private boolean isVisible;
    /**
     * Unread count reported to the host. It is reset to zero when the fragment becomes visible.
     */
    private int numNewMgs = 0;
    ChatAdapter adapter;
    private CommunicatorDelegate communicatorDelegate;
    private LinearLayout linearSeekbar, nochatimage;
    private Context context;
    private SeekBar seekBar;
    private ImageView audioPlayPause;
    /**
     * These are kept so createChatRoom and clearChatRoom can detach them. A null messageListener
     * marks the room as needing its listeners attached again.
     */
    private ChildEventListener messageListener;
    private ValueEventListener typingListener;
    private TextWatcher typingWatcher;
    private LinearLayout linear2;
    private Button recordAudio;
    private ImageView sendButton;
    private AdapterToActivty adapterToActivty;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The upload callbacks cast this to Activity to check whether it is destroyed, so the
        // fragment is expected to attach to an activity context.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nested fragment reports to its parent fragment and a top-level one to its activity.
        // Whichever is chosen must implement both delegate interfaces.
        onAttachToParentFragment(getParentFragment() != null ? getParentFragment() : getActivity());
    }

    @SuppressWarnings("unused")
    public void onAttachToParentFragment(Object fragment) {
        // A host missing either interface fails here at creation, with a new ClassCastException
        // that names the host.
        try {
            communicatorDelegate = (CommunicatorDelegate) fragment;
            adapterToActivty = (AdapterToActivty) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        isVisible = visible;
        new SessionManager(context).setChatFragmentLeaderVisible(visible);
        // Hiding the page takes focus away from the input, and the touch listener set in
        // createChatRoom makes it focusable again. The else branch runs when the page is visible
        // or before the view exists, so the unread count is cleared in both cases.
        if (enterText != null && !visible) {
            enterText.setFocusable(false);
        } else {
            numNewMgs = 0;
        }
        // Becoming visible reloads from Realm, so messages stored while the page was hidden appear
        // at once.
        if (visible) {
            refreshList();
        }
        if (communicatorDelegate != null) {
            communicatorDelegate.noOfMessages(numNewMgs);
        }
        super.setMenuVisibility(visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);
        enterText = (EditText) rootView.findViewById(R.id.edittextMessage2);
        // Input and send stay disabled until onResume finds an active journey or refreshChatRoom
        // is called from outside.
        enterText.setEnabled(false);
        sendButton = (ImageView) rootView.findViewById(R.id.send2);
        nochatimage = (LinearLayout) rootView.findViewById(R.id.nochatimage);
        sendButton.setEnabled(false);
        linear2 = (LinearLayout) rootView.findViewById(R.id.linear2);
        audioPlayPause = (ImageView) rootView.findViewById(R.id.img_play_pause_audio);
        AppCompatImageView recordAudio = (AppCompatImageView) rootView.findViewById(R.id.button_record_audio);
        chatList = (RecyclerView) rootView.findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(context));
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        linearSeekbar = (LinearLayout) rootView.findViewById(R.id.linear_seekbar);
        ImageView cancelMediaButton = (ImageView) rootView.findViewById(R.id.cancel_media_recorder);
        typingStatus = rootView.findViewById(R.id.typingText);
        // onResume repeats this check, so either path leaves the field set before createChatRoom
        // reads it.
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // The recording dialog must exist before the mic listener below can show it.
        initialiseDialog();
        refreshList();
        // Swaps the mic and send buttons: an empty input offers recording and any text offers
        // sending. The typing-indicator watcher is a separate listener added in createChatRoom.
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

        // Root of the whole database. createChatRoom derives the room path from it, so it must be
        // set before that runs.
        databaseRef = FirebaseDatabase.getInstance().getReference();

        audioPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the current player, and the icon shows the action the next tap will
                // perform.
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

        cancelMediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMediaViewsAndVariables();
            }
        });

        recordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without microphone permission, the touch only triggers the system request with
                // request code 2 and is consumed without recording. The user has to press again
                // after granting.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{
                                    android.Manifest.permission.RECORD_AUDIO
                            }, 2);
                    return true;
                }
                // Every recording goes to the same file, so each press overwrites the last one,
                // which by then has been uploaded or dropped.
                File dir = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/deliveryAudio");
                final File file = new File(dir, "last_recorded_audio.mp3");

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The dialog also serves as the recording flag, because ACTION_UP sends
                        // only while it is showing. That is why every failure path below dismisses
                        // it.
                        audioRecordDialog.show();
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Some error occurred in directory",
                                        Toast.LENGTH_LONG).show();
                                audioRecordDialog.dismiss();
                                return true;
                            }
                        }
                        // A recorder left over from an earlier press is released first, so only
                        // one holds the microphone.
                        if (recorder != null) {
                            recorder.release();
                        }
                        recorder = new MediaRecorder();
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
                        recorder.setOutputFile(file.getAbsolutePath());

                        // If prepare or start fails, the dialog is dismissed, so the following
                        // ACTION_UP skips stop and sends nothing.
                        try {
                            recorder.prepare();
                            recorder.start();
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Some error occurred in recording audio",
                                    Toast.LENGTH_LONG).show();
                            audioRecordDialog.dismiss();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        // MediaRecorder.stop throws a RuntimeException when no valid audio was
                        // captured, as with a very short press, which is why that case is reported
                        // as too small.
                        if (audioRecordDialog.isShowing() && recorder != null) {
                            audioRecordDialog.dismiss();
                            try {
                                recorder.stop();
                                // A random UUID becomes the uploaded file's name in the multipart
                                // part.
                                String id = UUID.randomUUID().toString();
                                sendFileToServer(file.getPath(), "audio", id);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Audio too small to send"
                                        , Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL: {
                        // A press the system or a parent view takes from the button ends
                        // the recording unsent.
                        audioRecordDialog.dismiss();
                        if (recorder != null) {
                            recorder.release();
                            recorder = null;
                        }
                        break;
                    }
                }
                // Every action is consumed so the button keeps receiving the rest of the gesture,
                // including ACTION_UP.
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initialiseDialog() {
        // Built once per view and reused for every recording. It only shows the
        // record_audio_dialog layout and has no controls wired here.
        audioRecordDialog = new Dialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.record_audio_dialog, null);
        // The title feature must be requested before setContentView, which is why this call comes
        // first.
        audioRecordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        audioRecordDialog.setContentView(layout);
    }

    private void sendFileToServer(String filePath, final String type, final String id) {
        File file = new File(filePath);
        // Integer division by 1048576 counts whole MiB. A file of 5.9 MiB gives 5 and is sent,
        // while one of exactly 6 MiB gives 6 and is rejected.
        if (file.length() / 1048576 > 5) {
            Toast.makeText(context, "File should be less than 5mb", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog pd = ProgressDialog.show(context, "Please wait..", "Uploading the file...", false);
        FileUploadService fileUploadService = ServiceGenerator.createService(FileUploadService.class);
        // The file goes as a single part named fileData[] with a wildcard media type, and the form
        // parameter map is empty.
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
        List<MultipartBody.Part> files_media = new ArrayList<>();
        files_media.add(MultipartBody.Part.createFormData("fileData[]", id, requestBody));
        Call<ResponseBody> call = fileUploadService.uploadChatFileWithParams(new HashMap<>(), files_media);
        // enqueue runs the request off the main thread and delivers both callbacks on it, so the
        // Toasts and Firebase writes below run on the main thread.
        call.enqueue(new Callback<ResponseBody>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The progress dialog is dismissed only while its activity still exists, since
                // dismissing after destruction fails. The fragment may be detached by now.
                if (!((Activity) context).isDestroyed()) {
                    pd.dismiss();
                }
                // An error status comes without a body.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, "File not uploaded", Toast.LENGTH_LONG).show();
                    return;
                }
                String responseString;
                try {
                    // string() reads the whole body, and reading can fail with IOException.
                    responseString = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The server replies with JSON whose status must equal success, and value then
                    // holds the file URL. A missing key throws JSONException and ends in the
                    // generic error Toast.
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.getString("status").equals("success")) {
                        String url = jsonObject.getString("value");

                        // push on the room only generates a time-ordered key locally and writes
                        // nothing there. The message is stored under that key in messages, so
                        // entries sort by creation.
                        DatabaseReference root = ChatFragmentForLeader.this
                                .root.push();

                        String key = root.getKey();

                        DatabaseReference ref = messageReference
                                .child(key);
                        Map<String, Object> map = new HashMap<>();
                        map.put("senderId", FirebaseAuth.getInstance().getCurrentUser().getUid());
                        map.put("senderName", nameTaker);
                        map.put("messageTime", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
                        map.put("url", url);
                        map.put("type", type);
                        // The message carries a url instead of text. It reaches the local store
                        // only when the child listener hears it back from Firebase.
                        ref.setValue(map);
                    } else {
                        Toast.makeText(context, "File not uploaded"
                                , Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Some error occurred"
                            , Toast.LENGTH_LONG).show();
                }
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // The Toast shows whatever the cause of the failure.
                if (!((Activity) context).isDestroyed()) {
                    pd.dismiss();
                }
                Toast.makeText(context, "Some error occurred"
                        , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs on the Timer's own thread every 100 ms from the start, copying the player position in
     * milliseconds into the seek bar, whose max is set to the duration.
     */
    private void startTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }, 0, 100);
    }

    /**
     * The room token and leader name are read from Realm on every call, and the chat panel is
     * shown even when the listeners are already in place.
     */
    private void createChatRoom() {
        nochatimage.setVisibility(View.GONE);
        chatList.setVisibility(View.VISIBLE);
        linear2.setVisibility(View.VISIBLE);
        roomToken = realmManagerClass.getTokenId();
        nameTaker = realmManagerClass.getUser().getFullName();
        // Listeners are attached only when no room is set yet, the room was cleared, or the token
        // names a different room. Calling this again for the same room adds no second set of
        // listeners; the previous room's are detached first.
        if (root == null || messageListener == null || !roomToken.equals(root.getKey())) {
            if (root != null) {
                typingReference.removeEventListener(typingListener);
                enterText.removeTextChangedListener(typingWatcher);
                if (messageListener != null) {
                    messageReference.removeEventListener(messageListener);
                }
            }
            // The room lives at rooms/<token>, with messages and typingIndicator as its children.
            root = databaseRef.child("rooms").child(roomToken);
            messageReference = root.child("messages");
            typingReference = root.child("typingIndicator");
            // The push id only serves as a unique key for this device's typing entry; nothing is
            // written until the user types.
            String key = root.push().getKey();
            typingRoot = typingReference.child(key);
            typingQuery = typingReference.orderByValue().equalTo(true);
            // Firebase calls onChildAdded once for each message already in the room when the
            // listener is attached, then once for each new one. So the room's history is copied
            // into Realm on every attach.
            messageListener = messageReference.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {

                    // Each message is read as a map of strings, so every field the senders write
                    // is expected to be a string.
                    Map<String, String> map = (HashMap) dataSnapshot.getValue();

                    String message = map.get("text");
                    String messageTime = map.get("messageTime");
                    String name = map.get("senderName");
                    String senderId = map.get("senderId");
                    String key = dataSnapshot.getKey();
                    Log.d("aaaa", "message recieved");
                    // Any type other than text, including the audio messages written by
                    // sendFileToServer, is stored as audio with its url. A message without a type
                    // is stored as text with no url.
                    if (map.get("type") != null && !map.get("type").equals("text")) {
                        String url = map.get("url");

                        new RealmManagerClass().addMessage(message, name, senderId,
                                CommonMethods.convertDateFromStringFormatToUnix(messageTime), "audio"
                                , url, true, 0, key, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    } else {
                        new RealmManagerClass().addMessage(message, name, senderId,
                                CommonMethods.convertDateFromStringFormatToUnix(messageTime), "text"
                                , null, true, 0, key, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    }
                    // Counting happens per child event, so history replayed while the page is
                    // hidden also raises the unread count.
                    if (!isVisible) {
                        numNewMgs++;
                        communicatorDelegate.noOfMessages(numNewMgs);
                    }

                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
            // Receives the whole typingIndicator map on each change, so the label is rebuilt from
            // scratch every time.
            typingListener = typingReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // When this device is typing and exactly one entry is present, that entry is
                    // taken to be its own and the label stays hidden.
                    if (localTyping && dataSnapshot.getChildrenCount() == 1) {
                        typingStatus.setVisibility(View.GONE);
                    } else if (dataSnapshot.getChildrenCount() > 0) {
                        Map<String, Object> map = (HashMap<String, Object>) dataSnapshot.getValue();
                        String name = "";
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            Map<String, Object> singleuser = (Map<String, Object>) entry.getValue();
                            // With several entries, every senderName is joined with a comma, this
                            // device's own included; with one entry, its name is used directly.
                            // For entries from A and B, the text becomes "A, B are typing".
                            if (map.size() > 1) {
                                for (Map.Entry<String, Object> entry2 : singleuser.entrySet()) {
                                    if (entry2.getKey().equals("senderName"))
                                        name = name.isEmpty() ? entry2.getValue().toString() : name + ", " + entry2.getValue().toString();
                                }
                            } else {
                                name = singleuser.get("senderName").toString();
                            }
                        }
                        // A comma in the joined names is what selects the plural wording.
                        if (name.contains(",")) {
                            typingStatus.setText(name + " are typing");
                        } else {
                            typingStatus.setText(name + " is typing");
                        }
                        typingStatus.setVisibility(View.VISIBLE);
                    } else {
                        typingStatus.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
            // Stored in typingWatcher so a room change can remove it before a new watcher is added
            // for the new entry.
            enterText.addTextChangedListener(typingWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke rewrites this device's typing entry with status true and the
                    // leader's name. Clearing the input deletes the entry, and the typing listener
                    // then sees it removed.
                    Map<String, Object> map = new HashMap<>();
                    if (!enterText.getText().toString().equals("")) {
                        localTyping = true;
                        map.put("status", true);
                        map.put("senderName", nameTaker);
                        typingRoot.setValue(map);
                    } else {
                        localTyping = false;
                        typingRoot.removeValue();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The click listener is replaced on each attach, so sent messages go only to the
            // latest room.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty input or one holding a single space is refused; other blank
                    // text is sent.
                    if (!enterText.getText().toString().equals("") && !enterText.getText().toString().equals(" ")) {
                        DatabaseReference root = ChatFragmentForLeader.this
                                .root.push();

                        String key = root.getKey();

                        DatabaseReference ref = messageReference
                                .child(key);
                        Map<String, Object> map = new HashMap<>();
                        map.put("senderId", FirebaseAuth.getInstance().getCurrentUser().getUid());
                        map.put("senderName", nameTaker);
                        map.put("messageTime", CommonMethods.convertDateUnixToStringFormat(System.currentTimeMillis()));
                        map.put("text", enterText.getText().toString());
                        map.put("type", "text");
                        ref.setValue(map);
                        // The typing entry is removed here, and the notification reads the text
                        // before the field is cleared. setText then also fires the typing watcher
                        // with empty text.
                        typingRoot.removeValue();
                        CommonMethods.sendNotification(enterText.getText().toString(), realmManagerClass.getUserId(), true,
                                realmManagerClass.getUser().getFullName(), roomToken);
                        enterText.setText("");
                    }
                }
            });
            enterText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Undoes the non-focusable state set when the page was hidden. Returning false
                    // lets the EditText still handle the touch.
                    enterText.setFocusableInTouchMode(true);
                    return false;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the host's badge up to date with the count kept while paused.
        if (communicatorDelegate != null) {
            communicatorDelegate.noOfMessages(numNewMgs);
        }
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // Input and room listeners are enabled only when isJourneyActive(1) holds. Otherwise the
        // view keeps the disabled state set in onCreateView.
        if (realmManagerClass.isJourneyActive(1)) {
            enterText.setEnabled(true);
            sendButton.setEnabled(true);
            refreshChatRoom();
        }
    }

    /**
     * Public entry point for enabling the chat once a journey starts. Repeating it for the same
     * room attaches no new listeners, because of the guard in createChatRoom.
     */
    public void refreshChatRoom() {
        enterText.setEnabled(true);
        sendButton.setEnabled(true);
        createChatRoom();
        refreshList();
    }

    /**
     * Public counterpart of refreshChatRoom that disables input and shows the no-chat placeholder.
     * The typing listener and watcher stay attached until the next createChatRoom.
     */
    public void clearChatRoom() {
        refreshList();
        enterText.setEnabled(false);
        sendButton.setEnabled(false);
        enterText.setText("");
        typingStatus.setVisibility(View.GONE);
        nochatimage.setVisibility(View.VISIBLE);
        chatList.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);
        // Only the message listener is removed, and root is kept. A later createChatRoom attaches
        // the room's listeners again, as the message listener is gone.
        if (messageListener != null) {
            messageReference.removeEventListener(messageListener);
            messageListener = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The playback UI is reset when the fragment leaves the screen. The player itself is
        // released only in onDestroy or when another note is played.
        resetMediaViewsAndVariables();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * The adapter passes a local path to an audio file, and any object is turned into a path with
     * String.valueOf. Earlier playback is torn down first, so only one player and one timer exist.
     */
    public void handleCallFromAdapter(Object object) {
        final File file = new File(String.valueOf(object));

        isMediaPlayerPlaying = false;
        if (timer != null) {
            timer.cancel();
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setOnSeekBarChangeListener(null);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.fromFile(file));
            // prepare is synchronous and returns once the file is ready, so getDuration below
            // gives the length in milliseconds.
            mediaPlayer.prepare();
            mediaPlayer.start();

            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(0);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek. The timer's own setProgress calls also reach
                    // this listener and must not seek.
                    if (fromUser) {
                        mediaPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // When the note ends, the bar hides and the button returns to play.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetMediaViewsAndVariables();
                }
            });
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
     * Stops the player only while it is playing; a paused one is left in place. Players are
     * released on the next handleCallFromAdapter or in onDestroy.
     */
    private void resetMediaViewsAndVariables() {
        if (timer != null) {
            timer.cancel();
        }
        // seekBar, audioPlayPause and linearSeekbar are set in onCreateView, so this must not run
        // before the view exists.
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(null);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
        }
        audioPlayPause.setBackgroundResource(R.drawable.ic_play_audio);
        linearSeekbar.setVisibility(View.GONE);
        isMediaPlayerPlaying = false;
    }

    @SuppressWarnings("ConstantConditions")
    public void refreshList() {
        // Each call builds a new adapter from the whole Realm list, so a refresh also picks up
        // messages stored by the child listener.
        List<Messages> messagesList = new RealmManagerClass().getMessages(true);
        adapter = new ChatAdapter(messagesList, context, adapterToActivty);
        chatList.setAdapter(adapter);
        // An empty list skips scrolling; otherwise the last entry in the list is scrolled into
        // view.
        if (messagesList.size() > 0) {
            chatList.scrollToPosition(messagesList.size() - 1);
        }
    }

}
