/*
 * Runs a full-screen vertical walkthrough of five pages built on VerticalIntro, then sends the
 * user onward when they skip or finish. onCreate reads an optional "source" extra into a field
 * before the base class is created. The skip and done handlers later use that field to pick the
 * next screen: an empty value goes to StartLogin and "help_menu" goes to HelpMenu. Any other value
 * leaves both buttons with no destination. Pages appear in the order they are added in init.
 */
package com.valvorix.roadcast.helper.HelpScreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.luseen.verticalintrolibrary.VerticalIntro;
import com.luseen.verticalintrolibrary.VerticalIntroItem;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.StartLogin;
import com.valvorix.roadcast.helper.HelpMenu;

/**
 * Class: VerticalTutorial
 * Performed: Shows tutorial on how to use common features of Roadcast
 * Declarations: Creates elements for tutorial screen navigation and
 * handles clicks on skip done buttons
 */
public class VerticalTutorial extends VerticalIntro {

    /**
     * Defaults to empty so that equals in the skip and done handlers never runs on null, and a
     * missing extra routes to StartLogin.
     */
    private String source = "";

    /**
     * Initializes introduction design for tutorial
     */
    @Override
    protected void init() {
        // Every page shares the same colours and text sizes; only the image, title and text
        // change. The drawables are added as first, third, second, fourth, fifth, so the page
        // order follows these calls and not the drawable names.
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.white)
                .image(R.drawable.first)
                .setTextColor("#a5a5a5")
                .setTitleColor("#000000")
                .title(getString(R.string.create_and_share_journey))
                .text(getString(R.string.create_journey_text))
                .setTextSize(16)
                .setTitleSize(20)
                .setNextTextColor("#0f9595")
                .build());

        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.white)
                .image(R.drawable.third)
                .setTextColor("#a5a5a5")
                .setTitleColor("#000000")
                .title(getString(R.string.invite_followers))
                .text(getString(R.string.invite_followers_text))
                .setTextSize(16)
                .setTitleSize(20)
                .setNextTextColor("#0f9595")
                .build());

        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.white)
                .image(R.drawable.second)
                .setTextColor("#a5a5a5")
                .setTitleColor("#000000")
                .title(getString(R.string.mark_location))
                .text(getString(R.string.mark_location_text))
                .setTextSize(16)
                .setTitleSize(20)
                .setNextTextColor("#0f9595")
                .build());

        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.white)
                .image(R.drawable.fourth)
                .setTextColor("#a5a5a5")
                .setTitleColor("#000000")
                .title(getString(R.string.instant_message))
                .text(getString(R.string.instant_chat_text))
                .setTextSize(16)
                .setTitleSize(20)
                .setNextTextColor("#0f9595")
                .build());

        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.white)
                .image(R.drawable.fifth)
                .setTextColor("#a5a5a5")
                .setTitleColor("#000000")
                .title(getString(R.string.saved_journeys))
                .text(getString(R.string.saved_journey_text))
                .setTextSize(16)
                .setTitleSize(20)
                .setNextTextColor("#0f9595")
                .build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this runs ahead of
        // super.onCreate; together with the next line it hides the title bar and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // The null check keeps source at its empty default when the extra is absent.
        if (intent.getStringExtra("source") != null) {
            source = intent.getStringExtra("source");
        }
        // Called last so that source is already set when the base class builds its screens.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFragmentChanged(int newFragmentPosition) {

    }

    @Override
    protected Integer setLastItemBottomViewColor() {
        return R.color.roadcast_color_light;
    }

    /**
     * Handles the click on skip button
     * @param view the clicked view
     */
    @Override
    protected void onSkipPressed(View view) {
        // Unlike onDonePressed, no FLAG_ACTIVITY_CLEAR_TOP is added here, so the target is started
        // on top of the current stack.
        if (source.equals("")) {
            startActivity(new Intent(getApplicationContext(), StartLogin.class));
        } else if (source.equals("help_menu")) {
            startActivity(new Intent(getApplicationContext(), HelpMenu.class));
        }
    }

    /**
     * Handles the clicks on done button
     */
    @Override
    protected void onDonePressed() {
        if (source.equals("")) {
            Intent intent = new Intent(getApplicationContext(), StartLogin.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing StartLogin in the
            // task, including this tutorial, instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (source.equals("help_menu")) {
            // Same clear-top behaviour as above, aimed at HelpMenu when the tutorial was opened
            // from the help menu.
            Intent intent = new Intent(getApplicationContext(), HelpMenu.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        // Applies the slide-in and slide-out animations every time the activity resumes, not only
        // on first launch.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        super.onResume();
    }
}
