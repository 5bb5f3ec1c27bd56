/*
 * Runs a bound Android service whose binder passes each key event it receives to the factory
 * manager singleton's aging-mode handler and returns that handler's boolean result.
 */
package com.evrebex.tv.hotkey;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.evrebex.tv.hotkey.at.job.CvteFactoryManager;

/**
 * Aging mode service, forwards key events to the factory manager
 */
public class AgingModeService extends Service {

    private AgingModeBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance; onBind returns this same binder to every client.
        mBinder = new AgingModeBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class AgingModeBinder extends IAgingModeService.Stub {

        @Override
        public boolean handleKeyEventsBeforeQueueing(KeyEvent event) throws RemoteException {
            return CvteFactoryManager.getInstance(AgingModeService.this)
                    .AgingModeSendKeyEvent(event);
        }
    }
}
