// Stand-in for Google Maps' SupportMapFragment (com.google.android.gms:play-services-maps). The
// served package cannot work here: its map is drawn by code that Google Play services loads into
// the app on a device, so under Robolectric the map is never created and getMapAsync never calls
// onMapReady. This stand-in replaces the whole served package (GoogleMap, the camera, markers,
// polygons and the model classes the app and the Places SDK use) with plain state and no drawing:
// the fragment shows an empty view and hands each caller of getMapAsync its GoogleMap on the main
// thread once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : waiting) ready(callback);
        waiting.clear();
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback);
        else ready(callback);
    }

    private void ready(OnMapReadyCallback callback) {
        GoogleMap readyMap = map;
        main.post(() -> callback.onMapReady(readyMap));
    }
}
