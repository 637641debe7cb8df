/*
 * Snapshots five settings of a BottomSheetBehavior and carries them through a Parcel after the
 * superclass state. writeToParcel and the Parcel constructor must keep the same order (state,
 * peekHeight, fitToContents, hideable, skipCollapsed), because values are read back by position
 * with no tags.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends viewstate.SavedStateBase {
	public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(0);
	public final boolean fitToContents;
	public final boolean hideable;
	public final boolean skipCollapsed;
	public final int state;
	public final int peekHeight;

	public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
		super(parcel, classLoader);
		this.state = parcel.readInt();
		this.peekHeight = parcel.readInt();
		// Booleans travel as ints: true is written as 1, and on reading only 1 gives true, so any
		// other value becomes false.
		this.fitToContents = parcel.readInt() == 1;
		this.hideable = parcel.readInt() == 1;
		this.skipCollapsed = parcel.readInt() == 1;
	}

	public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
		// Starts from the empty superclass state, so no parent view state is chained in.
		super(AbsSavedState.EMPTY_STATE);
		this.state = bottomSheetBehavior.N;
		this.peekHeight = bottomSheetBehavior.e;
		this.fitToContents = bottomSheetBehavior.b;
		this.hideable = bottomSheetBehavior.I;
		this.skipCollapsed = bottomSheetBehavior.J;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(this.state);
		parcel.writeInt(this.peekHeight);
		parcel.writeInt(this.fitToContents ? 1 : 0);
		parcel.writeInt(this.hideable ? 1 : 0);
		parcel.writeInt(this.skipCollapsed ? 1 : 0);
	}
}
