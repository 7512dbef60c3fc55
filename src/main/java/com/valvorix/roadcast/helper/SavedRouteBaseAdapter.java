/*
 * Backs a sticky-header list of saved routes: each position gets a header with the route name and
 * a row with date, counts, distance, first note and a thumbnail. The row buttons open an edit-name
 * dialog, a delete confirmation, a share dialog or the route detail screen. Edit and delete post
 * to the server, and when the reply's "fields" value is "1" they update the local Realm store and
 * tell the hosting context through SavedRouteCommunicator. A name filter narrows the list by
 * swapping savedRoutes for a filtered list.
 */
package com.valvorix.roadcast.helper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.RouteDetail;
import com.valvorix.roadcast.asyncTasks.DeleteSavedRoute;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.delegates.SavedRouteCommunicator;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SavedRouteBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter, Filterable {
	private static final String TAG = SavedRouteBaseAdapter.class.getSimpleName();
	private final Context mContext;
	/**
	 * The list the adapter currently shows. The filter replaces this reference instead of editing
	 * its contents.
	 */
	private ArrayList<RoutePojo> savedRoutes;
	private LayoutInflater mInflater;
	private SavedRouteCommunicator savedRouteCommunicator;
	private RealmManagerClass realmManagerClass;
	/**
	 * Created lazily by getFilter and then kept, so the full list it captures survives between
	 * filter calls.
	 */
	private ValueFilter valueFilter;
	private CommonMethods commonMethods;

	public SavedRouteBaseAdapter(Context context, ArrayList<RoutePojo> savedRoutes,RealmManagerClass realmManagerClass) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.savedRoutes = savedRoutes;
		commonMethods = new CommonMethods(mContext);
		this.realmManagerClass = realmManagerClass;
		// The context must implement SavedRouteCommunicator, or this cast throws
		// ClassCastException.
		savedRouteCommunicator= (SavedRouteCommunicator) mContext;
	}

	@Override
	public int getCount() {
		return savedRoutes.size();
	}

	@Override
	public Object getItem(int position) {
		return savedRoutes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so after filtering the same id names a different route.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.row_saved_route,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		}else
		{
			holder = (ViewHolder) convertView.getTag();
			// A recycled row may still show the previous route's bitmap until the new image or
			// placeholder is set.
			holder.firstPhoto.setImageBitmap(null);
		}

		final RoutePojo route = savedRoutes.get(position);
		if(route!=null){
			// The description shows the first marker's note. It is hidden when the route has no
			// markers or that note is empty.
			if(route.getMarker().size() ==0){
				holder.desc.setVisibility(View.GONE);
			}
			else{
				if(route.getMarker().get(0).getNote().isEmpty()) {
					holder.desc.setVisibility(View.GONE);
				}else {
					holder.desc.setVisibility(View.VISIBLE);
					holder.desc.setText(route.getMarker().get(0).getNote());
				}
			}
		}

		String createdDate = commonMethods.convertDateSavedRoute(route.getStartTime());
		holder.timeDesc.setText(createdDate);

		// Counts images across all markers, so markers with 2, 0 and 3 images give 5. A count of
		// zero also selects the placeholder below.
		int totalPhotos = 0;
		for(int i=0;i<route.getMarker().size();i++){
			for(int j=0;j<route.getMarker().get(i).getImages().size();j++)
			{
				totalPhotos++;
			}
		}
		holder.noOfLocations.setText(route.getMarker().size()+mContext.getString(R.string.locations));
		holder.noOfPhotos.setText(totalPhotos +" Photos");
		holder.distance.setText("Distance - "+route.getDistance());

		// The thumbnail is the first image of the first marker; without one the placeholder is
		// shown. A stored path that already contains "personalmarkerimage" is appended to the base
		// URL as is. Otherwise the folder is added, so "a.jpg" becomes
		// ".../personalmarkerimages/a.jpg".
		if(totalPhotos > 0 && route.getMarker().get(0).getImages().size() > 0){
			String firstPhotoURL;
			if(route.getMarker().get(0).getImages().get(0).getPhotoURL().contains("personalmarkerimage")) {
				firstPhotoURL = "https://api.example/webserviceos_followme_api/"+route.getMarker().get(0).getImages().get(0).getPhotoURL();
			}
			else {
				firstPhotoURL = "https://api.example/webserviceos_followme_api/personalmarkerimages/"+route.getMarker().get(0).getImages().get(0).getPhotoURL();
			}

			Glide.with(mContext)
					.load(OkRetro.serverUrl(firstPhotoURL))
					.into(holder.firstPhoto);

		}else {
			// A load still running for the route this row showed before must not replace it.
			Glide.clear(holder.firstPhoto);
			holder.firstPhoto.setImageResource(R.drawable.placeholder);
		}



		// Listeners are set on every bind, not only on inflate, so the buttons of a recycled row
		// act on the route at the current position.
		holder.editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Edit and delete both check connectivity first, and show a toast instead of a
				// dialog when offline.
				SessionManager sessionManager = new SessionManager(mContext);
				if(sessionManager.isInternetAvailable())
				showEditDialog("Edit Title",route.getName(),route.getTokenId());
				else
					Toast.makeText(mContext,"Internet not available, Please try again later",Toast.LENGTH_SHORT).show();
			}
		});

		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String deleteRouteId =route.getTokenId();

				SessionManager sessionManager = new SessionManager(mContext);
				if(sessionManager.isInternetAvailable())
				showConfirmDeleteDialog("Delete this Journey ?",deleteRouteId);
				else
					Toast.makeText(mContext,"Internet not available, Please try again later",Toast.LENGTH_SHORT).show();

			}
		});

		holder.shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String routeId =route.getTokenId();

				// The share text is the user's full name and the route name, followed by a link
				// built from the route's token id.
				String firstPart =realmManagerClass.getUser().getFullName()+" shared a journey with you '"+route.getName()+"' via RoadCast. \n";
				commonMethods.showShareIntentDialog(firstPart+ shareRoute(routeId),mContext);
			}
		});
		holder.rowRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen receives the route's token id under the "routeId" extra.
				Intent intent= new Intent(mContext,RouteDetail.class);
				intent.putExtra("routeId",route.getTokenId());
				mContext.startActivity(intent);

			}
		});
		return convertView;
	}

	/**
	 * Appends the token id as the value of the pin query parameter.
	 */
	private String shareRoute(String routeId) {
		return "https://share.example/pin?pin="+routeId;
	}

	/**
	 * ButterKnife fills these fields through the generated binding class, so the row layout must
	 * contain every bound id.
	 */
	public class ViewHolder{
		@BindView(R.id.firstPhoto)
		ImageView firstPhoto;
		@BindView(R.id.shareBtn)
		ImageView shareBtn;
		@BindView(R.id.noOfPhotos)
		TextView noOfPhotos;
		@BindView(R.id.timeDesc)
		TextView timeDesc;
		@BindView(R.id.noOfLocations)
		TextView noOfLocations;
		@BindView(R.id.distance)
		TextView distance;
		@BindView(R.id.desc)
		TextView desc;
		@BindView(R.id.editBtn)
		ImageButton editBtn;
		@BindView(R.id.deleteBtn)
		ImageButton deleteBtn;
		@BindView(R.id.row_root)
		LinearLayout rowRoot;

		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}

	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		View view;
		// Header views get their own holder because they inflate a different layout from the rows.
		if (convertView == null) {
			holder = new HeaderViewHolder();
			view = mInflater.inflate(R.layout.row_savedroute_header, parent, false);
			holder.markerTitle = (TextView) view.findViewById(R.id.markerTitle);
			view.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
			view = convertView;
		}

		String title = savedRoutes.get(position).getName();
		holder.markerTitle.setText(title);

		return view;
	}

	@Override
	public long getHeaderId(int position) {
		// Each position gets its own header id, so every route shows a separate header with its
		// name instead of being grouped with others.
		return (position);
	}


	private class HeaderViewHolder{
		TextView markerTitle;
	}

	@Override
	public Filter getFilter() {
		if (valueFilter == null) {

			valueFilter = new ValueFilter();
		}
		return valueFilter;
	}

	/**
	 * savedRouteTemp keeps the full list from the first filter call. Later calls match against it,
	 * so each constraint filters the complete set rather than the previous result. savedRoutes,
	 * which the list reads, changes only in publishResults on the UI thread.
	 */
	private class ValueFilter extends Filter {
		ArrayList<RoutePojo> savedRouteTemp;

		//Invoked in a worker thread to filter the data according to the constraint.
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if(savedRouteTemp==null)
				savedRouteTemp=savedRoutes;
			// Matching is a case-insensitive substring test on the route name, so "lake" matches
			// "Blue Lake Loop". A null or empty constraint returns the whole captured list.
			if (constraint != null && constraint.length() > 0) {
				ArrayList<RoutePojo> filterList = new ArrayList<>();
				for (int i = 0; i < savedRouteTemp.size(); i++) {
					RoutePojo pojo=savedRouteTemp.get(i);
					if ((pojo
							.getName())
							.toUpperCase()
							.contains(
									constraint.toString().toUpperCase())) {

						filterList.add(savedRouteTemp.get(i));
					}
				}

				results.count = filterList.size();
				results.values = filterList;
			} else {
				results.count = savedRouteTemp.size();
				// After the search is cleared, savedRoutes and savedRouteTemp become the same list
				// object again.
				results.values = savedRouteTemp;
			}
			return results;

		}

		//Invoked in the UI thread to publish the filtering results in the user interface.
		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// performFiltering always stores an ArrayList<RoutePojo> here, which is what this cast
			// relies on.
			savedRoutes = (ArrayList<RoutePojo>) results.values;
			notifyDataSetChanged();
		}

	}

	/**
	 * Shows a cancelable confirmation dialog. OK closes it and starts DeleteSavedRoute with the
	 * token id and the current user id, and the reply reaches onResultDeleteRoute through the
	 * delegate.
	 */
	private void showConfirmDeleteDialog(String title, final String tokenId) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.stop_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		TextView txtTitleDialog = (TextView) dialog.findViewById(R.id.txtMessage);
		txtTitleDialog.setText(title);
		dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int userId =realmManagerClass.getUserId();
				AsyncDelegateInterface delegate = new AsyncDelegateInterface() {
					@Override
					public void processFinish(String result) {
						onResultDeleteRoute(result,tokenId);
					}
				};
				new DeleteSavedRoute(tokenId,userId,delegate).execute();
			}
		});

		dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void onResultDeleteRoute(String s, String routeId) {
		// A null reply or "Timed Out" means no usable answer. JSON whose trimmed "fields" value is
		// "1" means success, any other value shows a failure toast, and unparsable text is only
		// logged.
		if(s == null || s.equals("Timed Out")){
			Toast.makeText(mContext,"Network Timed out",Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject object = new JSONObject(s);

			if(object.optString("fields").trim().equals("1")){
				Toast.makeText(mContext,"Journey has been deleted.",Toast.LENGTH_SHORT).show();
				realmManagerClass.deleteRoute(routeId);
				// The host is told through savedRouteDeleted with an empty argument. This adapter
				// does not remove the route from its own list.
				savedRouteCommunicator.savedRouteDeleted("");
			}else{
				Toast.makeText(mContext,"Unable to Save Journey.Please try again",Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the share_location_dialog layout: it hides the message text and prefills the field
	 * with the current name.
	 */
	private void showEditDialog(String title,final String oldRouteName,final String tokenId) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_location_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		TextView txtTitleDialog = (TextView) dialog.findViewById(R.id.txtTitleDialog);
		txtTitleDialog.setText(title);
		((EditText)dialog.findViewById(R.id.edtRouteName)).setText(oldRouteName);
		dialog.findViewById(R.id.txtMessage).setVisibility(View.GONE);

		dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank name keeps the dialog open with a toast. A trimmed name equal to the old
				// one closes the dialog without sending a request.
				if (((EditText) dialog.findViewById(R.id.edtRouteName))
						.getText().toString().trim().isEmpty()) {
					Toast.makeText(mContext, "Please enter a route name.",
							Toast.LENGTH_SHORT).show();
				} else {

					if (oldRouteName.equals(((EditText) dialog.findViewById(R.id.edtRouteName))
							.getText().toString().trim())){
						dialog.dismiss();
						return;
					}

					// The untrimmed text is sent to the server; only the checks above use the
					// trimmed text.
					EditSavedRoute editSavedRoute = new EditSavedRoute(tokenId,((EditText)dialog.findViewById(R.id.edtRouteName))
							.getText().toString());
					editSavedRoute.execute();
					dialog.dismiss();

				}
			}
		});

		dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Renames the route with the given tokenId on the server.
	 */
	private class EditSavedRoute extends AsyncTask<Void,Void,String>{
		ProgressDialog pd;
		private String tokenId;
		private String newRouteName;
		/**
		 * The user id is read when the task is created, before doInBackground runs, and is sent as
		 * a string.
		 */
		private String userId = String.valueOf(realmManagerClass.getUserId());

		EditSavedRoute(String tokenId,String routeName){
			this.tokenId = tokenId;
			this.newRouteName = routeName;
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog cannot be cancelled and stays open until onPostExecute dismisses
			// it.
			pd = ProgressDialog.show(mContext,"","Saving Journey Name",false);
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> postParams =  new HashMap<String,String>();
			postParams.put("task", "editRouteName");
			postParams.put("tokenGenId", tokenId);
			postParams.put("newRouteName", newRouteName);
			postParams.put("userId", userId);
			// Sends the rename as form fields: task editRouteName, the token id, the new name and
			// the user id.
			return OkRetro.doPost(postParams, "https://api.example");
		}

		@Override
		protected void onPostExecute(String s) {
			pd.dismiss();

			if(s == null|| s.equals("Timed Out")){
				Toast.makeText(mContext,"Network Timed out",Toast.LENGTH_SHORT).show();
				return;
			}

			try {
				JSONObject object = new JSONObject(s);
				// A "fields" value of "1" renames the route in Realm and notifies the host. A
				// value of "2" means the name is already used, and any other value shows a generic
				// failure.
				if(object.optString("fields").trim().equals("1")){
					realmManagerClass.editRouteName(tokenId,newRouteName);
					savedRouteCommunicator.savedRouteDeleted("");
					Toast.makeText(mContext,"Journey name has been changed",Toast.LENGTH_SHORT).show();
				}else if(object.optString("fields").trim().equals("2")){
					Toast.makeText(mContext,"This journey name has already been used. Please use a different name.",Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(mContext,"Unable to edit journey name.Please try again",Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
