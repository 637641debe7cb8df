/*
 * Runs the compass screen. onCreate builds the views, the view model observers, the sensor
 * controller, a consent update and a drawn promotion icon. onResume starts the sensors and, when
 * fine-location permission is granted, location updates; it then decides which promotions,
 * notices, review request and ads to show. updateHeading takes an azimuth in radians, applies the
 * stored declination when the heading tracker's type is 1, forwards the angles to QuantumView and
 * writes a degree-and-direction label. Location fixes arrive through onLocationChanged, which
 * stops the progress ticker, recomputes and saves the declination, and hands the fix to
 * QuantumView and a worker thread, while onPause stops rendering, the ticker, location updates,
 * the sensors and the ad.
 */
package com.vellelix.compass;

import alerts.DialogParams;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.GeomagneticField;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.FlowLiveDataConversions;

import anim.ViewAnimations;

import callbacks.CallbackGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.consent_sdk.ConsentGraph;
import com.google.android.gms.internal.consent_sdk.ConsentInformation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.color.DynamicColors;
import com.google.android.play.core.review.ReviewException;

import app.compat.BaseActivity;
import app.compat.ConsentHelper;
import app.compat.TaskDispatcher;

import com.google.android.gms.internal.consent_sdk.ConsentUpdateTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import data.SensorRepository;

import container.AppContainer;

import dialogs.DialogBuilder;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import geo.DeclinationProvider;

import app.compass.handlers.AdContainerTask;
import app.compass.handlers.CompassDirectionNames;
import app.compass.handlers.CompassViewModel;
import app.compass.handlers.DelayedCheckFragment;
import app.compass.handlers.DelayedCheckFragmentTags;
import app.compass.handlers.FlashlightClickListener;
import app.compass.handlers.HeadingTracker;
import app.compass.handlers.MagneticStrengthPresenter;
import app.compass.handlers.MainMenuClickListener;
import app.compass.handlers.MainStateHandler;
import app.compass.handlers.ObserverAdapter;
import app.compass.handlers.PackageInstallUtils;
import app.compass.handlers.PromoDialogListener;
import app.compass.handlers.QuantumUpdater;
import app.compass.handlers.ReviewCounterUpdater;
import app.compass.handlers.Startable;
import app.compass.handlers.SunriseClickListener;
import app.compass.handlers.TickTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.Executor;

import androidx.core.app.ActivityCompat;

import android.preference.PreferenceManager;

import progress.SpinnerState;

import com.google.android.ump.ConsentRequestParameters;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.play.core.review.ReviewLogger;
import com.google.android.play.core.review.ReviewRequestRunnable;
import com.google.android.play.core.review.ReviewResultCallback;
import com.google.android.play.core.review.ReviewServiceConnection;

import com.google.android.play.core.review.ReviewClient;

import com.google.android.play.core.review.ReviewErrorCodes;

import com.google.android.play.core.review.ReviewManagerHolder;

import kotlin.random.Random;

import store.PurchaseTracker;

import kotlinx.coroutines.flow.FlowKt;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.tasks.PendingTask;
import com.google.android.play.core.tasks.TaskCompletionSource;

import threads.WorkerThread;

import viewmodel.CompassViewModelFactory;

import work.LocationTask;

public final class MainActivity extends BaseActivity implements LocationListener {
    /**
     * Wraps the ad view. Its adView field may be null, and onPause and onResume only pause or
     * resume the ad when it is not.
     */
    public AdContainer adContainer;
    /**
     * Holds the latest magnetic declination in degrees; onLocationChanged recomputes it from each
     * fix, and updateHeading converts it to radians to shift the azimuth.
     */
    public DeclinationProvider declinationProvider;
    /**
     * Its type field decides in updateHeading whether the azimuth is corrected to true north (type
     * 1); onResume calls setType(0) when location permission is missing.
     */
    public HeadingTracker headingTracker;
    public LocationManager locationManager;
    public boolean isReady;
    public TextView addressText;
    public SpinnerState progressController;
    public FloatingActionButton mapButton;
    public QuantumView quantumView;
    public TextView azimuthText;
    public ImageButton calibrationIndicator;
    /**
     * Last fix delivered to onLocationChanged. Null means no fix yet, which makes
     * startLocationUpdates hide the address and start the progress ticker; onResume clears it when
     * permission is lacking.
     */
    public Location lastLocation;
    /**
     * Name of the provider picked by startLocationUpdates. It is chosen once and then kept, and
     * onPause removes location updates only when it is set.
     */
    public String lastProvider;
    public String lastAddress;
    public MagneticStrengthPresenter sensorListener;
    public ObjectAnimator fadeAnimator;
    public ObjectAnimator pulseAnimator;
    /**
     * Holds either a RotationVectorListener or a MagneticOrientationListener. onResume and onPause
     * cast it to Startable to start and stop it, so whatever is stored here has to implement that
     * interface or the cast throws.
     */
    public Object sensorController;

    public final MainMenuClickListener addressClickListener;
    /**
     * Cleared on each onResume and set by the first updateHeading call afterwards, so it tells
     * whether any heading has arrived since the screen resumed.
     */
    public boolean hasReceivedHeading;
    public CompassViewModel viewModel;
    /**
     * Last whole-degree value written to the azimuth label. The -1 set in the constructor differs
     * from every value from 0 to 360, so the first heading always writes the label.
     */
    public int lastAzimuth;

    public final CompassDirectionNames directionNames;

