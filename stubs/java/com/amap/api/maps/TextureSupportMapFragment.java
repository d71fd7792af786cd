/*
 * Stand-in for AMap's TextureSupportMapFragment. The map is a renderer: this plain stand-in
 * shows a blank view and keeps its AMap as objects.
 */
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TextureSupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A blank view here; AMap's fragment draws the map.
        return new View(getActivity());
    }
}
