/*
 * Backs a list view of share targets: each ShareIntentItems becomes a row from the item_share
 * layout that shows its icon and name. Rows are recycled through a ViewHolder stored as the row's
 * tag, so the child views are looked up only when a row is first inflated.
 */
package com.valvorix.roadcast.helper.shareintent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvorix.roadcast.R;

import java.util.List;

public class AdapterShare extends BaseAdapter {

	private  LayoutInflater mInflater;
	 
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up after
	 * notifyDataSetChanged.
	 */
	private  List<ShareIntentItems> items;
	private Context context;
	 public AdapterShare(Context context, List<ShareIntentItems> results){
		 mInflater = LayoutInflater.from(context);
		 
		 items = results;
		 this.context=context;
	 }
	@Override
	public int getCount() {
		 return items.size();

	}

	@Override
	public Object getItem(int position) {
		 return items.get(position);

	}

	@Override
	public long getItemId(int position) {
		 // The position serves as the id, so an item gets a new id whenever it moves in the list.
		 return position;

	}

	class ViewHolder {
		ImageView logo;
		TextView name;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
	    if (convertView == null) {
	      // Inflated with no parent, so layout parameters on the layout's root are not applied.
	      convertView = mInflater.inflate(R.layout.item_share, null);
	      holder = new ViewHolder();
	      holder.name = (TextView) convertView.findViewById(R.id.txtView);
	      holder.logo = (ImageView) convertView.findViewById(R.id.imageShareView);
	      convertView.setTag(holder);
	      convertView.setTag(R.id.txtView, holder.name);
		  convertView.setTag(R.id.imageShareView, holder.logo);
	      
		} else {
	      // A recycled row already carries the holder set in the branch above, so only its content
	      // needs rebinding.
	      holder = (ViewHolder) convertView.getTag();
	    }

	    // These tags are overwritten on every bind, so they always hold the position of the row
	    // now shown, not the one the view was first built for.
	    holder.name.setTag(position); 
	    holder.logo.setTag(position);
	      
	    holder.name.setText(items.get(position).getName());
	    holder.logo.setImageDrawable(items.get(position).getImageName());
	    
	    return convertView;
	}

}
