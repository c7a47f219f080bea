/*
 * Stores User records in one local SQLite table with the columns id, name, url and fav, saving the
 * boolean favourite flag as 1 or 0. Each method opens the database, does one insert, query, update
 * or delete, and closes it before returning, so no connection is held between calls. getAllUsers
 * reads columns by position, which relies on the column order that onCreate defines. onUpgrade
 * drops the table and recreates it, so stored rows are lost whenever the schema version rises.
 */
package com.valmero.sciencemag.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valmero.sciencemag.datamodel.User;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {

	public DBHandler(Context context) {
		super(context, Prop.LOCAL_DB_NAME, null, Prop.LOCAL_DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id autoincrements, so addUser leaves it out and SQLite assigns it.
		String CREATE_TABLE = "CREATE TABLE " + Prop.TABLE_USER + "("
				+ Prop.KEY_USER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Prop.KEY_USER_NAME + " TEXT, " + Prop.KEY_USER_URL + " TEXT, "+ Prop.KEY_USER_FAV
				+ " INTEGER )";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS " + Prop.TABLE_USER);
		onCreate(db);
	}

	/**
	 * Add User value
	 */
	public void addUser(User data) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(Prop.KEY_USER_NAME, data.getName());
		values.put(Prop.KEY_USER_URL, data.getUrl());
		// SQLite has no boolean column type, so 1 marks a favourite and 0 does not.
		values.put(Prop.KEY_USER_FAV, data.isFav() ? 1 : 0);
		db.insert(Prop.TABLE_USER, null, values);
		db.close();
	}

	/**
	 * Fetch all User values
	 */
	public ArrayList<User> getAllUsers(boolean isFavOnly) {
		ArrayList<User> list = new ArrayList<User>();
		String selectQuery;
		// With isFavOnly set, only rows with fav = 1 are returned; both queries sort by name in
		// ascending order.
		if (isFavOnly)
			selectQuery = "SELECT * FROM " + Prop.TABLE_USER + " WHERE "+ Prop.KEY_USER_FAV +"= 1 ORDER BY " + Prop.KEY_USER_NAME + " ASC ";
		else
			selectQuery = "SELECT * FROM " + Prop.TABLE_USER + " ORDER BY " + Prop.KEY_USER_NAME + " ASC ";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst returns false on an empty result, so the loop is skipped and an empty list
		// is returned.
		if (cursor.moveToFirst()) {
			do {
				User data = new User();
				// Indexes 0 to 3 follow the CREATE TABLE order of id, name, url and fav.
				data.setId(cursor.getInt(0));
				data.setName(cursor.getString(1));
				data.setUrl(cursor.getString(2));
				data.setFav(cursor.getInt(3)== 1);
				list.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}

	public int getUserCount() {
		String selectQuery = "SELECT * FROM " + Prop.TABLE_USER + " ORDER BY "
				+ Prop.KEY_USER_NAME + " ASC ";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The count is the number of rows the full-table query returns.
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Delete a particular user value
	 */
	public void deleteUser(User data) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches by id alone, so data must carry an id read back from the table, for example
		// through getAllUsers.
		db.delete(Prop.TABLE_USER, Prop.KEY_USER_ID + " = ?",
				new String[] { String.valueOf(data.getId()) });
		db.close();
	}

	/**
	 * Update a User value
	 */
	public void updateUser(User data) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(Prop.KEY_USER_ID, data.getId());
		values.put(Prop.KEY_USER_NAME, data.getName());
		values.put(Prop.KEY_USER_URL, data.getUrl());
		values.put(Prop.KEY_USER_FAV, data.isFav() ? 1 : 0);
		// Overwrites the fields of the row with this id; if no row has that id, nothing changes.
		db.update(Prop.TABLE_USER, values, Prop.KEY_USER_ID + " = ?",
				new String[] { String.valueOf(data.getId()) });
		db.close();
	}

	/**
	 * Clear all records
	 */
	public void clearTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row but keeps the table.
		db.delete(Prop.TABLE_USER, null, null);
		db.close();
	}
}
