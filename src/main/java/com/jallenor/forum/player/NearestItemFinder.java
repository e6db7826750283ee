package com.jallenor.forum.player;

import java.util.List;

/**
 * Finds the list item whose centre is nearest to a point (the centre of a scrolling strip), from
 * the items' distances to it.
 */
public class NearestItemFinder {

    /** An item's adapter position and its distance to the point. */
    public static class PositionDistance {
        public final int index;
        public final int distance;

        public PositionDistance(int index, int distance) {
            this.index = index;
            this.distance = distance;
        }
    }

    /** The nearest item; with a tie the first one, with an empty list null. */
    public static PositionDistance findNearest(List<PositionDistance> items) {
        PositionDistance nearest = null;
        for (PositionDistance item : items) {
            if (nearest == null || item.distance < nearest.distance) {
                nearest = item;
            }
        }
        return nearest;
    }
}
