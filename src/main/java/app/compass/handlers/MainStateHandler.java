/*
 * Reacts to values passed to invoke, with the kind of value chosen by type. Type 0 takes an
 * Integer sensor accuracy and drives the calibration hint and indicator. Type 1 takes an Integer
 * field strength and updates the field label. Any other type takes a Boolean pro status and saves
 * it. The accuracy branch uses MainActivity.isReady as the current need-for-calibration flag and
 * runs the indicator's alpha animations through fadeAnimator and pulseAnimator. The field branch
 * keeps its throttle time and colour level in MainActivity.sensorListener.
 */
package app.compass.handlers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;
import com.vellelix.slick.SlickView;

import java.util.Calendar;

import alerts.DialogParams;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import animators.AnimatorAdapter;
import dialogs.DialogBuilder;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainStateHandler implements Function1<Object, Object> {
    public final int type;
    public final MainActivity activity;

    public MainStateHandler(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                // The cast and unboxing assume a non-null Integer for this type; null throws
                // NullPointerException.
                Integer integer = (Integer) obj;
                int intValue = integer;
                // Sensor accuracy other than high (3) or medium (2) asks for calibration
                boolean needsCalibration = true;
                if (intValue == 3 || intValue == 2) {
                    needsCalibration = false;
                }
                // Acts only on a change of state, because isReady holds the last needsCalibration;
                // repeated values of the same class do nothing. Example: accuracy 1 while isReady
                // is false starts the hint check and the fade-in, and a following 3 fades the
                // indicator out.
                if (needsCalibration != mainActivity.isReady) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                    informCheck:
                    {
                        // The hint is shown at most once, and only when calibration becomes
                        // needed, because the flag is stored before the dialog appears.
                        if (needsCalibration && !sharedPreferences.contains("calibration_informed")) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            String str = "";
                            if (sdkInt < 33 || mainActivity.getPackageManager().hasSystemFeature("android.hardware.telephony.radio.access")) {
                                TelephonyManager telephonyManager = (TelephonyManager) mainActivity.getSystemService("phone");
                                String countryIso;
                                if (telephonyManager != null && telephonyManager.getPhoneType() == 2) {
                                    countryIso = telephonyManager.getSimCountryIso();
                                } else if (telephonyManager != null) {
                                    countryIso = telephonyManager.getNetworkCountryIso();
                                } else {
                                    countryIso = null;
                                }
                                if (countryIso != null) {
                                    str = countryIso;
                                }
                            }
                            // Countries in baseCodes never get the hint, and the flag is not
                            // stored for them, so the check repeats on later changes. Countries in
                            // fullCodes get the hint at any hour. All others, including an empty
                            // code, go to the hour check.
                            if (!ArraysKt.contains(CountryCodes.baseCodes, str)) {
                                if (!ArraysKt.contains(CountryCodes.fullCodes, str)) {
                                    // Elsewhere the hint is only shown between 4 and 7 o'clock
                                    int hour = Calendar.getInstance().get(11);
                                    if (4 > hour || hour >= 7) {
                                        break informCheck;
                                    }
                                }
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putBoolean("calibration_informed", true);
                                edit.apply();
                                DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                                dialogParams.view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_calibration, null);
                                // OK is set first and then replaced by the example-video button
                                // through PromoDialogListener type 4, so this dialog always offers
                                // the video.
                                dialogBuilder.setPositiveButton(android.R.string.ok, null);
                                PromoDialogListener promoDialogListener = new PromoDialogListener(mainActivity, 4);
                                dialogParams.positiveText = dialogParams.context.getText(R.string.example_video);
                                dialogParams.positiveListener = promoDialogListener;
                                dialogBuilder.show();
                            }
                        }
                    }
                    // Stored after the hint check so that the next call compares against this
                    // state.
                    mainActivity.isReady = needsCalibration;
                    View view = mainActivity.calibrationIndicator;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCalibrationIndicator");
                        throw null;
                    }
                    // Both fades start from the current alpha, so a fade cut short by cancel
                    // continues from where it stopped instead of jumping.
                    float f = view.getAlpha();
                    // isReady is true here when calibration is needed, which is the case that
                    // shows the indicator.
                    if (mainActivity.isReady) {
                        ValueAnimator animator = mainActivity.fadeAnimator;
                        if (animator != null) {
                            // Both animators are cancelled before the fade-in, so neither an
                            // earlier fade-in nor a fade-out keeps changing alpha.
                            animator.cancel();
                        }
                        ValueAnimator animator2 = mainActivity.pulseAnimator;
                        if (animator2 != null) {
                            animator2.cancel();
                        }
                        View view2 = mainActivity.calibrationIndicator;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCalibrationIndicator");
                            throw null;
                        }
                        // 0 is View.VISIBLE. The view is made visible before its alpha rises to 1
                        // over 400 ms.
                        view2.setVisibility(0);
                        ImageButton indicator = mainActivity.calibrationIndicator;
                        if (indicator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCalibrationIndicator");
                            throw null;
                        }
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(indicator, View.ALPHA, new float[]{f, 1.0f});
                        mainActivity.fadeAnimator = fadeIn;
                        fadeIn.setDuration(400).start();
                    } else {
                        // A running fade-in is cancelled so the two fades never drive alpha at once.
                        ValueAnimator fadeInAnimator = mainActivity.fadeAnimator;
                        if (fadeInAnimator != null) {
                            fadeInAnimator.cancel();
                        }
                        ImageButton indicator = mainActivity.calibrationIndicator;
                        if (indicator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCalibrationIndicator");
                            throw null;
                        }
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(indicator, View.ALPHA, new float[]{f, 0.0f});
                        // The fade-out to alpha 0 is kept in pulseAnimator, which the fade-in
                        // branch cancels. An AnimatorAdapter is attached to receive the
                        // animation's lifecycle callbacks.
                        mainActivity.pulseAnimator = fadeOut;
                        fadeOut.addListener(new AnimatorAdapter(6, mainActivity));
                        ValueAnimator animator3 = mainActivity.pulseAnimator;
                        animator3.setDuration(400).start();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Shows the field strength at most every 750 ms, coloured by range
                Integer integer = (Integer) obj;
                MagneticStrengthPresenter fieldLabel = mainActivity.sensorListener;
                int intValue = integer;
                SlickView label = fieldLabel.valueView;
                // 8 is View.GONE. While the label is gone, the value is dropped and not kept for
                // later.
                if (fieldLabel.currentVisibility != 8) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Readings within 750 ms of the last shown one are dropped, so the label
                    // changes at most about once every 750 ms.
                    if (currentTimeMillis - fieldLabel.lastUpdateTime >= 750L) {
                        label.setText(intValue + " \u00b5T");
                        fieldLabel.lastUpdateTime = currentTimeMillis;
                        // Level 0 covers 30 to 60, level 1 covers 25 to 29 and 61 to 65, and level
                        // 2 covers everything else. Example: 45 gives level 0, 62 gives level 1
                        // and 70 gives level 2.
                        int level = 0;
                        if (intValue >= 25 && intValue <= 65) {
                            if (intValue < 30 || intValue > 60) {
                                level = 1;
                            }
                        } else {
                            level = 2;
                        }
                        // The colour is set only when the level changes, with 0 mapped to white, 1
                        // to orange and 2 to red.
                        if (fieldLabel.level != level) {
                            int colorRes = level != 1 ? level != 2 ? android.R.color.white : R.color.holo_red_light
                                    : R.color.holo_orange_light;
                            label.setTextColor(ContextCompat.getColor(fieldLabel.activity, colorRes));
                            fieldLabel.level = level;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean bool = (Boolean) obj;
                // Stores the flag under pro_user in the default preferences of the getCompassApp()
                // context, then lets MainActivity update ad visibility with the same value.
                Context context = mainActivity.getCompassApp();
                boolean booleanValue = bool;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("pro_user", booleanValue);
                edit.apply();
                mainActivity.updateAdVisibility(booleanValue);
                return Unit.INSTANCE;
            }
        }
    }
}
