/*
 * Stand-in for AMap search's PoiSearch: searches the places (com.amap.api.services.core.Places):
 * those whose title or address holds the query's keyword (any, when it is empty), within the
 * bound's radius when one is set (nearest first), one page (from 1) at a time; answered on the main
 * thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * type and city are ignored here, unlike AMap's Query, which narrows the search by
         * category and city.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        // Searches only Places.all(), not AMap's online service; a place matches when its title or
        // address contains the keyword, so an empty keyword matches every place.
        for (PoiItem place : Places.all()) {
            boolean named = place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword);
            if (named && (bound == null || distance(place) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        final PoiResult result = new PoiResult(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private double distance(PoiItem place) {
        return Places.metres(bound.center.getLatitude(), bound.center.getLongitude(),
                place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude());
    }
}
