/*
 * Downloads the file named by the "url" extra on an AsyncTask and stores it in the app's external
 * files directory under the URL's last path segment. On success it hands that file to the package
 * installer; on failure it shows a toast. The activity finishes in both cases. onCreate must set
 * apkfile before the task starts, because the task writes to it and onPostExecute builds the
 * install intent from it.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Скачивает файл новой версии по ссылке из extra "url" в getExternalFilesDir(null) и передаёт его
 * установщику пакетов.
 */
public class MyUpdateVersionAct extends Activity {
    File apkfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        apkfile = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
        new MyDownloadTask().execute(url);
    }

    //--------------------------------Task MyDownloadTask----------------------
    class MyDownloadTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                // An HTTP error status makes getInputStream throw, so such a download returns
                // false like any other I/O failure.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkfile)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // AsyncTask runs onPostExecute on the main thread, so startActivity and Toast can be
            // called directly here.
            if (result) {
                //позволяет передать установщику file:// ссылку
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                startActivity(install);
            } else {
                Toast.makeText(MyUpdateVersionAct.this, "Не удалось загрузить обновление", Toast.LENGTH_LONG).show();
            }
            // Runs in both branches, leaving the installer or the previous screen in front.
            finish();
        }
    }
}
