/*
 * Plain holder for one stored user row, filled and read by DBHandler.
 */
package com.valmero.sciencemag.datamodel;

public class User {

	int id;
	String name;
	String url;
	/**
	 * Stored as 1 or 0 in the fav column.
	 */
	boolean fav;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}
}
