/*
 * Records microphone audio as AMR narrowband into a file under the app's files directory, with the
 * path fixed at construction. startRecording creates a fresh MediaRecorder, and stopRecording
 * stops and releases it.
 */
package com.sk.charging.util;

import android.media.MediaRecorder;

import com.blankj.utilcode.util.LogUtils;
import com.sk.charging.app.ChargingApp;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone as AMR into a file of the given name in the app's storage.
 */
public class RecorderUtil {
    private String filePath;
    private MediaRecorder mRecorder;

    public RecorderUtil(String fileName) {
        filePath = new File(ChargingApp.getInstance().getFilesDir(), fileName).getAbsolutePath();
    }

    public void startRecording() {
        // The setters run in the order MediaRecorder requires: source, then output format, then
        // encoder and file, all before prepare.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(filePath);
        try {
            new File(filePath).createNewFile();
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    public void stopRecording() {
        // The null check makes a stop without a start, or a second stop, do nothing.
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
