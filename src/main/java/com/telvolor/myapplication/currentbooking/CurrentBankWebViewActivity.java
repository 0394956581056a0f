package com.telvolor.myapplication.currentbooking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.MenuActivity;

/**
 * Bank page of the older current-booking flow: the Column1 of its MakePayment answer, left by
 * CurrentBookingBankSelection in its static responce. That flow has no ticket screen of its own
 * (CurrentBookingViewDetailsNew shows the newer flow's data), so when the gateway sends the
 * browser back to the app's server the purchase ends on the home screen, as the newer one does.
 */
public class CurrentBankWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bank_web_view_new);

        WebView webView = findViewById(R.id.bank_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith(CurrentBankWebViewActivityNew.RETURN_URL)) {
                    // Stopped so the return page opens the next screen only once.
                    view.stopLoading();
                    Intent intent = new Intent(CurrentBankWebViewActivity.this, MenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        webView.loadUrl(CurrentBookingBankSelection.responce);
    }
}
