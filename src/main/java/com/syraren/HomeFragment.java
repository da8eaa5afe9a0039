/*
 * Shows a swipeable slider of pictures fetched from the sliders endpoint. onCreateView installs
 * the inner SliderAdapter over an empty list and then starts the request; the reply appends the
 * picture addresses to that shared list and notifies the pager, which then asks the adapter for
 * pages. Each page is a plain ImageView that Picasso fills asynchronously. A failed or incomplete
 * reply leaves the pager empty and shows one toast.
 */
package com.syraren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.syraren.retrofit.ApiClient;
import com.syraren.retrofit.ApiInterface;
import com.syraren.retrofit.model.SliderImageResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: a slider of the pictures that sliders.php lists, and the directions button,
 * whose android:onClick="direction" HomeActivity answers.
 */
public class HomeFragment extends Fragment {
    ViewPager sliderPager;
    /**
     * Shared between the reply callback, which appends, and SliderAdapter, which reads count and
     * addresses; it starts empty, so the pager shows no pages until the reply arrives.
     */
    List<String> sliders = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        sliderPager = v.findViewById(R.id.sliderPager);
        // The adapter is set before the request starts so that the callback can always reach it
        // through getAdapter().
        sliderPager.setAdapter(new SliderAdapter());
        getSliderImages();
        return v;
    }

    private void getSliderImages() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<SliderImageResponse> call = apiService.getSliderImagesResponse();
        call.enqueue(new Callback<SliderImageResponse>() {
            @Override
            public void onResponse(Call<SliderImageResponse> call, Response<SliderImageResponse> response) {
                if (response.body() == null || response.body().getSliders() == null) {
                    // Missing body or missing sliders list reuses the failure path with a null
                    // throwable, so onFailure must not touch t.
                    onFailure(call, null);
                    return;
                }
                // The slider entries are used as complete addresses, with no base URL prefix,
                // unlike the gallery thumbnails.
                sliders.addAll(response.body().getSliders());
                // Without this notify the pager keeps the count of zero it read when the adapter
                // was set.
                sliderPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SliderImageResponse> call, Throwable t) {
                // Takes the context from the pager view, which keeps it even after the fragment is
                // detached and getActivity() would return null.
                Toast.makeText(sliderPager.getContext(), "some error occure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds each page on demand from the sliders list; the pager calls instantiateItem for pages
     * it keeps near the current one and destroyItem for those it drops.
     */
    class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Correct only because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picasso loads the picture in the background and sets it when it arrives, so the page
            // first appears blank.
            Picasso.with(container.getContext()).load(sliders.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added, keeping the container from
            // piling up pages as the user swipes.
            container.removeView((View) object);
        }
    }
}
