/*
 * Fills a thumbnail grid from the galleries endpoint. onCreateView lets the shared ThumbAdapter
 * inflate the grid, then starts an asynchronous request whose reply turns each gallery entry into
 * a thumbnail and full-picture address pair before the grid is redrawn once. A missing body, a
 * missing list or a network error all end in the same single error toast, and the grid then stays
 * empty.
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
import com.syraren.retrofit.model.Gallery;
import com.syraren.retrofit.model.GalleryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The photo gallery: the thumbnails that galleries.php lists; a tap shows the full picture.
 */
public class GalleryFragment extends Fragment {
    GridView imageGrid;
    /**
     * Belongs to the fragment rather than its view, so its title is fixed at construction and
     * heads every picture page a tap opens.
     */
    ThumbAdapter adapter = new ThumbAdapter("Gallery");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageGrid = adapter.grid(inflater, container);
        getGalleryImages();
        return imageGrid;
    }

    private void getGalleryImages() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GalleryResponse> call = apiService.getGalleryImagesResponse();
        call.enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                if (response.body() == null || response.body().getGalleries() == null) {
                    // A reply with no body or no galleries list goes down the failure path with a
                    // null throwable, so onFailure must never read t.
                    onFailure(call, null);
                    return;
                }
                for (Gallery gallery : response.body().getGalleries()) {
                    // Both addresses get the same Gallery_BASE_URL prefix, and the pair is added
                    // together so that index i of thumbnails and pictures stays matched.
                    adapter.add(ApiClient.Gallery_BASE_URL + gallery.getThumbs(), ApiClient.Gallery_BASE_URL + gallery.getImages());
                }
                // ThumbAdapter.add does not notify, so this single call after the loop redraws the
                // grid once for the whole batch.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {
                // Uses the grid's context rather than getActivity(), which returns null once the
                // fragment is detached.
                Toast.makeText(imageGrid.getContext(), "some error occure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
