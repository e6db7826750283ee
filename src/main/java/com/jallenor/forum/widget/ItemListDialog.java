package com.jallenor.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A dialog listing entries (e.g. the quick-entry titles that do not fit in the row); picking one
 * closes it and tells the {@link ItemSelectListener} its position.
 */
public class ItemListDialog extends Dialog {

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public ItemListDialog(Context context, List<String> titles, final ItemSelectListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        setContentView(listView);
    }
}
