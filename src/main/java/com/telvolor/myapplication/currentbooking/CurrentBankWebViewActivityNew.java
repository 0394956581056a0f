package com.telvolor.myapplication.currentbooking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvolor.myapplication.R;

/**
 * The bank page of every payment: the caller hands it the gateway's address (URL) and the screen
 * that follows a paid payment (NEXT). When the gateway sends the browser back to the app's own
 * server, the payment is over: paid, the next screen opens; otherwise the user is told and is back
 * at the bank choice.
 */
public class CurrentBankWebViewActivityNew extends AppCompatActivity {

    // The gateway hands back by opening a page of the server the MakePayment request went to.
    static final String RETURN_URL = "http://203.0.113.10/GSRTC_MobileAPI/";
    public static final String URL = "url", NEXT = "next";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bank_web_view_new);

        WebView webView = findViewById(R.id.bank_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith(RETURN_URL)) {
                    // Stopped so the return page opens the next screen only once.
                    view.stopLoading();
                    if ("success".equals(Uri.parse(url).getQueryParameter("status"))) {
                        startActivity(new Intent(CurrentBankWebViewActivityNew.this, (Class<?>) getIntent().getSerializableExtra(NEXT)));
                    } else {
                        Toast.makeText(CurrentBankWebViewActivityNew.this, "Payment not completed, please try again", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
