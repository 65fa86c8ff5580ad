/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.result;

/**
 * Body-tracking result types: a tracked person ({@link TrackObject}) has landmarks, each landmark
 * ({@link BodyPoint}) a position. Built empty, and the stand-in detector finds no body, so it
 * stays empty.
 */
public class OVBodyTrackInfo {
    private final TrackObject[] trackObjects = new TrackObject[0];

    /** The bodies found in the last processed frame. */
    public TrackObject[] getTrackObjects() {
        return trackObjects;
    }

    /** One landmark of a body. */
    public static class BodyPoint {
        private final OVPoint3f pt = new OVPoint3f();

        public OVPoint3f getPt() {
            return pt;
        }
    }

    /** The landmarks of one body. */
    public static class Landmarks {
        private final BodyPoint[] points;

        public Landmarks(BodyPoint[] points) {
            this.points = points;
        }

        public int getCount() {
            return points.length;
        }

        public BodyPoint[] getPoints() {
            return points;
        }
    }

    /** One tracked body. */
    public static class TrackObject {
        private final Landmarks landmarks;

        public TrackObject(Landmarks landmarks) {
            this.landmarks = landmarks;
        }

        public Landmarks getLandmarks() {
            return landmarks;
        }
    }
}
