/*
 * Drives three system-overlay indicators for hotkeys: a volume panel, a shortcut tip panel and a
 * mute icon. Callers use the post methods, which queue messages that handleMessage routes to
 * onVolumeChanged, onShortcutChanged or the mute branch, so every window change happens on this
 * handler's thread. Showing one panel dismisses the other, and each show re-arms a single timeout
 * message that closes whichever panel is open. The two alive flags track panel visibility and are
 * cleared by dismiss listeners and the timeout. The class also launches the input source and 3D
 * setting screens and inspects the top running tasks.
 */
package com.evrebex.tv.hotkey.handler;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.evrebex.tv.hotkey.InputSourceActivity;
import com.evrebex.tv.hotkey.R;
import com.evrebex.tv.hotkey.TvApplication;
import com.evrebex.tv.hotkey._3DSettingActivity;
import com.evrebex.tv.hotkey.util.MenuConfigManager;
import com.evrebex.tv.hotkey.widget.ShortcutView;
import com.evrebex.tv.hotkey.widget.VolumeView;

import java.util.List;

public class HotkeyHandler extends Handler implements SeekBar.OnSeekBarChangeListener {
	private static final String TAG = "HotkeyHandler";
	protected Context mContext;
	private WindowManager wm = null;

	private final View mVolView;
	private final ViewGroup mSliderGroup;
	private final Dialog mVolDialog;
	private VolumeView mVolumeView;

	private final View mShortcutView;
	private final ViewGroup mShortcutGroup;
	private final Dialog mShortcutDialog;
	private ShortcutView mScView;
	
	private View muteView=null;
	
	/**
	 * True while the matching panel is treated as shown; isVolumeUIVisible and isShortcutUIVisible
	 * return these flags rather than asking the dialogs.
	 */
	private boolean isVolumeControlAlive=false;
	private boolean isShortcutUIAlive=false;

	/**
	 * Milliseconds until MSG_TIMEOUT closes the panel: 3 s after a volume change, 5 s after a
	 * shortcut change.
	 */
	private static final int TIMEOUT_DELAY_VOLUME = 3000;
	private static final int TIMEOUT_DELAY_SHOTCUT = 5000;

    /**
     * Message codes for this handler; arg1 carries the stream type or flags, arg2 the mute flag,
     * volume or key code.
     */
    private static final int MSG_MUTE_STATUS_CHANGED = 0;
	private static final int MSG_VOLUME_CHANGED = 1;
	private static final int MSG_SHORTCUT_CHANGED = 2;
	private static final int MSG_TIMEOUT = 3;

