package com.welnetix.lockersgha.duplicates;

import android.content.Context;
import android.os.AsyncTask;

public class DuplicacyRefreshAsyncTask extends AsyncTask<String, String, String> {
    public static boolean stopExecuting;

    public DuplicacyRefreshAsyncTask(Context context) {
    }

    @Override
    protected String doInBackground(String... strings) {
        return "";
    }
}
