package com.vellelix.compass;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdActivity;
import app.compass.handlers.DividerItemDecoration;

import sensors.SensorListAdapter;

import ta.i;

/**
 * Lists the sensors in a RecyclerView with dividers between rows.
 */
public final class SensorStatusActivity extends BannerAdActivity {
    public RecyclerView listView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sensor);
        this.u((Toolbar) this.findViewById(R.id.top_app_bar));
        m6.a_2 actionBar = this.m();
        if (actionBar != null) {
            actionBar.w(true);
        }

        this.listView = (RecyclerView) this.findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relayout of itself.
        this.listView.setHasFixedSize(true);
        RecyclerView recyclerView = this.listView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager());
            recyclerView = this.listView;
            if (recyclerView != null) {
                DividerItemDecoration decoration = new DividerItemDecoration(this);
                recyclerView.g(decoration);
                SensorListAdapter adapter = new SensorListAdapter(this);
                // The adapter is started before it is attached to the list.
                Starter.start(adapter);

                recyclerView = this.listView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    i.d("listView");
                    throw null;
                }
            } else {
                i.d("listView");
                throw null;
            }
        } else {
            i.d("listView");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Up navigation just finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
