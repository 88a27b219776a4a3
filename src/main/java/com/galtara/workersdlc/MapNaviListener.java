/*
 * Listens to AMap navigation events for the map screen and acts on only two of them, route
 * planning failure and success; every other callback is empty. On failure it toasts and logs the
 * error code. On success it wipes every overlay from the map and then, when a navigator and a
 * computed path exist, draws that path through the screen's route overlay.
 */
package com.galtara.workersdlc;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

class MapNaviListener implements AMapNaviListener {
    final MapActivity activity;

    MapNaviListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        ToastUtil.show(activity, "路径规划出错" + errorInfo);
        Logger.debug("路径规划出错" + errorInfo);
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    /**
     * 已过时
     */
    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onCalculateRouteSuccess() {
        // Clearing runs before the navigator and path checks, so the map ends up empty even when
        // no path is returned.
        activity.aMap.clear();// 清理地图上的所有覆盖物
        if (activity.aMapNavi != null) {
            AMapNaviPath path = activity.aMapNavi.getNaviPath();
            // A null path returns early, leaving the map cleared with nothing drawn.
            if (path == null) {
                return;
            }
            activity.routeOverlay.setRouteInfo(path);
            activity.routeOverlay.addToMap();
            Logger.debug("路径规划成功！");
        }
    }
}
