/*
 * Dialog that records audio while it is open and shows the elapsed time. When its view is ready,
 * it names a file from the current time in milliseconds plus .amr, then starts a RecorderUtil and
 * a one-second timer whose ticks update the label on the UI thread. Either close view stops
 * recording, passes the file path to the VoiceClose listener and dismisses. onDestroyView also
 * stops recording and the timer. setOnCloseListener must be called before either view is tapped.
 */
package com.sk.charging.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.utils.HttpUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.sk.charging.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogVoice extends BaseCircleDialog implements View.OnClickListener {
    private VoiceClose mCloseListener;
    TextView timeTv;
    private int recorderSecondsElapsed;
    private Timer timer;
    /**
     * Static, so one recorder is shared by every instance of the dialog, and each showing replaces
     * it.
     */
    private static RecorderUtil recorderUtil;

    public static DialogVoice getInstance() {
        DialogVoice dialogFragment = new DialogVoice();
        // Back presses and outside taps do not close the dialog, which leaves its two close views
        // as the way out.
        dialogFragment.setCanceledBack(false);
        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.setWidth(0.8f);
        return dialogFragment;
    }

    public void setOnCloseListener(VoiceClose closeListener) {
        mCloseListener = closeListener;
    }

    @Override
    public void onClick(View v) {
        // Recording stops first, so the listener gets the path of a finished file.
        recorderUtil.stopRecording();
        mCloseListener.voiceDialogClose(recorderUtil.getFilePath());
        stopTimer();
        // Resets the count so a later showing of the same instance starts from zero.
        recorderSecondsElapsed = 0;
        dismiss();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_voice, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The close icon and the finish text share onClick, so they behave the same.
        getView().findViewById(R.id.iv_close).setOnClickListener(this);
        getView().findViewById(R.id.tv_over).setOnClickListener(this);
        timeTv = getView().findViewById(R.id.tv_time);
        timeTv.setText("00:00:00");
        String voiceName = System.currentTimeMillis() + ".amr";
        recorderUtil = new RecorderUtil(voiceName);
        recorderUtil.startRecording();
        startTimer();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closed without a click (its screen finished or recreated): stop recording and the timer.
        recorderUtil.stopRecording();
        stopTimer();
    }

    private void startTimer() {
        // Cancels any running timer first, so two timers never count at once.
        stopTimer();
        timer = new Timer();
        // The first tick comes after one second and then every second; ticks run on the Timer's
        // own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        }, 1000L, 1000L);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Nulling the field makes a second stopTimer call do nothing, and both onClick and
            // onDestroyView call it.
            timer = null;
        }
    }

    //Don't forget to run on the UI thread
    private void updateTimer() {
        // The increment and the label update both run on the UI thread, so the count is only
        // changed there.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderSecondsElapsed++;
                timeTv.setText(formatSeconds(recorderSecondsElapsed));
            }
        });
    }

    public static String formatSeconds(int timeInSeconds) {
        // Example: 3725 gives 3725 % 3600 = 125, seconds 125 % 60 = 5, minutes 125 / 60 = 2 and
        // hours 3725 / 3600 = 1, so the result is 01:02:05. Integer division has already truncated
        // before Math.floor is applied.
        int secondsLeft = timeInSeconds % 3600 % 60;
        int minutes = (int) Math.floor(timeInSeconds % 3600 / 60);
        int hours = (int) Math.floor(timeInSeconds / 3600);

        String HH = getTwoDecimalsValue(hours);
        String MM = getTwoDecimalsValue(minutes);
        String SS = getTwoDecimalsValue(secondsLeft);

        return HH + ":" + MM + ":" + SS;
    }

    private static String getTwoDecimalsValue(int value) {
        // Only 0 to 9 are padded; 10 or more is kept as is, so 100 hours gives three digits.
        if (value >= 0 && value <= 9) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    public interface VoiceClose {
        void voiceDialogClose(String filePath);
    }
}
