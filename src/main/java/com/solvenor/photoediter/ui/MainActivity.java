package com.solvenor.photoediter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.adsmodule.AppOpenAdManager;
import com.lanbenix.adsmodule.ConsentManager;
import com.lanbenix.adsmodule.CountryAdTimeResolver;
import com.lanbenix.adsmodule.ExitSheetFragment;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.ui.camera.CameraFiltersActivity;
import com.solvenor.photoediter.ui.camera.ListImageActivity;
import com.solvenor.photoediter.ui.crop.CropActivity;
import com.solvenor.photoediter.ui.leftmenu.AboutActivity;
import com.solvenor.photoediter.ui.leftmenu.PrivacyActivity;
import com.solvenor.photoediter.ui.selectvideo.AlbumVideoActivity;
import com.solvenor.photoediter.utils.AppPrefs;
import com.solvenor.photoediter.utils.BuildVersion;
import com.solvenor.photoediter.utils.RemoteConfigManager;

import kotlin.Unit;
import vn.art.effect.photo.editor.R;

/**
 * Home screen and launcher. Every entry that reads storage or uses the camera goes through
 * MainPermissions, which calls back the matching open method once the permission is held.
 */
public class MainActivity extends BaseActivity {
    private static final int REQUEST_PICK_IMAGE = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findViewById(R.id.btnCamera).setOnClickListener(v -> MainPermissions.requestCameraPermission(this));
        findViewById(R.id.btnEdit).setOnClickListener(v -> pickForCartoonType(0));
        findViewById(R.id.btnPro).setOnClickListener(v -> pickForCartoonType(1));
        findViewById(R.id.btnAlbum).setOnClickListener(v -> {
            if (BuildVersion.isAndroid13OrLater()) {
                MainPermissions.requestAlbumMediaImagesPermission(this);
            } else {
                MainPermissions.requestAlbumLegacyStoragePermission(this);
            }
        });
        findViewById(R.id.btnVideoAlbum).setOnClickListener(v -> {
            if (BuildVersion.isAndroid13OrLater()) {
                MainPermissions.requestVideoAlbumMediaImagesPermission(this);
            } else {
                MainPermissions.requestVideoAlbumLegacyStoragePermission(this);
            }
        });
        findViewById(R.id.btnAbout).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));

        ConsentManager.getInstance(this).gatherConsent(this, null, new ConsentManager.ConsentCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onAdsAllowed() {
                InterstitialAdManager.getInstance().init(MainActivity.this);
                AppOpenAdManager.getInstance().preload(MainActivity.this);
            }
        });
        CountryAdTimeResolver.INSTANCE.computeTimeShowFull(this, (countryCode, timeShowFull) -> {
            logItemEvent(countryCode, String.valueOf(timeShowFull), "time_show_full");
            return Unit.INSTANCE;
        });
        RemoteConfigManager.getInstance().fetchRemoteConfig(this);
    }

    /**
     * The cartoon type is stored before the picker opens; CropActivity reads it to choose the
     * next screen.
     */
    private void pickForCartoonType(int cartoonType) {
        AppPrefs.setCartoonType(cartoonType);
        if (BuildVersion.isAndroid13OrLater()) {
            MainPermissions.requestMediaImagesPermission(this);
        } else {
            MainPermissions.requestLegacyStoragePermission(this);
        }
    }

    void openCamera() {
        startActivity(new Intent(this, CameraFiltersActivity.class));
    }

    void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    void openGalleryApi33() {
        openGallery();
    }

    void openAlbum() {
        startActivity(new Intent(this, ListImageActivity.class));
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    void openAlbumApi33() {
        openAlbum();
    }

    void openVideoAlbum() {
        startActivity(new Intent(this, AlbumVideoActivity.class));
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    void openVideoAlbumApi33() {
        openVideoAlbum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra(CropActivity.EXTRA_IMAGE_URI, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        ExitSheetFragment exitSheet = new ExitSheetFragment();
        exitSheet.setExitListener(this::finishAffinity);
        exitSheet.show(getSupportFragmentManager(), "exit");
    }
}
