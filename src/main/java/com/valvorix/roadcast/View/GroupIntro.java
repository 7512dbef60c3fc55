/*
 * Shows a swipeable intro of four images with a row of dot indicators and closes when the cross
 * icon is tapped. onCreate sets the layout and calls setUpViewPager, which attaches
 * HomeViewPagerAdapter, builds one dot per image, highlights the first dot and keeps the highlight
 * in step with the selected page. The dot array is created only in setupPagerIndidcatorDots, so
 * that method must run before any dot is touched.
 */
package com.valvorix.roadcast.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valvorix.roadcast.R;

public class GroupIntro extends AppCompatActivity {

    /**
     * Supplies both the pager's images and the number of dots, so adding an entry here also adds a
     * dot.
     */
    int[] images_list = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4};

    /**
     * Indexed by page position; its length equals images_list.length.
     */
    private ImageView ivArrayDotsPager[];
    private LinearLayout llPagerDots;
    private ViewPager viewPager;
    private HomeViewPagerAdapter homeViewPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_intro);

        ImageView imgCross = findViewById(R.id.imgCross);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setUpViewPager();

    }

    public void setUpViewPager() {

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        llPagerDots = (LinearLayout) findViewById(R.id.pager_dots);

        homeViewPagerAdapter = new HomeViewPagerAdapter(GroupIntro.this, images_list);
        viewPager.setAdapter(homeViewPagerAdapter);

        // Must come before the next line, which would throw on a null array.
        setupPagerIndidcatorDots();

        // The first dot is marked here because onPageSelected reports only later page changes.
        ivArrayDotsPager[0].setImageResource(R.drawable.selected_dots);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Resetting every dot and then marking one keeps exactly one highlighted:
                // selecting page 2 of 4 leaves dots 0, 1 and 3 unselected and dot 2 selected. The
                // position must be below images_list.length.
                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.unselected_dots);
                }

                ivArrayDotsPager[position].setImageResource(R.drawable.selected_dots);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void setupPagerIndidcatorDots() {

        ivArrayDotsPager = new ImageView[images_list.length];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {

            ivArrayDotsPager[i] = new ImageView(GroupIntro.this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are in pixels, 5 on each side, so neighbouring dots sit 10 pixels apart.
            layoutParams.setMargins(5, 0, 5, 0);//(left, top, right, bottom)
            ivArrayDotsPager[i].setLayoutParams(layoutParams);
            ivArrayDotsPager[i].setImageResource(R.drawable.unselected_dots);

            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a dot only sets its alpha to full; it does not change the page.
                    view.setAlpha(1.0f);
                }
            });

            llPagerDots.addView(ivArrayDotsPager[i]);
            // Raises the dot strip above its siblings so the pager is not drawn over it.
            llPagerDots.bringToFront();
        }
    }

}
