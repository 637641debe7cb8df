/*
 * Runs one of many unrelated deferred actions, chosen by the integer type given at construction,
 * against a target cast to whatever that branch expects. Instances are handed to something that
 * calls run later, such as a view's postOnAnimation in SheetSettleScheduler, and hold no other
 * state, so a type paired with the wrong target fails with ClassCastException when run. Type 0
 * drives the settle loop of SheetSettleScheduler. Any type without a case, including negatives or
 * values above 28, falls to the measurement reconnect branch.
 */
package app.sheet;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceGroup;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import activity.HostActivity;

import ads.AdLoadListener;
import ads.AdLoaderStub;
import ads.AdRequestStub;
import ads.InitializationStub;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.internal.ads.al1;
import com.google.android.gms.internal.ads.ho;
import com.google.android.gms.internal.ads.ig;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.xt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vellelix.slick.SlickView;

import compat.DeferredAction;

import service.ConnectionTask;
import service.Results;
import service.ServiceBinding;

import adcontent.ContentFetcher;

import actionbar.ToolbarMenuHost;

import fragment.FragmentRegistry;

import java.util.Collections;

import widget.AnimatedListView;

import prefs.PreferenceListFragment;
import prefs.PreferenceAdapterHost;

import work.WorkLogger;

import measurement.MeasurementClient;
import measurement.ReconnectTask;
import measurement.MeasurementConnection;
import measurement.MeasurementHost;

public final class SheetActionTask implements Runnable {
	public final int type;
	public final Object target;

