/*
 * Shows the free-up-space page: three animated cards that each record analytics and open a
 * cleaning activity, plus one native express ad placed in the adcontainer view. onCreateView
 * inflates the layout, wires the cards and stores the context and ad container; onActivityCreated
 * then creates the TTAdNative loader and requests the ad, an order loadExpressAd relies on because
 * it uses both. The ad arrives asynchronously, is rendered, and its view enters the container only
 * on render success, while load errors and dislike choices empty the container. The loaded ad is
 * kept in mTTAd so onDestroy can release it.
 */
package com.welnetix.lockersgha.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welnetix.lockersgha.FreeAndroidCleaner;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.TrackEvent;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.SwitchAnimationUtil;
import com.welnetix.lockersgha.Util.Util;
import com.welnetix.lockersgha.chuansad.DislikeDialog;
import com.welnetix.lockersgha.chuansad.TTAdManagerHolder;
import com.welnetix.lockersgha.duplicates.DuplicacyMidSettings;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;

import java.util.List;

public class FreeupSpaceFragment extends Fragment implements View.OnClickListener{
    Context context;
    private LinearLayout cv_spacemanager,cv_duplicates,cv_largefile;
    private Context mContext;

    /**
     * Timestamp taken just before render; the render callbacks log the elapsed milliseconds, so a
     * render started at 1000 that succeeds at 1250 logs "render suc:250".
     */
    private long startTime = 0;
    //---------------广告加载类-------------
    private TTAdNative mTTAdNative;
    /**
     * First ad from the successful load; null until then, which is why onDestroy checks it.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Holds the ad view; every path that shows or drops the ad clears it first, so this code puts
     * at most one view inside.
     */
    private ViewGroup txcontainer;
    private SwitchAnimationUtil mSwitchAnimationUtil;
    TrackEvent trackEvent;
    /**
     * Turns true on the first download-progress callback and is never reset in this class, so the
     * block in onDownloadActive runs once per fragment instance.
     */
    private boolean mHasShowDownloadActive = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_freeupspasce, container, false);
        // context and mContext hold the same host activity; the default dislike callback casts
        // mContext to Activity, which holds because it came from getActivity().
        context = getActivity();
        mContext = context;
        trackEvent = new TrackEvent();
        cv_spacemanager = (LinearLayout) rootview.findViewById(R.id.cardview_spacemanager);
        cv_duplicates =(LinearLayout) rootview.findViewById(R.id.cardview_duplicates);
        cv_largefile =(LinearLayout)rootview.findViewById(R.id.cardview_largefile);
        txcontainer=(ViewGroup)rootview.findViewById(R.id.adcontainer);

        cv_spacemanager.setOnClickListener(this);
        cv_duplicates.setOnClickListener(this);
        cv_largefile.setOnClickListener(this);

        mSwitchAnimationUtil = new SwitchAnimationUtil();
        // All three cards get the same animation type, Util.mType2.
        mSwitchAnimationUtil.startAnimation(cv_spacemanager, Util.mType2);
        mSwitchAnimationUtil.startAnimation(cv_duplicates, Util.mType2);
        mSwitchAnimationUtil.startAnimation(cv_largefile, Util.mType2);

        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The loader must exist before the ad request, since loadExpressAd calls mTTAdNative
        // directly; both run after onCreateView has set txcontainer.
        super.onActivityCreated(savedInstanceState);

        //创建TTAdNative对象
        initTTSDKConfig();

        //请求广告，调用loadNativeExpressAd请求广告
        loadExpressAd("");
    }

    @Override
    public void onDestroy() {
        // The express ad is released with the fragment that shows it.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each card records two analytics events inside try so a tracking failure cannot block
        // navigation, resets a GlobalData flag, and starts the matching activity.
        switch (v.getId()){
            case R.id.cardview_spacemanager:
                try{
                    FreeAndroidCleaner.getInstance().trackEventgogl("SPACE_MANAGER_TB_CM","SPACE_MANAGER_TB_CM","SPACE_MANAGER_TB_CM");
                    trackEvent.trackEvent(context, "SPACE_MANAGER_TB_CM", "SPACE_MANAGER_TB_CM");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                GlobalData.fromSocialCleaning = false;
                startActivity(new Intent(getActivity(), SpaceManagerActivity.class));
                break;

            case R.id.cardview_largefile:
                try{
                    FreeAndroidCleaner.getInstance().trackEventgogl("LARGE_FILE_TB_CM","LARGE_FILE_TB_CM","LARGE_FILE_TB_CM");
                    trackEvent.trackEvent(context, "LARGE_FILE_TB_CM", "LARGE_FILE_TB_CM");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                GlobalData.fromSocialCleaning = false;
                // Opens the same SpaceManagerActivity as the space-manager card, told apart only
                // by the FROM extra set to "TB".
                startActivity(new Intent(getActivity(),SpaceManagerActivity.class).putExtra("FROM","TB"));
                break;

            case R.id.cardview_duplicates:
                try{
                    FreeAndroidCleaner.getInstance().trackEventgogl("DUPLICATES_TB_CM","DUPLICATES_TB_CM","DUPLICATES_TB_CM");
                    trackEvent.trackEvent(context, "DUPLICATES_TB_CM", "DUPLICATES_TB_CM");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                GlobalData.fromSpacemanager=false;
                startActivity(new Intent(getActivity(),DuplicacyMidSettings.class));
                break;
        }
    }

    //初始化TTAdSdk
    private void initTTSDKConfig(){
        // Builds the loader from TTAdManagerHolder with the host context; until this runs,
        // mTTAdNative is null.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);

    }

    /**
     * Clears the container, requests one ad for the given slot id with a 300 by 300 accepted image
     * size, and hands the first returned ad to bindAdListener before rendering it.
     */
    private void loadExpressAd(String codeId) {
        txcontainer.removeAllViews();

        int expressViewWidth = 300;
        int expressViewHeight = 300;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setDownloadType(1)
                .setCodeId(codeId) //广告位id
                .setAdCount(1)
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //请求广告，调用loadNativeExpressAd异步请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request leaves the ad area empty.
                txcontainer.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty result is ignored, so the container, cleared before the request,
                // stays empty.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first ad is used, matching setAdCount(1); listeners are bound before
                // render so its outcome reaches onRenderSuccess or onRenderFail.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });

    }
    //绑定广告行为
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));

                // Replaces any earlier content with the rendered ad view, so only this one shows.
                txcontainer.removeAllViews();
                txcontainer.addView(view);

            }

        });
        //dislike设置
        bindDislike(ad, false);
        // Download listeners apply only to ads whose interaction type is download; other ads stop
        // here after the dislike setup.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢处理逻辑。
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(final TTNativeExpressAd ad, boolean customStyle){
        // With customStyle true the ad gets a DislikeDialog built from its filter words, and
        // nothing is bound when there are none; with false, the only value passed in this class,
        // the default callback below is used.
        if (customStyle) {
            //使用自定义样式
            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()){
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示

                    txcontainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认dislike弹出样式
        ad.setDislikeCallback((Activity)mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

                txcontainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }


}
