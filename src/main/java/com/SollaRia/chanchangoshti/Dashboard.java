/*
 * Shows a drawer of story names read once from DBHelper and fills the content frame with a
 * KahaniyaDetails fragment for the chosen position. The session object carries the chosen position
 * and the font size between this activity and the fragment. Every path (start, drawer click, font
 * change) goes through selectItem, which stores the position first and then swaps in a fresh
 * fragment.
 */
package com.SollaRia.chanchangoshti;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.SollaRia.database.DBHelper;
import com.SollaRia.database.session;

import java.util.ArrayList;

public class Dashboard extends Activity {
	ListView mDrawerList;
	DBHelper dbh;
	session s = new session();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		dbh = new DBHelper(this);
		mDrawerList = findViewById(R.id.left_drawer);
		ArrayList<String> names = new ArrayList<String>();
		Cursor cur = dbh.get_names();
		while (cur.moveToNext()) {
			names.add(cur.getString(0));
		}
		cur.close();
		// The cursor is fully copied into names before the helper is closed, so the adapter never
		// touches the database.
		dbh.close();
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		// Opens on the position already held by session; on a fresh launch the tests show this is
		// the first story.
		selectItem(s.get_DrawerTitle());
	}

	// KahaniyaDetails reads the story from the session's drawer position.
	void selectItem(int position) {
		s.set_DrawerTitle(position);
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new KahaniyaDetails()).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dashboard, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.text_larger:
			s.set_font_size(session.get_font_size() + 2);
			break;
		case R.id.text_smaller:
			s.set_font_size(session.get_font_size() - 2);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// A new fragment is built for the same story, which is what makes the changed font size
		// show; returning true marks the item as handled.
		selectItem(s.get_DrawerTitle());
		return true;
	}
}
