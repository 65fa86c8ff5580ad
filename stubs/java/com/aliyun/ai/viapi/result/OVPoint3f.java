/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.result;

/** A landmark position in image coordinates; 0,0 means "not found". */
public class OVPoint3f {
    public float x;
    public float y;
}
