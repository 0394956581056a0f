package com.telvolor.myapplication.currentbooking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.telvolor.myapplication.R;

/**
 * Shows the bank page of the current-booking payment: the FinalURL of the MakePayment answer,
 * which CurrentBookingBankSelectionNew leaves in its static responce. When the gateway sends the
 * browser back to the app's own server, the payment is over and the ticket is shown.
 */
public class CurrentBankWebViewActivityNew extends AppCompatActivity {

    // The gateway hands back by opening a page of the server the MakePayment request went to.
    static final String RETURN_URL = "http://203.0.113.10/GSRTC_MobileAPI/";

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
                    startActivity(new Intent(CurrentBankWebViewActivityNew.this, CurrentBookingViewDetailsNew.class));
                    finish();
                }
            }
        });
        webView.loadUrl(CurrentBookingBankSelectionNew.responce);
    }
}
