package com.welnetix.lockersgha.toolbox_module;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.HomeActivity;
import com.welnetix.lockersgha.R;

/**
 * A browser that keeps nothing: it saves no form data, and clears its cache, history and cookies
 * when it closes.
 */
public class PrivateBrowser extends AppCompatActivity implements View.OnClickListener {
    private EditText et_address;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_browser);
        et_address = (EditText) findViewById(R.id.et_address);
        webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.btn_go).setOnClickListener(this);
        // Pages and their links open here rather than in another browser that would keep them.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSaveFormData(false);
    }

    /** Loads the typed address, with https:// when it has no scheme; an empty one does nothing. */
    @Override
    public void onClick(View v) {
        String address = et_address.getText().toString().trim();
        if (address.isEmpty()) {
            return;
        }
        if (!HomeActivity.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.tabs_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!address.matches("[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            address = "https://" + address;
        }
        webView.loadUrl(address);
    }

    @Override
    protected void onDestroy() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        CookieManager.getInstance().removeAllCookie();
        super.onDestroy();
    }
}
