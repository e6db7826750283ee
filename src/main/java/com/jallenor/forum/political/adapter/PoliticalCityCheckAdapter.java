/*
 * Supplies a three-level region picker in which one adapter shows regions, cities or districts,
 * depending on level. Callers load the next level's list with setCities or setDistricts and switch
 * to it with setLevel, and each of these setters refreshes the list. getCount, getItem and getView
 * all branch on level in the same way, so they always read the same list.
 */
package com.jallenor.forum.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.ArrayList;

public class PoliticalCityCheckAdapter extends BaseAdapter {
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regions = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cities = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districts = new ArrayList<>();
    private Context context;
    private ThemeData theme;
    /**
     * A level outside 0 to 2 makes getCount return 0, so the list shows nothing.
     */
    private int level = 0;//0:regions     1:cities       2:districts

    /**
     * theme is cast from the application context, so the application object must be a ThemeData,
     * or construction throws ClassCastException.
     */
    public PoliticalCityCheckAdapter(Context context, ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regions) {
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.regions = regions;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The list is stored by reference, replacing the previous cities list without copying.
     */
    public void setCities(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setDistricts(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districts) {
        this.districts = districts;
        notifyDataSetChanged();
    }

    public void setLevel(int level) {
        this.level = level;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (level == 0)
            return regions.size();
        else if (level == 1)
            return cities.size();
        else if (level == 2)
            return districts.size();
        else return 0;
    }

    @Override
    public Object getItem(int position) {
        if (level == 0)
            return regions.get(position);
        else if (level == 1)
            return cities.get(position);
        else if (level == 2)
            return districts.get(position);
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so no row views are recycled and
        // each row gets its own holder.
        convertView = LayoutInflater.from(context).inflate(R.layout.political_city_item, parent, false);
        PoliticalCityCheckAdapter.ViewHolder vh = new PoliticalCityCheckAdapter.ViewHolder(convertView);
        // The position must fit the list for the current level. The list widget asks only for
        // positions below getCount, and getCount reads that same list.
        if (level == 0)
            vh.item_tv.setText(regions.get(position).getName());
        else if (level == 1)
            vh.item_tv.setText(cities.get(position).getName());
        else if (level == 2)
            vh.item_tv.setText(districts.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_tv)
        TypefaceTextView item_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
