/*
 * Shows the privacy policy page by making a full-screen WebView the content view and loading the
 * policy's web address into it.
 */
package com.valvorix.roadcast;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView=new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://www.tripshare.example/privacy-policy.html");
    }
}
