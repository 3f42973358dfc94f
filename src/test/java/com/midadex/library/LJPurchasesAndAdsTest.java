/*
 * Tests LJAmazonObserver against responses of the Amazon in-app purchasing library, the Google
 * billing service connection and the ad listeners. They check what reaches native code and what is
 * stored in the "Registration" shared preferences: one "1" or "0" per SKU, plus "sku.purchaseTime"
 * for subscriptions. The observer's AsyncTask work runs on a paused executor, so every response is
 * followed by settle() before anything is checked.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Looper;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * The Amazon observer, the Google billing connection and the ad listeners. Paid responses are
 * built here only: the billing stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class LJPurchasesAndAdsTest {

	/** The user the billing stand-in's own answers are for. */
	private static final String USER = "stand-in-user";
	/**
	 * A fixed receipt time. A subscription stores its millisecond value as a decimal string.
	 */
	private static final Date BOUGHT = new Date(1500000000000L);

	/**
	 * Holds every AsyncTask until runAll runs it.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private LJNativeActivity activity;
	private LJAmazonObserver observer;
	private SharedPreferences registration;

	@Before
	public void setUp() {
		// Has to come before the activity and observer are built, so that every task they start
		// lands on the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity = Robolectric.buildActivity(LJNativeActivity.class).setup().get();
		registration = activity.getSharedPreferences("Registration", 0);
		// Native code creates the observer and registers it with the store.
		observer = new LJAmazonObserver(activity);
		PurchasingService.registerListener(activity, observer);
		// Drops the calls made by setup and listener registration.
		NativeCalls.clear();
	}

	/** Runs the observer's background tasks and what they post to the main thread until none is left. */
	private void settle() {
		// runAll returns how many tasks it ran. A main-looper pass may start new tasks, so the
		// loop ends only after a pass that runs none; for example, a task whose result starts
		// another task gives passes of 1, 1, 0.
		while (background.runAll() > 0)
			shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lines(String... calls) {
		// Builds the expected record by adding the prefix and a newline to each call.
		StringBuilder text = new StringBuilder();
		for (String call : calls)
			text.append("native-activity: ").append(call).append('\n');
		return text.toString();
	}

	private void purchase(PurchaseResponse.RequestStatus status, Receipt receipt) {
		// Every purchase is made by USER.
		observer.onPurchaseResponse(new PurchaseResponse(status, new UserData(USER), receipt));
		settle();
	}

	private void updates(String user, Receipt... receipts) {
		// Always SUCCESSFUL, with hasMore false, so one call applies the whole receipt list.
		observer.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
				PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, new UserData(user), Arrays.asList(receipts), false));
		settle();
	}

	@Test
	public void userDataStoresTheUserAndTheStoresUnpaidUpdatesLeaveNothingOwned() {
		// The update result arrives true while the preferences stay empty, so the updates that
		// follow the user data mark nothing owned.
		observer.onUserDataResponse(new UserDataResponse(UserDataResponse.RequestStatus.SUCCESSFUL, new UserData(USER)));
		settle();

		assertEquals(USER, activity.getCurrentUser());
		assertEquals(lines("LJAmazonObserver.nativeOnAmazonPurchaseUpdateResult(true)"), NativeCalls.read());
		assertTrue(registration.getAll().isEmpty());
	}

	@Test
	public void purchaseStoresTheSkuAsOwnedOrNotAndASubscriptionItsTime() {
		purchase(PurchaseResponse.RequestStatus.SUCCESSFUL, new Receipt("r1", "full", ProductType.ENTITLED, BOUGHT, false));
		// An uncanceled receipt stores "1" under its SKU.
		assertEquals("1", registration.getString("full", null));
		// A purchase for a new user makes it current and asks for fresh updates.
		assertEquals(USER, activity.getCurrentUser());
		assertEquals(lines("LJAmazonObserver.nativeOnAmazonPurchaseResult(true)",
				"LJAmazonObserver.nativeOnAmazonPurchaseUpdateResult(true)"), NativeCalls.read());

		// A canceled receipt for the same SKU overwrites it with "0".
		purchase(PurchaseResponse.RequestStatus.SUCCESSFUL, new Receipt("r2", "full", ProductType.ENTITLED, BOUGHT, true));
		assertEquals("0", registration.getString("full", null));

		purchase(PurchaseResponse.RequestStatus.SUCCESSFUL, new Receipt("r3", "monthly", ProductType.SUBSCRIPTION, BOUGHT, false));
		assertEquals("1", registration.getString("monthly", null));
		assertEquals("1500000000000", registration.getString("monthly.purchaseTime", null));
	}

	@Test
	public void failedOrReceiptlessPurchaseReportsFailureAndOwnsNothing() {
		activity.setCurrentUser(USER);
		// A failed status and a successful one without a receipt each report false and store
		// nothing.
		purchase(PurchaseResponse.RequestStatus.FAILED, new Receipt("r1", "full", ProductType.ENTITLED, BOUGHT, false));
		purchase(PurchaseResponse.RequestStatus.SUCCESSFUL, null);

		assertEquals(lines("LJAmazonObserver.nativeOnAmazonPurchaseResult(false)",
				"LJAmazonObserver.nativeOnAmazonPurchaseResult(false)"), NativeCalls.read());
		assertTrue(registration.getAll().isEmpty());
	}

	@Test
	public void purchaseUpdatesApplyEachReceiptOnlyForTheCurrentUser() {
		// Updates are applied only when their user matches this current user.
		activity.setCurrentUser(USER);
		updates(USER, new Receipt("r1", "full", ProductType.ENTITLED, BOUGHT, false),
				new Receipt("r2", "monthly", ProductType.SUBSCRIPTION, BOUGHT, false));
		assertEquals("1", registration.getString("full", null));
		assertEquals("1", registration.getString("monthly", null));
		assertEquals("1500000000000", registration.getString("monthly.purchaseTime", null));

		// Canceling the stored subscription clears its time.
		updates(USER, new Receipt("r2", "monthly", ProductType.SUBSCRIPTION, BOUGHT, true));
		assertEquals("0", registration.getString("monthly", null));
		assertEquals("", registration.getString("monthly.purchaseTime", null));

		// Updates for a different user store nothing and report false.
		updates("another-user", new Receipt("r3", "extra", ProductType.ENTITLED, BOUGHT, false));
		assertEquals(null, registration.getString("extra", null));
		assertEquals(lines("LJAmazonObserver.nativeOnAmazonPurchaseUpdateResult(true)",
				"LJAmazonObserver.nativeOnAmazonPurchaseUpdateResult(true)",
				"LJAmazonObserver.nativeOnAmazonPurchaseUpdateResult(false)"), NativeCalls.read());
	}

	@Test
	public void productDataReachesNativeCodeUnlessFailed() {
		// The failed response records nothing; only the successful one reaches native code.
		observer.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.FAILED, null));
		observer.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.SUCCESSFUL,
				Collections.singletonMap("full", new Product())));
		settle();

		assertEquals(lines("LJAmazonObserver.nativeOnAmazonItemDataResult(UnmodifiableMap)"), NativeCalls.read());
	}

	@Test
	public void billingConnectionHandsOnTheServiceAndItsDisconnect() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// Maps the bind intent to a component and Binder, so bindService connects. The connection
		// then hands native code an object of class Proxy, not the Binder itself.
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
		LJGoogleBillingServiceConnection connection = new LJGoogleBillingServiceConnection();

		activity.bindService(bind, connection, Context.BIND_AUTO_CREATE);
		// Connection and disconnection are delivered through the main looper, so each needs an
		// idle before the record is read.
		shadowOf(Looper.getMainLooper()).idle();
		activity.unbindService(connection);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(lines("LJGoogleBillingServiceConnection.nativeOnGBOnServiceConnected(Proxy)",
				"LJGoogleBillingServiceConnection.nativeOnGBOnServiceDisconnected()"), NativeCalls.read());
	}

	private static void fireAll(AdListener listener) {
		// Fires each of the five callbacks once, in this order, with failure code 3.
		listener.onAdLoaded();
		listener.onAdFailedToLoad(3);
		listener.onAdOpened();
		listener.onAdClosed();
		listener.onAdLeftApplication();
	}

	@Test
	public void interstitialRequestCarriesTheAdUnitAndKeywordAndItsEventsReachNativeCode() {
		// The interstitial and this flag are static and shared across tests; resetting the flag
		// makes this request build the ad afresh.
		LJNativeActivity.mInterstitialAdInitialized = false;
		activity.requestNewInterstitial("ad-unit", "music");
		activity.showInterstitialAd();
		assertEquals("ad-unit", LJNativeActivity.mInterstitialAd.getAdUnitId());
		assertEquals(Collections.singleton("music"), LJNativeActivity.mInterstitialAd.getLastRequest().getKeywords());
		// The stand-in has no ad to fill the request with.
		assertEquals(lines("LJNativeInterstitialAdListener.nativeOnFailedToReceiveAd()"), NativeCalls.read());

		// A later request reuses the ad.
		Object ad = LJNativeActivity.mInterstitialAd;
		// A second request keeps the same static ad object but sends a new request with the new
		// keyword.
		activity.requestNewInterstitial("other-unit", "piano");
		assertSame(ad, LJNativeActivity.mInterstitialAd);
		assertEquals(Collections.singleton("piano"), LJNativeActivity.mInterstitialAd.getLastRequest().getKeywords());

		NativeCalls.clear();
		// The interstitial listener maps each of the five events to its own native call, without a
		// pointer.
		fireAll(new LJNativeInterstitialAdListener());
		assertEquals(lines("LJNativeInterstitialAdListener.nativeOnReceiveAd()",
				"LJNativeInterstitialAdListener.nativeOnFailedToReceiveAd()",
				"LJNativeInterstitialAdListener.nativeOnPresentScreen()",
				"LJNativeInterstitialAdListener.nativeOnDismissScreen()",
				"LJNativeInterstitialAdListener.nativeOnLeaveApplication()"), NativeCalls.read());
	}

	@Test
	public void bannerEventsReachNativeCodeWithThePointerAndNoneWithoutOne() {
		// Pointer 7 reports every event with it; pointer 0 records nothing.
		fireAll(new LJNativeAdListener(7));
		fireAll(new LJNativeAdListener(0));

		assertEquals(lines("LJNativeAdListener.nativeOnReceiveAd(7)",
				"LJNativeAdListener.nativeOnFailedToReceiveAd(7)",
				"LJNativeAdListener.nativeOnPresentScreen(7)",
				"LJNativeAdListener.nativeOnDismissScreen(7)",
				"LJNativeAdListener.nativeOnLeaveApplication(7)"), NativeCalls.read());
	}
}
