/*
 * Hosts the Unity player and layers an ad and login SDK on top of it: at creation it logs in,
 * queries real-name status and starts loading a reward video, a floating icon, a native express
 * view and a banner. Three daemon timer tasks then reload the icon and re-add the native and
 * banner views to the player's view group, gated by flags that the ad listeners set on show and
 * clear on close. Game requests arrive as messages on the static handler, which reads the static
 * API.adType and API.adIndex to pick an ad, and results go back through SDKUtility.SendMessage. A
 * floating ball menu opens the privacy rule page and the feedback page.
 */
package com.rentalio;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.neo6.feedbackmodandroid.FeedBackIndexActivity;
import com.sdk.API;
import com.sdk.SDKUtility;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends UnityPlayerActivity{
    
	/**
	 * Read only by initVideoAdParams, so a change after onCreate has no effect until the params
	 * are built again.
	 */
	public String VideoPosId = "YOUR_VIDEO_POSITION_ID";
	/**
	 * Set by handler messages with ad type 0: index 0 lets the banner timer re-add the banner,
	 * index 1 stops it.
	 */
	boolean isCanShowBanner;
	/**
	 * Public and static so it can be reached without an activity reference; each onCreate replaces
	 * it with a handler for the newest instance.
	 */
	public static MyHandler myHandler;
	/**
	 * Set when a reward video load fails; the next showVideoAd clears it and starts a fresh load.
	 */
	public boolean isVideoFail;
	/**
	 * True from onAdReady until onAdClose; showVideoAd shows the video only while it is set.
	 */
	public boolean isVideoAdReady;
	/**
	 * The view of the current banner object, replaced each time loadBannerAd builds a new banner.
	 */
	private View vivoBannerAdView;
	private VivoBannerAd vivoBannerAd;
	private VivoNativeExpressView nativeExpressView;
	private UnifiedVivoNativeExpressAd nativeExpressAd;
	private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
	private UnifiedVivoFloatIconAd vivoFloatIconAd;
	
	private AdParams iconAdParams;
	private AdParams videoAdParams;
	private BannerAdParams bannerAdParams;
	
	String FLOAT_ICON = "YOUR_FLOAT_ICON_POSITION_ID";
	String NATIVE_EXPRESS_MATERIAL_ID = "YOUR_NATIVE_EXPRESS_POSITION_ID";
	String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";
	
	/**
	 * True from the icon's onAdShow until its onAdClose; the 30 s task skips reloading while it is
	 * set.
	 */
	private boolean isIconAdPlaying;
	private Timer timer;
	/**
	 * Set by the banner listener on show and cleared on close; the banner task only re-adds the
	 * view while it is false.
	 */
	boolean isShowingBanner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Analytics is set up first; onResume and onPause below report sessions to the same
		// analytics agent.
		UMConfigure.init(this,"YOUR_UMENG_APP_KEY","VIVO",UMConfigure.DEVICE_TYPE_PHONE,null);
		
		// The no-argument Handler binds to this thread's looper, so handleMessage runs on the UI
		// thread and may touch views directly.
		myHandler = new MyHandler();
		// The ball manager has to exist before onAttachedToWindow calls show on it.
		initSinglePageFloatball(true);
		VivoUnionSDK.login(this);
		VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
			
			@Override
			public void onGetRealNameInfoSucc(boolean isRealName, int age) {	
			}
			
			@Override
			public void onGetRealNameInfoFailed() {
			}
		});
		
		// Each load method reads the params field its init method fills, so every init has to run
		// before its load.
		initVideoAdParams();
		loadVideoAd();
		
		initIconAdParams();
		loadIconAd();
		
		loadNativeExpressAd();
		
		initBannerAdParams();
		loadBannerAd();
		
		// The daemon timer does not keep the process alive. Each task waits one full period (30 s
		// here) before its first run.
		timer = new Timer(true);
		// A successful icon load shows itself through onAdReady, so reloading every 30 s also
		// re-shows the icon; the load is posted to the UI thread because TimerTask runs on the
		// timer's own thread.
		timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(!isIconAdPlaying) {
                	runOnUiThread(MainActivity.this::loadIconAd);
                }
            }
        },30*1000,30*1000);
		
		// Every 45 s re-adds the loaded native view unless one is showing; showNativeExpressAd
		// posts its view work to the UI thread itself.
		timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(!isNativeExpressPlaying) {
                	showNativeExpressAd();
                }
            }
        },1*45*1000,1*45*1000);
		
		// Every 30 s re-adds the banner, but only while the game has allowed it and no banner is
		// showing.
		timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(isCanShowBanner && !isShowingBanner) {
                	showBannerAd();
                }
            }
        },1*30*1000,1*30*1000);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		mFloatballManager.show();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mFloatballManager.hide();
	}
	
	/**
	 * Builds a 30 dp ball at the right edge, vertically centred; with a menu, a 120 dp menu of 30
	 * dp items gets the two entries from addFloatMenuItem, otherwise the manager has no menu.
	 */
	private void initSinglePageFloatball(boolean hasMenu) {
		int floatballSize = DensityUtil.dip2px(this, 30);

		Drawable floatball = BackGroudSeletor.getdrawble("ic_floatball", this);
		FloatBallCfg ballCfg = new FloatBallCfg(floatballSize, floatball, FloatBallCfg.Gravity.RIGHT_CENTER);
		if (hasMenu) {
			int menuSize = DensityUtil.dip2px(this, 120);
			int menuItemSize = DensityUtil.dip2px(this, 30);
			FloatMenuCfg menuCfg = new FloatMenuCfg(menuSize, menuItemSize);
			mFloatballManager = new FloatBallManager(this, ballCfg, menuCfg);
			addFloatMenuItem();
		} else {
			mFloatballManager = new FloatBallManager(this, ballCfg);
		}
	}
	
	private FloatBallManager mFloatballManager;
	
    /**
     * Both items are added before buildMenu in the chained call; each item's action just starts an
     * activity.
     */
    private void addFloatMenuItem(){
        MenuItem privacy = new MenuItem(BackGroudSeletor.getdrawble("ic_weixin", this)) {
            @Override
            public void action() {
            	Intent intent = new Intent(MainActivity.this, RuleActivity.class);
        		// RuleActivity receives a flag and the path of a page bundled in the app's assets.
        		intent.putExtra("privateRule", true);
        		intent.putExtra("url", "file:////android_asset/privateRule.html");
        		startActivity(intent);
            }
        };

        MenuItem feedback = new MenuItem(BackGroudSeletor.getdrawble("ic_weibo", this)) {
            @Override
            public void action() {
            	Intent intent = new Intent(MainActivity.this, FeedBackIndexActivity.class);
        		startActivity(intent);
            }
        };
        mFloatballManager.addMenuItem(privacy)
                .addMenuItem(feedback)
                .buildMenu();
    }
    
    protected void initVideoAdParams() {
		AdParams.Builder builder = new AdParams.Builder(VideoPosId);
		builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
		videoAdParams = builder.build();
	}

	/**
	 * Each call builds a fresh reward video object on the shared listeners and starts loading;
	 * readiness comes back through onAdReady.
	 */
	protected void loadVideoAd() {
		
		vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, videoAdParams,rewardVideoAdListener);
		vivoRewardVideoAd.setMediaListener(mediaListener);
		vivoRewardVideoAd.loadAd();
	}

	/**
	 * With a ready video it shows it; otherwise it reports failure to the game at once, and if the
	 * last load failed it also starts a new load so a later request can succeed. For example,
	 * after a failed load isVideoFail is cleared, loading restarts and AdCallBcak gets an empty
	 * payload. With no video object nothing is sent at all.
	 */
	protected void showVideoAd() {
		if(vivoRewardVideoAd != null){
			if(isVideoAdReady) {
				vivoRewardVideoAd.showAd(this);
			}else
			{
				if(isVideoFail)
				{
					isVideoFail = false;
					loadVideoAd();
					ADCallBackJAVA(false);
				}else
				{
					ADCallBackJAVA(false);
				}			
			}
		}
	}
	
	private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

		@Override
		public void onAdShow() {

		}

		@Override
		public void onAdReady() {
			isVideoAdReady = true;
		}

		// Sends a failure callback even when no show was requested, and marks the failure so the
		// next showVideoAd retries the load.
		@Override
		public void onAdFailed(VivoAdError error) {
			ADCallBackJAVA(false);
			isVideoFail = true;
		}

		// Each close clears readiness, starts loading the next video and sends an empty-payload
		// callback; the reward itself is reported only by onRewardVerify.
		@Override
		public void onAdClose() {			
			isVideoAdReady = false;
			
			loadVideoAd();
			ADCallBackJAVA(false);
		}

		@Override
		public void onAdClick() {
		}
		
		@Override
		public void onRewardVerify() {
			// The success payload carries the current API.adIndex.
			ADCallBackJAVA(true);
		}
	};

	/**
	 * Shared by the reward video and the native express view; every hook is empty.
	 */
	private MediaListener mediaListener = new MediaListener() {
		@Override
		public void onVideoStart() {
		}

		@Override
		public void onVideoPlay() {
		}

		@Override
		public void onVideoPause() {
		}

		@Override
		public void onVideoError(VivoAdError error) {
		}

		@Override
		public void onVideoCompletion() {
		}

		@Override
		public void onVideoCached() {
		}
	};
	
	/**
	 * Dispatches on msg.what: 3 reports a successful purchase, 6 picks an ad from API.adType and
	 * API.adIndex. For example type 0 with index 1 turns the banner timer off and removes the
	 * banner view, type 2 shows the reward video and type 3 the native view; any other value does
	 * nothing.
	 */
	public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                	PurchaseCallBackJAVA(true);
                	break;
                case 6:
                	switch (API.adType) {
					case 0:
						switch (API.adIndex) {
						case 0:
							isCanShowBanner = true;
							showBannerAd();
							break;
						case 1:
						    isCanShowBanner = false;
						    mUnityPlayer.removeView(vivoBannerAdView);
							break;
						}
						break;				
					case 2:
						showVideoAd();
						break;
					case 3:
						showNativeExpressAd();
						break;
					}							
					break;
            }
        }
    }

	
	/**
	 * Back opens the SDK exit dialog, which finishes the activity only on confirm; every key, back
	 * included, is still passed to the Unity player and its result returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			VivoUnionSDK.exit(MainActivity.this, new VivoExitCallback() {
				
				@Override
				public void onExitConfirm() {
					finish();
				}
				
				@Override
				public void onExitCancel() {
				}
			});
		}
		return mUnityPlayer.injectEvent(event);
	}
	
	/**
	 * Success and failure use the same message name, so the game tells them apart by payload: the
	 * product id, or an empty string.
	 */
	public static void PurchaseCallBackJAVA(boolean isSuccess)
	{
		if(isSuccess)
		{
			SDKUtility.SendMessage("PayCallBcak", API.ProductID);
		}else
		{
			SDKUtility.SendMessage("PayCallBcak", "");
		}
	}
	
	/**
	 * The success payload is API.adIndex as text, so index 2 sends "2"; failure sends an empty
	 * string.
	 */
	public static void ADCallBackJAVA(boolean isSuccess)
	{
		if (isSuccess) {
			SDKUtility.SendMessage("AdCallBcak", "" + API.adIndex);
		} else {
			SDKUtility.SendMessage("AdCallBcak", "");
		}
	}
	
	protected void initIconAdParams() {
		AdParams.Builder builder = new AdParams.Builder(FLOAT_ICON);
		iconAdParams = builder.build();
	}

	/**
	 * Replaces the icon object on each call; its onAdReady shows it straight away.
	 */
	protected void loadIconAd() {
		vivoFloatIconAd = new UnifiedVivoFloatIconAd(this, iconAdParams,
				floatIconAdListener);
		vivoFloatIconAd.loadAd();
	}

	/**
	 * Wrapped in runOnUiThread so it can be called from any thread.
	 */
	protected void showIconAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (vivoFloatIconAd != null) {
					vivoFloatIconAd.showAd(MainActivity.this);
				}
			}
		});
	}
	
	private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
		@Override
		public void onAdShow() {
			isIconAdPlaying = true;
		}

		@Override
		public void onAdReady() {						
			showIconAd();
		}

		@Override
		public void onAdFailed(VivoAdError error) {			
		}

		@Override
		public void onAdClose() {
			isIconAdPlaying = false;
		}

		@Override
		public void onAdClick() {
		}
	};
	
	/**
	 * Cancelling the shared timer stops all three periodic tasks.
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }
	
	/**
	 * True from onAdShow until onAdClose; the 45 s task skips re-adding the view while it is set.
	 */
	private boolean isNativeExpressPlaying = false;
	private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
		
		@Override
		public void onAdShow(VivoNativeExpressView view) {
			isNativeExpressPlaying = true;
		}
		
		@Override
		public void onAdReady(VivoNativeExpressView view) {
			
			// A null view is ignored, so any earlier view is kept.
			if (view == null) {
				return;
			}
			
			nativeExpressView = view;
			nativeExpressView.setMediaListener(mediaListener);
		}
		
		@Override
		public void onAdFailed(VivoAdError error) {
		}
		
		// loadNativeExpressAd also destroys this view and clears the field before it starts the
		// next load.
		@Override
		public void onAdClose(VivoNativeExpressView view) {
			isNativeExpressPlaying = false;
			mUnityPlayer.removeView(nativeExpressView);
			loadNativeExpressAd();
		}
		
		@Override
		public void onAdClick(VivoNativeExpressView view) {
		}
	};

	/**
	 * The old view is torn down first, so until the next onAdReady nativeExpressView is null and
	 * showNativeExpressAd adds nothing.
	 */
	public void loadNativeExpressAd() {	
		if(nativeExpressView != null)
		{
			mUnityPlayer.removeView(nativeExpressView);
			nativeExpressView.destroy();
			nativeExpressView = null;
		}
		
		Utils.hideSoftInput(this);
		AdParams.Builder builder = new AdParams.Builder(
				NATIVE_EXPRESS_MATERIAL_ID);
		builder.setVideoPolicy(1);
		AdParams adParams = builder.build();
		nativeExpressAd = new UnifiedVivoNativeExpressAd(this, adParams,
				expressListener);
		nativeExpressAd.loadAd();
	}

	/**
	 * The view is removed before it is added because addView throws if the view already has a
	 * parent, and both the timer and the handler call this.
	 */
	void showNativeExpressAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUnityPlayer.removeView(nativeExpressView);
				if (nativeExpressView != null) {
					mUnityPlayer.addView(nativeExpressView,
							new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									Gravity.CENTER));
				}
			}
		});
	}
			    
	protected void initBannerAdParams() {
		BannerAdParams.Builder builder = new BannerAdParams.Builder(BANNER_POSITION_ID);
		// The SDK is asked to refresh the banner content every 30 seconds.
		builder.setRefreshIntervalSeconds(30);
		builder.setBackUrlInfo(new BackUrlInfo("", "11btn_Name"));
		bannerAdParams = builder.build();
	}

	/**
	 * Destroys any previous banner and keeps the new one's view; nothing goes on screen here, that
	 * is left to showBannerAd.
	 */
	protected void loadBannerAd() {
		if (vivoBannerAd != null) {
			vivoBannerAd.destroy();
		} 
		vivoBannerAd = new VivoBannerAd(this, bannerAdParams, bannerAdListener);
		vivoBannerAdView = vivoBannerAd.getAdView();
	}

	/**
	 * Places the view in a fixed 800 by 200 pixel frame at bottom centre, removing it first so
	 * re-adding it does not throw.
	 */
	protected void showBannerAd() {		
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mUnityPlayer.removeView(vivoBannerAdView);
					if (vivoBannerAdView != null) {
						mUnityPlayer.addView(vivoBannerAdView,
								new FrameLayout.LayoutParams(800, 200, Gravity.BOTTOM|Gravity.CENTER));
					}
				}
			});	
	}
	
	private IAdListener bannerAdListener = new IAdListener() {
		
		@Override
		public void onAdShow() {
			isShowingBanner = true;
		}
		
		@Override
		public void onAdReady() {			
		}
		
		@Override
		public void onAdFailed(com.vivo.mobilead.model.VivoAdError error) {
		}
		
		// The new banner built here is only shown by the next timer tick or handler message.
		@Override
		public void onAdClosed() {
			isShowingBanner = false;
			loadBannerAd();
		}
		
		@Override
		public void onAdClick() {
		}
	};
	
	@Override
    public void onResume() {
        super.onResume();
        // Session reporting, paired with the pause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
