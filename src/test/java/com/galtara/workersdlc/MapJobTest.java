/*
 * Drives the location and map screens end to end under Robolectric. Each test starts the host
 * server and feeds a GPS fix through the shadowed LocationManager. It then opens activities from
 * intents or by tapping views, and checks the markers, texts, toasts and results that come back.
 * Every activity built through open() is recorded in opened, so tearDown can take it through
 * pause, stop and destroy in order. The navigation test calls tearDown early to check that closing
 * the screen drops the navigation engine instance.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.galtara.workersdlc.amap.AMapNaviActivity;
import com.galtara.workersdlc.chat.ChatActivity;
import com.galtara.workersdlc.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Background location, the map's route, point and pick modes, and navigation, with a location set on the host. */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest {
	/**
	 * Controllers of every activity started by open(), in start order. tearDown walks only this
	 * list, so an activity built any other way is never destroyed by it.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	/**
	 * The test application's location service, kept so that later fixes and provider switches all
	 * reach the same shadowed manager.
	 */
	private LocationManager locations;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Every test starts from a GPS fix at 39.9, 116.3. The marker positions and the pick
		// result asserted below all expect these numbers.
		fix(LocationManager.GPS_PROVIDER, 39.9, 116.3);
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : opened) {
			// Skips activities that are already destroyed. This matters when the navigation test
			// has run tearDown itself and JUnit then runs it again.
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
	}

	@Test
	public void backgroundLocationUpdatesCurrentPositionAndReportsFailure() {
		// The fix sent in setUp has already reached the application-wide position, and its
		// provider is kept with it.
		assertEquals(39.9, MyApplication.currentLatLng.latitude, 1e-9);
		assertEquals(116.3, MyApplication.currentLatLng.longitude, 1e-9);
		assertEquals(LocationManager.GPS_PROVIDER, MyApplication.currentLocation.getProvider());
		// The network provider is enabled before its fix is simulated, so that fix at 39.95,
		// 116.45 replaces the GPS one in both current fields.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		fix(LocationManager.NETWORK_PROVIDER, 39.95, 116.45); // the "lbs" request
		assertEquals(39.95, MyApplication.currentLocation.getLatitude(), 1e-9);
		assertEquals(116.45, MyApplication.currentLatLng.longitude, 1e-9);

		// With the network provider disabled, the app is expected to show the failure toast within
		// 100 ms while keeping the previous position.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		AppHost.run(100);
		assertEquals("定位失败33", ShadowToast.getTextOfLatestToast());
		assertEquals(39.95, MyApplication.currentLatLng.latitude, 1e-9); // a failure keeps the last fix
	}

	@Test
	public void projectAddressOpensRouteMapAndNavigationFollowsRouteSpeaksAndEndsOnCancel() throws Exception {
		Activity main = AppHost.login("13800000001", "123456");
		main.findViewById(R.id.af_left_project_frame).performClick();
		AppHost.run(1500);
		// The list is looked up among shown views only, because the decor view can hold more than
		// one view with this id.
		ListView projects = shownList(main.getWindow().getDecorView(), R.id.at_project_list);
		// populateItems makes the ListView create its row views, so getChildAt(0) returns a real
		// row to click.
		shadowOf(projects).populateItems();
		projects.getChildAt(0).performClick();
		Activity detail = AppHost.next();
		AppHost.run(1500);

		detail.findViewById(R.id.at_pro_detail_pro_addr_img).performClick();
		// The tap only records the started intent on the shadow. open() builds the map from it and
		// registers the map for tearDown.
		MapActivity map = (MapActivity) open(shadowOf(detail).getNextStartedActivity());
		AppHost.run(300);
		assertEquals("和平里7号楼1103", ((TextView) map.findViewById(R.id.at_map_title_txt)).getText().toString());
		assertEquals("北京市东城区和平里东街7号", ((TextView) map.findViewById(R.id.at_map_content_txt)).getText().toString());
		assertEquals(View.VISIBLE, map.findViewById(R.id.at_map_botton_linear).getVisibility());
		// The markers come in order: the start at the setUp fix, then the end at the project's
		// address.
		List<Marker> markers = map.aMap.getMapScreenMarkers();
		assertEquals(2, markers.size());
		assertMarker(markers.get(0), "起点", 39.9, 116.3);
		assertMarker(markers.get(1), "终点", 39.905, 116.385);

		// The log is cleared here, so the single SpeechSynthesizer entry counted below can only
		// come from starting navigation.
		ShadowLog.clear();
		map.findViewById(R.id.at_map_right_frame).performClick();
		AMapNaviActivity navi = (AMapNaviActivity) open(shadowOf(map).getNextStartedActivity());
		AppHost.run(300);
		AMapNavi engine = AMapNavi.getInstance(navi);
		assertEquals(3, engine.getNaviPath().getCoordList().size()); // start, the destination as way point, the end
		assertEquals(39.9, engine.getNaviPath().getCoordList().get(0).getLatitude(), 1e-9);
		assertEquals(116.385, engine.getNaviPath().getCoordList().get(2).getLongitude(), 1e-9);
		List<ShadowLog.LogItem> spoken = ShadowLog.getLogsForTag("SpeechSynthesizer");
		assertEquals(1, spoken.size());
		assertTrue(spoken.get(0).msg.startsWith("开始导航"));

		((ViewGroup) navi.findViewById(R.id.tab_lbs_amap_naviview)).getChildAt(0).performClick(); // 退出导航
		// The first child of the navigation view acts as the exit control, and tapping it only
		// finishes the activity. tearDown then destroys it, and afterwards getInstance must hand
		// out a different engine.
		assertTrue(navi.isFinishing());
		tearDown(); // the system closes it
		assertFalse(engine == AMapNavi.getInstance(navi));
	}

	@Test
	public void mapWithoutTargetShowsOnlyThePosition() throws Exception {
		// Opened with no extras, so the map has no target position.
		MapActivity map = (MapActivity) open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
		AppHost.run(300);
		assertEquals("未获取到目标经纬度", ShadowToast.getTextOfLatestToast());
		List<Marker> markers = map.aMap.getMapScreenMarkers();
		// A single marker with an empty title sits at the setUp position.
		assertEquals(1, markers.size());
		assertMarker(markers.get(0), "", 39.9, 116.3);
	}

	@Test
	public void chatLocationOpensPointMap() throws Exception {
		AppHost.login("13800000001", "123456");
		String body = "{\"latitude\":39.91,\"longitude\":116.39,\"address\":\"和平里东街7号门口\"}";
		// A LOCATION message is sent to group g201 through the server's admin endpoint. Its body
		// carries the position and address that the map must show.
		post("admin/im/send", "from", "c1", "to", "g201", "chatType", "GroupChat", "type", "LOCATION", "body", body);
		AppHost.run(1500);
		Activity chat = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatType", 2)
				.putExtra("groupId", "g201"));
		ListView rows = chat.findViewById(R.id.chat_list);
		shadowOf(rows).populateItems();
		// The newest message is the last row, so the location just sent is read from there.
		TextView place = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.chat_row_content_txt);
		assertEquals("和平里东街7号门口", place.getText().toString());
		place.performClick();
		MapActivity map = (MapActivity) open(shadowOf(chat).getNextStartedActivity());
		AppHost.run(300);
		List<Marker> markers = map.aMap.getMapScreenMarkers();
		assertEquals(1, markers.size());
		assertMarker(markers.get(0), "和平里东街7号门口", 39.91, 116.39);
		// In this point mode the bottom bar is hidden. The address appears only in the marker's
		// info window, which textShown finds inside the map view.
		assertEquals(View.GONE, map.findViewById(R.id.at_map_botton_linear).getVisibility());
		assertNotNull(textShown(map.findViewById(R.id.at_map_mapview), "和平里东街7号门口")); // the info window
	}

	@Test
	public void pickModeReturnsTheMapCentreWithGeocodedAddress() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
				.putExtra(MapActivity.EXTRA_MODE, MapActivity.MODE_SEARCH);
		// Opened with MODE_SEARCH, which shows the title's confirm text and hides the bottom bar.
		MapActivity map = (MapActivity) open(intent);
		assertEquals(View.VISIBLE, map.findViewById(R.id.az_title_right_txt).getVisibility());
		assertEquals(View.GONE, map.findViewById(R.id.at_map_botton_linear).getVisibility());
		// The listener is called directly with a null result and code 27 to play out a failed
		// reverse geocode. The map must toast and stay open.
		new GeocodeResultListener(map).onRegeocodeSearched(null, 27); // a lookup that failed, as without network
		AppHost.run(100);
		assertEquals("未获取到地理位置，请重新选取", ShadowToast.getTextOfLatestToast());
		assertFalse(map.isFinishing());
		map.findViewById(R.id.az_title_right_txt).performClick();
		AppHost.run(300);
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		Intent result = shadowOf(map).getResultIntent();
		assertEquals(39.9, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(116.3, result.getDoubleExtra("longitude", 0), 1e-9);
		// With no geocoded address, the address extra falls back to the centre's coordinates with
		// six decimals, so 39.9 becomes 39.900000.
		assertEquals("39.900000,116.300000", result.getStringExtra("address"));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the activity of the intent, keeping its controller so that it is closed as the system would. */
	private Activity open(Intent intent) throws Exception {
		// The class is loaded by the component's name, so the intent must be explicit. setup()
		// takes the activity through create, start and resume before it is returned.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		opened.add(c);
		return c.get();
	}

	private void fix(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// The fix is time-stamped now. AppHost.run(100) then gives the app's listener time to
		// store it before any assertion reads MyApplication.
		shadowOf(locations).simulateLocation(location);
		AppHost.run(100);
	}

	/**
	 * Checks the marker's title exactly and its position to within 1e-9 degrees.
	 */
	private static void assertMarker(Marker marker, String title, double latitude, double longitude) {
		assertEquals(title, marker.getTitle());
		assertEquals(latitude, marker.getPosition().latitude, 1e-9);
		assertEquals(longitude, marker.getPosition().longitude, 1e-9);
	}

	/**
	 * Depth-first search that returns the first view with this id that is also shown, or null when
	 * none matches.
	 */
	private static ListView shownList(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView found = shownList(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string. It returns
	 * null when none matches, which the caller's assertNotNull turns into a failure.
	 */
	private static TextView textShown(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = textShown(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
