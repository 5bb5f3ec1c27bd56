/*
 * Drives LocalPVRFilePlayer over recordings made with LocalRecorder on a HiDtvMediaPlayer, whose
 * passTime moves on the time that both recording length and playback position follow. Each test
 * first records a file through the record helper, then opens the player and only then starts it,
 * since start before open returns -1. The first test walks one playback session through file info,
 * audio choice, seeking, pause and trick play, subtitles, track mode, window and stop. The second
 * test checks rejected arguments, encryption keys, duration rounding and that close makes start
 * fail again.
 */
package com.mimeren.dtv.pvrfileplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannel;
import com.mimeren.dtv.record.LocalRecorder;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.Resolution;
import com.selnelor.dtv.record.PVREncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalPVRFilePlayerTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own player,
     * DTV, PVR player and channel node, and no state carries over between tests.
     */
    private final HiDtvMediaPlayer player = new HiDtvMediaPlayer();
    private final LocalDTV dtv = new LocalDTV(player);
    private final LocalPVRFilePlayer pvr = new LocalPVRFilePlayer(dtv);
    private final ChannelNode node = new ChannelNode(1, "C1", 1);
    private final AudioComponent french = new AudioComponent("fre");
    private final SubtitleComponent subtitle = new SubtitleComponent("eng");

    /**
     * Records the shared node for ms milliseconds of player time and returns the absolute path of
     * rec<recordID>.ts. The stop goes through player.pvrRecordStop with the same ID the
     * LocalRecorder was built with, so both IDs must match. duration is the recording limit in
     * seconds: 120 caps the first test's 130 s, and 0 in the second test leaves all 90.6 s in the
     * file.
     */
    private String record(int recordID, int duration, PVREncryption encryption, long ms) {
        File file = new File("rec" + recordID + ".ts");
        new LocalRecorder(dtv, recordID).start(new LocalChannel(dtv, node), file, duration, encryption);
        player.passTime(ms);
        player.pvrRecordStop(recordID);
        return file.getAbsolutePath();
    }

    @Test
    public void playsBackARecording() {
        node.audioList.add(new AudioComponent("eng"));
        node.audioList.add(french);
        node.subtitleList.add(subtitle);
        node.resolution = new Resolution(1920, 1080);
        player.addChannel(node);
        // 130 s of time pass against a 120 s limit, so the file info below reports 120, not 130.
        String path = record(0, 120, null, 130_000);
        // No file has been started yet, so there is no file info to report.
        assertNull(pvr.getPVRFileInfo());
        assertEquals(-1, pvr.start(path));
        assertEquals(0, pvr.open());
        assertEquals(0, pvr.start(path));

        PVRFileInfo info = pvr.getPVRFileInfo();
        assertEquals(path, info.getFullPath());
        assertEquals(120, info.getDuration());
        // The expected size is built from 120_000, the capped length in milliseconds, times 500,
        // not from the 130_000 ms that actually passed.
        assertEquals(120_000L * 500, info.getSize());
        assertEquals(1920, info.getVideoResolution().getWidth());
        assertFalse(info.isRadio());
        assertEquals(2, info.getAudioComponents().size());
        // "eng" was added to the node first, so it is the audio that playback starts with.
        assertEquals("eng", pvr.getCurrentAudio().getLanguage());
        assertEquals(0, pvr.selectAudio(french));
        // A language missing from the recording is rejected, and the next line checks that French
        // is still the current audio.
        assertEquals(-1, pvr.selectAudio(new AudioComponent("ger")));
        assertEquals(french, pvr.getCurrentAudio());

        assertEquals(0, pvr.seekTo(30));
        player.passTime(10_900);
        // Seeking to 30 and playing 10.9 s gives 40.9 s, which is read back as 40, so the position
        // drops the fraction.
        assertEquals(40, pvr.getCurrentPosition());
        assertEquals(0, pvr.pause());
        player.passTime(10_000);
        // While paused, 10 s of player time leave the position at 40.
        assertEquals(40, pvr.getCurrentPosition());
        assertEquals(0, pvr.trickPlay(EnTrickMode.FAST_FORWARD_2X));
        player.passTime(10_000);
        // Fast forward at 2x from 40 for 10 s gives 40 + 2 × 10 = 60.
        assertEquals(60, pvr.getCurrentPosition());
        assertEquals(EnTrickMode.FAST_FORWARD_2X, pvr.getCurrentTrickMode());
        assertEquals(0, pvr.resume());
        assertEquals(EnTrickMode.NORMAL, pvr.getCurrentTrickMode());
        // 121 is one second past the 120 s duration.
        assertEquals(-1, pvr.seekTo(121));

        // Showing subtitles fails until a subtitle has been selected.
        assertEquals(-1, pvr.showSubtitle(true));
        assertEquals(0, pvr.selectSubtitle(subtitle));
        assertEquals(0, pvr.showSubtitle(true));
        assertTrue(pvr.isSubtitleVisible());
        assertEquals(subtitle, pvr.getCurrentSubtitle());
        assertEquals(0, pvr.pauseSubtitle());
        assertEquals(0, pvr.resumeSubtitle());
        // resumeSubtitle succeeds once after pauseSubtitle; a second resume without a new pause
        // fails.
        assertEquals(-1, pvr.resumeSubtitle());

        assertEquals(0, pvr.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_LEFT));
        assertEquals(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_LEFT, pvr.getAudioTrackMode());
        assertEquals(0, pvr.setWindowRect(new Rect(0, 0, 640, 360)));
        assertEquals(640, pvr.getWindowRect().width());
        assertEquals(0, pvr.stop());
        assertEquals(-1, pvr.stop());
        // Stop succeeds only once, and after it the audio track mode reads null.
        assertNull(pvr.getAudioTrackMode());
    }

    @Test
    public void checksArgumentsKeysAndRounding() {
        player.addChannel(node);
        // The radio flag is set after addChannel, and the test relies on the recording still
        // seeing it.
        node.bRadio = true;
        // Records with ID 1, no length limit and the key "key" for 90.6 s.
        String path = record(1, 0, new PVREncryption("key"), 90_600);
        pvr.open();
        assertEquals(-1, pvr.start(null));
        assertEquals(-1, pvr.start(path, null));
        assertEquals(-1, pvr.start(path));
        // An encrypted file is rejected without a key, with a null key or with the wrong key; only
        // the matching key below starts it.
        assertEquals(-1, pvr.start(path, new PVREncryption("bad")));
        assertEquals(0, pvr.start(path, new PVREncryption("key")));
        // 90.6 s is reported as 91, whereas the playback position drops its fraction.
        assertEquals(91, pvr.getPVRFileInfo().getDuration());
        assertTrue(pvr.getPVRFileInfo().isRadio());
        assertEquals(0, pvr.seekTo(90));
        assertEquals(0, pvr.pause());
        assertEquals(90, pvr.getCurrentPosition());
        assertEquals(-1, pvr.seekTo(-1));
        assertEquals(-1, pvr.trickPlay(null));
        // AUDIO_TRACK_BUTT is rejected just as null is.
        assertEquals(-1, pvr.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_BUTT));
        assertEquals(-1, pvr.setAudioTrackMode(null));
        assertEquals(-1, pvr.setSurface(null));
        assertEquals(0, pvr.close());
        // After close, start fails again as it did before open.
        assertEquals(-1, pvr.start(path, new PVREncryption("key")));
    }
}
