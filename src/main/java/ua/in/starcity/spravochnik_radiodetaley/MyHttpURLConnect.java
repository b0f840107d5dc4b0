/*
 * Collects form fields into one URL-encoded body, sends it in a single POST and returns the whole
 * response text, or null on any I/O failure; it also shows and hides a progress dialog. add must
 * run before query, because query sends only what postdata holds at that moment. postdata is never
 * cleared, so a second query resends the earlier fields plus any added since.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Запрос к серверу обновлений: поля формы, собранные через add, уходят POST-ом
 * (application/x-www-form-urlencoded, UTF-8), query возвращает тело ответа или null при ошибке.
 */
public class MyHttpURLConnect {
    Context context;
    ProgressDialog progressdialog;
    /**
     * Body being built, with pairs joined by '&'; for example add("a","1") then add("b","x y")
     * gives "a=1&b=x+y", since URLEncoder turns a space into '+'.
     */
    StringBuilder postdata = new StringBuilder();

    public MyHttpURLConnect(Context cont) {
        context = cont;
    }

    public void add(String name, String value) {
        try {
            if (postdata.length() > 0) postdata.append('&');
            postdata.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (IOException e) {
            // Every Java runtime supports UTF-8, so encode does not throw here in practice.
            throw new AssertionError(e);
        }
    }

    public String query() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http://updates.example/").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(postdata.toString().getBytes("UTF-8"));
            }
            // ответ с кодом ошибки бросает IOException в getInputStream
            StringBuilder answer = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) answer.append(line);
            }
            return answer.toString();
        } catch (IOException e) {
            // Failures to connect, to write the body or to read the answer all return the same
            // null, so a caller cannot tell them apart.
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public void MyDialogStart() {
        progressdialog = new ProgressDialog(context);
        progressdialog.setMessage("Проверка обновления...");
        progressdialog.show();
    }

    public void MyDialogStop() {
        // MyDialogStart must have run first; progressdialog stays null until it does.
        progressdialog.dismiss();
    }
}
