package com.welnetix.lockersgha;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.chuansad.TTAdManagerHolder;

import java.util.List;

/**
 * Result of the junk cleaner, boost and cooler: DATA under a title chosen by TYPE, and an express
 * ad unless GlobalData.loadAds was turned off for this one showing. With REDIRECTHOME, leaving
 * opens the home screen.
 */
public class CpuCoolerResultActivity extends AppCompatActivity {
    private TTNativeExpressAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler_result);
        int title;
        switch (getIntent().getStringExtra("TYPE")) {
            case "JUNK":
                title = R.string.cleaning_title_junk;
                break;
            case "JUNK_ALLREADY":
                title = R.string.cleaning_title_junk_already;
                break;
            case "BOOST":
                title = R.string.cleaning_title_boost;
                break;
            default:
                title = R.string.cleaning_title_cooler;
        }
        ((TextView) findViewById(R.id.tv_result_title)).setText(title);
        ((TextView) findViewById(R.id.tv_result_data)).setText(getIntent().getStringExtra("DATA"));
        if (GlobalData.loadAds) {
            loadExpressAd();
        }
        GlobalData.loadAds = true;
    }

    /** Loads one express ad and adds its view to R.id.result_ad once it renders. */
    private void loadExpressAd() {
        final FrameLayout container = findViewById(R.id.result_ad);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947076846")
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 300)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Without an ad the screen shows the result alone.
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.addView(view);
                    }
                });
                ad.render();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ad is released with the screen that shows it, as on the home screen.
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("REDIRECTHOME", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }
}
