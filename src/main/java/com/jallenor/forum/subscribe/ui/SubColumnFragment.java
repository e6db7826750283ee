/*
 * Turns the chosen sort group's subscription columns into string-keyed rows and hands them to a
 * SubColumnAdapter. The bean and the ids come from the arguments, and the rows are built once per
 * onCreateView. A missing bean, or a col_id that matches no sort group, gives an empty list.
 */
package com.jallenor.forum.subscribe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.subscribe.adapter.SubColumnAdapter;
import com.jallenor.forum.subscribe.bean.MoreSubscribeBean;
import com.jallenor.forum.subscribe.bean.SubColumnBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One sort group's page of the subscription columns page (SubMoreActivity): the subscription
 * columns of the sort column "col_id" of the bean "submorebean", under the column "cid".
 */
public class SubColumnFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_column, container, false);
        // Missing arguments read as an empty Bundle, so bean is null, colId is 0 and the list
        // stays empty.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        MoreSubscribeBean bean = (MoreSubscribeBean) args.getSerializable("submorebean");
        int colId = args.getInt("col_id");
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        if (bean != null) {
            // Every sort group whose column id equals colId adds its columns, so two matching
            // groups give one list, in the order the groups appear.
            for (MoreSubscribeBean.SortSubColsBean sort : bean.getSortSubCols()) {
                if (sort.getSortSubColum() != null && sort.getSortSubColum().getColumnID() == colId) {
                    for (SubColumnBean col : sort.getSubCols()) {
                        HashMap<String, String> row = new HashMap<>();
                        row.put("columnID", col.getColumnID() + "");
                        // Appending "" turns a null field into the text "null". columnStyle is
                        // stored as it is and may be null.
                        row.put("imgUrl", col.getImgUrl() + "");
                        row.put("columnName", col.getColumnName() + "");
                        row.put("description", col.getDescription() + "");
                        row.put("isSubscribed", col.isIsSubscribed() + "");
                        row.put("columnStyle", col.getColumnStyle());
                        // Only the exact string "1" marks a user's own account. Any other value
                        // stores "0", and userID "0" with it.
                        boolean userOwn = "1".equals(col.getIsUserSubscribe());
                        row.put("isUserSubscribe", userOwn ? "1" : "0");
                        row.put("userID", userOwn ? col.getUserID() : "0");
                        rows.add(row);
                    }
                }
            }
        }
        ListView list = (ListView) view.findViewById(R.id.sub_column_lv);
        list.setAdapter(new SubColumnAdapter(rows, getContext(), getActivity(), args.getString("cid", "")));
        return view;
    }
}
