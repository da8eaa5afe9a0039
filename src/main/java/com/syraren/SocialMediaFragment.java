/*
 * Lists fixed social page names and opens the matching address in WebViewActivity on a tap. The
 * list rows come from the names array alone, and the tapped row's position picks the address from
 * the parallel urls array.
 */
package com.syraren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The clinic's social pages; a tap opens that page.
 */
public class SocialMediaFragment extends Fragment {
    ListView itemList;
    /**
     * Each address belongs to the name at the same index.
     */
    String[] names = {"Facebook", "Twitter", "YouTube", "Instagram"};
    /**
     * Must keep the same length and order as names, since a tap at position p reads urls[p]
     * directly.
     */
    String[] urls = {"https://www.facebook.example/ikidney", "https://www.twitter.example/ikidney",
            "https://www.youtube.example/ikidney", "https://www.instagram.example/ikidney"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_layout, container, false);
        itemList = v.findViewById(R.id.itemList);
        itemList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equals the index into names because the ArrayAdapter shows that
                // array in order.
                WebViewActivity.open(getActivity(), names[position], urls[position]);
            }
        });
        return v;
    }
}
