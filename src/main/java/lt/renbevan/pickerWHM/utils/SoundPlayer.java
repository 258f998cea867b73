/*
 * Plays one of two short raw-resource sounds through one MediaPlayer owned by each instance. The
 * constructor opens both resources up front; playSound resets the player, points it at the chosen
 * descriptor's byte range, prepares it and starts playback from the prepared callback.
 */
package lt.renbevan.pickerWHM.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import lt.renbevan.pickerWHM.R;

/*
   SoundTypes:
   SUCCESS = 1
   ERROR = 2
 */
public class SoundPlayer{
    private AssetFileDescriptor successSoundDesc;
    private AssetFileDescriptor errorSoundDesc;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    private MediaPlayer mediaPlayer = new MediaPlayer();

    public SoundPlayer(Context context) {
        successSoundDesc = context.getResources().openRawResourceFd(R.raw.suc_1);
        errorSoundDesc = context.getResources().openRawResourceFd(R.raw.err_1);
    }

    /**
     * SUCCESS selects the success sound; any other value, not just ERROR, plays the error sound.
     * Failures are printed and swallowed.
     */
    public void playSound(int soundType) {
        try {
            AssetFileDescriptor soundFileDescriptor;

            if(soundType == SUCCESS){
                soundFileDescriptor = successSoundDesc;
            }else{
                soundFileDescriptor = errorSoundDesc;
            }

            // Resetting first lets the same player be reused by repeated calls.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(soundFileDescriptor.getFileDescriptor(), soundFileDescriptor.getStartOffset(), soundFileDescriptor.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.seekTo(0);
                    mp.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
