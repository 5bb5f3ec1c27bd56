/*
 * Checks LocalRecorderManager and the LocalRecorder it creates against a HiDtvMediaPlayer whose
 * passTime moves time on. The first test follows one recorder through a timed recording that ends
 * by itself, an untimed one stopped by hand, and rejected start arguments. The second test checks
 * that the manager hands out at most two recorders, with IDs 0 and 1, and gives a freed ID to the
 * next createRecorder.
 */
package com.mimeren.dtv.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannel;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.Recorder.EnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalRecorderManagerTest {
    private final HiDtvMediaPlayer player = new HiDtvMediaPlayer();
    private final LocalDTV dtv = new LocalDTV(player);
    private final LocalRecorderManager manager = new LocalRecorderManager(dtv);

    @Test
    public void recordsForAtLeastAMinute() {
        ChannelNode node = new ChannelNode(1, "C1", 1);
        player.addChannel(node);
        Channel channel = new LocalChannel(dtv, node);
        File file = new File("rec1.ts");
        Recorder recorder = manager.createRecorder();
        assertEquals(0, recorder.start(channel, file, 30));
        assertEquals(EnStatus.RUNNING, recorder.getRecordStatus());
        // The 30 s asked for reads back as 60, the minimum the test name refers to.
        assertEquals(60, recorder.getDuration());
        assertSame(channel, recorder.getChannel());
        assertSame(file, recorder.getRecordFile());
        assertEquals(0, recorder.getTuner().getID());
        // Starting a recorder that is already running fails.
        assertEquals(-1, recorder.start(channel, file, 30));
        // A running recorder can't be destroyed; -2 is distinct from -1 for an unknown recorder
        // and -3 for null, both in the other test.
        assertEquals(-2, manager.destroyRecorder(recorder));

        // 61 s pass against the 60 s duration, so the recorder ends by itself. Its recorded time
        // stops at 60, not 61, and its duration, channel, file and tuner are cleared.
        player.passTime(61_000);
        assertEquals(EnStatus.UNSTART, recorder.getRecordStatus());
        assertEquals(60, recorder.getAlreadyRecordTime());
        assertEquals(-1, recorder.getDuration());
        assertNull(recorder.getChannel());
        assertNull(recorder.getRecordFile());
        assertNull(recorder.getTuner());
        assertEquals(-1, recorder.stop());

        // A duration of 0 sets no limit: 3,000,000 ms, that is 3000 s, later the recorder is still
        // running, and the stop records all 3000 s.
        assertEquals(0, recorder.start(channel, file, 0));
        player.passTime(3_000_000);
        assertEquals(EnStatus.RUNNING, recorder.getRecordStatus());
        assertEquals(0, recorder.stop());
        assertEquals(3000, recorder.getAlreadyRecordTime());
        assertEquals(-1, recorder.start(null, file, 60));
        assertEquals(-1, recorder.start(channel, null, 60));
        assertEquals(-1, recorder.start(channel, file, -1));
        // A recorder built directly with ID 2, outside the two IDs the manager hands out, can't
        // start.
        assertEquals(-1, new LocalRecorder(dtv, 2).start(channel, file, 60));
    }

    @Test
    public void keepsTwoRecordersAndReusesFreedIds() {
        LocalRecorder zero = (LocalRecorder) manager.createRecorder();
        LocalRecorder one = (LocalRecorder) manager.createRecorder();
        assertEquals(0, zero.getRecordID());
        assertEquals(1, one.getRecordID());
        // A third recorder is refused while IDs 0 and 1 are both in use.
        assertNull(manager.createRecorder());
        assertEquals(0, manager.destroyRecorder(zero));
        assertEquals(-1, manager.destroyRecorder(zero));
        assertEquals(-3, manager.destroyRecorder(null));
        // The ID freed by destroying zero goes to the new recorder.
        assertEquals(0, ((LocalRecorder) manager.createRecorder()).getRecordID());
        assertEquals(2, manager.getAllRecorders().size());
    }
}
