/*
 * Converts points between the two coordinate systems named in the method names. Each method
 * removes or adds a fixed offset and slightly perturbs the point's polar radius and angle, with
 * each one running the other's steps in reverse. Both return longitude at index 0 and latitude at
 * index 1.
 */
package com.caldanor.vista.labor.core.util;

//百度与高德坐标互转
public class GPSUtils {

    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Takes latitude first, while gaoDeToBaidu takes longitude first.
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {//百度
        double[] gd_lat_lon = new double[2];
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gd_lat_lon[0] = z * Math.cos(theta);//高德 经度 long
        gd_lat_lon[1] = z * Math.sin(theta);//高德 维度 lat
        return gd_lat_lon;
    }
    public static double[]  gaoDeToBaidu(double gg_lon, double gg_lat){//高德
        double[] bd_lat_lon = new double[2];
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;//百度 经度
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;//百度 纬度
        return bd_lat_lon;
    }
}
