/*
 * Exercises each DBHandler operation against an application context from Robolectric. Results are
 * checked through DBHandler's own methods and, once, through a raw query on the tweetuser table.
 * The id assertions rely on each test starting from an empty table, so insert order fixes the ids.
 */
package com.valmero.sciencemag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmero.sciencemag.datamodel.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

	DBHandler db;

	@Before
	public void setUp() {
		db = new DBHandler(RuntimeEnvironment.getApplication());
	}

	static User user(String name, String url, boolean fav) {
		User u = new User();
		u.setName(name);
		u.setUrl(url);
		u.setFav(fav);
		return u;
	}

	/**
	 * Inserts Zoe, Adam, Mia, giving ids 1, 2, 3 and an insert order unlike name order; Zoe and
	 * Mia are favourites.
	 */
	void addThree() {
		db.addUser(user("Zoe", "z.example", true));
		db.addUser(user("Adam", "a.example", false));
		db.addUser(user("Mia", "m.example", true));
	}

	@Test
	public void addUserStoresNameUrlAndFavAsOneOrZero() {
		db.addUser(user("Zoe", "z.example", true));
		db.addUser(user("Adam", "a.example", false));
		SQLiteDatabase raw = db.getReadableDatabase();
		// Reads the columns directly to see how fav is stored, rather than how getAllUsers maps it
		// back.
		Cursor c = raw.rawQuery("SELECT name, url, fav FROM tweetuser ORDER BY name", null);
		assertTrue(c.moveToFirst());
		assertEquals("Adam", c.getString(0));
		assertEquals("a.example", c.getString(1));
		assertEquals(0, c.getInt(2));
		assertTrue(c.moveToNext());
		assertEquals("Zoe", c.getString(0));
		assertEquals(1, c.getInt(2));
		c.close();
		raw.close();
	}

	@Test
	public void getAllUsersSortsByNameAndKeepsFavouritesOnlyWhenAsked() {
		addThree();
		ArrayList<User> all = db.getAllUsers(false);
		assertEquals(3, all.size());
		assertEquals("Adam", all.get(0).getName());
		// Adam was inserted second, so he has id 2, yet he sorts first by name.
		assertEquals(2, all.get(0).getId());
		assertEquals("a.example", all.get(0).getUrl());
		assertFalse(all.get(0).isFav());
		assertEquals("Mia", all.get(1).getName());
		assertEquals("Zoe", all.get(2).getName());
		assertEquals(1, all.get(2).getId());
		assertTrue(all.get(2).isFav());

		// Only Zoe and Mia are favourites, and they still come back sorted by name.
		ArrayList<User> favs = db.getAllUsers(true);
		assertEquals(2, favs.size());
		assertEquals("Mia", favs.get(0).getName());
		assertEquals("Zoe", favs.get(1).getName());
	}

	@Test
	public void getUserCountCountsStoredUsers() {
		assertEquals(0, db.getUserCount());
		addThree();
		assertEquals(3, db.getUserCount());
	}

	@Test
	public void updateUserChangesThatRowAloneAndKeepsItsId() {
		addThree();
		// Index 0 is Adam, id 2; Bert still sorts first, so the same index finds the updated row.
		User adam = db.getAllUsers(false).get(0);
		adam.setName("Bert");
		adam.setUrl("b.example");
		adam.setFav(true);
		db.updateUser(adam);

		ArrayList<User> all = db.getAllUsers(false);
		assertEquals(3, all.size());
		assertEquals("Bert", all.get(0).getName());
		assertEquals(adam.getId(), all.get(0).getId());
		assertEquals("b.example", all.get(0).getUrl());
		assertTrue(all.get(0).isFav());
		assertEquals("Mia", all.get(1).getName());
		assertEquals("Zoe", all.get(2).getName());
	}

	@Test
	public void deleteUserRemovesThatIdAloneAndAnUnknownIdNothing() {
		addThree();
		User missing = user("Adam", "a.example", false);
		// The name matches a stored row but id 99 matches none, so nothing is removed: deletion
		// goes by id.
		missing.setId(99);
		db.deleteUser(missing);
		assertEquals(3, db.getUserCount());

		// Index 1 is Mia, which leaves Adam and Zoe.
		db.deleteUser(db.getAllUsers(false).get(1));
		ArrayList<User> all = db.getAllUsers(false);
		assertEquals(2, all.size());
		assertEquals("Adam", all.get(0).getName());
		assertEquals("Zoe", all.get(1).getName());
	}

	@Test
	public void clearTableRemovesEveryRow() {
		addThree();
		db.clearTable();
		assertEquals(0, db.getUserCount());
	}

	@Test
	public void onUpgradeDropsUsersAndRecreatesAnEmptyTable() {
		addThree();
		SQLiteDatabase w = db.getWritableDatabase();
		// Called directly with a higher version to simulate an upgrade on the open database.
		db.onUpgrade(w, Prop.LOCAL_DB_VERSION, Prop.LOCAL_DB_VERSION + 1);
		w.close();
		assertEquals(0, db.getUserCount());
		db.addUser(user("Ann", "n.example", true));
		// The new row gets id 1, so ids count again from the start after the upgrade.
		assertEquals(1, db.getAllUsers(false).get(0).getId());
	}
}
