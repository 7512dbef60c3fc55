/*
 * Lets a user photograph and save a personal map marker. On creation it checks camera permission
 * and opens the camera screen for a result. The comma-separated file names it returns are appended
 * to fileList, with a matching entry in uploadStatus, and BuildTable redraws a three-column
 * thumbnail grid whose taps toggle positions in selectedIndexes. Delete removes the selected
 * positions from both lists. Save passes the title, description and files to
 * RealmManagerClass.addPersonalMarker with this activity as the MarkerDelegate, whose
 * onMarkerSaved forwards the marker to FirebaseHandler. Once photos exist, back and cancel ask for
 * confirmation in a dialog.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.delegates.MarkerDelegate;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.ConnectionDetector;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.opencamera.MainActivity;

public class MarkerActivity extends Activity implements OnClickListener, MarkerDelegate {

    /**
     * File names returned by the camera, in capture order; position i here is also position i in
     * uploadStatus and thumbnail i in the grid.
     */
    ArrayList<String> fileList = new ArrayList<>();
    /**
     * Runs parallel to fileList: every added file gets true, and deletes remove the same position,
     * so both lists keep the same length.
     */
    List<Boolean> uploadStatus = new ArrayList<>();
    /**
     * Positions in fileList of the thumbnails currently tapped. They are only valid for the
     * current table, so they are cleared whenever a delete or a new photo rebuilds it.
     */
    List<Integer> selectedIndexes = new ArrayList<>();

    Context context;
    private static final String TAG = MarkerActivity.class.getSimpleName();
    /**
     * Passed to startActivityForResult in takePicture and matched in onActivityResult.
     */
    static final int REQUEST_CAPTURE_IMAGE = 1;

    private TableLayout table_layout;
    private EditText title, desc;
    private boolean isLeader;
    private Button saveMarker;
    private RealmManagerClass realmManagerClass;
    CommonMethods commonMethods;
    SessionManager sessionManager;
    ConnectionDetector connectionDetector;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        connectionDetector = new ConnectionDetector(getApplicationContext());
	    commonMethods = new CommonMethods(getApplicationContext());
        sessionManager = new SessionManager(getApplicationContext());
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        context = getApplicationContext();

        ImageView addMedia = (ImageView) findViewById(R.id.add);
        ImageView deleteMedia = (ImageView) findViewById(R.id.delete);
        title = (EditText) findViewById(R.id.title);
        desc = (EditText) findViewById(R.id.desc);
        saveMarker = (Button) findViewById(R.id.save_marker);
        Button cancelMarker = (Button) findViewById(R.id.cancel_marker);
        table_layout = (TableLayout) findViewById(R.id.tablelayout);

        addMedia.setOnClickListener(this);
        deleteMedia.setOnClickListener(this);
        saveMarker.setOnClickListener(this);
        cancelMarker.setOnClickListener(this);

        // Defaults to false; it chooses the home screen after a cancelled first capture, the
        // marker count behind the title hint, the flag stored with the marker and whether the
        // calling screen is restarted after saving.
        isLeader = getIntent().getBooleanExtra("isLeader",false);
        // The camera opens as soon as the screen is created; without permission it is requested
        // first, and takePicture then runs from onRequestPermissionsResult once the user grants
        // it.
        if (ContextCompat.checkSelfPermission(MarkerActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MarkerActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        }else{
            takePicture();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(REQUEST_CAPTURE_IMAGE == requestCode){
            if(resultCode == RESULT_OK){
                // Empty pieces are skipped, so "a.jpg,,b.jpg," adds two files.
                String filenames = intent.getStringExtra("filenames");
                String[] files = filenames.split(",");
                for(String f: files) {
                    if (!f.isEmpty()) {
                        fileList.add(f);
                        uploadStatus.add(true);
                    }
                }
                // The rebuilt thumbnails all start untinted, so any earlier selection is dropped
                // to match what the user sees.
                selectedIndexes.clear();
                BuildTable(fileList);
            }else if (resultCode == RESULT_CANCELED && fileList.size() == 0){
                    // A cancelled camera leaves only a screen holding no photo, for the user's own home.
                    Intent i=new Intent(context, isLeader ? HomeActivityForLeader.class : HomeActivityForFollower.class);
                    startActivity(i);
                    finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no photos the screen closes directly; otherwise the user must confirm, since
        // leaving discards the captured photos.
        if(fileList.size() == 0)
            super.onBackPressed();
        else if(title.getText().toString().trim().isEmpty() && fileList.size()==0)
            super.onBackPressed();
        else
            showStopCastingDialog("TRIPSHARE", "Do you want to cancel marker?",null);
    }

    /**
     * The OK button clears the temporary marker kept in the session, hides the keyboard and
     * returns to HomeActivity. The Cancel button only closes the dialog, leaving the screen as it
     * was.
     */
    private void showStopCastingDialog(String title, String message, final View v) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkerActivity.this.title.clearFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                sessionManager.clearTempMarker();
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(),HomeActivity.class);
                // If HomeActivity is already in the task, the activities above it are finished
                // instead of a new copy being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * A single-button message dialog that reuses the stop dialog layout with the cancel button
     * hidden; OK only dismisses it.
     */
    private void showNotificationDialog(String message, final View v) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        dialog.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * The result comes back to onActivityResult under REQUEST_CAPTURE_IMAGE.
     */
    private void takePicture(){
        Intent i = new Intent(this,MainActivity.class);
        startActivityForResult(i,REQUEST_CAPTURE_IMAGE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:{
                    if (ContextCompat.checkSelfPermission(MarkerActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MarkerActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }else{
                        takePicture();
                    }
            }
                break;
            case R.id.save_marker:{
                String hint = title.getHint().toString();
                // An empty title falls back to the hint BuildTable set, such as "Marker-3".
                String t = title.getText().toString().isEmpty() ? hint : title.getText().toString();
                if(fileList==null || fileList.size()==0){
                    showNotificationDialog("Please take a picture to upload.",v);
                    return;
                }
                // Disabled so a second tap cannot store the marker twice; nothing here enables it
                // again, because the screen finishes in onMarkerSaved.
                saveMarker.setEnabled(false);
                // Passes the whole file list, the leader flag, the stored user id, the user's
                // colour and full name, and this activity as the delegate to call back.
                realmManagerClass.addPersonalMarker(t,desc.getText().toString(),fileList,"I",Boolean.valueOf(isLeader),realmManagerClass.getUserId(),this,realmManagerClass.getUser().getColor(),realmManagerClass.getUser().getFullName());
            }
            break;
            case R.id.cancel_marker:{
                // With an empty title and no photos this takes the back path, which leaves
                // directly; otherwise the user confirms first.
                if(title.getText().toString().trim().isEmpty() && fileList.size()==0)
                    onBackPressed();
                else
                    showStopCastingDialog("TRIPSHARE", "Do you want to cancel marker?",null);
            }
            break;
            case R.id.delete: {

                // Sorting then reversing removes the highest positions first, so lower ones stay
                // valid: with files [a,b,c,d] and selection [0,2], c goes before a. Ascending
                // order would remove a first, shift c to position 1 and then delete d.
                Collections.sort(selectedIndexes);
                Collections.reverse(selectedIndexes);
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    // index is a primitive int, so List.remove(int) removes by position, not by
                    // value.
                    int index = selectedIndexes.get(i);
                    fileList.remove(index);
                    uploadStatus.remove(index);
                }
                selectedIndexes.clear();
                BuildTable(fileList);
            }
            break;
        }
    }

    @Override
    public void onMarkerSaved(MarkersPojo markersPojo,boolean refreshAdapter) {
        finish();
        FirebaseHandler.getInstance().addPersonalMarker(markersPojo,realmManagerClass.getUserId(), refreshAdapter);
        // The live room does not echo the leader's own marker back, so the leader host that opened
        // this screen gets its id ("markerId") to put it on its map.
        if (isLeader)
            startActivity(new Intent().setComponent(getCallingActivity()).putExtra("markerId", markersPojo.getUniqueId()));
    }


    /**
     * Each call rebuilds the whole grid from the list. It focuses the title, renews its hint and
     * starts a new row every three thumbnails, so five files give a row of three and a row of two.
     */
    private void BuildTable(List<String> fileList) {
        title.setFocusable(true);
        title.requestFocus();
        // Counts the stored personal markers of the leader kind (1) or the follower kind (0); a
        // count of 4 gives the hint "Marker-4".
        int markersCount = realmManagerClass.getPersonalMarkersCount((isLeader==true)?1:0);
        title.setHint("Marker-"+markersCount);
        table_layout.removeAllViews();
	    TableRow row = null;
	    int columnCount = 3;
        for (int index = 0; index < fileList.size(); index++) {
            // Index 0 always starts a row, so row is never null when a thumbnail is added.
            if (index % columnCount == 0) {
                row = new TableRow(this);
                row.setPadding(0, 5, 0, 5);
                table_layout.addView(row);
            }
            // A final copy of the position for the click listener; it stays valid until the next
            // rebuild.
            final int i = index;
            final ImageView iv = new ImageView(this);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Each thumbnail is a square one third of the screen width, so a 1080-pixel-wide
            // display gives 360 by 360.
            iv.setLayoutParams(new TableRow.LayoutParams((int) (width / (double) columnCount), (int) (width / (double) columnCount)));
            iv.setPadding(5, 0, 5, 0);
	        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles selection. The entry is found with indexOf because remove(i)
                    // on an int would remove by position rather than the value i. The tint marks a
                    // selected thumbnail.
                    if (selectedIndexes.contains(i)) {
                        int index = selectedIndexes.indexOf(i);
                        selectedIndexes.remove(index);
                        iv.clearColorFilter();
                    } else {
                        selectedIndexes.add(i);
                        iv.setColorFilter(Color.parseColor("#0f9595"), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                }
            });
            // For every file on every rebuild, the bitmap is loaded and saveCompressImage is run
            // on the same file name.
            Bitmap mImageBitmap = commonMethods.getBitmapFromFileName(fileList.get(index),getApplicationContext());
            commonMethods.saveCompressImage(fileList.get(index),getApplicationContext());
	        iv.setImageBitmap(mImageBitmap);
            iv.setCropToPadding(true);
            row.addView(iv);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // If permission is denied, only a toast is shown, and the screen keeps whatever photos it
        // already has.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(this, "The app is not permitted to use camera", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
