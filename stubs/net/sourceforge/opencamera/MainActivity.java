// Stand-in for the Open Camera app's capture screen. The camera is a device that is not here: on
// start this screen "captures" one picture, a small JPEG it draws (the capture time written on a
// plain background) and compresses with Bitmap.compress into the app's external pictures dir
// (the cache dir when there is none), and returns RESULT_OK with the file's absolute path in the
// "filenames" extra, a comma-joined String as the caller reads it. A failed write returns
// RESULT_CANCELED.
package net.sourceforge.opencamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            File picture = capture();
            setResult(RESULT_OK, new Intent().putExtra("filenames", picture.getAbsolutePath()));
        } catch (IOException e) {
            Log.e("OpenCamera", "capture failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File capture() throws IOException {
        Date now = new Date();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now);

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // The background colour follows the capture time, so successive pictures differ.
        bitmap.eraseColor(Color.HSVToColor(new float[]{(now.getTime() / 1000 % 360), 0.5f, 0.9f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        new Canvas(bitmap).drawText(stamp, 16, HEIGHT / 2f, paint);

        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getCacheDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
        return file;
    }
}
