// Stand-in for Google Maps' SupportMapFragment (Play services maps, whose renderer needs the Play services app): a
// fragment that shows the stand-in GoogleMap and hands it to getMapAsync callers once its view exists. The first
// camera comes from the "MapOptions" argument (GoogleMapOptions).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(getArguments() == null ? null : (GoogleMapOptions) getArguments().getParcelable("MapOptions"));
        }
        View view = map.createView(inflater.getContext());
        for (OnMapReadyCallback callback : waiting) {
            ready(callback);
        }
        waiting.clear();
        return view;
    }

    /** The callback runs on the main thread once the map has a view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            ready(callback);
        }
    }

    private void ready(OnMapReadyCallback callback) {
        main.post(() -> callback.onMapReady(map));
    }
}
