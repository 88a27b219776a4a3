// Stand-in for the AMap navigation SDK: a type the app names only (the stand-in never reports it).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
