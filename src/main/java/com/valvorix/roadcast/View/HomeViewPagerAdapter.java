/*
 * Supplies a fixed number of pager pages, each an inflated slider row showing one image resource
 * taken from the array given at construction.
 */
package com.valvorix.roadcast.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.valvorix.roadcast.R;

class HomeViewPagerAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private int[] images_list;
    private Context context;

    public HomeViewPagerAdapter(Context context,int[] images_list) {
        this.context = context;
        this.images_list = images_list;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so comparing by identity is
        // enough.
        return view == (View) o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The row is inflated without attaching to the container, then added by hand just below.
        View view = layoutInflater.inflate(R.layout.row_slider_image,container,false);
        AppCompatImageView imageView = view.findViewById(R.id.img);
        imageView.setImageResource(images_list[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The count does not follow images_list.length; positions 0 to 3 are read from the array,
        // so it needs at least four entries.
        return 4;
    }
}
