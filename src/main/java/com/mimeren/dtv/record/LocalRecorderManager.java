/*
 * Keeps at most two LocalRecorder objects in a list, giving each a record id of 0 or 1, and
 * removes one only when it is not running. getAllRecorders returns the list field itself, not a
 * copy.
 */
package com.mimeren.dtv.record;

import android.util.Log;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.RecorderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The implement class of RecoderManager class
 *
 *
 */
public class LocalRecorderManager extends RecorderManager {
    private final static String TAG = "LocalPlayerManager";
    private LocalDTV mLocalDTV = null;
    private ArrayList<Recorder> mRecorderList = null;

    /**
     * local recorder manager constructor
     * @param dtv
     */
    public LocalRecorderManager(LocalDTV dtv)
    {
        mLocalDTV = dtv;
        mRecorderList = new ArrayList<>();
    }

    @Override
    public Recorder createRecorder()
    {
        LocalRecorder recorder = null;
        // The constructor already creates the list; this only rebuilds it if the field is null.
        if(null == mRecorderList)
        {
            mRecorderList = new ArrayList<>();
        }

        // just support 2 recorder
        if(2 > mRecorderList.size())
        {
            // Reached only while fewer than two recorders exist; otherwise createRecorder returns
            // null.
            int newRecordID = obtainNewRecoedID();
            Log.v(TAG,"createRecorder:newPlayerID = "+newRecordID);
            recorder = new LocalRecorder(mLocalDTV, newRecordID);
            mRecorderList.add(recorder);
        }
         return recorder;
    }

    private int obtainNewRecoedID()
    {
        // Only the first entry is checked: if its id is 0 the new id is 1, otherwise 0. With
        // recorders [0,1], destroying 0 leaves [1], so the next recorder gets 0.
        int desiredID = 0;
        LocalRecorder recorder = null;
        int size = mRecorderList.size();
        if(size >0)
        {
            recorder = (LocalRecorder)mRecorderList.get(0);
            if(recorder.getRecordID() == desiredID)
            {
                desiredID =1;
            }
        }
        return desiredID;
    }

    @Override
    public List<Recorder> getAllRecorders()
    {
        return mRecorderList;
    }

    @Override
    public int destroyRecorder(Recorder recorder)
    {
        int ret = -1;
        if(null != recorder)
        {
            // A running recorder is refused with -2; otherwise remove gives 0 if it was in the
            // list and -1 if not.
            if(Recorder.EnStatus.RUNNING == recorder.getRecordStatus())
            {
                Log.v(TAG,"the recorder is running");
                ret=-2;
            }
            else
            {
                Log.v(TAG,"destroyRecorder:recorder != null.");
                ret = mRecorderList.remove(recorder) ? 0 : -1;
                if(0 == ret)
                {
                    Log.v(TAG,"delete recorder success,reutrn 0.");
                }
                else
                {
                    Log.v(TAG,"delete recorder failure,reutrn -1.");
                }

            }

        }
        else
        {
            Log.v(TAG,"destroyRecorder:recorder == null,return -2.");
            // A null recorder returns -3.
            ret = -3;
        }
        return ret;
    }

}
