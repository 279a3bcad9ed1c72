/*
 * Shows the about screen: a toolbar with an up arrow and a fixed version string, closing when up
 * is pressed.
 */
package com.solvenor.photoediter.ui.leftmenu;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvenor.photoediter.common.BaseActivity;

import vn.art.effect.photo.editor.R;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is set, but the next calls turn title display off, so the toolbar shows
            // only the up arrow.
            actionBar.setTitle(getResources().getString(R.string.about_us));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView tvVersion = findViewById(R.id.tvVersionValue);
        // The version text is a fixed literal, not read from the installed package.
        tvVersion.setText("1.1.8");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
