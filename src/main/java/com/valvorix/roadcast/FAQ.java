package com.valvorix.roadcast;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the FAQ page, from the same site as the privacy policy, in a full-screen WebView built in
 * code.
 */
public class FAQ extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView=new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://www.tripshare.example/faq.html");
    }
}
