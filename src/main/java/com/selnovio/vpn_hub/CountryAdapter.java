package com.selnovio.vpn_hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.anchorfree.hydrasdk.api.data.Country;

import java.util.List;

/**
 * Rows of the Countries list. The position is the key: row 0 is "Select Country" and row p is the
 * SDK's country p - 1, each shown under Countries.getCountryName(position).
 */
public class CountryAdapter extends BaseAdapter {
    List<Country> countries;
    Countries activity;

    public CountryAdapter(List<Country> countries, Countries activity) {
        this.countries = countries;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return countries.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return activity.getCountryName(String.valueOf(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText((String) getItem(position));
        return convertView;
    }
}
