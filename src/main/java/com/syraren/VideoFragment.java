/*
 * Lists video titles from the videos endpoint and opens the tapped video's address in
 * WebViewActivity. onCreateView sets up an empty ArrayAdapter and the click handler before
 * starting the request, so the reply callback always finds the adapter. The reply fills two
 * parallel collections: the full entries in videos and the titles in the adapter, and a tap's
 * position indexes both.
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
import android.widget.Toast;

import com.syraren.retrofit.ApiClient;
import com.syraren.retrofit.ApiInterface;
import com.syraren.retrofit.model.VideoResponce;
import com.syraren.retrofit.model.Videodetail;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video gallery: the titles of the videos that videos.php lists; a tap opens that video.
 */
public class VideoFragment extends Fragment {
    ListView itemList;
    /**
     * Holds the full entries behind the displayed titles; row p of the list shows
     * videos.get(p).getTitle().
     */
    List<Videodetail> videos = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_layout, container, false);
        itemList = v.findViewById(R.id.itemList);
        // Created without a backing array, so the list starts empty and grows through add.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from videos rather than the adapter, because the adapter holds only titles
                // and the address lives in the full entry.
                WebViewActivity.open(getActivity(), videos.get(position).getTitle(), videos.get(position).getUrl());
            }
        });
        // Started after the adapter exists, so the callback can add to it whenever the reply
        // arrives.
        getVideos();
        return v;
    }

    private void getVideos() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<VideoResponce> call = apiService.getVideoResponse();
        call.enqueue(new Callback<VideoResponce>() {
            @Override
            public void onResponse(Call<VideoResponce> call, Response<VideoResponce> response) {
                if (response.body() == null || response.body().getVideodetails() == null) {
                    // No body or no video list reuses the failure path with a null throwable, so
                    // onFailure must not read t.
                    onFailure(call, null);
                    return;
                }
                for (Videodetail video : response.body().getVideodetails()) {
                    videos.add(video);
                    // ArrayAdapter.add notifies the list itself by default, so no separate notify
                    // call is needed after the loop.
                    adapter.add(video.getTitle());
                }
            }

            @Override
            public void onFailure(Call<VideoResponce> call, Throwable t) {
                Toast.makeText(itemList.getContext(), "some error occure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
