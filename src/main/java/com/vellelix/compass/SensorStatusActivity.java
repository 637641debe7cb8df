/*
 * Lists sensor status in a RecyclerView with dividers, under a toolbar with an up arrow and above
 * the base activity's banner ad. The adapter is registered as an observer of this activity's
 * lifecycle and then attached to the list.
 */
package com.vellelix.compass;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdActivity;
import app.compass.handlers.DividerItemDecoration;

import sensors.SensorListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SensorStatusActivity extends BannerAdActivity {
    /**
     * Set from the layout in onCreate and used for every step of the list setup.
     */
    public RecyclerView listView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sensor);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.top_app_bar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.listView = (RecyclerView) this.findViewById(R.id.recycler_view);
        // Tells RecyclerView that content changes will not change its own size, so it can skip
        // re-layout of the list container.
        this.listView.setHasFixedSize(true);
        RecyclerView recyclerView = this.listView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView = this.listView;
            if (recyclerView != null) {
                DividerItemDecoration decoration = new DividerItemDecoration(this);
                recyclerView.addItemDecoration(decoration);
                SensorListAdapter adapter = new SensorListAdapter(this);
                // Registered before setAdapter so the adapter can follow this screen's lifecycle
                // from the start.
                getLifecycle().addObserver(adapter);

                recyclerView = this.listView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
