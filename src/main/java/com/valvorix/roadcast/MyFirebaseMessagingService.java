/*
 * Handles incoming Firebase Cloud Messaging data messages and token changes. onMessageReceived
 * reads body, topic, title, isChat and userId from the data map and appends title and body to the
 * CommonMethods log. If the session allows notifications, it posts one through builtNotification,
 * except when the sender is the current user, the title is "LocationUpdate", or it is a chat
 * message whose chat screen is visible. A "LocationUpdate" message instead starts
 * UploadLocationAsyncTask when location permission is held. builtNotification also prepends the
 * message to the list stored in SessionManager, and onNewToken stores each new token there.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valvorix.roadcast.GroupLocation.UploadLocationAsyncTask;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.NotificationType;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFMService";
    /**
     * Set to this service on every message before builtNotification uses it.
     */
    Context ctx;
    ArrayList<String> events = new ArrayList<>();

    public MyFirebaseMessagingService() {
    }

    public void onTokenRefresh() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM Message Id: " + remoteMessage.getMessageId());
        Log.d(TAG, "FCM Notification Message: " + remoteMessage.getNotification());

        Log.d(TAG, "FCM Data Message: " + remoteMessage.getData());

        ctx = this;
        Map<String, String> data = remoteMessage.getData();
        // String.valueOf turns a missing key into the text "null" instead of null, so the later
        // equals and matches calls get a string.
        String body = String.valueOf(data.get("body"));
        String topic = String.valueOf(data.get("topic"));
        String title = String.valueOf(data.get("title"));
        String isChat = String.valueOf(data.get("isChat"));
        // userId must be present and numeric; otherwise parseInt throws NumberFormatException and
        // nothing below runs.
        int userId = Integer.parseInt(String.valueOf(data.get("userId")));

        String msg = title + " " + body;
        CommonMethods commonMethods = new CommonMethods(this);
        commonMethods.appendLog(msg);

        if (new SessionManager(getApplicationContext()).canReceiveNotification()) {
            boolean notificationGeneratedBySameUser = isGeneratedBySameUser(userId);
            if (!notificationGeneratedBySameUser)
                if (!title.matches("LocationUpdate")) {
                    if (isChat.equals("true")) {
                        boolean shouldGenerate = shouldGenerateChatNotification(topic);
                        if (shouldGenerate) {
                            builtNotification(body, title, topic);
                        }
                    } else {
                        builtNotification(body, title, topic);
                    }
                }
        }

        // The location upload runs regardless of the notification setting or the sender, and stops
        // only when neither fine nor coarse location is granted.
        if (title.matches("LocationUpdate")) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            UploadLocationAsyncTask uploadLocationAsyncTask=new UploadLocationAsyncTask(this);
            uploadLocationAsyncTask.execute();
        }

    }


    /**
     * isLeaderSession(topic) decides which chat-visibility flag applies. For a leader session with
     * the leader chat screen open, the result is false and no notification is posted.
     */
    private boolean shouldGenerateChatNotification(String topic) {
        boolean isLeaderSession = new RealmManagerClass().isLeaderSession(topic);
        boolean shouldGenerate = false;
        if (isLeaderSession) {
            SessionManager sessionManager = new SessionManager(MyFirebaseMessagingService.this);
            boolean chatFragmentLeaderVisible = sessionManager.isChatFragmentLeaderVisible();
            shouldGenerate = !chatFragmentLeaderVisible;
        } else {
            SessionManager sessionManager = new SessionManager(MyFirebaseMessagingService.this);
            boolean chatFragmentFollowerVisible = sessionManager.isChatFragmentFollowerVisible();
            shouldGenerate = !chatFragmentFollowerVisible;
        }
        return shouldGenerate;
    }

    /**
     * True when the message's sender id equals the user id stored locally.
     */
    private boolean isGeneratedBySameUser(int senderId) {
        int userId = new RealmManagerClass().getUserId();
        return userId == senderId;
    }

    private void builtNotification(String body, String title, String topic) {
        int min = 2;
        int max = 9992;
        Random random = new Random();
        // The remainder of a random int by 9991 lies between -9990 and 9990; after adding 2 and
        // taking the absolute value the id lies between 0 and 9992. For example, -20000 gives -18,
        // then -16, then 16. Random ids keep separate notifications from replacing one another
        // unless two ids happen to match.
        int notificationId = Math.abs((random.nextInt() % ((max - min) + 1)) + min);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, "ID")
                .setSmallIcon(R.drawable.strokeicon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVibrate(new long[]{0, 100})
                .setColor(Color.parseColor("#0f9595"))
                .setContentTitle(title)
                .setContentText(body);


        boolean isLeaderSession = new RealmManagerClass().isLeaderSession(topic);

        Intent intent = new Intent(ctx, HomeActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, and a tap opens HomeActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification shows only on a channel that exists; this is the app's
        // channel "ID", as its services create it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(notificationId, notificationBuilder.build());

        // The home screens' notification drawer lists what was shown, newest first.
        SessionManager sessionManager = new SessionManager(ctx);
        ArrayList<NotificationType> rows = sessionManager.getMsgdetails() == null ? new ArrayList<NotificationType>() : sessionManager.getMsgdetails();
        // Inserting at position 0 keeps the list newest first, and each entry holds the title, the
        // body and the formatted time.
        rows.add(0, new NotificationType(title + " " + body, CommonMethods.convertDate(System.currentTimeMillis())));
        sessionManager.saveMsgdetails(rows);
    }

    @Override
    public void onNewToken(String s) {
        // The token handed in as s is the one stored as the device id.
        FirebaseInstanceId.getInstance().getToken();
        SessionManager sessionManager= new SessionManager(this);
        sessionManager.saveDeviceId(s);
        super.onNewToken(s);
    }
}
