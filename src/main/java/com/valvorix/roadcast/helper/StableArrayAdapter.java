/*
 * Shows a list of NotificationType items, each row with a message and a time. Recycled rows reuse
 * a holder stored in the view's tag. The touch listener passed to the constructor is attached to
 * each row's lnr_side_1 layout, so one listener receives touches from every row.
 */
package com.valvorix.roadcast.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvorix.roadcast.R;

import java.util.ArrayList;

public class StableArrayAdapter extends BaseAdapter {
	private static final String TAG = StableArrayAdapter.class.getSimpleName();
	private ArrayList<NotificationType> notifications;
	private LayoutInflater mInflater;


	private final Context mContext;


	public StableArrayAdapter(Context context, ArrayList<NotificationType> notifications,View.OnTouchListener mTouchListener) {
		this.notifications = notifications;
		this.mContext=context;
		mInflater = LayoutInflater.from(context);
		this.mTouchListener=mTouchListener;
	}

	@Override
	public int getCount() {
		return notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell the rows apart.
		return 0;
	}

	View.OnTouchListener mTouchListener;



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v;
		if (convertView == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.row_notification, parent, false);
			holder.message = (TextView) v.findViewById(R.id.notify_text);
			holder.lnr_side_1 = (LinearLayout)v.findViewById(R.id.lnr_side_1);
			holder.time=(TextView)v.findViewById(R.id.time_text);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			v = convertView;
		}

		// Concatenating with "" hands setText a String whatever type getMessage returns.
		holder.message.setText(notifications.get(position).getMessage() + "");
		holder.time.setText(notifications.get(position).getTime());
		holder.lnr_side_1.setOnTouchListener(mTouchListener);

		return v;
	}


	class ViewHolder {

		TextView message;
		LinearLayout lnr_side_1;
		TextView time;
	}


}
