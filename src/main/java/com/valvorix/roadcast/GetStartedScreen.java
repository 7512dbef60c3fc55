/*
 * Full-screen welcome screen whose single image button opens the VerticalTutorial activity.
 */
package com.valvorix.roadcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.valvorix.roadcast.helper.HelpScreens.VerticalTutorial;
import com.valvorix.roadcast.helper.session.SessionManager;

public class GetStartedScreen extends AppCompatActivity {
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or the framework throws; the
        // fullscreen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Remove notification bar
        this.setContentView(R.layout.activity_get_started_screen);

        sessionManager = new SessionManager(this);


        ImageButton btn = findViewById(R.id.imagebtn);

        // Each tap starts VerticalTutorial without finishing this activity.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), VerticalTutorial.class);
                startActivity(intent);
            }
        });
    }
    }
