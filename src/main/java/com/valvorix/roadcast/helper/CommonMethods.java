package com.valvorix.roadcast.helper;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.helper.shareintent.AdapterShare;
import com.valvorix.roadcast.helper.shareintent.NamesParserShareIntent;
import com.valvorix.roadcast.helper.shareintent.ShareIntentItems;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Class: CommonMethods
 * Performed: Helpers shared across the app: dates, bitmaps, route length, connectivity, services,
 * permissions, keyboard, update and share dialogs, battery, logs, local images and push topics
 * Declarations: static helpers, and instance helpers that need the context given to the constructor
 */
public class CommonMethods {

    // Timestamps stored in the live room and the chat. The offset is part of the text and the
    // milliseconds are kept, so a parse gives back exactly the time that was formatted.
    private static final String STORED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a";
    private static final String CHAT_FORMAT = "hh:mm a";
    private static final String SAVED_ROUTE_FORMAT = "dd MMM yyyy";
    // Prefix of the compressed copy of a photo, the same one RealmManagerClass puts on the
    // photo URLs it stores.
    private static final String COMPRESS_PREFIX = ".compress_";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private Context context;

    public CommonMethods() {
    }

    public CommonMethods(Context context) {
        this.context = context;
    }

    /**
     * Unix time in milliseconds to the text shown in snippets and lists.
     */
    public static String convertDate(long timestamp) {
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(new Date(timestamp));
    }

    /**
     * Unix time in milliseconds to the text stored in the database. convertDateFromStringFormatToUnix
     * reverses it.
     */
    public static String convertDateUnixToStringFormat(long timestamp) {
        return new SimpleDateFormat(STORED_FORMAT, Locale.US).format(new Date(timestamp));
    }

