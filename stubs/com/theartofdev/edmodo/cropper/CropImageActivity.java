// Stand-in for the image cropper's crop screen. Without a user to drag a frame, it crops the
// largest centred rectangle of the asked aspect ratio (the whole image when the ratio is not
// fixed); an oval crop makes the pixels outside the ellipse transparent and is saved as PNG, a
// rectangle as JPEG. The file goes to the cache dir and its Uri is returned with RESULT_OK; an
// image that cannot be read returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        try {
            Uri cropped = crop((Uri) request.getParcelableExtra(CropImage.EXTRA_SOURCE),
                    request.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false),
                    request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                    request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1),
                    CropImageView.CropShape.OVAL.name().equals(request.getStringExtra(CropImage.EXTRA_SHAPE)));
            result.putExtra(CropImage.EXTRA_RESULT_URI, cropped);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri crop(Uri source, boolean fixAspectRatio, int aspectX, int aspectY, boolean oval)
            throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("Cannot decode image " + source);
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (fixAspectRatio) {
            // Wider than the ratio: keep the full height; otherwise keep the full width.
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = Math.max(1, (int) Math.round((double) height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) Math.round((double) width * aspectY / aspectX));
            }
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;

        int[] pixels = new int[cropWidth * cropHeight];
        image.getPixels(pixels, 0, cropWidth, left, top, cropWidth, cropHeight);
        if (oval) {
            double rx = cropWidth / 2.0;
            double ry = cropHeight / 2.0;
            for (int y = 0; y < cropHeight; y++) {
                for (int x = 0; x < cropWidth; x++) {
                    double dx = (x + 0.5 - rx) / rx;
                    double dy = (y + 0.5 - ry) / ry;
                    if (dx * dx + dy * dy > 1) {
                        pixels[y * cropWidth + x] = Color.TRANSPARENT;
                    }
                }
            }
        }
        Bitmap cropped = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        cropped.setPixels(pixels, 0, cropWidth, 0, 0, cropWidth, cropHeight);

        File file = File.createTempFile("cropped", oval ? ".png" : ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
        return Uri.fromFile(file);
    }
}
