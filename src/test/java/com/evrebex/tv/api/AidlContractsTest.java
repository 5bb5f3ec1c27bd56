/*
 * Checks that generated AIDL interfaces carry enums, lists, nulls and entity objects intact
 * through Parcels. remote wraps a stub in a plain Binder that forwards each transaction, and both
 * tests build their Proxies on it. The first test drives the real TvApiService picture-control and
 * input-source binders. The second supplies its own MHEG-5 stub and the VChip class, which record
 * or store what arrives so the values can be checked after crossing.
 */
package com.evrebex.tv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EntityInputSource;
import com.evrebex.tv.api.aidl.EnumInputSourceCategory;
import com.evrebex.tv.api.aidl.EnumInputStatus;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumPictureControlItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.EnumVChipCanadaEnglishRating;
import com.evrebex.tv.api.aidl.EnumVChipCanadaFrenchRating;
import com.evrebex.tv.api.aidl.ITVApiPictureControlAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemInputSourceAidl;
import com.evrebex.tv.api.aidl.ITVApiTvMHEG5Aidl;
import com.evrebex.tv.api.aidl.ITVApiVChipCanadaRatingAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.api.stub.TvApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls cross a binder that is not the Stub itself, so asInterface hands out the Proxy and every
 * argument and result is parcelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AidlContractsTest {

    /**
     * The returned Binder has no local interface attached, so queryLocalInterface inside
     * asInterface finds nothing and a Proxy is built over it.
     */
    private static IBinder remote(final IBinder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // stub.transact runs the stub's own onTransact, which reads data and fills reply;
                // its boolean tells the caller whether the code was handled.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void generatedInterfacesCarryEnumsListsAndEntities() throws Exception {
        // create() runs the service's onCreate before onBind is asked for its binder; onBind here
        // gets a null Intent.
        ServiceController<TvApiService> tv = Robolectric.buildService(TvApiService.class).create();
        ITvApiManager manager = ITvApiManager.Stub.asInterface(tv.get().onBind(null));
        ITVApiPictureControlAidl picture = ITVApiPictureControlAidl.Stub.asInterface(
                remote(manager.getTVApiPictureControl().asBinder()));
        // picture must be a different object from the service's own picture control, otherwise the
        // assertions below would skip parcelling.
        assertNotSame(manager.getTVApiPictureControl(), picture);
        List<EnumModeOptionId> options = picture.eventGetPictureModeOptions();
        // The list read through the Proxy must equal the one read directly, so no element or order
        // is lost in marshalling.
        assertEquals(manager.getTVApiPictureControl().eventGetPictureModeOptions(), options);
        // options.get(2) needs at least three options; setting the third and reading it back sends
        // an enum both as argument and as result.
        assertTrue(picture.eventSetCurrentPictureMode(options.get(2)));
        assertEquals(options.get(2), picture.eventGetCurrentPictureMode());
        // A null enum argument must arrive as null, and the null result must come back as null
        // rather than as some enum value.
        assertNull(picture.eventPictureControlGetItemStatus(null));
        // With a null item the set fails, while the HUE call below succeeds and reads back 10.
        assertFalse(picture.eventPictureControlSetValue(null, 10));
        assertTrue(picture.eventPictureControlSetValue(EnumPictureControlItem.PICTURE_ITEM_HUE, 10));
        assertEquals(10, picture.eventPictureControlGetValue(EnumPictureControlItem.PICTURE_ITEM_HUE));

        ITVApiSystemInputSourceAidl sources = ITVApiSystemInputSourceAidl.Stub.asInterface(
                remote(manager.getTVApiSystemInputSource().asBinder()));
        // set configures the service by key. Entries are comma-separated, with colon-separated
        // fields id:category:name and an optional status. Tracing the asserts below,
        // 8:HDMI:HDMI3:LOCKED gives id 8, category HDMI, name HDMI3 and status LOCKED.
        tv.get().set("sources", "3:AV:AV,8:HDMI:HDMI3:LOCKED");
        // Selects id 8, so the current source must be the HDMI3 entry.
        tv.get().set("source", "8");
        // All four public fields of the entity are checked after crossing the binder.
        EntityInputSource current = sources.eventSystemInputSourceGetInputSource();
        assertEquals(8, current.id);
        assertEquals("HDMI3", current.name);
        assertEquals(EnumInputSourceCategory.INPUTSOURCE_HDMI, current.category);
        assertEquals(EnumInputStatus.INPUT_STATUS_LOCKED, current.status);
        // The list keeps the order of the sources string, so element 0 is the id 3 entry with
        // category AV.
        assertEquals(EnumInputSourceCategory.INPUTSOURCE_AV, sources.eventSystemInputSourceGetList().get(0).category);
        // destroy runs the service's onDestroy at the end of the test.
        tv.destroy();
    }

    @Test
    public void givenMheg5AndVChipContractsCrossTheBinder() throws Exception {
        // Each argument the stub receives is appended in call order, so the parcelled values can
        // be compared afterwards.
        final List<Object> received = new ArrayList<>();
        ITVApiTvMHEG5Aidl mheg5 = ITVApiTvMHEG5Aidl.Stub.asInterface(remote(new ITVApiTvMHEG5Aidl.Stub() {
            @Override
            public boolean eventTvMHEG5IsExist() {
                return true;
            }

            @Override
            public boolean eventTvMHEG5IsOn() {
                return false;
            }

            @Override
            public boolean eventTvMHEG5Reset(EnumResetLevel level) {
                received.add(level);
                // Returns true only for a non-null level, so the null reset below yields false.
                return level != null;
            }

            @Override
            public boolean eventTvMHEG5TransmitKeyEvent(int keyCode) {
                received.add(keyCode);
                // Only positive key codes succeed: 66 gives true, -1 gives false.
                return keyCode > 0;
            }
        }));
        assertTrue(mheg5.eventTvMHEG5IsExist());
        assertFalse(mheg5.eventTvMHEG5IsOn());
        assertTrue(mheg5.eventTvMHEG5TransmitKeyEvent(66));
        assertFalse(mheg5.eventTvMHEG5TransmitKeyEvent(-1));
        assertTrue(mheg5.eventTvMHEG5Reset(EnumResetLevel.RESET_LEVEL_FACTORY));
        assertFalse(mheg5.eventTvMHEG5Reset(null));
        // Arguments arrive in call order as 66, -1, then the factory level. List.of rejects null
        // elements, so the fourth entry, null, is checked on its own.
        assertEquals(List.of(66, -1, EnumResetLevel.RESET_LEVEL_FACTORY), received.subList(0, 3));
        assertNull(received.get(3));

        ITVApiVChipCanadaRatingAidl vchip = ITVApiVChipCanadaRatingAidl.Stub.asInterface(remote(new VChip()));
        // Nothing has been set yet, so the English setting is still null.
        assertNull(vchip.eventVChipGetCanadaEnglishRatingSetting());
        assertTrue(vchip.eventVChipSetCanadaEnglishRatingSetting(EnumVChipCanadaEnglishRating.CANADA_ENGLISH_RATING_PG));
        assertEquals(EnumVChipCanadaEnglishRating.CANADA_ENGLISH_RATING_PG, vchip.eventVChipGetCanadaEnglishRatingSetting());
        // VChip returns the stored setting as the current signal level, so this follows the set
        // above.
        assertEquals(EnumVChipCanadaEnglishRating.CANADA_ENGLISH_RATING_PG, vchip.eventVChipGetCurrentSignalCanadaEnglishRatingLevel());
        assertTrue(vchip.eventVChipSetCanadaFrenchRatingSetting(EnumVChipCanadaFrenchRating.CANADA_FRENCH_RATING_13));
        assertEquals(EnumVChipCanadaFrenchRating.CANADA_FRENCH_RATING_13, vchip.eventVChipGetCanadaFrenchRatingSetting());
        assertEquals(EnumVChipCanadaFrenchRating.CANADA_FRENCH_RATING_13, vchip.eventVChipGetCurrentSignalCanadaFrenchRatingLevel());
        // Setting null stores null and returns false; the getter then returns null.
        assertFalse(vchip.eventVChipSetCanadaFrenchRatingSetting(null));
        assertNull(vchip.eventVChipGetCanadaFrenchRatingSetting());
        // Reset clears both settings and returns true because the level is non-null.
        assertTrue(vchip.eventVChipCanadaRatingReset(EnumResetLevel.RESET_LEVEL_USER));
        assertNull(vchip.eventVChipGetCanadaEnglishRatingSetting());
    }

    /**
     * Keeps the two settings; the current signal reports the same levels.
     */
    private static class VChip extends ITVApiVChipCanadaRatingAidl.Stub {
        /**
         * Null until set, and null again after any reset.
         */
        private EnumVChipCanadaEnglishRating english;
        private EnumVChipCanadaFrenchRating french;

        @Override
        public EnumVChipCanadaEnglishRating eventVChipGetCanadaEnglishRatingSetting() {
            return english;
        }

        @Override
        public boolean eventVChipSetCanadaEnglishRatingSetting(EnumVChipCanadaEnglishRating rating) {
            english = rating;
            return rating != null;
        }

        @Override
        public EnumVChipCanadaEnglishRating eventVChipGetCurrentSignalCanadaEnglishRatingLevel() {
            return english;
        }

        @Override
        public EnumVChipCanadaFrenchRating eventVChipGetCanadaFrenchRatingSetting() {
            return french;
        }

        @Override
        public boolean eventVChipSetCanadaFrenchRatingSetting(EnumVChipCanadaFrenchRating rating) {
            french = rating;
            return rating != null;
        }

        @Override
        public EnumVChipCanadaFrenchRating eventVChipGetCurrentSignalCanadaFrenchRatingLevel() {
            return french;
        }

        /**
         * Both fields are cleared whatever level is passed, including null; only the return value
         * depends on the level.
         */
        @Override
        public boolean eventVChipCanadaRatingReset(EnumResetLevel level) {
            english = null;
            french = null;
            return level != null;
        }
    }
}