	/**
	 * Both panels and their content views are built once here and reused; each dialog window is
	 * made a system overlay sized to its content so it can float above other apps.
	 */
	public HotkeyHandler(Context context) {
		mContext = context;
		LayoutInflater dialogInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		mVolView = dialogInflater.inflate(R.layout.volume_adjust, null);
		mSliderGroup = (ViewGroup) mVolView.findViewById(R.id.slider_group);
		
		mVolDialog = new Dialog(context, R.style.volumeTheme);
		mVolDialog.setTitle("volume control");
		mVolDialog.setContentView(mVolView);		
		mVolDialog.setOnDismissListener(new Dialog.OnDismissListener()
       {
        public void onDismiss(DialogInterface dialog)
        {
        	isVolumeControlAlive=false;
        }
       });
		
		Window window = mVolDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.token = null;
		lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Placement comes from menu configuration; an unrecognised value matches no case and keeps
		// the window's default gravity. For "left_top", gravity TOP|LEFT with x = 20 and y = 20
		// puts the panel 20 px in from the top and left edges.
		String gravity = MenuConfigManager.getInstance().getProperty("volume_gravity", "center");
		switch (gravity) {
		case "center":
			window.setGravity(Gravity.CENTER);
			break;
		case "left_bottom":
			lp.x = 20;  
	        lp.y = 20;
			window.setGravity(Gravity.BOTTOM|Gravity.LEFT);
			break;
		case "right_bottom":
			lp.x = 20;  
	        lp.y = 20;
			window.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
			break;
		case "left_top":
			lp.x = 20;  
	        lp.y = 20;
			window.setGravity(Gravity.TOP|Gravity.LEFT);
			break;
		case "right_top":
			lp.x = 20;  
	        lp.y = 20;
			window.setGravity(Gravity.TOP|Gravity.RIGHT);
			break;
		}
		// Must come after the switch so the chosen x and y offsets reach the window.
		window.setAttributes(lp);

		mVolumeView = new VolumeView(mContext);
		
		
		mShortcutView = dialogInflater.inflate(R.layout.shortcut_menu, null);
		mShortcutGroup = (ViewGroup) mShortcutView.findViewById(R.id.shortcut_group);
		mShortcutDialog = new Dialog(context, R.style.volumeTheme);
		mShortcutDialog.setTitle("Shortcut control");
		mShortcutDialog.setContentView(mShortcutView);		
		mShortcutDialog.setOnDismissListener(new Dialog.OnDismissListener()
       {
        public void onDismiss(DialogInterface dialog)
        {
        	isShortcutUIAlive=false;
        }
       });
		
		Window shortcutwindow = mShortcutDialog.getWindow();
		shortcutwindow.setGravity(Gravity.BOTTOM);
		lp = shortcutwindow.getAttributes();
		lp.token = null;
		// The shortcut panel is anchored to the bottom and lifted by the p120 dimension, converted
		// to pixels.
		lp.y = mContext.getResources().getDimensionPixelOffset(R.dimen.p120);
		lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		shortcutwindow.setAttributes(lp);
		mScView = new ShortcutView(mContext);
	}
	
	
	/**
	 * Clears the slider group and re-adds the single VolumeView at the new level and 80% opacity;
	 * removing first is needed because a view can have only one parent.
	 */
	private void updateVolumeUI(int volume){
		Log.d(TAG,"--------------------- updataVolumeUI -----------------------!!");
		if(mVolumeView!=null){
			if(!isVolumeControlAlive){
				isVolumeControlAlive=true;				
			}
			mSliderGroup.removeAllViews();
			mVolumeView.setCurrentVolume(volume);
			mVolumeView.setAlpha(0.8f);
			mSliderGroup.addView(mVolumeView);		
			
		}else{
			isVolumeControlAlive=false;
			
		}
		
	}
	
	
	/**
	 * Only one overlay is shown at a time, so showing volume closes the shortcut panel.
	 */
	protected void onVolumeChanged(int streamType, int volume) {
		Log.d(TAG,"--------------------- onVolumeChanged -----------------------!!");
		updateVolumeUI(volume);
		
		if (mShortcutDialog.isShowing()) {
			mShortcutDialog.dismiss();
			isShortcutUIAlive=false;
		}
		if (!mVolDialog.isShowing()) {
			isVolumeControlAlive=true;
			mVolDialog.setContentView(mVolView);
			mVolDialog.show();
		}
		// Runs on every change, even when the panel is already up, so each volume step restarts
		// the 3 s countdown.
		resetTimeout(TIMEOUT_DELAY_VOLUME);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	/**
	 * The tip is filled from flags and key code before the view is re-added as the group's only
	 * child.
	 */
	private void updateShortcutUI(int flags, int keyCode) {
		Log.d(TAG,"--------------------- updateShortcutUI -----------------------!!");
		if (mScView != null) {
			if(!isShortcutUIAlive){
				isShortcutUIAlive=true;				
			}
			mScView.setAndShowShortcutTip(flags, keyCode);
			mShortcutGroup.removeAllViews();
			mShortcutGroup.addView(mScView);
		}else{
			isShortcutUIAlive=false;
		}
	}

	protected void onShortcutChanged(int flags, int keyCode){
		Log.d(TAG,"--------------------- onShortcutChanged -----------------------!!");
		updateShortcutUI(flags, keyCode);
		
		if (mVolDialog.isShowing()) {
			mVolDialog.dismiss();
			isVolumeControlAlive=false;
		}

		if (!mShortcutDialog.isShowing()) {
			isShortcutUIAlive=true;
			mShortcutDialog.setContentView(mShortcutView);
			mShortcutDialog.show();
		}
		// Re-arms the shared timeout with the longer 5 s delay.
		resetTimeout(TIMEOUT_DELAY_SHOTCUT);
	};

	/**
	 * Keeps at most one pending timeout: the queued one is removed first, so the latest delay
	 * wins. Example: volume shown at 0 s (due at 3 s), shortcut shown at 1 s replaces it and
	 * closes at 6 s.
	 */
	private void resetTimeout(int delay) {
		removeMessages(MSG_TIMEOUT);
		Message message = obtainMessage(MSG_TIMEOUT);
		sendMessageDelayed(message, delay);
	}
	
    public void postMuteFlagChanged(int streamType, boolean muted) {
    	// Message arguments are ints, so muted becomes 1 and unmuted 0 in arg2.
    	int muteflag=0;
    	if(muted)
    		muteflag=1;
    	else
    		muteflag=0;
        // Coalesces updates: a mute message still queued is replaced, so the newest value is the
        // one applied.
        removeMessages(MSG_MUTE_STATUS_CHANGED);
        obtainMessage(MSG_MUTE_STATUS_CHANGED, streamType, muteflag).sendToTarget();
    }	

	public void postVolumeChange(int streamType, int volume) {
		// Same coalescing as mute. The newer level replaces the one already queued.
		removeMessages(MSG_VOLUME_CHANGED);
		obtainMessage(MSG_VOLUME_CHANGED, streamType, volume)
				.sendToTarget();
	}

	/**
	 * Unlike volume and mute, a shortcut change is dropped rather than replaced while one is still
	 * queued, so the first change of a burst is the one shown.
	 */
	public void postShortcutChange(int flags, int keyCode) {
		if (!hasMessages(MSG_SHORTCUT_CHANGED)) {
			obtainMessage(MSG_SHORTCUT_CHANGED, flags, keyCode).sendToTarget();
		}
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TIMEOUT:
			// A timeout closes both panels and clears both flags directly as well as through the
			// dismiss listeners.
			if (mVolDialog.isShowing()) {
				mVolDialog.dismiss();
				isVolumeControlAlive=false;
			}
			if (mShortcutDialog.isShowing()) {
				mShortcutDialog.dismiss();
				isShortcutUIAlive=false;
			}
			break;
		case MSG_VOLUME_CHANGED:
				onVolumeChanged(msg.arg1, msg.arg2);
			break;
		case MSG_SHORTCUT_CHANGED:
			onShortcutChanged(msg.arg1, msg.arg2);
			break;
		case MSG_MUTE_STATUS_CHANGED:
			wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			// arg2 is 1 for muted. The indicator sits 20 px from the bottom-right corner, and the
			// inflated view is reused when one is already held; it is added only when not shown.
			if(msg.arg2==1){
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.format = PixelFormat.RGBA_8888;
				params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
				params.x = 20;
				params.y = 20;
				LayoutInflater dialogInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if(muteView==null)
					muteView = dialogInflater.inflate(R.layout.mute, null);
				if(muteView!=null && muteView.getParent()==null)
					wm.addView(muteView, params);
			}else{
				// On unmute the view is removed and released so the next mute inflates a new one;
				// if removal throws, the reference is kept and removal is retried on the next
				// unmute.
				if(muteView!=null){
					try{
						wm.removeView(muteView);
						muteView=null;
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
	/**
	 * With no input source activity registered in the application, this opens it. Otherwise a key
	 * from the keypad device named in the check advances to the next source, and a key from any
	 * other device, or one InputDevice cannot find (empty name), closes the activity.
	 */
	public void processInputKey(KeyEvent event){
		InputSourceActivity inputSourceActivity=TvApplication.getInputSourceActivity();
		if(inputSourceActivity==null){	
			ShowInputSource();          
		}else{			
			int deviceId = event.getDeviceId();
			InputDevice device = InputDevice.getDevice(deviceId);
			String deviceName = device == null ? "" : device.getName();
			if(deviceName.equals("cvt_keypad")){
				inputSourceActivity.switchToNextSource();
			}else{
				inputSourceActivity.finish();
			}
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context; isFromLauncher is
	 * false when isCurrentInTV holds and true otherwise.
	 */
	public void ShowInputSource() {
				Intent inputSourceIntent = new Intent(mContext,InputSourceActivity.class);
				inputSourceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				if(isCurrentInTV()){
					bundle.putBoolean("isFromLauncher", false);                    
				}else{
					bundle.putBoolean("isFromLauncher", true);                    
				}                                                           
				inputSourceIntent.putExtras(bundle);		
				mContext.startActivity(inputSourceIntent);
	}
	
    /**
     * Same new-task flag as above, with no extras.
     */
    public void Show3DSettingMenu(){
		Intent intent = new Intent(mContext, _3DSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
    
    }
	
	/**
	 * True when the top task is com.evrebex.tv.setting, or when this app is on top with that package
	 * directly beneath it. getRunningTasks(2) returns at most two tasks, most recent first.
	 */
	public boolean isCurrentInTV(){
		boolean isInTV=false;
		String currPackageName="";
    	String currPackageNameFake="";
    	ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
    	List<ActivityManager.RunningTaskInfo> infolist = am.getRunningTasks(2);
    	// With an empty task list both names stay empty, so the result is false.
    	if(infolist.size()>0){
    		ActivityManager.RunningTaskInfo info=infolist.get(0);
    		currPackageName=info.topActivity.getPackageName();
    		if(infolist.size()>1){
    			ActivityManager.RunningTaskInfo infofake=infolist.get(1);
        		currPackageNameFake=infofake.topActivity.getPackageName();
       
    		}
    		
    	}
    	if(currPackageName!=null){
    		if(currPackageName.equals("com.evrebex.tv.setting")||(currPackageName.equals("com.evrebex.tv.hotkey")&&currPackageNameFake.equals("com.evrebex.tv.setting"))){
    			isInTV=true;
    		}else{
    			isInTV=false;
    		}
    	}
    	return isInTV;
	}
	
	/**
	 * True only when the top task's package equals the one named by the fti_package_name
	 * configuration property, or its default; an empty task list leaves the name empty and gives
	 * false.
	 */
	public boolean isCurrentInFTI()
	{
		boolean isFTI = false;
    	String currPackageName="";
    	ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
    	List<ActivityManager.RunningTaskInfo> infolist = am.getRunningTasks(2);
    	if(infolist.size()>0){
    		ActivityManager.RunningTaskInfo info=infolist.get(0);
    		currPackageName=info.topActivity.getPackageName();
    	}
    	String OOBE_PACKAGE_NAME = MenuConfigManager.getInstance().getProperty("fti_package_name", "cn.ktc.android.panasonic.oobe");
    	if(currPackageName!=null && OOBE_PACKAGE_NAME!=null){
    		if(currPackageName.equals(OOBE_PACKAGE_NAME)){
    			isFTI=true;
    		}
    		else{
    			isFTI=false;
    		}
    	}
		return isFTI;
	}
	
	public boolean isShortcutUIVisible(){
		return isShortcutUIAlive;
		
	}
	
	public boolean isVolumeUIVisible(){
		return isVolumeControlAlive;
	}
	
	/**
	 * Only dismisses; the dismiss listener is what clears isShortcutUIAlive.
	 */
	public void closeShortcutUI(){
		if (mShortcutDialog!= null&&mShortcutDialog.isShowing())
			mShortcutDialog.dismiss();
	}
	
	public void closeVolumeUI(){
		if (mVolDialog!= null&&mVolDialog.isShowing())
			mVolDialog.dismiss();
	}
	/**
	 * Fetches the window manager itself because wm is only assigned in the mute branch of
	 * handleMessage and may still be null here.
	 */
	public void closeMuteUI(){
		if(muteView!=null)
		{
			try {
				wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
				wm.removeView(muteView);
				muteView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
