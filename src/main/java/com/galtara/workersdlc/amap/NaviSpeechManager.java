/*
 * Turns navigation text into speech. The navigation SDK calls onGetNavigationText, and speak hands
 * the text to a SpeechSynthesizer; every other navigation callback does nothing. One shared
 * instance exists at a time. init creates the synthesizer, start and stop switch speaking on and
 * off, and release destroys the synthesizer and drops the instance so the next getInstance builds
 * a new one. Text is spoken only after both init and start have run.
 */
package com.galtara.workersdlc.amap;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.iflytek.cloud.speech.SpeechSynthesizer;

/**
 * @类描述：导航语音播报类，读出导航文字
 */
public class NaviSpeechManager implements AMapNaviListener {

	private static NaviSpeechManager instance;

	private final Context context;
	/**
	 * Created along with the manager and passed to every startSpeaking call.
	 */
	private final SpeechEventListener speechListener = new SpeechEventListener(this);
	private SpeechSynthesizer synthesizer;
	private boolean started = false;

	private NaviSpeechManager(Context context) {
		this.context = context;
	}

	public static synchronized NaviSpeechManager getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton holds no activity. Later calls
			// ignore their context argument.
			instance = new NaviSpeechManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Repeated calls keep the existing synthesizer. After release, this creates a new one.
	 */
	public void init() {
		if (synthesizer == null) {
			synthesizer = SpeechSynthesizer.createSynthesizer(context);
		}
	}

	public void start() {
		started = true;
	}

	/**
	 * Clearing started silences any text that arrives later, and stopSpeaking cuts off the
	 * sentence in progress.
	 */
	public void stop() {
		started = false;
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}

	public void release() {
		if (synthesizer != null) {
			synthesizer.destroy();
			synthesizer = null;
		}
		// Uses the same class lock as getInstance, so a concurrent getInstance sees either the old
		// instance or null.
		synchronized (NaviSpeechManager.class) {
			instance = null;
		}
	}

	private void speak(String text) {
		// Text is dropped silently when it is null, before init, after stop, or after release.
		if (started && synthesizer != null && text != null) {
			synthesizer.startSpeaking(text, speechListener);
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// The type argument is ignored, so every kind of navigation text is read aloud.
		speak(text);
	}

	@Override
	public void onInitNaviFailure() {}

	@Override
	public void onInitNaviSuccess() {}

	@Override
	public void onStartNavi(int type) {}

	@Override
	public void onTrafficStatusUpdate() {}

	@Override
	public void onLocationChange(AMapNaviLocation location) {}

	@Override
	public void onEndEmulatorNavi() {}

	@Override
	public void onArriveDestination() {}

	@Override
	public void onCalculateRouteSuccess() {}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {}

	@Override
	public void onReCalculateRouteForYaw() {}

	@Override
	public void onReCalculateRouteForTrafficJam() {}

	@Override
	public void onArrivedWayPoint(int wayID) {}

	@Override
	public void onGpsOpenStatus(boolean open) {}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo newInfo) {}

	@Override
	public void onNaviInfoUpdate(NaviInfo newInfo) {}
}