    /**
     * Stored text back to unix time in milliseconds. A null or unreadable text gives 0.
     */
    public static long convertDateFromStringFormatToUnix(String date) {
        if (date == null)
            return 0;
        try {
            return new SimpleDateFormat(STORED_FORMAT, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Unix time in milliseconds to the time shown under a chat message.
     */
    public static String convertDateUnixToChatFormat(long timestamp) {
        return new SimpleDateFormat(CHAT_FORMAT, Locale.US).format(new Date(timestamp));
    }

    /**
     * Unix time in milliseconds to the date shown on a saved journey row.
     */
    public String convertDateSavedRoute(long timestamp) {
        return new SimpleDateFormat(SAVED_ROUTE_FORMAT, Locale.US).format(new Date(timestamp));
    }

    /**
     * A bitmap drawable gives its own bitmap; any other drawable (vectors) is drawn at its
     * intrinsic size.
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return ((BitmapDrawable) drawable).getBitmap();
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Measures and lays out a view (e.g. an inflated marker layout) at its wanted size and draws
     * it into a new bitmap, so later changes to the view leave the bitmap as it is.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns a copy of the bitmap where every pixel whose colour is exactly "from" (alpha aside)
     * takes the colour "to" and keeps its own alpha. The source bitmap is not changed.
     */
    public static Bitmap replaceColor(Bitmap src, int from, int to) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int fromRgb = from & 0x00FFFFFF;
        int toRgb = to & 0x00FFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0x00FFFFFF) == fromRgb) {
                pixels[i] = (pixels[i] & 0xFF000000) | toRgb;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Moves the marker from where it is to the follower's new location over one second. The last
     * step puts it exactly on the new location.
     */
    public static void animateMarkerToNewLocation(final Marker marker, NewFollower newFollower) {
        final LatLng start = marker.getPosition();
        final LatLng end = new LatLng(newFollower.getLocation().getLatitude(), newFollower.getLocation().getLongitude());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double f = animation.getAnimatedFraction();
                marker.setPosition(new LatLng((1 - f) * start.latitude + f * end.latitude,
                        (1 - f) * start.longitude + f * end.longitude));
            }
        });
        animator.start();
    }

    /**
     * Length of the path through the points in their order, as kilometres with two decimals,
     * e.g. "1.25 km". Fewer than two points give "0.00 km".
     */
    public static String getRouteLength(List<LatLng> points) {
        double meters = 0;
        float[] result = new float[1];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
            meters += result[0];
        }
        return String.format(Locale.US, "%.2f km", meters / 1000);
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True when a service of the given class is running in this app.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Asks for fine and coarse location with request code 0; the answer reaches the activity's
     * onRequestPermissionsResult.
     */
    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    /**
     * Hides the soft keyboard from the activity's focused view, or its window when nothing has
     * focus.
     */
    public static void closeKeyboard(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the soft keyboard when the context given to the constructor is an activity.
     */
    public void hideKeyboard() {
        if (context instanceof Activity)
            closeKeyboard(context, (Activity) context);
    }

    /**
     * An update dialog that cannot be dismissed: back and outside taps do nothing, and its only
     * button opens the store page while the dialog stays.
     */
    public static void forcedUpdateDialog(final Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Update required")
                .setMessage("This version is no longer supported. Please update the app to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Set after show so that a tap does not close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(context);
            }
        });
    }

    /**
     * An optional update dialog: "Update" opens the store page, "Later" closes it.
     */
    public static void showDialogForUpdate(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage("A new version of the app is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    // The store app when there is one, otherwise the store's web page.
    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
        }
    }

    /**
     * The battery level as a fraction under "battery" (45 of 100 gives 0.45). The key is left
     * out when the system has no battery state to give.
     */
    public static Bundle getBatteryPercentage(Context context) {
        Bundle bundle = new Bundle();
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0)
                bundle.putFloat("battery", (float) level / scale);
        }
        return bundle;
    }

    /**
     * A random opaque colour, so never 0 (which callers read as "no colour").
     */
    public static int generateColor() {
        Random random = new Random();
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Appends a time-stamped line to log.txt in the app's files directory.
     */
    public void appendLog(String text) {
        File logFile = new File(context.getFilesDir(), "log.txt");
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.append(convertDate(System.currentTimeMillis())).append(" ").append(text).append("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full path of a marker photo. The camera gives absolute paths, which stand as they are; a
     * bare file name is taken from the app's "roadcast" folder. A name with the ".compress_"
     * prefix (as stored on marker photos) names the compressed copy next to the photo, e.g.
     * ".compress_/dir/a.jpg" gives "/dir/.compress_a.jpg".
     */
    public String getLocalImagePath(String fileName) {
        boolean compressed = fileName.startsWith(COMPRESS_PREFIX);
        String name = compressed ? fileName.substring(COMPRESS_PREFIX.length()) : fileName;
        File file = new File(name);
        if (!file.isAbsolute())
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast", name);
        if (compressed)
            file = new File(file.getParentFile(), COMPRESS_PREFIX + file.getName());
        return file.getPath();
    }

    /**
     * Decodes a photo file (see getLocalImagePath), or null when it cannot be read.
     */
    public Bitmap getBitmapFromFileName(String fileName, Context context) {
        return BitmapFactory.decodeFile(getLocalImagePath(fileName));
    }

    /**
     * Writes a JPEG copy of the photo at quality 50 next to it, at the path that ".compress_" +
     * name (the marker's stored photo URL) resolves to.
     */
    public void saveCompressImage(String fileName, Context context) {
        Bitmap bitmap = getBitmapFromFileName(fileName, context);
        if (bitmap == null)
            return;
        try (FileOutputStream out = new FileOutputStream(getLocalImagePath(COMPRESS_PREFIX + fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource id of e.g. ("marker_app", "drawable") in this app, or 0 when there is none.
     */
    public int getResourceIdByName(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Lists the apps that can share (NamesParserShareIntent) in a dialog; a tap sends the text to
     * the chosen app. The entry without a package (facebook when it is not installed) opens its
     * web sharer with the first link of the text.
     */
    public void showShareIntentDialog(final String text, final Context context) {
        final List<ShareIntentItems> items = new NamesParserShareIntent().getData((Activity) context);
        if (items == null) {
            Toast.makeText(context, "No app to share with", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Share via")
                .setAdapter(new AdapterShare(context, items), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareIntentItems item = items.get(which);
                        Intent intent;
                        if (item.getPackageName() == null || item.getPackageName().isEmpty()) {
                            int start = text.indexOf("http");
                            String link = start >= 0 ? text.substring(start).split("\\s")[0] : text;
                            intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link)));
                        } else {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.setClassName(item.getPackageName(), item.getClassName());
                        }
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void subscribeFirebaseNotifications(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unSubscribeFirebaseNotifications(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Sends a data message to every device subscribed to the topic. The keys are the ones
     * MyFirebaseMessagingService reads; userId lets the sender's own device skip it.
     */
    public static void sendNotification(String body, int userId, boolean isChat, String title, String topic) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("body", body);
        dataMap.put("topic", topic);
        dataMap.put("title", title);
        dataMap.put("isChat", String.valueOf(isChat));
        dataMap.put("userId", String.valueOf(userId));
        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder("/topics/" + topic).setData(dataMap).build());
    }
}
