/*
 * Exercises the TV API service classes by calling them directly, with no parcelling. Values set
 * through each service are read back, and reset behaviour is checked. Each listed interface's
 * ResetAction annotation must name a real reset method. Each service must throw a RemoteException
 * with a fixed message once its interface is unregistered from MiddleWareApi.
 */
package com.evrebex.tv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EnumAdcItem;
import com.evrebex.tv.api.aidl.EnumEqBand;
import com.evrebex.tv.api.aidl.EnumHdmiPcVideoMode;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumPictureControlItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.functions.ITVApiDtvCiInformation;
import com.evrebex.tv.api.functions.ITVApiHDMIOUT;
import com.evrebex.tv.api.functions.ITVApiPictureAdc;
import com.evrebex.tv.api.functions.ITVApiPictureControl;
import com.evrebex.tv.api.functions.ITVApiPictureHdmiVideoPcMode;
import com.evrebex.tv.api.functions.ITVApiScreenWindow;
import com.evrebex.tv.api.functions.ITVApiSoundEq;
import com.evrebex.tv.api.functions.ITVApiSoundSpeakerOut;
import com.evrebex.tv.api.functions.ITVApiSystemCec;
import com.evrebex.tv.api.functions.ITVApiTvIsdb;
import com.evrebex.tv.api.stub.TvApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TVApiServiceBindersTest {

    /**
     * Unlike Runnable, this lets each lambda throw RemoteException, so all calls run in one loop
     * with a single catch.
     */
    private interface Call {
        void run() throws RemoteException;
    }

    @Test
    public void eachServiceCallReachesItsMiddleware() throws Exception {
        // TvApiService is created first and destroyed at the end; the service objects below are
        // constructed directly, not bound.
        ServiceController<TvApiService> tv = Robolectric.buildService(TvApiService.class).create();
        TVApiPictureControlService picture = new TVApiPictureControlService();
        assertTrue(picture.eventSetCurrentPictureMode(EnumModeOptionId.OPTION_PICTURE_MODE_MOVIE));
        assertEquals(EnumModeOptionId.OPTION_PICTURE_MODE_MOVIE, picture.eventGetCurrentPictureMode());
        assertTrue(picture.eventPictureControlSetValue(EnumPictureControlItem.PICTURE_ITEM_CONTRAST, 70));
        assertEquals(70, picture.eventPictureControlGetValue(EnumPictureControlItem.PICTURE_ITEM_CONTRAST));
        // Setting the boot-init contrast to 20 leaves the current value at 70, so the two are
        // stored apart.
        assertTrue(picture.eventPictureControlSetBootInitValue(EnumPictureControlItem.PICTURE_ITEM_CONTRAST, 20));
        assertEquals(70, picture.eventPictureControlGetValue(EnumPictureControlItem.PICTURE_ITEM_CONTRAST));
        // A user-level reset returns the picture mode to STANDARD, while the boot-init contrast
        // stays 20.
        assertTrue(picture.eventPictureControlReset(EnumResetLevel.RESET_LEVEL_USER));
        assertEquals(EnumModeOptionId.OPTION_PICTURE_MODE_STANDARD, picture.eventGetCurrentPictureMode());
        assertEquals(20, picture.eventPictureControlGetBootInitValue(EnumPictureControlItem.PICTURE_ITEM_CONTRAST));

        TVApiScreenWindowService screen = new TVApiScreenWindowService();
        assertTrue(screen.eventScreenWindowMute(true));
        assertTrue(screen.eventScreenWindowGetMute());
        assertTrue(screen.eventScreenWindowShiftSetEnable(true));
        assertTrue(screen.eventScreenWindowShiftIsEnabled());

        TVApiSoundEqService sound = new TVApiSoundEqService();
        // Range and value of the 500 Hz band are set separately, and the returned entity carries
        // both: value -4, range 6.
        assertTrue(sound.eventSoundEqSetBandRange(EnumEqBand.EQ_BAND_500HZ, 6));
        assertTrue(sound.eventSoundEqSetBand(EnumEqBand.EQ_BAND_500HZ, -4));
        assertEquals(-4, sound.eventSoundEqGetBand(EnumEqBand.EQ_BAND_500HZ).value);
        assertEquals(6, sound.eventSoundEqGetBand(EnumEqBand.EQ_BAND_500HZ).range);
        assertTrue(sound.eventSetCurrentSoundMode(EnumModeOptionId.OPTION_SOUND_MODE_NEWS));
        assertEquals(EnumModeOptionId.OPTION_SOUND_MODE_NEWS, sound.eventGetCurrentSoundMode());

        TVApiPictureAdcService adc = new TVApiPictureAdcService();
        assertTrue(adc.eventPictureAdcSetValue(EnumAdcItem.ADC_ITEM_CLOCK, 40));
        assertEquals(40, adc.eventPictureAdcGetValue(EnumAdcItem.ADC_ITEM_CLOCK));

        TVApiPictureHdmiVideoPcModeService hdmi = new TVApiPictureHdmiVideoPcModeService();
        assertTrue(hdmi.eventPictureHdmiSetVideoPcMode(EnumHdmiPcVideoMode.HDMI_MODE_PC));
        assertEquals(EnumHdmiPcVideoMode.HDMI_MODE_PC, hdmi.eventPictureHdmiGetPcVideoMode());
        tv.destroy();
    }

    @Test
    public void eachResetActionNamesAResetMethodOfItsInterface() throws Exception {
        for (Class<?> api : new Class<?>[]{ITVApiDtvCiInformation.class, ITVApiHDMIOUT.class, ITVApiPictureAdc.class,
                ITVApiPictureControl.class, ITVApiScreenWindow.class, ITVApiSoundEq.class,
                ITVApiSoundSpeakerOut.class, ITVApiSystemCec.class, ITVApiTvIsdb.class}) {
            // getMethod throws NoSuchMethodException if the named reset has no public method
            // taking one EnumResetLevel, failing the test. A missing annotation makes
            // getAnnotation return null and throws NullPointerException.
            api.getMethod(api.getAnnotation(ResetAction.class).reset(), EnumResetLevel.class);
        }
    }

    @Test
    public void missingMiddlewareGivesTvApiNotFound() {
        // All five interfaces are unregistered before any service object is built.
        for (Class<?> api : new Class<?>[]{ITVApiPictureControl.class, ITVApiScreenWindow.class, ITVApiSoundEq.class,
                ITVApiPictureAdc.class, ITVApiPictureHdmiVideoPcMode.class}) {
            MiddleWareApi.getInstance().unregisterTvApi(api);
        }
        final TVApiPictureControlService picture = new TVApiPictureControlService();
        final TVApiScreenWindowService screen = new TVApiScreenWindowService();
        final TVApiSoundEqService sound = new TVApiSoundEqService();
        final TVApiPictureAdcService adc = new TVApiPictureAdcService();
        final TVApiPictureHdmiVideoPcModeService hdmi = new TVApiPictureHdmiVideoPcModeService();
        // One call per service. sound.eventSoundEqReset(null) must also give the not-found error,
        // so that error has to come before any handling of the null argument.
        Call[] calls = {
                () -> picture.eventGetPictureModeOptions(),
                () -> screen.eventScreenWindowSetFull(),
                () -> sound.eventSoundEqReset(null),
                () -> adc.eventPictureAdcDoAutoColorGainOffset(),
                () -> hdmi.eventPictureHdmiGetPcVideoMode(),
        };
        for (Call call : calls) {
            try {
                call.run();
                // fail throws an AssertionError that the RemoteException catch does not catch, so
                // a call that returns normally fails the test.
                fail("no RemoteException");
            } catch (RemoteException e) {
                // Every service must report exactly this message.
                assertEquals("TV Api not found", e.getMessage());
            }
        }
    }
}