    /**
     * Builds the address click listener and the direction-name holder, and registers the holder as
     * a lifecycle observer so it receives this activity's lifecycle events from the start.
     */
    public MainActivity() {
        super();
        this.lastAzimuth = -1;
        this.addressClickListener = new MainMenuClickListener(this, 0);
        this.directionNames = new CompassDirectionNames(this);
        getLifecycle().addObserver(this.directionNames);
    }

    private final native void a(Object view);

    /**
     * An ad view is only created when isPro is false and consentInfo.canRequestAds() returns true,
     * and only if none exists yet. Every other case posts task 1.
     */
    public final void updateAdVisibility(boolean isPro) {
        // With no pro state and consent that allows ad requests, task 0 is posted only when no
        // adView exists; if one already exists the method returns without posting any task.
        // View.post runs the task on the UI thread after the current message.
        if (!isPro) {
            CompassApp app = getCompassApp();
            if (app.getConsentHelper().consentInfo.canRequestAds()) {
                AdContainer adContainer = this.adContainer;
                if (adContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adContainer");
                    throw null;
                }
                if (adContainer.adView == null) {
                    adContainer.post(new AdContainerTask(adContainer, 0));
                }
                return;
            }
        }
        // Reached when isPro is true or when consent does not allow ad requests; both cases post
        // task 1 to the container.
        AdContainer adContainer = this.adContainer;
        if (adContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainer");
            throw null;
        }
        adContainer.post(new AdContainerTask(adContainer, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dynamic colours are applied before super.onCreate and before the layout is inflated, so
        // the inflated views pick up the overlaid theme.
        DynamicColors.applyToActivityIfAvailable(this);
        super.onCreate(savedInstanceState);

        // A RuntimeException while inflating the layout marks the app as needing reinstallation
        // instead of crashing. The flag is static, so a value set earlier in the process also
        // leads to the redirect below.
        try {
            this.setContentView(R.layout.activity_main);
        } catch (RuntimeException e2) {
            String[] reasons = CompassApp.reasons;
            CompassApp.needsReinstall = true;
        }
        // Finishes this activity and opens ReinstallActivity, returning before any findViewById
        // call, because the views may not exist.
        if (CompassApp.needsReinstall) {
            this.finish();
            this.startActivitySafely(new Intent(this, ReinstallActivity.class));
            return;
        }
        // The ad unit id comes from the application object, which must have set mainAdUnitId
        // before this activity is created, or the null check throws
        // UninitializedPropertyAccessException.
        this.adContainer = this.findViewById(R.id.ad_container);
        CompassApp app = this.getCompassApp();
        String mainAdUnitId = app.mainAdUnitId;
        if (mainAdUnitId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainAdUnitId");
            throw null;
        }
        this.adContainer.setAdUnitId(mainAdUnitId);
        Application application = this.getApplication();
        AppContainer container = this.getCompassApp().appContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContainer");
            throw null;
        }
        // The container's repository is cast to SensorRepository and passed with the Application
        // to the factory, so ViewModelProvider can build CompassViewModel with constructor
        // arguments; on recreation the provider returns the existing instance.
        SensorRepository sensorPrefs = (SensorRepository) container.repository;

        CompassViewModelFactory viewModelFactory = new CompassViewModelFactory(application, sensorPrefs);
        CompassViewModel viewModel = (CompassViewModel) new ViewModelProvider(this, viewModelFactory).get(CompassViewModel.class);
        this.viewModel = viewModel;
        MutableLiveData accuracyLiveData = viewModel.accuracy;
        // Three MainStateHandler instances, of kinds 0, 1 and 2, observe accuracy, field strength
        // and the pro purchase state. Observing with this activity as owner ties each observer to
        // its lifecycle, so updates stop after it is destroyed.
        MainStateHandler handler = new MainStateHandler(this, 0);
        accuracyLiveData.observe(this, new ObserverAdapter(handler, 1));
        CompassViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        MutableLiveData fieldStrengthLiveData = viewModel2.fieldStrength;
        MainStateHandler fieldStrengthHandler = new MainStateHandler(this, 1);
        fieldStrengthLiveData.observe(this, new ObserverAdapter(fieldStrengthHandler, 1));
        CompassViewModel viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        PurchaseTracker purchases = (PurchaseTracker) viewModel3.sensorRepository.purchaseTracker;
        Object proFlow = purchases.purchaseStates.get("pro");
        // The "pro" entry of purchaseStates is cast to MutableStateFlow, exposed read-only with
        // asStateFlow and turned into LiveData, so it can be observed like the other two values.
        androidx.lifecycle.LiveData proLiveData = FlowLiveDataConversions.asLiveData(FlowKt.asStateFlow((MutableStateFlow) proFlow));
        MainStateHandler proHandler = new MainStateHandler(this, 2);
        proLiveData.observe(this, new ObserverAdapter(proHandler, 1));
        Lifecycle lifecycleRegistry = this.getLifecycle();
        CompassViewModel viewModel4 = this.viewModel;
        if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The view model and the purchase tracker are both added as lifecycle observers, so each
        // gets this activity's lifecycle events.
        lifecycleRegistry.addObserver(viewModel4);
        lifecycleRegistry = this.getLifecycle();
        CompassViewModel viewModel5 = this.viewModel;
        if (viewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        lifecycleRegistry.addObserver((PurchaseTracker) viewModel5.sensorRepository.purchaseTracker);
        this.quantumView = this.findViewById(R.id.quantum);
        declinationProvider = new DeclinationProvider(this);
        headingTracker = new HeadingTracker(this);

        // SpinnerState keeps this activity and the progress label. startLocationUpdates later
        // fills its timer and step fields, and onLocationChanged and onPause cancel that timer.
        SpinnerState spinnerState = new SpinnerState();
        spinnerState.activity = this;
        spinnerState.label = this.findViewById(R.id.progress);

        this.progressController = spinnerState;

        View headingButton = this.findViewById(R.id.heading_button);
        headingButton.setOnClickListener(new MainMenuClickListener(this, 1));

        this.addressText = this.findViewById(R.id.address_text);
        Resources resources = this.getResources();
        int iconResId = R.drawable.ic_info_yellow_24dp;
        Drawable infoIcon = ResourcesCompat.getDrawable(resources, iconResId, null);
        TextView addressText = this.addressText;
        if (addressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddressText");
            throw null;
        }
        addressText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, infoIcon, null);
        addressText = this.addressText;
        if (addressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddressText");
            throw null;
        }
        addressText.setOnClickListener(this.addressClickListener);
        this.azimuthText = this.findViewById(R.id.azimuth_text);
        this.sensorListener = new MagneticStrengthPresenter(this);
        getLifecycle().addObserver(this.sensorListener);
        View view = this.findViewById(R.id.map);
        FloatingActionButton fab = (FloatingActionButton) view;
        this.mapButton = fab;
        // The map button starts hidden. onLocationChanged shows it on a fix when features are
        // enabled, and onResume hides it again when permission is missing.
        fab.hide();
        view = this.mapButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMapButton");
            throw null;
        }
        view.setOnClickListener(new MainMenuClickListener(this, 2));
        FloatingActionButton settings = (FloatingActionButton) this.findViewById(R.id.settings);
        settings.setOnClickListener(new MainMenuClickListener(this, 3));
        ColorStateList tint = ContextCompat.getColorStateList(this, R.color.fab_background);
        fab = this.mapButton;
        if (fab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMapButton");
            throw null;
        }
        fab.setBackgroundTintList(tint);
        settings.setBackgroundTintList(tint);
        view = this.findViewById(R.id.calibration_indicator);
        this.calibrationIndicator = (ImageButton) view;
        // The calibration indicator starts fully transparent and invisible (visibility 4 is
        // View.INVISIBLE), so it keeps its layout space while hidden.
        this.calibrationIndicator.setAlpha(0.0F);
        view = this.calibrationIndicator;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCalibrationIndicator");
            throw null;
        }
        view.setVisibility(4);
        view = this.calibrationIndicator;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCalibrationIndicator");
            throw null;
        }
        view.setOnClickListener(new MainMenuClickListener(this, 4));
        // RotationVectorListener is tried first. Its rotationVectorSensor field is null when the
        // device lacks that sensor, and the magnetic listener then replaces it.
        RotationVectorListener rotationListener = new RotationVectorListener(this, this);
        this.sensorController = rotationListener;
        // Falls back to the magnetic sensors when there is no rotation vector sensor
        if (rotationListener.rotationVectorSensor == null) {
            this.sensorController = new MagneticOrientationListener(this, this);
        }

        // The location manager from the system service is used by startLocationUpdates and
        // onPause.
        this.locationManager = (LocationManager) this.getSystemService("location");
        View shareButton = this.findViewById(R.id.share);
        shareButton.setOnClickListener(new MainMenuClickListener(this, 5));
        View ratingButton = this.findViewById(R.id.rating);
        ratingButton.setOnClickListener(new MainMenuClickListener(this, 6));

        // Draws the flashlight icon of the promotion button
        MaterialButton flashButton = (MaterialButton) this.findViewById(R.id.promotion_flashlight);
        // The flashlight icon is drawn into a square ARGB bitmap the size of the button's icon,
        // using a 1000-unit coordinate system centred on the bitmap.
        Resources res = flashButton.getResources();
        int size = flashButton.getIconSize();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The origin moves to the centre, a scale maps 1000 units to the bitmap width, and
        // everything shifts 60 units up. For a 48-pixel icon the scale is 0.048, so the shift is
        // about 2.9 pixels and the drawing spans -500 to 500 units on each axis.
        canvas.translate(canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F);
        canvas.scale(canvas.getWidth() / 1000.0F, canvas.getHeight() / 1000.0F);
        canvas.translate(0.0F, -60.0F);
        // Paint flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-16777216);
        // Each translation sits between save and restoreToCount in try/finally, so an offset
        // applies only to its own shape and the matrix is restored even when drawing throws.
        int saveCount = canvas.save();
        canvas.translate(0.0F, 135.0F);
        try {
            // The first shape is a 102-by-162-unit rounded rectangle with a 64-unit corner radius,
            // centred 135 units below the shifted origin.
            canvas.drawRoundRect(new RectF(-51.0F, -81.0F, 51.0F, 81.0F), 64.0F, 64.0F, paint);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        paint.setColor(-1);
        // From here on the paint uses SRC_OUT. New pixels appear only where the bitmap is still
        // transparent, and where the first rectangle already has pixels the result is cleared, so
        // that rectangle shows up as a cut-out inside the shapes drawn next.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Head outline: from (-70, 0), two quadratic curves widen to ±130 at y = -200 and are
        // joined by a straight top edge; filling closes the open path.
        Path path = new Path();
        path.moveTo(-70.0F, 0.0F);
        path.quadTo(-130.0F, -100.0F, -130.0F, -200.0F);
        path.lineTo(130.0F, -200.0F);
        path.quadTo(130.0F, -100.0F, 70.0F, 0.0F);
        canvas.drawPath(path, paint);
        int bodySaveCount = canvas.save();
        // Body: a 140-unit-wide rectangle reaching from 22 to 508 units below the head's base.
        canvas.translate(0.0F, 22.0F);
        try {
            canvas.drawRect(-70.0F, 0.0F, 70.0F, 486.0F, paint);
            int tipSaveCount = canvas.save();
            canvas.translate(0.0F, 508.0F);
            try {
                // End cap: a 24-unit strip at 508. Its radii array rounds only the two bottom
                // corners by 8 units, because the first four values, for top-left and top-right,
                // are zero.
                float[] radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F, 8.0F, 8.0F};
                // rewind clears the previous contour but keeps the path's storage, so one Path
                // object is reused for each later shape.
                path.rewind();
                path.addRoundRect(new RectF(-70.0F, 0.0F, 70.0F, 24.0F), radii, Path.Direction.CW);
                canvas.drawPath(path, paint);
            } finally {
                canvas.restoreToCount(tipSaveCount);
            }
        } finally {
            canvas.restoreToCount(bodySaveCount);
        }

        // Beam: a trapezoid that runs from ±122 units at its base to ±160 (30 + 130) at 200 units
        // up. It is drawn 222 units above the head's base with a vertical linear gradient between
        // two colour ints over its 200-unit height, and MIRROR tiling reflects the gradient
        // outside that span.
        float bottomW = 30 + 130.0F;
        path.rewind();
        path.moveTo(-122.0F, 0.0F);
        path.lineTo(-bottomW, -200.0F);
        path.lineTo(bottomW, -200.0F);
        path.lineTo(122.0F, 0.0F);
        Shader gradient = new LinearGradient(0.0F, 0.0F, 0.0F, -200.0F, -855638017, 16777215, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
        int beamSaveCount = canvas.save();
        canvas.translate(0.0F, -222.0F);
        try {
            canvas.drawPath(path, paint);
        } finally {
            canvas.restoreToCount(beamSaveCount);
        }

        // Shader and transfer mode are cleared, so the last circle is drawn normally, in the
        // paint's current colour, over whatever lies beneath.
        paint.setShader(null);
        paint.setXfermode(null);
        int circleSaveCount = canvas.save();
        canvas.translate(0.0F, 135.0F);
        try {
            // The circle of radius 30 is centred at y = 105 after the 135-unit shift, so it falls
            // inside the first rectangle, which spans y 54 to 216.
            canvas.drawCircle(0.0F, -30.0F, 30.0F, paint);
        } finally {
            canvas.restoreToCount(circleSaveCount);
        }

        // The bitmap becomes the button's icon, and the same drawable is passed to
        // FlashlightClickListener.
        BitmapDrawable flashIcon = new BitmapDrawable(res, bitmap);
        flashButton.setIcon(flashIcon);
        flashButton.setOnClickListener(new FlashlightClickListener(this, flashIcon));

        View readerButton = this.findViewById(R.id.promotion_reader);
        readerButton.setOnClickListener(new MainMenuClickListener(this, 7));
        // When featuresEnabled is false, the share and rating buttons are removed from the layout
        // (visibility 8 is View.GONE).
        if (!this.getCompassApp().featuresEnabled()) {
            shareButton.setVisibility(8);
            ratingButton.setVisibility(8);
        }

        // Consent refresh: the info is marked as updated under its lock, the request parameters
        // and a timestamp are stored, and a ConsentUpdateTask carrying the dispatcher and the
        // failure callback group is handed to the requester's executor. This method does not wait
        // for that task before the ad check below.
        ConsentHelper consentHelper = this.getCompassApp().getConsentHelper();
        CallbackGroup listener = new CallbackGroup(14, this);
        ConsentInformation consentInformation = consentHelper.consentInfo;
        ConsentRequestParameters requestConfig = new ConsentRequestParameters(5);
        TaskDispatcher dispatcher = new TaskDispatcher(this, 0, listener);
        CallbackGroup onConsentInfoUpdateFailureListener = new CallbackGroup(1, listener);
        synchronized (consentInformation.updateLock) {
            consentInformation.infoUpdateCalled = true;
        }

        consentInformation.requestConfig = requestConfig;
        ((Queue) consentInformation.timings.infoUpdates.get()).add(System.currentTimeMillis());
        ConsentGraph consentRequestParametersRequest = consentInformation.requester;
        consentRequestParametersRequest.getClass();
        ConsentUpdateTask updateTask = new ConsentUpdateTask(consentRequestParametersRequest, this, requestConfig, dispatcher, onConsentInfoUpdateFailureListener, 1, false);
        ((Executor) consentRequestParametersRequest.executor).execute(updateTask);
        if (this.getCompassApp().getConsentHelper().consentInfo.canRequestAds()) {
            Context applicationContext = this.getApplicationContext();
            // Ads are only set up when consentInfo.canRequestAds() returns true. A RuntimeException
            // from setup is reported, and onCreate carries on.
            try {
                MobileAds.initialize(applicationContext);
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        View contentView = this.findViewById(android.R.id.content);
        this.a(contentView);

        // Adds the fragment shown on December 25 unless it is already there
        Calendar cal = Calendar.getInstance();
        // Calendar field 2 is MONTH, counted from 0, and field 5 is DAY_OF_MONTH.
        int currentMonth = cal.get(2);
        int currentDayOfMonth = cal.get(5);
        if (currentMonth == 11 && currentDayOfMonth == 25) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            String tag = DelayedCheckFragmentTags.tag;
            // The tag lookup keeps a second copy from being added when the activity is recreated
            // and the fragment manager has already restored the first.
            if ((DelayedCheckFragment) fragmentManager.findFragmentByTag(tag) == null) {
                DelayedCheckFragment fragment = new DelayedCheckFragment();
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                beginTransaction.add(fragment, tag);
                beginTransaction.commit();
            }
        }
    }

    @Override
    public final void onFlushComplete(int requestCode) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A fix has arrived, so the progress ticker started by startLocationUpdates is cancelled
        // and its field cleared, and a later start begins fresh.
        SpinnerState spinnerState = this.progressController;
        Timer timer = (Timer) spinnerState.timer;
        if (timer != null) {
            timer.cancel();
            spinnerState.timer = null;
        }

        this.lastLocation = location;
        DeclinationProvider provider = this.declinationProvider;
        // GeomagneticField takes latitude, longitude, altitude and fix time and returns the
        // declination in degrees. The value is kept in the provider and saved under
        // last_declination in the default preferences; apply writes it asynchronously.
        provider.declination = (new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), location.getTime())).getDeclination();
        Context context = provider.context;
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).edit();
        editor.putFloat("last_declination", provider.declination);
        editor.apply();
        View mapButton = this.mapButton;
        if (mapButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMapButton");
            throw null;
        }
        // The map button is shown and animated in only while it is hidden and featuresEnabled is
        // true, so later fixes do not replay the animation.
        if (!mapButton.isShown() && this.getCompassApp().featuresEnabled()) {
            FloatingActionButton fab = this.mapButton;
            if (fab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMapButton");
                throw null;
            }
            fab.show();
            FloatingActionButton map = this.mapButton;
            if (map == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMapButton");
                throw null;
            }
            ViewAnimations.animateIn(map, 0L);
        }
        QuantumView quantumView = this.quantumView;
        if (quantumView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuantumView");
            throw null;
        }
        // QuantumView receives the fix, and a LocationTask of kind 1 runs through a new
        // WorkerThread started for each fix.
        quantumView.setLocation(location);
        LocationTask task = new LocationTask(this, 1, location);
        new WorkerThread(1, task).start();
    }

    @Override
    public final void onLocationChanged(List<Location> locations) {
        // Batched fixes are handled one by one in list order, so the last entry ends up as
        // lastLocation and sets the stored declination.
        for (Location location : locations) {
            this.onLocationChanged(location);
        }
    }

    @Override
    public final void onPause() {
        // Pausing stops QuantumView first and then the progress ticker, so no timer ticks while
        // the screen is paused.
        QuantumView quantumView = this.quantumView;
        if (quantumView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuantumView");
            throw null;
        }
        quantumView.onPause();
        SpinnerState spinnerState = this.progressController;

        Timer timer = (Timer) spinnerState.timer;
        if (timer != null) {
            timer.cancel();
            spinnerState.timer = null;
        }

        // lastProvider is set only in startLocationUpdates, which registers for updates whenever
        // it is non-null. A non-null value therefore means this listener may be registered, and it
        // is removed so no fixes arrive while paused.
        if (this.lastProvider != null) {
            LocationManager locationManager = this.locationManager;
            locationManager.removeUpdates((LocationListener) this);
        }

        // The sensor controller is stopped here and restarted in onResume. The ad view is paused
        // only if one exists, and super.onPause runs last.
        Startable startable = (Startable) this.sensorController;
        startable.stop();
        AdContainer adContainer = this.adContainer;
        if (adContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainer");
            throw null;
        }
        if (adContainer.adView != null) {
            AdView adView = adContainer.adView;
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 42 is the request code passed by requestLocationPermission, so only that request is
        // handled here.
        if (requestCode == 42) {
            // An empty grantResults means the request was interrupted and is treated like a
            // denial. The value 0 is PERMISSION_GRANTED, which starts location updates at once.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                this.startLocationUpdates();
                return;
            }

            // A denial sets location_permission_denied_once. requestLocationPermission reads it
            // next time to decide whether to explain the permission in its own dialog first.
            SharedPreferences.Editor editor = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0).edit();
            editor.putBoolean("location_permission_denied_once", true);
            editor.apply();
        }
    }

    @Override
    public final void onResume() {
        // errorCode is only used to build the review error message when no review service is
        // bound.
        Integer errorCode = -1;
        super.onResume();
        QuantumView quantumView = this.quantumView;
        if (quantumView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuantumView");
            throw null;
        }
        quantumView.onResume();
        // Flag 128 is FLAG_KEEP_SCREEN_ON. It is set or cleared on every resume from the
        // keep_screen_on preference, so a changed setting takes effect when the user returns.
        if (this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0).getBoolean("keep_screen_on", false)) {
            this.getWindow().addFlags(128);
        } else {
            this.getWindow().clearFlags(128);
        }

        // The sensors restart and hasReceivedHeading is reset, so it only turns true again when
        // updateHeading runs after this resume.
        Startable startable = (Startable) this.sensorController;
        startable.start();
        this.hasReceivedHeading = false;
        int permissionScore;
        // A RuntimeException from the permission check is reported to Crashlytics and counted as a
        // denial (-1); a result of 0 means PERMISSION_GRANTED.
        try {
            permissionScore = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        } catch (RuntimeException reason) {
            FirebaseCrashlytics.getInstance().recordException(reason);
            permissionScore = -1;
        }

        if (permissionScore == 0) {
            this.startLocationUpdates();
        } else {
            // Without permission, the last fix and the address are dropped, the map button is
            // hidden and the tracker type is set to 0. updateHeading corrects only at type 1, so
            // it keeps the magnetic azimuth.
            this.lastLocation = null;
            TextView addressText = this.addressText;
            if (addressText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAddressText");
                throw null;
            }
            addressText.setText(R.string.current_location);

            FloatingActionButton mapButton = this.mapButton;
            if (mapButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMapButton");
                throw null;
            }
            mapButton.hide();
            HeadingTracker headingTracker = this.headingTracker;
            headingTracker.getClass();
            headingTracker.setType(0);
        }

        // A one-shot TickTask of kind 1 runs on a new Timer's background thread 5000 ms after each
        // resume.
        Timer detectBent = new Timer();
        TickTask detectBentTask = new TickTask(1, this);
        detectBent.schedule(detectBentTask, 5000L);
        View flashBtn = this.findViewById(R.id.promotion_flashlight);
        View readerBtn = this.findViewById(R.id.promotion_reader);

        // Both promotions start hidden on each resume. For non-pro users only apps that are not
        // yet installed are candidates, and at most one of them is shown.
        flashBtn.setVisibility(8);
        readerBtn.setVisibility(8);
        CompassApp app = this.getCompassApp();
        if (!app.isPro()) {
            List promotions = new ArrayList(2);
            if (!PackageInstallUtils.isFlashlightInstalled(this)) {
                promotions.add(Integer.valueOf(R.id.promotion_flashlight));
            }
            if (!PackageInstallUtils.isQrReaderInstalled(this)) {
                promotions.add(Integer.valueOf(R.id.promotion_reader));
            }
            // Shows one of the promotions at random
            if (!promotions.isEmpty()) {
                // nextInt(size) returns a value from 0 to size - 1. With two candidates each has
                // an even chance, with one it is always shown, and with none nothing appears.
                Random defaultSource = Random.Default;
                int promotionCount = promotions.size();
                int selectedViewId = ((Number) promotions.get(defaultSource.nextInt(promotionCount))).intValue();
                View selectedPromotionView = this.findViewById(selectedViewId);
                selectedPromotionView.setVisibility(0);
            }
        }

        // On SDK 33 and later the telephony service is queried only if the device reports the
        // telephony radio access feature. CDMA phones (type 2) use the SIM country and others the
        // network country, and null becomes an empty string.
        int sdkInt = Build.VERSION.SDK_INT;
        String regionCode;
        if (sdkInt < 33 || this.getPackageManager().hasSystemFeature("android.hardware.telephony.radio.access")) {
            TelephonyManager manager = (TelephonyManager) this.getSystemService("phone");
            if (manager != null && manager.getPhoneType() == 2) {
                regionCode = manager.getSimCountryIso();
            } else if (manager != null) {
                regionCode = manager.getNetworkCountryIso();
            } else {
                regionCode = null;
            }

            if (regionCode == null) {
                regionCode = "";
            }
        } else {
            regionCode = "";
        }

        // The Korean permission notice appears only when the region is kr, the default language is
        // Korean and legal.notice.korea is unset. The flag is written right after show, so the
        // notice appears once however it is closed.
        if (regionCode.equals("kr") && Intrinsics.areEqual(Locale.getDefault().getLanguage(), Locale.KOREAN.getLanguage())
                && !this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0).getBoolean("legal.notice.korea", false)) {
            DialogBuilder builder = new DialogBuilder(this);
            DialogParams params = (DialogParams) builder.params;
            params.title = "권한 안내";
            params.message = "(선택) 위치: 현재 위치의 주소와 위도, 경도, 지도, 진북 등의 정보를 원하는 경우, 앱이 기기의 위치 정보에 접근하기 위한 권한이 필요합니다.\n\n* 선택 권한에 동의하지 않아도, 해당 권한이 필요한 기능을 제외한 이용이 가능합니다.";
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
            SharedPreferences noticePrefs = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
            SharedPreferences.Editor editor = noticePrefs.edit();
            editor.putBoolean("legal.notice.korea", true);
            editor.apply();
        }

        SharedPreferences prefs = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
        // campaign.rating.count defaults to 1 and must reach 4 before a review is requested.
        int ratingCount = prefs.getInt("campaign.rating.count", 1);

        if (ratingCount >= 4) {
            int requestCount2 = prefs.getInt("review.request_count", 0);
            long currentTime = System.currentTimeMillis();
            // A review is requested if none has been counted yet, or if at least 5184000000 ms (60
            // days of 86400000 ms) have passed since the stored time. A missing time defaults to
            // now and gives 0 elapsed, so a positive count with no stored time never qualifies.
            boolean shouldRequest = requestCount2 <= 0 || currentTime - prefs.getLong("review.last_requested_time", currentTime) >= 5184000000L;
            if (shouldRequest) {
                Context applicationContext = this.getApplicationContext();
                // The application context is preferred for the review client, and this activity is
                // the fallback when it is null.
                Context reviewContext = applicationContext == null ? this : applicationContext;
                ReviewClient reviewClient = new ReviewClient(reviewContext);
                ReviewManagerHolder reviewManager = new ReviewManagerHolder();
                Looper mainLooper = Looper.getMainLooper();
                reviewManager.handler = new Handler(mainLooper);
                reviewManager.manager = reviewClient;
                ReviewClient client = (ReviewClient) reviewManager.manager;
                String packageName = client.packageName;
                ReviewLogger logger = ReviewClient.logger;
                logger.info("requestInAppReview (%s)", packageName);
                ReviewServiceConnection service = client.service;
                PendingTask reviewTask;
                // With no bound review service, the error is logged at error level (6) when that
                // level is loggable, and a failed PendingTask is built with a ReviewException. The
                // message text stays empty if errorCode has no entry in the messages map.
                if (service == null) {
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                                ReviewLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
                    }
                    Locale locale = Locale.getDefault();
                    HashMap messages = ReviewErrorCodes.messages;
                    String errorMessage;
                    if (!messages.containsKey(errorCode)) {
                        errorMessage = "";
                    } else {
                        errorMessage = (String) messages.get(errorCode)
                                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                + (String) ReviewErrorCodes.names.get(errorCode) + ")";
                    }
                    String message = String.format(locale, "Review Error(%d): %s", errorCode, errorMessage);
                    Status status = new Status(-1, message, null, null);
                    ReviewException exception = new ReviewException(status);
                    reviewTask = new PendingTask();
                    reviewTask.fail(exception);
                } else {
                    // With a service, the request is posted on the service's handler, and the task
                    // completes through the TaskCompletionSource when the result arrives.
                    TaskCompletionSource taskSource = new TaskCompletionSource();
                    ReviewResultCallback reviewTaskCompletion = new ReviewResultCallback(client, taskSource, taskSource);
                    ReviewRequestRunnable request = new ReviewRequestRunnable(service, taskSource, taskSource, reviewTaskCompletion);
                    service.handler().post(request);
                    reviewTask = taskSource.task;
                }

                // ReviewCounterUpdater receives the preferences, the request time and the old
                // count. It is attached in both branches, so it also runs for the failed task.
                ReviewCounterUpdater onCompleteListener = new ReviewCounterUpdater(prefs, currentTime, requestCount2);
                reviewTask.addOnCompleteListener(onCompleteListener);
            }
        }
        // The sunrise button is hidden on every resume and shown again only when the region and
        // time checks below match.
        Button safeBtn = (Button) this.findViewById(R.id.sunrise);
        safeBtn.setVisibility(8);
        String detectedRegion;
        if (sdkInt < 33 || this.getPackageManager().hasSystemFeature("android.hardware.telephony.radio.access")) {
            TelephonyManager manager = (TelephonyManager) this.getSystemService("phone");
            if (manager != null && manager.getPhoneType() == 2) {
                detectedRegion = manager.getSimCountryIso();
            } else if (manager != null) {
                detectedRegion = manager.getNetworkCountryIso();
            } else {
                detectedRegion = null;
            }

            if (detectedRegion == null) {
                detectedRegion = "";
            }
        } else {
            detectedRegion = "";
        }

        // Around New Year in Korea: sunset times on December 31, sunrise times from 17:45 until January 1, 8:00
        if (detectedRegion.equals("kr")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH (0-based), DAY_OF_MONTH,
            // HOUR_OF_DAY and MINUTE.
            int hour = calendar.get(11);
            int minute = calendar.get(12);

            int eventType = -1;
            if (year == 2024 && month == 11 && day == 31) {
                // On the evening day, 17:44 gives type 0 and 17:45 or later gives type 1; on the
                // morning day only hours before 8 give type 1.
                eventType = hour >= 17 && (hour != 17 || minute >= 45) ? 1 : 0;
            } else if (year == 2025 && month == 0 && day == 1 && hour < 8) {
                eventType = 1;
            }

            // eventType picks the button label and is passed to SunriseClickListener; -1 keeps the
            // button hidden.
            if (eventType != -1) {
                safeBtn.setVisibility(0);
                safeBtn.setText(eventType == 0 ? "해넘이 시각" : "해돋이 시각");
                safeBtn.setOnClickListener(new SunriseClickListener(this, eventType));
            }
        }

        // Ad visibility follows the current pro state, and an existing ad view is then resumed.
        this.updateAdVisibility(this.getCompassApp().isPro());
        AdContainer adContainer = this.adContainer;
        if (adContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainer");
            throw null;
        }
        if (adContainer.adView != null) {
            AdView adView = adContainer.adView;
            adView.resume();
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public final CompassApp getCompassApp() {
        return (CompassApp) this.getApplication();
    }

    /**
     * Takes the azimuth in radians plus pitch and roll, queues a QuantumUpdater with the azimuth
     * in degrees on QuantumView and requests a render, then refreshes the label whenever the
     * whole-degree heading changes.
     */
    public final void updateHeading(float azimuth, float pitch, float roll) {
        HeadingTracker headingTracker = this.headingTracker;
        headingTracker.getClass();
        // The correction only runs when the tracker's type equals 1. Otherwise the raw azimuth
        // passes through unchanged and is not wrapped into [0, 2π).
        boolean shouldCorrectNorth = headingTracker.type == 1;

        // Converts the magnetic azimuth to true north
        if (shouldCorrectNorth) {
            DeclinationProvider declinationProvider = this.declinationProvider;
            // The declination is stored in degrees and is negated in radians here. Example: an
            // azimuth of 0.1 rad with a 10-degree declination gives 0.1 - 0.1745 = -0.0745; %
            // keeps the sign, so 2π is added, giving 6.2087.
            float declination = (float) -Math.toRadians(declinationProvider.declination);
            azimuth = (float) ((azimuth + declination) % 6.283185307179586);

            if (azimuth < 0.0F) {
                azimuth += 6.2831855F;
            }
        }

        QuantumView quantumView = this.quantumView;
        if (quantumView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuantumView");
            throw null;
        }

        double azimuthRadians = azimuth;
        quantumView.queueEvent(new QuantumUpdater(quantumView, (float) Math.toDegrees(azimuthRadians), pitch, roll));
        quantumView.requestRender();
        // The label uses 2π minus the azimuth, in degrees, truncated toward zero. An azimuth of
        // 6.2087 gives 0.0745 rad, about 4.27, so 4; an azimuth of 0 gives 360.
        int degrees = (int) Math.toDegrees(6.283185307179586 - azimuthRadians);
        if (degrees != this.lastAzimuth) {
            // Adding 22 and dividing by 45 splits the circle into eight 45-degree sectors centred
            // on the names: 0 to 22 gives 0 (north), 23 gives 1, 337 gives 7, and 338 to 360 gives
            // 8. Any index above 7 folds back to 0, and degree values of -67 or below give a
            // negative index and the default empty name.
            int index = (degrees + 22) / 45;
            int sector = index > 7 ? 0 : index;
            String direction;
            CompassDirectionNames directionNames = this.directionNames;
            switch (sector) {
                case 0:
                    direction = directionNames.north;
                    break;
                case 1:
                    direction = directionNames.northEast;
                    break;
                case 2:
                    direction = directionNames.east;
                    break;
                case 3:
                    direction = directionNames.southEast;
                    break;
                case 4:
                    direction = directionNames.south;
                    break;
                case 5:
                    direction = directionNames.southWest;
                    break;
                case 6:
                    direction = directionNames.west;
                    break;
                case 7:
                    direction = directionNames.northWest;
                    break;
                default:
                    directionNames.getClass();
                    direction = "";
                    break;
            }

            // The label is the degree value, a degree sign and the direction name; lastAzimuth
            // changes only after the text has been set.
            String azimuthLabel = degrees + "° " + direction;
            TextView azimuthText = this.azimuthText;
            if (azimuthText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAzimuthText");
                throw null;
            }

            azimuthText.setText(azimuthLabel);
            this.lastAzimuth = degrees;
        }

        if (!this.hasReceivedHeading) {
            this.hasReceivedHeading = true;
        }
    }

    /**
     * Shows either an explanatory dialog or the system request for fine location, using request
     * code 42 so that onRequestPermissionsResult can match the answer.
     */
    public final void requestLocationPermission() {
        String prefsName = PreferenceManager.getDefaultSharedPreferencesName(this);
        String location = "android.permission.ACCESS_FINE_LOCATION";
        boolean rationaleFallback = false;
        // After an earlier denial without a system rationale, explains the permission in a dialog instead
        if (this.getSharedPreferences(prefsName, 0).getBoolean("location_permission_denied_once", false)) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Every reachable branch here tests shouldShowRequestPermissionRationale for fine
            // location and is true when the system reports that no rationale should be shown.
            if (sdkInt >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                    "android.permission.ACCESS_FINE_LOCATION")
                    ? sdkInt >= 32 ? !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")
                    : sdkInt == 31 ? !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")
                    : !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION") : !rationaleFallback) {
                DialogBuilder builder = new DialogBuilder(this);
                DialogParams params = (DialogParams) builder.params;
                // The dialog shows the dialog_permission layout, a yes button handled by
                // PromoDialogListener of kind 1, and a later button with no listener.
                params.view = this.getLayoutInflater().inflate(R.layout.dialog_permission, null);
                PromoDialogListener dialogListener = new PromoDialogListener(this, 1);
                builder.setPositiveButton(R.string.yes, dialogListener);
                params.negativeText = params.context.getText(R.string.later);
                params.negativeListener = null;

                // BadTokenException is thrown when the activity's window is no longer valid. It is
                // reported, and the method returns without requesting the permission.
                try {
                    builder.show();
                    return;
                } catch (WindowManager.BadTokenException exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    return;
                }
            }
        }
        String[] permissionList = new String[]{location};
        ActivityCompat.requestPermissions(this, permissionList, 42);
    }

    /**
     * Precondition: fine-location permission is granted, and both callers check this first. The
     * provider is chosen once and cached in lastProvider. If none is enabled, getBestProvider
     * returns null, nothing is requested and the next call tries again.
     */
    public final void startLocationUpdates() {
        if (this.lastProvider == null) {
            // Criteria asks for fine accuracy (1), medium horizontal accuracy (2) and low power
            // (1), with no altitude, bearing, speed or cost; passing true limits the choice to
            // enabled providers.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(1);
            criteria.setHorizontalAccuracy(2);
            criteria.setPowerRequirement(1);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(false);
            criteria.setSpeedRequired(false);
            LocationManager locationManager = this.locationManager;
            locationManager.getClass();
            this.lastProvider = locationManager.getBestProvider(criteria, true);
        }

        if (this.lastProvider != null) {
            LocationManager locationManager = this.locationManager;
            locationManager.getClass();

            String provider = this.lastProvider;
            // Updates come at most every 30000 ms and after a move of at least 10 m. They are
            // delivered to this activity's onLocationChanged on the calling thread's looper, which
            // is the main one for both callers.
            locationManager.requestLocationUpdates(provider, 30000L, 10.0F, (LocationListener) this);
            // Only before the first fix are the address text removed and the progress label
            // restarted.
            if (this.lastLocation == null) {
                TextView addressText = this.addressText;
                if (addressText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAddressText");
                    throw null;
                }
                addressText.setVisibility(8);

                // Any existing ticker is cancelled, the label is emptied and shown, and step
                // restarts at 0. A new non-daemon Timer then runs TickTask of kind 0 every 1000
                // ms, starting after 1000 ms, and it is stored so onLocationChanged and onPause
                // can cancel it.
                SpinnerState progress = this.progressController;
                TextView progressText = (TextView) progress.label;
                Timer existingTimer = (Timer) progress.timer;
                if (existingTimer != null) {
                    existingTimer.cancel();
                }

                progressText.setText("");
                progressText.setVisibility(0);
                progress.step = 0;
                Timer timer = new Timer(false);
                TickTask task = new TickTask(0, progress);
                timer.scheduleAtFixedRate(task, 1000L, 1000L);
                progress.timer = timer;
            }
        }
    }
}