	public SheetActionTask(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	/**
	 * Always builds a type 28 task, whose run refreshes the binding's client as a
	 * MeasurementClient.
	 */
	public SheetActionTask(ServiceBinding binding, boolean z) {
		this.type = 28;
		this.target = binding;
	}

	/**
	 * Starts a fetch only when the fetcher is enabled, its content is not both loaded and current,
	 * and mk.b.v() yields true. Under the fetcher's lock it returns early if there is no main
	 * looper, creates the ig instance on first use and reuses it after that, then calls a() on it.
	 */
	private final void fetchContent() {
		ContentFetcher fetcher = (ContentFetcher) this.target;

		if (fetcher.enabled && !(fetcher.isLoaded() && fetcher.isCurrent()) && ((Boolean)mk.b.v()).booleanValue()) {
			synchronized(fetcher.lock) {
				if(Looper.getMainLooper() == null) {
					return;
				}

				if(fetcher.fetcher == null) {
					fetcher.fetcher = new ig();
				}

				fetcher.fetcher.a();
				adlog.AdLog.debug("start fetching content...");
			}
		}
	}

	private final void clearPreferenceGroup() {
		synchronized (this) {
			((PreferenceGroup) this.target).i0.clear();
		}
	}

	@Override
	public final void run() {
		switch(this.type) {
			case 0: {
				// Clearing scheduled first lets scheduleSettle post this same task again; without
				// it the re-post below would be skipped and settling would stop partway.
				SheetSettleScheduler scheduler = (SheetSettleScheduler) this.target;
				scheduler.scheduled = false;
				BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) scheduler.owner;
				drag.DragHelper dragHelper = behavior.O;

				// While the drag helper keeps settling, the task re-posts itself for the next
				// animation frame with the same pending state; only once settling ends is D
				// applied, and only if N still equals 2.
				if (dragHelper != null && dragHelper.continueSettling()) {
					scheduler.scheduleSettle(scheduler.pendingState);
					return;
				}

				if (behavior.N == 2) {
					behavior.D(scheduler.pendingState);
				}

				return;
			}

			case 1: {
				try {
					// Back presses that arrive after state is saved, or after the fragment host is
					// gone, are ignored by matching the exact exception message; any other
					// IllegalStateException or NullPointerException is rethrown.
					HostActivity.performBackPressed((HostActivity) this.target);
				} catch (IllegalStateException stateException) {
					if (!TextUtils.equals(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
						throw stateException;
					}
				} catch (NullPointerException nullException) {
					if (!TextUtils.equals(nullException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
						throw nullException;
					}
				}
			}

			return;

			case 2: {
				// Reports failure code 1 to the loader's listener; with a null listener nobody is
				// notified, and a RemoteException is logged instead of propagated.
				AdLoadListener loadListener = ((AdLoaderStub) this.target).loader.listener;

				if(loadListener != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						loadListener.onAdFailedToLoad(1);
					} catch (RemoteException remoteException) {
						adlog.AdLog.warn("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
			}

			return;

			case 3: {
				// Same failure-code-1 notification as type 2, sent to the request's own listener.
				AdLoadListener requestListener = ((AdRequestStub) this.target).listener;

				if(requestListener != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						requestListener.onAdFailedToLoad(1);
					} catch (RemoteException remoteException) {
						adlog.AdLog.warn("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
			}

			return;

			case 4: {
				// Passes an empty list to the listener's d3; a RemoteException is logged.
				ho completeListener = ((InitializationStub) this.target).listener;

				if(completeListener != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						completeListener.d3(Collections.EMPTY_LIST);
					} catch (RemoteException remoteException) {
						adlog.AdLog.warn("Could not notify onComplete event.", remoteException);
					}
				}
			}

			return;

			case 5: {
				xt remoteTarget = (xt) this.target;

				if(remoteTarget != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						remoteTarget.u(1);
					} catch (RemoteException remoteException) {
						adlog.AdLog.error("#007 Could not call remote method.", remoteException);
					}
				}
			}

			return;

			case 6: {
				MediaView mediaView = (MediaView) this.target;
				// Removes the current children and component API before creating a fresh media
				// view API from the dynamic loader, attaching it, and initializing it with the
				// stored constructor params.
				mediaView.removeAllViews();
				mediaView.mAdComponentViewApi = null;
				mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
				mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
				mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
			}

			return;

			case 7:
				ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
				// Delegates to the worker class named in the input data and settles the future in
				// i with one result: failure if the name is empty, the factory gives no worker, or
				// no spec exists for this id; retry if that spec's constraints are not all met;
				// otherwise the delegate's startWork runs and a listener on the background
				// executor forwards its outcome.
				String delegateClassName = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");

				if(TextUtils.isEmpty(delegateClassName)) {
					WorkLogger.get().error(ConstraintTrackingWorker.k, "No worker to delegate to.");
					constraintTrackingWorker.i.j(new work.FailureResult());
				} else {
					constraintTrackingWorker.j = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), delegateClassName, constraintTrackingWorker.f);

					if(constraintTrackingWorker.j == null) {
						WorkLogger.get().debug(ConstraintTrackingWorker.k, "No worker to delegate to.");
						constraintTrackingWorker.i.j(new work.FailureResult());
					} else {
						workspec.WorkEntry workEntry = workruntime.WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).database.specDao().getSpec(constraintTrackingWorker.getId().toString());

						if(workEntry == null) {
							constraintTrackingWorker.i.j(new work.FailureResult());
						} else {
							constraints.ConstraintChecker checker = new constraints.ConstraintChecker(constraintTrackingWorker.getApplicationContext(),
							constraintTrackingWorker.getTaskExecutor(),
							constraintTrackingWorker);
							checker.replace(Collections.singletonList(workEntry));

							if(checker.areAllMet(constraintTrackingWorker.getId().toString())) {
								WorkLogger.get().debug(ConstraintTrackingWorker.k, text.Strings.concat("Constraints met for delegate ", delegateClassName));
								try {
									future.PendingResult pendingWork = constraintTrackingWorker.j.startWork();
									pendingWork.addListener(new future.CompletionTask(constraintTrackingWorker, pendingWork, 6, false), constraintTrackingWorker.getBackgroundExecutor());
								} catch (Throwable throwable) {
									WorkLogger.get().debug(ConstraintTrackingWorker.k, al1.m("Delegated worker ", delegateClassName, " threw exception in startWork."), throwable);
									// When startWork throws, the h flag read under lock g decides
									// the result: set gives retry, clear gives failure.
									synchronized(constraintTrackingWorker.g) {
										if(constraintTrackingWorker.h) {
											WorkLogger.get().debug(ConstraintTrackingWorker.k, "Constraints were unmet, Retrying.");
											constraintTrackingWorker.i.j(new work.RetryResult());
										} else {
											constraintTrackingWorker.i.j(new work.FailureResult());
										}
									}
								}
							} else {
								WorkLogger.get().debug(ConstraintTrackingWorker.k, al1.m("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
								constraintTrackingWorker.i.j(new work.RetryResult());
							}
						}
					}
				}
			return;

			case 8: {
				ConnectionTask connectionTask = (ConnectionTask) this.target;
				service.ServiceClient client = connectionTask.client;
				// Resets the client to state 0, logs event 24 with code 6 and the FAILURE result,
				// then delivers that same FAILURE result.
				client.setState(0);
				service.ResultInfo result = Results.FAILURE;
				client.logEvent(24, 6, result);
				connectionTask.deliverResult(result);
			}

			return;

			case 9: {
				overlay.AdOverlay adOverlay = (overlay.AdOverlay) this.target;

				// The activity is finished only when the overlay was set to finish on close;
				// otherwise it keeps running.
				if(adOverlay.finishOnClose) {
					adOverlay.activity.finish();
				}
			}

			return;

			case 10:
				((overlay.OverlayController) this.target).close();
			return;

			case 11:
				SlickView slickView = (SlickView) this.target;
				AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = SlickView.P;
				slickView.d();
			return;

			case 12:
				DeferredAction action = (DeferredAction) this.target;
				Thread.currentThread();
				action.getClass();
				action.perform();
			return;

			case 13:
				fetchContent();
			return;

			case 14:
				ToolbarMenuHost menuHost = (ToolbarMenuHost) this.target;
				// Rebuilds the panel menu from scratch: change dispatch pauses if the menu is a
				// MenuModel, the menu is cleared and refilled through the window callback, and it
				// is left empty when onCreatePanelMenu or onPreparePanel returns false.
				Window.Callback callback = menuHost.windowCallback;
				Menu panelMenu = menuHost.getMenu();
				menu.MenuModel menuModel = panelMenu instanceof menu.MenuModel ? (menu.MenuModel) panelMenu : null;

				if(menuModel != null) {
					menuModel.stopDispatchingChanges();
				}

				try {
					panelMenu.clear();
					if(!callback.onCreatePanelMenu(0, panelMenu) || !callback.onPreparePanel(0, null, panelMenu)) {
						panelMenu.clear();
					}
				} finally {
					if(menuModel != null) {
						menuModel.startDispatchingChanges();
					}
				}
			return;

			case 15:
				Context context = (Context) ((appset.AppSetIdStore) this.target).context;
				// With a stored last-used time T, the ID and its timestamp are removed once now
				// exceeds T + 33696000000 ms; for T = 1000 that means now > 33696001000. A missing
				// timestamp reads as -1 and leaves both in place.
				long expiryTime = appset.AppSetIdStore.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
				if(expiryTime != -1) {
					expiryTime += 33696000000L;
				}

				if(expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
					// Each removal commits synchronously and a failed commit is only logged, so
					// the second removal still runs after the first fails.
					if(!appset.AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()) {
						String packageName = String.valueOf(context.getPackageName());
						Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
					}

					if(!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
						String packageName = String.valueOf(context.getPackageName());
						Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
					}
				}

			return;

			case 16:
				fragment.TransitionEndTask transitionTask = (fragment.TransitionEndTask) this.target;
				transitionTask.container.endViewTransition(transitionTask.view);
				transitionTask.operation.complete();
			return;

			case 17:
				fragment.DialogHostFragment dialogFragment = (fragment.DialogHostFragment) this.target;
				dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
			return;

			case 18:
				((FragmentRegistry) this.target).executePendingActions(true);
			return;

			case 19:
				drawable.SwitchingDrawable switchingDrawable = (drawable.SwitchingDrawable) this.target;
				// Advances the drawable's animation, then invalidates it so the next draw picks up
				// the change.
				switchingDrawable.animate(true);
				switchingDrawable.invalidateSelf();
			return;

			case 20:
				AnimatedListView listView = (AnimatedListView) this.target;
				// Dropping the click animation before drawableStateChanged lets the list refresh
				// its drawable state without it.
				listView.clickAnimation = null;
				listView.drawableStateChanged();
			return;

			case 21:
				SearchView$SearchAutoComplete searchAutoComplete = (SearchView$SearchAutoComplete) this.target;

				// Shows the soft keyboard only while f is true, then clears f so the request is
				// made once each time f is set.
				if(searchAutoComplete.f) {
					((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
					searchAutoComplete.f = false;
				}

			return;

			case 22:
				((Toolbar) this.target).u();
			return;

			case 23:
				((prefs.PreferenceDialogHost) this.target).scheduleUpdate();
			return;

			case 24:
				ViewGroup viewGroup = ((PreferenceListFragment) this.target).listContainer;
				viewGroup.focusableViewAvailable(viewGroup);
			return;

			case 25:
				clearPreferenceGroup();
			return;

			case 26:
				((PreferenceAdapterHost) this.target).refresh();
			return;

			case 27:
				Worker worker = (Worker) this.target;
				try {
					work.WorkResult workResult = worker.doWork();
					// The doWork result goes to f through j; any Throwable goes to k instead, so a
					// failing doWork does not propagate out of run.
					worker.f.j(workResult);
				} catch (Throwable throwable) {
					worker.f.k(throwable);
				}
			return;

			case 28:
				((MeasurementClient) ((ServiceBinding) this.target).client).refresh();
			return;

			default:
				// The target must be a ReconnectTask; its connection is told that the
				// AppMeasurementService component, built from the host's context, has
				// disconnected.
				MeasurementConnection connection = ((ReconnectTask) this.target).connection;
				connection.handleDisconnect(new ComponentName(((MeasurementHost) connection.host).context, "com.google.android.gms.measurement.AppMeasurementService"));
			return;
		}
	}
}
