/*
 * Fetches the newsletter list asynchronously with Retrofit and shows it as a grid of thumbnails
 * through ThumbAdapter. onCreateView gets the grid from the adapter and then starts the request,
 * and the callback later appends image URLs to that same adapter.
 */
package com.syraren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.syraren.retrofit.ApiClient;
import com.syraren.retrofit.ApiInterface;
import com.syraren.retrofit.model.MediaResponse;
import com.syraren.retrofit.model.Newsletter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Media coverage: the newsletter thumbnails that newsletter.php lists; a tap shows the full one.
 */
public class MediaCoverageFragment extends Fragment {
    GridView imageGrid;
    ThumbAdapter adapter = new ThumbAdapter("Media Coverage");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The grid must exist before the request starts, because onFailure takes its toast context
        // from imageGrid.
        imageGrid = adapter.grid(inflater, container);
        getMediaImages();
        return imageGrid;
    }

    private void getMediaImages() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MediaResponse> call = apiService.getMediaImagesResponse();
        call.enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                // A missing body or newsletter list is handled as a failure by passing a null
                // Throwable, which onFailure never reads.
                if (response.body() == null || response.body().getNewsletters() == null) {
                    onFailure(call, null);
                    return;
                }
                for (Newsletter newsletter : response.body().getNewsletters()) {
                    // Each entry pairs the thumbnail URL with the full image URL, both built from
                    // IMAGE_BASE_URL plus the names the server returns.
                    adapter.add(ApiClient.IMAGE_BASE_URL + newsletter.getImagethumb(), ApiClient.IMAGE_BASE_URL + newsletter.getImagename());
                }
                // The grid is refreshed once, after every entry has been added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Toast.makeText(imageGrid.getContext(), "some error occure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
