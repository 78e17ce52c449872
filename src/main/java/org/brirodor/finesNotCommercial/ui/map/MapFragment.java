/*
 * Shows a place on a map with a single marker. The point argument holds longitude and latitude
 * separated by a space, and the location argument holds the text shown above the map;
 * initArguments reads both from the bundle that newInstance built. When either argument is missing
 * nothing is filled in, and when the point has fewer than two parts only the text is set and the
 * map is not made visible.
 */
package org.brirodor.finesNotCommercial.ui.map;

import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class MapFragment extends BaseSubFragment {

    private static final String PARAM_POINT = "PARAM_POINT";
    private static final String PARAM_LOCATION = "PARAM_LOCATION";
    private static final String PARAM_CONCRETE = "PARAM_CONCRETE";

    private String point;
    private String location;
    private boolean concrete = true;

    /** A location that is not concrete (only a road or a town) opens less zoomed in. */
    public static MapFragment newInstance(String point, String location, boolean concrete) {
        MapFragment f = newInstance(point, location);
        f.getArguments().putBoolean(PARAM_CONCRETE, concrete);
        return f;
    }

    /**
     * Without the concrete flag, initArguments defaults it to true, which gives the close zoom.
     */
    public static MapFragment newInstance(String point, String location) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_POINT, point);
        bundle.putString(PARAM_LOCATION, location);

        MapFragment f = new MapFragment();
        f.setArguments(bundle);
        return f;
    }

    protected int getViewId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        point = getArguments().getString(PARAM_POINT);
        location = getArguments().getString(PARAM_LOCATION);
        concrete = getArguments().getBoolean(PARAM_CONCRETE, true);
    }

    protected String getTitle() {
        return getString(R.string.fine_place);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        if (point == null || location == null) {
            return;
        }

        aq.id(R.id.placeText).text(location);

        String[] pos = point.split(" ");
        if (pos.length > 1) {
            final MapView map = (MapView) aq.id(R.id.map).visible().getView();
            // Tiles come from an XY tile server with zoom levels 0 to 18 and 512-pixel PNG tiles,
            // while the map itself is limited to zoom 10 to 16.
            map.setTileSource(new XYTileSource("Sputnik", 0, 18, 512, ".png", new String[]{"http://tiles.maps.sputnik.ru/"}));

            map.setBuiltInZoomControls(false);
            map.setMultiTouchControls(true);
            map.setMaxZoomLevel(16.0);
            map.setMinZoomLevel(10.0);

            final IMapController mapController = map.getController();
            // Zoom 16 puts an exact place at the closest allowed zoom, and 12 shows a wider area
            // when the location is only a road or a town.
            mapController.setZoom(concrete ? 16 : 12);

            // pos[1] is the latitude and pos[0] the longitude, so "37.61 55.75" gives latitude
            // 55.75 and longitude 37.61. Location.convert parses degree strings and throws for
            // malformed text.
            final GeoPoint startPoint = new GeoPoint(Location.convert(pos[1]), Location.convert(pos[0]));
            mapController.setCenter(startPoint);

            ArrayList<OverlayItem> overlayItemArray = new ArrayList<>();

            OverlayItem markerItem = new OverlayItem("", "", startPoint);
            markerItem.setMarker(BaseApplicationContext.getApp().getResources().getDrawable(R.drawable.marker));
            overlayItemArray.add(markerItem);

            // One marker sits at the start point, and no item gesture listener is given.
            ItemizedIconOverlay<OverlayItem> itemizedIconOverlay = new ItemizedIconOverlay<OverlayItem>(BaseApplicationContext.getApp(), overlayItemArray, null);
            map.getOverlays().add(itemizedIconOverlay);
            // Snap back to the marker when the gesture ends; let multi-touch gestures through
            map.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true for every single-pointer event keeps one-finger drags from
                    // panning the map, so the marker stays centred; only a move with two or more
                    // pointers, such as a pinch zoom, reaches the map.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mapController.animateTo(startPoint);
                        return true;
                    } else if (event.getPointerCount() > 1) {
                        return false;
                    }
                    return true;
                }
            });
        }
    }
}
