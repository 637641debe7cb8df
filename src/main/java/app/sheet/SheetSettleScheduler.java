/*
 * Coalesces settle requests for a sheet into one task posted on the sheet view's animation queue.
 * scheduleSettle records the latest state and posts only while scheduled is false; the type 0
 * SheetActionTask clears the flag when it runs and may call scheduleSettle again while the drag
 * helper keeps settling. A request is dropped if the view reference is absent or cleared.
 */
package app.sheet;

import android.view.View;

import androidx.lifecycle.m0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetSettleScheduler {
	public final int kind;
	public Object owner;
	public Object settleTask;
	public boolean scheduled;
	public int pendingState;

	public SheetSettleScheduler() {
		this.kind = 2;
	}

	public SheetSettleScheduler(SheetSettleScheduler parent, features.Feature[] features, boolean enabled, int state) {
		this.kind = 3;
		this.owner = parent;
		this.settleTask = features;
		// Starts out marked scheduled only when features are given and enabled is true.
		this.scheduled = (features != null) && enabled;
		this.pendingState = state;
	}

	public SheetSettleScheduler(BottomSheetBehavior behavior) {
		this.kind = 0;
		this.owner = behavior;
		this.settleTask = new SheetActionTask(0, this);
	}

	public SheetSettleScheduler(SideSheetBehavior sideSheetBehavior) {
		this.kind = 1;
		this.owner = sideSheetBehavior;
		this.settleTask = new m0_2(11, this);
	}

	public void scheduleSettle(int state) {
		switch(this.kind) {
			case 0:
				BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;

				if(bottomSheetBehavior.W != null && bottomSheetBehavior.W.get() != null) {
					this.pendingState = state;

					// Calls before the frame only overwrite pendingState: scheduleSettle(3) then
					// scheduleSettle(4) posts one task, which sees 4.
					if(!this.scheduled) {
						((View) bottomSheetBehavior.W.get()).postOnAnimation((SheetActionTask) this.settleTask);
						this.scheduled = true;
					}
				}
			return;

			default:
				// Every kind other than 0 takes this branch and treats owner as a
				// SideSheetBehavior.
				SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;

				if(sideSheetBehavior.p != null && sideSheetBehavior.p.get() != null) {
					this.pendingState = state;

					if(!this.scheduled) {
						((View) sideSheetBehavior.p.get()).postOnAnimation((m0_2) this.settleTask);
						this.scheduled = true;
					}
				}
		}
	}
}
