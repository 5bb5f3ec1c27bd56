/*
 * Shows a countdown to an automatic power-off or sleep timer and closes itself shortly after
 * updates stop. A TV notify listener is registered in onCreate and again in onRestart. It reads
 * the remaining seconds from three notification kinds and posts messages to MyHandler, which
 * redraws or hides the text. Each accepted update reschedules the dismiss runnable, so the screen
 * finishes AUTO_HIDE_PERIOD milliseconds after the last one. onStop drops pending messages, hides
 * the view, clears the application's reference and unregisters the listener.
 */
package com.evrebex.tv.hotkey;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.aidl.ITvNotifyListener;

public class RemainTimeActivity extends Activity {
    private TextView remaintimeView;
    public static final int REMAINING_TIME = 1;
    public static final int REMAINING_HIDE= 2;
    public static final int AUTO_HIDE_PERIOD = 2000;
    public static final boolean ENABLE_AUTO_HIDE = true;

    private Handler handler;

    /**
     * Lowest count shown so far. It starts at Integer.MAX_VALUE so the first notification always
     * passes the check in the listener, and MyHandler resets it when the countdown is hidden.
     */
    private int lastRemainTime = Integer.MAX_VALUE;

    /**
     * Last reported seconds, written by the listener and read by getDisplayString; being static,
     * it is shared by every instance of this activity.
     */
    public static int remainTime;
    ITvNotifyListener listener;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_activity_remain_time);
        remaintimeView = (TextView)findViewById(R.id.text_timer_countdown);
        WindowManager wm = this.getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        Resources resources = this.getApplicationContext().getResources();
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(
                (int) resources.getDimension(R.dimen.p600), WindowManager.LayoutParams.WRAP_CONTENT);
        remaintimeView.setLayoutParams(params);
        // The margin is set on the same params object after it is attached, and the left margin
        // pushes the fixed-width box against the right edge. For example, a screen width of 1920
        // with p600 at 600 px gives a left margin of 1920 - 600 - 10 = 1310.
        params.setMargins(screenWidth - params.width -10, 10, 0, 0);

        remaintimeView.setVisibility(View.VISIBLE);
        handler = new MyHandler();
        remaintimeView.setText(getDisplayString());
        listener = new ITvNotifyListener() {

            @Override
            public void onTvNotify(String notifyName,Bundle info) {
                switch (notifyName) {
                    case "notifySystemSignalLostPowerOffTimeRemaining":
                    case "notifySystemNoActionAutoPowerOffTimeRemaining":
                    case "notifySystemSleepTimeTimeRemaining":
                        remainTime = info.getInt("RemainingSeconds");
                        // A negative count hides the text and finishes the screen; it does not
                        // touch lastRemainTime here.
                        if(remainTime < 0) {
                            Message msg = new Message();
                            msg.what = REMAINING_HIDE;
                            handler.sendMessage(msg);
                            break;
                        }
                        // Equal or lower counts pass. For example, 30 then 30 redraws and restarts
                        // the timer, but 30 then 45 is ignored, so dismiss still fires 2000 ms
                        // after the 30.
                        if(lastRemainTime >= remainTime) {
                            lastRemainTime = remainTime;
                            Message msg = new Message();
                            msg.what = REMAINING_TIME;
                            handler.sendMessage(msg);
                            // Removing before reposting leaves a single pending dismiss, timed
                            // from the newest update.
                            handler.removeCallbacks(dismiss);
                            handler.postDelayed(dismiss, AUTO_HIDE_PERIOD);
                        }
                        break;
                    default:
                        break;
                }

            }

        };
        TvApiSDKManager.getInstance().addNotifyHandle(listener);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Makes this instance available through TvApplication.getRemainTimeActivity until onStop
        // sets it to null.
        TvApplication.setRemainTimeActivity(this);

    }
    Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            finish();

        }
    };
    /**
     * Below one minute it shows seconds; otherwise it shows whole minutes, truncated. For example,
     * 125 s gives minutes = 2 and shows 2 with the minute string, while 45 s shows 45 with the
     * second string.
     */
    String getDisplayString(){
        String warning = getString(R.string.REMAINTIME_WARNING);
        int minutes = remainTime / 60;
        int seconds = remainTime % 60;
        if(minutes == 0 ) {
            return warning + seconds + this.getString(R.string.time_second);
        }
        return warning + minutes + this.getString(R.string.time_minute);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so this activity takes no key itself.
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Takes back what onStop dropped: the view, the dismiss timer and the listener.
        remaintimeView.setVisibility(View.VISIBLE);
        handler.postDelayed(dismiss, AUTO_HIDE_PERIOD);
        TvApiSDKManager.getInstance().addNotifyHandle(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending message and the dismiss runnable, so nothing redraws
        // or finishes while stopped.
        handler.removeCallbacksAndMessages(null);
        remaintimeView.setVisibility(View.GONE);
        TvApplication.setRemainTimeActivity(null);
        TvApiSDKManager.getInstance().removeNotifyHandle(listener);

    }
    /**
     * Created in onCreate with no looper argument, so it runs on that thread's looper.
     * REMAINING_HIDE also resets lastRemainTime, so a new countdown is accepted from any value.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == REMAINING_TIME){
                //更新时间
                remaintimeView.setVisibility(View.VISIBLE);
                remaintimeView.setText(getDisplayString());
            }else if(msg.what == REMAINING_HIDE){
                remaintimeView.setVisibility(View.GONE);
                lastRemainTime = Integer.MAX_VALUE;
                finish();
            }
        }
    }
}
