/*
 * Shows one story from the local database: the row whose id equals the shared drawer index, with
 * its name, HTML body, HTML moral and a drawable picked by name, followed by a bottom banner ad.
 * onCreateView inflates the layout, and onActivityCreated then builds the helper, binds the views
 * and starts LoadKahaniyaDetails. Its background step only fills the k_ fields from the cursor.
 * Its post step fills the views from those fields and requests the ad, so the fields are shared
 * state written off the UI thread and read on it afterwards.
 */
package com.SollaRia.chanchangoshti;

import android.app.Fragment;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SollaRia.database.DBHelper;
import com.SollaRia.database.session;
import com.SollaRia.utils.AnalyticsUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class KahaniyaDetails extends Fragment {
	/**
	 * session keeps its values in static fields, so this instance sees the index and font size set
	 * anywhere else in the app.
	 */
	session s = new session();
	ProgressBar progress;
	/**
	 * These stay null and k_id stays 0 when no row matches the index, and set_details then shows
	 * them as they are.
	 */
	String k_thought ,k_details,k_name,k_image;
	int k_id;
	TextView txt_details, txt_name, txt_thought;
	ImageView img_main;
private static final String TAG = KahaniyaDetails.class.getSimpleName();
	DBHelper dbh;
	
	
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    }

	  @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        // The helper must exist before the task starts, because the background read and its
	        // close both use it.
	        dbh= new DBHelper(getActivity());
	        // getView() is only available once onCreateView has returned a view, which is why
	        // binding happens here rather than in onCreate.
	        findViewById();
	        new LoadKahaniyaDetails().execute();
	  }

	    @Override
	    public void onStart() {
	        super.onStart();
	        
	    }
	    @Override
	    public void onStop() {
	        super.onStop();
	        
	    }	    

	    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Without a parent container no view is inflated.
			if ( container == null ) {
				return null;
			}
			return inflater.inflate(
					R.layout.kahaniya_details, container, false);
		}
	    
	    public void findViewById(){
	    	txt_thought=getView().findViewById(R.id.txt_thought);
	    	txt_details=getView().findViewById(R.id.txt_details);
	    	txt_name=getView().findViewById(R.id.txt_name);
	    	progress=getView().findViewById(R.id.progress_details);
	    	img_main=getView().findViewById(R.id.img_main);
	    }
	    
		public void loadBottomAdMob() {
			Log.i(TAG, "Bottom Ad loaded");
			AdView mAdView = getView().findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
		        .build();
			  mAdView.loadAd(adRequest);
		}	

	    public void set_details(){
	    	txt_name.setTextSize(s.get_font_size());
	    	txt_name.setText(k_name);

		    AnalyticsUtil.logActivity(getActivity(),k_id,k_name);
			txt_details.setTextSize(s.get_font_size());
	    	txt_details.setText( Html.fromHtml( k_details));
	    	
	    	txt_thought.setTextSize(s.get_font_size());
	    	txt_thought.setText( Html.fromHtml( k_thought));
	    	
	    	// Builds a resource name of the form "package:drawable/k_image" and looks it up, and
	    	// getIdentifier returns 0 when no drawable has that name.
	    	int imageid = getResources().getIdentifier(getActivity().getPackageName() + ":drawable/"+k_image, null, null); 
	    	img_main.setImageResource(imageid);
	    }
	    
	    public void get_perticular_kahaniya_details(){
	    	// The query filters on _id, so the drawer index is used as the story id; if several
	    	// rows came back, the do-while would leave the last one's values in the fields.
	    	Cursor cur=dbh.get_perticular_kahaniya_details(s.get_DrawerTitle());
	    	 if ( cur.getCount() != 0 ){
	    		 if (cur.moveToFirst()) {
	    	            do {	    	            	
	    	            	// Column 0 is read as the id, which assumes _id is the table's first
	    	            	// column.
	    	            	k_id = cur.getInt(0);
	    	            	k_name = cur.getString(cur.getColumnIndex("k_name"));	    	            	
	    	            	k_details=cur.getString(cur.getColumnIndex("k_details"));
	    	            	k_thought=cur.getString(cur.getColumnIndex("k_thought"));
	    	            	k_image=cur.getString(cur.getColumnIndex("k_image"));
	    	            	
	    	            } while (cur.moveToNext());
	    	        }
	    	 }
	    	 // Closing the helper also closes the read-only connection that the query opened, so
	    	 // the cursor is closed first.
	    	 cur.close();
	    	 dbh.close();
	    }
	    
	  
	    class LoadKahaniyaDetails extends AsyncTask<String, String, String> {
	    	@Override
	         protected void onPreExecute() {
	             super.onPreExecute();
					progress.setVisibility(View.VISIBLE);
	         }	    	
					@Override
					protected String doInBackground(String... args) {
							// Runs on a worker thread and touches no views, only the k_ fields.
							get_perticular_kahaniya_details();
						return null;
					  }			 
					
					protected void onPostExecute(final String result) {
						progress.setVisibility(View.INVISIBLE);
						// A fragment left before its load ended has no activity to show it in.
						if (getActivity() == null) {
							return;
						}
						// onPostExecute already runs on the UI thread, so runOnUiThread runs the
						// block at once.
						getActivity().runOnUiThread(new Runnable() {
			                public void run() {
			                	set_details();
			                	loadBottomAdMob();
			                }
			            });   
					  }		  					
					}

	    
}
