/*
 * Downloads a chat attachment from a URL into a roadcast folder on external storage in the
 * background. It records the outcome as a status code on the message through RealmManagerClass.
 * The first argument is the URL, and the second supplies both the file name and the message id. A
 * file name that resolves outside the folder, or any IOException, sets status 0 and returns false,
 * which shows a retry toast. A completed download sets status 2.
 */
package com.valvorix.roadcast.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TaskDownloadAttachment extends AsyncTask<String, Void, Boolean> {

    /**
     * Size of the read buffer: 1024 × 1024 = 1,048,576 bytes per read call.
     */
    private static final int MEGABYTE = 1024 * 1024;

    private Context context;

    public TaskDownloadAttachment(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        String fileUrl = args[0];
        String fileName = args[1];
        String messageId = args[1];
        File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/roadcast");

        if (!directory.exists()) {
            directory.mkdir();

        }

        // The name is joined to the folder before validation, so a name containing path segments
        // such as ../ is caught by the check below.
        File file = new File(directory, fileName);

        if (!isInsideDirectory(directory, file)) {
            RealmManagerClass manager = new RealmManagerClass();
            manager.changeChatMessageAttachmentStatus(messageId, 0);

            return false;
        }

        try {
            // createNewFile leaves an existing file in place, and FileOutputStream then overwrites
            // its contents.
            file.createNewFile();
            downloadFile(fileUrl, file, messageId);

        } catch (IOException e) {
            e.printStackTrace();

            RealmManagerClass manager = new RealmManagerClass();
            manager.changeChatMessageAttachmentStatus(messageId, 0);

            // Removes the partially written file, so a failed download leaves no file behind.
            file.delete();

            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {

            Toast.makeText(context, "please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            // The separator is appended so that a sibling folder such as roadcast2 does not pass
            // the prefix test. Any path that cannot be resolved counts as outside.
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadFile(String fileUrl, File file, String messageId) throws IOException {

        URL url = new URL(fileUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        urlConnection.connect();

        InputStream inputStream = urlConnection.getInputStream();
        FileOutputStream fileOutputStream = new FileOutputStream(file);

        byte[] buffer = new byte[MEGABYTE];
        int bufferLength = 0;

        // read returns -1 at the end of the stream, which ends the loop; each chunk is written
        // with its actual length.
        while ((bufferLength = inputStream.read(buffer)) > 0) {
            fileOutputStream.write(buffer, 0, bufferLength);
        }
        fileOutputStream.close();

        // Status 2 is set only after every byte has been written and the output file is closed.
        RealmManagerClass manager = new RealmManagerClass();
        manager.changeChatMessageAttachmentStatus(messageId, 2);

    }
}
