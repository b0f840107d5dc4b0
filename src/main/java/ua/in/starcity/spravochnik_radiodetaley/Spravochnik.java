/*
 * Shows a menu of three entries, each opening its own component screen, and runs an update check
 * at most once every three hours. On creation, UpdateApp compares the current time with the last
 * check time kept in MyCacheMemory. If the interval has passed, it saves the new time, probes the
 * update server on a background thread, and then, on the UI thread, fills a MyHttpURLConnect
 * request and starts MyReqTask. MyReqTask sends the request off the main thread and shows a dialog
 * while it runs. It hands the function name and the raw JSON reply to MyReturn, which opens the
 * update screen when the server answers result 1.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Spravochnik extends Activity implements View.OnClickListener {
    Context context;
    View CLSpravListPunkt1;
    View CLSpravListPunkt2;
    View CLSpravListPunkt3;

    MyCacheMemory mycache;
    /**
     * Set on the UI thread just before MyReqTask starts, and read by every stage of that task, so
     * it must exist before execute() is called.
     */
    MyHttpURLConnect myhp;
    Integer version = 1;//текущая версия приложения (целое без точки можно легко сравнивать)
    /**
     * When 1, the pause between checks drops to one second, so nearly every launch checks for an
     * update.
     */
    Integer test = 0;

    public Spravochnik() {
        context = this;
        // Only the reference is kept here; the cache is first used from onCreate, once the
        // activity is attached.
        mycache = new MyCacheMemory(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spravochnik);

        // проверка на обновление приложения
        new UpdateApp();

        // All three entries share this activity as their click listener, and onClick tells them
        // apart by view id.
        CLSpravListPunkt1 = findViewById(R.id.CLSpravListPunkt1);
        CLSpravListPunkt2 = findViewById(R.id.CLSpravListPunkt2);
        CLSpravListPunkt3 = findViewById(R.id.CLSpravListPunkt3);

        CLSpravListPunkt1.setOnClickListener(this);
        CLSpravListPunkt2.setOnClickListener(this);
        CLSpravListPunkt3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CLSpravListPunkt1: {
                Intent intent = new Intent(this, BIPOLARAct.class);
                startActivity(intent);
                break;
            }
            case R.id.CLSpravListPunkt2: {
                Intent intent = new Intent(this, MOSFETAct.class);
                startActivity(intent);
                break;
            }
            case R.id.CLSpravListPunkt3: {
                Intent intent = new Intent(this, IGBTAct.class);
                startActivity(intent);
                break;
            }
            default: {
                Toast.makeText(context, "onclick=default", Toast.LENGTH_LONG).show();
            }
        }
    }

    class UpdateApp {
        /**
         * 60 * 60 * 3 * 1000 = 10,800,000 ms.
         */
        Integer timeupdatepause = 60 * 60 * 3 * 1000;//каждые 3 часа (в миллисекундах)
        /**
         * The stored time is read as text; on first launch the default "0" makes the difference
         * huge, so a check always runs.
         */
        Long timeupdatelast = Long.valueOf(mycache.read("timeupdatelast", "0"));//последнее время проверки на обновление

        Long timenow = new Date().getTime();//текущее время

        private UpdateApp() {
            if (test == 1) {
                timeupdatepause = 1000;
            }
            // Example: last check at 1,000,000 and now 10,900,000 gives 9,900,000, which is not
            // above 10,800,000, so nothing happens.
            if ((timenow - timeupdatelast) > timeupdatepause) {
                // The time is saved before the server is probed, so an unreachable server still
                // counts as a check and the next attempt waits a full interval.
                mycache.write("timeupdatelast", String.valueOf(timenow));
                StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();//позволяет выполнять сетевые запросы в главной нити

                StrictMode.setThreadPolicy(threadPolicy);
                //проверка сервера в фоне, чтобы не держать главную нить до 3 секунд
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Below KitKat the probe is skipped and the flag stays true, so the
                        // request is tried directly.
                        boolean ishostavailable = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            ishostavailable = isHostAvailable();
                        }
                        if (ishostavailable) {
                            // The task must be started from the UI thread, and its onPreExecute
                            // shows a dialog there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myhp = new MyHttpURLConnect(context);
                                    myhp.add("action", "updateapp");
                                    myhp.add("version", String.valueOf(version));
                                    new MyReqTask().execute("updateapp");
                                }
                            });
                        }
                    }
                });
            }
        }

        //проверка доступности сервера
        boolean isHostAvailable() {
            //Instantiates a new Socket object
            try (Socket s = new Socket()) {
                //Resolves the IP address of the host
                InetAddress inetAddress = InetAddress.getByName("updates.example");
                //Creates a socket address from an IP address and a port number
                InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, 80);
                //Connects this socket to the server with a specified timeout value
                s.connect(socketAddress, 3 * 1000);
                //Returns the connection state of the socket
                return s.isConnected();
            } catch (IOException e) {
                // A failure to resolve the name or to connect within three seconds ends here, so
                // no update request is sent.
                return false;
            }
        }

    }

    /**
     * Needs both the "function" and "query" entries; if either is null, the reply is ignored.
     */
    private void MyReturn(HashMap<String, String> hmret) {
        String jsonans = hmret.get("query");
        String functionname = hmret.get("function");
        Integer result = 0;
        if (functionname != null) {
            if (jsonans != null) {
                try {
                    JSONObject basejs = new JSONObject(jsonans);
                    // Throws JSONException when the reply is not JSON or lacks "result"; the empty
                    // catch then drops it without any message.
                    result = basejs.getInt("result");
                    if ("updateapp".equals(functionname)) {//обновление приложения
                        // Any result other than 1 means no update is available, and nothing is
                        // shown.
                        if (result == 1) {//обновляем
                            Intent updateapk = new Intent(context, MyUpdateVersionAct.class);
                            updateapk.putExtra("url", "https://updates.example/arhiv/spravochnik_radiodetaley.apk");//ссылка на файл обновления
                            startActivity(updateapk);
                        }
                    } else {
                        // Reached only for function names other than "updateapp"; the toast shows
                        // the name and the raw reply.
                        Toast.makeText(context, getResources().getText(R.string.errorfunction1) + functionname + getResources().getText(R.string.errorfunction2) + jsonans, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    //--------------------------------Task MyReqTask----------------------
    class MyReqTask extends AsyncTask<String, String, HashMap<String, String>> {
        @Override
        protected HashMap<String, String> doInBackground(String... params) {
            HashMap<String, String> hmans = new HashMap<>();
            // The function name is passed back alongside the reply so that MyReturn can choose how
            // to handle it.
            hmans.put("function", params[0]);
            // The blocking network call runs here, on the task's background thread.
            hmans.put("query", myhp.query());
            return hmans;
        }


        @Override
        protected void onPostExecute(HashMap<String, String> result) {
            super.onPostExecute(result);
            // The dialog is closed before the reply is handled, so it closes even when the reply
            // is discarded.
            myhp.MyDialogStop();
            MyReturn(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // query.
            myhp.MyDialogStart();
        }
    }
}
