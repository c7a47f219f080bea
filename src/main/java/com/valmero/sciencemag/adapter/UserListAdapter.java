/*
 * Shows User names in list rows and filters them by a case-insensitive substring of the name. The
 * constructor keeps two copies of the starting list. objects is the full set that every filter
 * pass searches. fObjects is the currently shown subset, and getView reads it by position.
 * getFilter creates one ListFilter on first use. Its performFiltering builds the matching list,
 * and publishResults puts that list into fObjects and refills the adapter's own list through clear
 * and add.
 */
package com.valmero.sciencemag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.valmero.sciencemag.R;
import com.valmero.sciencemag.datamodel.User;

import java.util.ArrayList;

public class UserListAdapter extends ArrayAdapter<User> {

	Context context;
	int layoutResourceId;
	ArrayList<User> objects;
	View row;
	Filter filter;
	ArrayList<User> fObjects;

	public UserListAdapter(Context context, int layoutResourceId, ArrayList<User> objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		// Copying means later changes to the caller's list leave the set that filtering searches
		// unchanged.
		this.objects = new ArrayList<User>(objects);
		fObjects = new ArrayList<User>(objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		ListHolder holder = null;

		// With no recycled row, inflate one and keep its TextView in a holder tag, so reused rows
		// skip findViewById.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ListHolder();
			holder.name = row.findViewById(R.id.tv_name);
			row.setTag(holder);

		} else {
			holder = (ListHolder) row.getTag();
		}
		// Reads the filtered list, so position must fall within the last published results.
		User object = fObjects.get(position);
		holder.name.setText(object.getName());
		return row;
	}

	static class ListHolder {
		TextView name;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ListFilter();
		}
		return filter;
	}

	public class ListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Both the query and each name are lowercased, so the match ignores case; for example
			// "ein" matches "Einstein".
			String query = constraint == null ? null : constraint.toString().toLowerCase();
			// A null or empty constraint restores every user from the full copy.
			if (query == null || query.length() == 0) {
				ArrayList<User> list = new ArrayList<User>(objects);
				results.values = list;
				results.count = list.size();
			} else {
				ArrayList<User> list = new ArrayList<User>(objects);
				ArrayList<User> nlist = new ArrayList<User>();
				int count = list.size();

				for (int i = 0; i < count; i++) {
					User obj = list.get(i);
					String value = obj.getName().toLowerCase();
					if (value.contains(query)) {
						nlist.add(obj);
					}
				}
				results.values = nlist;
				results.count = nlist.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs after performFiltering; clear followed by add makes the adapter's own list
			// match fObjects.
			fObjects = (ArrayList<User>) results.values;
			clear();
			int count = fObjects.size();
			for (int i = 0; i < count; i++) {
				User obj = fObjects.get(i);
				add(obj);

			}
		}
	}
}
