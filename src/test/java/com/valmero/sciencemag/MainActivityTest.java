/*
 * Runs the real activity under Robolectric over a database seeded through DBHandler, and checks
 * that the list sorts by name and follows the search box.
 */
package com.valmero.sciencemag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmero.sciencemag.adapter.UserListAdapter;
import com.valmero.sciencemag.datamodel.User;
import com.valmero.sciencemag.util.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Polls up to 200 times, 10 ms apart, idling the main looper until the adapter holds count
	 * rows. It then inflates each row and reads its tv_name. If the count never arrives, it
	 * returns what is shown so the assertion reports it.
	 */
	static List<String> shown(ListView list, int count) throws InterruptedException {
		ListAdapter adapter = list.getAdapter();
		// The filter works on a thread of its own and publishes on the main looper.
		for (int i = 0; i < 200 && adapter.getCount() != count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView name = adapter.getView(i, null, list).findViewById(R.id.tv_name);
			names.add(name.getText().toString());
		}
		return names;
	}

	@Test
	public void showsStoredUsersSortedAndSearchFiltersThem() throws InterruptedException {
		DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
		// Inserted out of name order so that the sorted result proves the ordering.
		for (String n : new String[] { "Zoe", "Joanna", "Adam" }) {
			User u = new User();
			u.setName(n);
			db.addUser(u);
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lv_users);
		EditText search = activity.findViewById(R.id.et_search);
		assertEquals(Arrays.asList("Adam", "Joanna", "Zoe"), shown(list, 3));

		// Upper-case ANN still matches Joanna, so matching ignores case and finds text inside a
		// name.
		search.setText("ANN");
		assertEquals(Arrays.asList("Joanna"), shown(list, 1));

		search.setText("");
		assertEquals(Arrays.asList("Adam", "Joanna", "Zoe"), shown(list, 3));

		// A null constraint resets the filter too.
		search.setText("ANN");
		// Waits for the one-row state first, so the later return to three rows can only come from
		// the null constraint.
		shown(list, 1);
		((UserListAdapter) list.getAdapter()).getFilter().filter(null);
		assertEquals(Arrays.asList("Adam", "Joanna", "Zoe"), shown(list, 3));
	}
}
