/*
 * Shows every stored user in a list and narrows the list as the search box changes. The adapter
 * gets the full list from DBHandler once, and every edit of the search text goes to the adapter's
 * filter.
 */
package com.valmero.sciencemag;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.valmero.sciencemag.adapter.UserListAdapter;
import com.valmero.sciencemag.util.DBHandler;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Final so the text watcher below can reach it; false asks for all users, not favourites
		// only.
		final UserListAdapter adapter = new UserListAdapter(this, R.layout.row_user,
				new DBHandler(this).getAllUsers(false));
		((ListView) findViewById(R.id.lv_users)).setAdapter(adapter);
		((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				adapter.getFilter().filter(s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
